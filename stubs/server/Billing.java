/*
 * Stands in for the app's own server (MedService.HOST_URL_2): membership packages, promo codes,
 * payments and the user's plan.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import server.Router.Call;
import server.Router.Reply;

/**
 * Packages (SubscriptionPackageModel's JSON names) and their discounted prices come from the seed
 * ("subscriptionPackages", "packageDiscounts"), as do promo codes ("promoCodes") and earlier
 * payments ("billingHistory"). A payment is for a package at its price, less a promo code's
 * discount; one without a Google Play token is taken only when a promo code makes it free. The
 * user's plan (GET /Billing) is their latest payment, from its date for the package's period.
 */
final class Billing {

    private static final String DATE = "yyyy-MM-dd'T'HH:mm:ss";

    private final Store store;

    Billing(Store store) {
        this.store = store;
        for (JsonNode payment : store.seed.path("billingHistory")) store.payments.add(payment.deepCopy());
        for (JsonNode promo : store.seed.path("promoCodes")) {
            store.promoClaims.put(promo.path("PromoCodeId").asInt(), promo.path("RemainingClaims").asInt());
        }
    }

    void routes(Router r) {
        r.add("GET", Router.V2 + "/SubscriptionPackage", this::packages);
        r.add("GET", Router.V2 + "/SubscriptionPackageDiscount/{id}", this::discounts);
        r.add("POST", Router.V2 + "/Billing/ValidatePromoCode", this::validatePromoCode);
        r.add("POST", Router.V2 + "/User/Update/Level", this::updateLevel);
        r.add("POST", Router.V2 + "/Billing/Payment", this::payment);
        r.add("GET", Router.V2 + "/Billing", this::billing);
        r.add("GET", Router.V2 + "/User/Subscriptions", this::subscriptions);
    }

    /** A list in PagesModel2's shape: {"Data": {"Data": [...], "PageInfo": {...}}}. */
    private static Reply page(ArrayNode items) {
        ObjectNode result = Store.JSON.createObjectNode();
        result.set("Data", items);
        ObjectNode info = result.putObject("PageInfo");
        info.put("TotalPages", 1);
        info.put("NextButton", false);
        return Reply.ok(result);
    }

    private Reply packages(Call c) {
        String type = c.query("subscriptionType");
        ArrayNode items = Store.JSON.createArrayNode();
        for (JsonNode pack : store.seed.path("subscriptionPackages")) {
            if (type == null || type.equalsIgnoreCase(pack.path("SubscriptionType").asText(type))) items.add(pack);
        }
        return page(items);
    }

    private Reply discounts(Call c) {
        int id = Integer.parseInt(c.params.get("id"));
        ArrayNode items = Store.JSON.createArrayNode();
        for (JsonNode discount : store.seed.path("packageDiscounts")) {
            if (discount.path("SubscriptionPackageId").asInt() == id) items.add(discount);
        }
        return page(items);
    }

    private JsonNode pack(int id) {
        for (JsonNode pack : store.seed.path("subscriptionPackages")) {
            if (pack.path("SubscriptionPackageId").asInt() == id) return pack;
        }
        return null;
    }

    private JsonNode promo(String code) {
        for (JsonNode promo : store.seed.path("promoCodes")) {
            if (code != null && promo.path("Code").asText().equalsIgnoreCase(code.trim())) return promo;
        }
        return null;
    }

    private JsonNode promo(int id) {
        for (JsonNode promo : store.seed.path("promoCodes")) {
            if (promo.path("PromoCodeId").asInt() == id) return promo;
        }
        return null;
    }

    /** ValidatePromoCodeModel's fields at the top level; an unknown, used-up or other package's code is not valid. */
    private Reply validatePromoCode(Call c) {
        Reply reply = Reply.ok();
        JsonNode promo = promo(c.text("Code"));
        int packageId = c.field("SubscriptionPackageId") != null ? c.field("SubscriptionPackageId").asInt() : 0;
        boolean valid = promo != null && store.promoClaims.get(promo.path("PromoCodeId").asInt()) > 0
                && (!promo.has("SubscriptionPackageId") || promo.path("SubscriptionPackageId").asInt() == packageId);
        reply.body.put("IsValid", valid);
        if (!valid) return reply;
        JsonNode pack = pack(promo.path("SubscriptionPackageId").asInt(packageId));
        int discount = promo.path("Discount").asInt();
        reply.body.put("PromoCodeId", promo.path("PromoCodeId").asInt());
        reply.body.put("Discunt", discount);
        reply.body.put("SubscriptionPackageId", pack == null ? packageId : pack.path("SubscriptionPackageId").asInt());
        reply.body.put("SubscriptionPackageDiscountId", promo.path("SubscriptionPackageDiscountId").asInt());
        reply.body.put("GoogleProductId", promo.path("GoogleProductId").asText());
        reply.body.put("DiscountAmount", pack == null ? 0 : pack.path("Amount").asDouble() * discount / 100);
        reply.body.put("RemainingClaims", store.promoClaims.get(promo.path("PromoCodeId").asInt()));
        return reply;
    }

    /** The membership level by name (UserModel's UserLevel: 5 is Plus). */
    private Reply updateLevel(Call c) {
        if (!"Plus".equalsIgnoreCase(c.query("level"))) return Reply.fail(422, "Unknown level");
        c.account.user.put("UserLevel", 5);
        return Reply.ok();
    }

    /** BillingPayment as Jackson writes it: a receipt, the amount, package, discount and promo code. */
    private Reply payment(Call c) {
        int userId = c.account.user.path("UserId").asInt();
        JsonNode receipt = c.field("Receipt");
        JsonNode pack = c.field("SubscriptionPackageId") == null ? null : pack(c.field("SubscriptionPackageId").asInt());
        if (receipt == null || pack == null) return Reply.fail(422, "A receipt and a subscription package are required");
        double price = pack.path("Amount").asDouble();
        JsonNode promo = c.field("PromoCodeId") == null ? null : promo(c.field("PromoCodeId").asInt());
        if (c.field("PromoCodeId") != null) {
            if (promo == null || store.promoClaims.get(promo.path("PromoCodeId").asInt()) <= 0) return Reply.fail(422, "The promo code is not valid");
            price -= price * promo.path("Discount").asInt() / 100;
        }
        if (Math.abs(price - c.field("Amount").asDouble()) > 0.005) return Reply.fail(422, "The amount does not match the package's price");
        boolean viaGoogle = !receipt.path("Token").asText("").isEmpty();
        if (!viaGoogle && price > 0) return Reply.fail(422, "The purchase has no Google Play token");
        if (promo != null) store.promoClaims.merge(promo.path("PromoCodeId").asInt(), -1, Integer::sum);

        Date start = new Date();
        Calendar end = Calendar.getInstance();
        end.setTime(start);
        end.add(Calendar.MONTH, pack.path("SubscriptionPeriod").asInt() == 0 ? 1 : 12);
        ObjectNode payment = Store.JSON.createObjectNode();
        payment.put("UserId", userId);
        payment.put("SubscriptionPackageId", pack.path("SubscriptionPackageId").asInt());
        payment.put("Amount", price);
        payment.put("Discount", pack.path("Amount").asDouble() - price);
        payment.put("StartDate", format(start));
        payment.put("ExpiryDate", format(end.getTime()));
        payment.put("Platform", viaGoogle ? 1 : 2);
        payment.put("TransactionId", receipt.path("TransactionId").asText());
        store.payments.add(payment);
        return Reply.ok();
    }

    private List<JsonNode> paymentsOf(Call c) {
        List<JsonNode> mine = new ArrayList<>();
        for (JsonNode payment : store.payments) {
            if (payment.path("UserId").asInt() == c.account.user.path("UserId").asInt()) mine.add(payment);
        }
        return mine;
    }

    /** BillingInfoData of the user's latest payment; no data when there is none. */
    private Reply billing(Call c) throws Exception {
        List<JsonNode> mine = paymentsOf(c);
        if (mine.isEmpty()) return Reply.ok(Store.JSON.nullNode());
        JsonNode last = mine.get(mine.size() - 1);
        JsonNode pack = pack(last.path("SubscriptionPackageId").asInt());
        ObjectNode data = Store.JSON.createObjectNode();
        data.put("Amount", last.path("Amount").asDouble());
        data.put("Discount", last.path("Discount").asDouble());
        data.put("StartDate", last.path("StartDate").asText());
        data.put("ExpiryDate", last.path("ExpiryDate").asText());
        data.put("IsExpired", parse(last.path("ExpiryDate").asText()).before(new Date()));
        data.put("Platform", last.path("Platform").asInt());
        data.put("SubscriptionPackage", pack == null ? "" : pack.path("Name").asText());
        data.put("SubscriptionPackageId", last.path("SubscriptionPackageId").asInt());
        data.put("SubscriptionPeriodType", pack == null ? 0 : pack.path("SubscriptionPeriod").asInt());
        return Reply.ok(data);
    }

    /** The user's payments, newest first, as SubscriptionModel reads them. */
    private Reply subscriptions(Call c) throws Exception {
        ArrayNode items = Store.JSON.createArrayNode();
        for (JsonNode payment : paymentsOf(c)) {
            JsonNode pack = pack(payment.path("SubscriptionPackageId").asInt());
            ObjectNode item = Store.JSON.createObjectNode();
            item.put("Amount", String.format(java.util.Locale.ROOT, "%.2f", payment.path("Amount").asDouble()));
            item.put("SubscriptionPeriodType", pack != null && pack.path("SubscriptionPeriod").asInt() == 0 ? "OneMonth" : "OneYear");
            item.put("SubscriptionDate", parse(payment.path("StartDate").asText()).getTime());
            item.put("ExpiryDate", parse(payment.path("ExpiryDate").asText()).getTime());
            items.insert(0, item);
        }
        return Reply.ok(items);
    }

    private static SimpleDateFormat dates() {
        SimpleDateFormat format = new SimpleDateFormat(DATE);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static String format(Date date) {
        return dates().format(date);
    }

    private static Date parse(String date) throws Exception {
        return dates().parse(date);
    }
}
