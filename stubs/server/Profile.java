/*
 * Stands in for the app's own server (MedService.HOST_URL_2): the user's profile (addresses, phone,
 * photo), account deactivation and messages to support.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import server.Router.Call;
import server.Router.Reply;

/**
 * Addresses (AddressModel's JSON names) kept per user: a POST without a UserAddressId (or 0) adds
 * one, with the id of a stored one it changes that one. A new phone number takes effect once the
 * code sent to it by SMS comes back. The profile photo is a multipart upload, served to anyone by
 * user id. Deactivation takes the code e-mailed to the user; the account is then gone (its
 * sessions end, it can't log in). Messages to support are stored.
 */
final class Profile {

    private static final String USER = Router.V2 + "/User";
    private static final String[] ADDRESS_FIELDS = {"AddressLine1", "AddressLine2", "City", "State", "Zip", "Type"};

    private final Store store;

    Profile(Store store) {
        this.store = store;
        for (JsonNode address : store.seed.path("addresses")) {
            ObjectNode copy = address.deepCopy();
            int userId = copy.remove("UserId").asInt();
            copy.put("UserAddressId", store.nextAddressId++);
            store.addresses.computeIfAbsent(userId, k -> new java.util.ArrayList<>()).add(copy);
            Store.Account account = store.accounts.get(userId);
            if (account != null && store.addresses.get(userId).size() == 1) setHome(account.user, copy);
        }
    }

    void routes(Router r) {
        r.add("GET", USER + "/Addresses", this::addresses);
        r.add("POST", USER + "/Update/Address", this::updateAddress);
        r.add("POST", USER + "/UpdatePhoneNumber", this::updatePhoneNumber);
        r.add("GET", USER + "/ResendOtp", this::resendPhoneCode);
        r.add("POST", USER + "/VerifyCode", this::verifyPhoneCode);
        r.add("POST", Router.V2 + "/Data/Home/UserImage", this::uploadImage);
        r.open("GET", Router.V2 + "/Data/Home/UserImage/{id}", this::image);
        r.add("GET", USER + "/DeactivateRequest", this::deactivateRequest);
        r.add("GET", USER + "/Deactivate/{code}", this::deactivate);
        r.add("POST", Router.V2 + "/Support", this::support);
    }

    private List<ObjectNode> addressesOf(Call c) {
        return store.addresses.computeIfAbsent(c.account.user.path("UserId").asInt(), k -> new java.util.ArrayList<>());
    }

    private Reply addresses(Call c) {
        ArrayNode data = Store.JSON.createArrayNode();
        addressesOf(c).forEach(data::add);
        return Reply.ok(data);
    }

    private Reply updateAddress(Call c) {
        for (String required : new String[]{"AddressLine1", "City", "State", "Zip"}) {
            String value = c.text(required);
            if (value == null || value.trim().isEmpty()) return Reply.fail(422, required + " is required");
        }
        List<ObjectNode> addresses = addressesOf(c);
        int id = c.field("UserAddressId") != null ? c.field("UserAddressId").asInt() : 0;
        ObjectNode address = null;
        for (ObjectNode a : addresses) {
            if (id != 0 && a.path("UserAddressId").asInt() == id) address = a;
        }
        if (address == null) {
            if (id != 0) return Reply.fail(404, "No such address");
            address = Store.JSON.createObjectNode();
            address.put("UserAddressId", store.nextAddressId++);
            addresses.add(address);
        }
        for (String name : ADDRESS_FIELDS) {
            if (c.text(name) != null) address.put(name, c.text(name));
        }
        if (address == addresses.get(0)) setHome(c.account.user, address);
        return Reply.ok();
    }

    /** The user's first address is the home address UserModel reads (HomeAddress is its one line). */
    private static void setHome(ObjectNode user, JsonNode address) {
        String two = address.path("AddressLine2").asText("");
        user.put("HomeAddressOne", address.path("AddressLine1").asText(""));
        user.put("HomeAddressTwo", two);
        user.put("HomeCity", address.path("City").asText(""));
        user.put("HomeState", address.path("State").asText(""));
        user.put("HomeZip", address.path("Zip").asText(""));
        user.put("HomeAddress", address.path("AddressLine1").asText("") + (two.isEmpty() ? "" : ", " + two) + ", "
                + address.path("City").asText("") + ", " + address.path("State").asText("") + " " + address.path("Zip").asText(""));
    }

    private static String phoneKey(Call c, String mobile) {
        return "phone:" + c.account.user.path("UserId").asInt() + ":" + Store.digits(mobile);
    }

    /** A code goes by SMS to the new number; the number is the user's once VerifyCode gets it back. */
    private Reply updatePhoneNumber(Call c) {
        String mobile = c.text("Mobile");
        if (Store.digits(mobile).isEmpty()) return Reply.fail(422, "A phone number is required");
        Store.Account other = store.byPhone(mobile);
        if (other != null && other != c.account) return Reply.fail(422, "This phone number is already registered");
        sendPhoneCode(c, mobile);
        return Reply.ok();
    }

    private void sendPhoneCode(Call c, String mobile) {
        String code = store.newCode(phoneKey(c, mobile), 6);
        store.send(mobile, "Your verification code is " + code, code);
    }

    private Reply resendPhoneCode(Call c) {
        String mobile = c.query("mobile");
        if (!store.codes.containsKey(phoneKey(c, mobile))) return Reply.fail(422, "No change of phone number waits for this number");
        sendPhoneCode(c, mobile);
        return Reply.ok();
    }

    private Reply verifyPhoneCode(Call c) {
        String mobile = c.text("Mobile");
        if (!store.takeCode(phoneKey(c, mobile), c.text("Code"))) return Reply.fail(422, "The code is not valid");
        c.account.user.put("HomePhoneNumber", mobile);
        String device = c.text("DeviceToken");
        if (device != null && !device.isEmpty()) c.account.devices.put(device, String.valueOf(c.text("TokenType")));
        return Reply.ok();
    }

    /** The "image" part of the multipart form becomes the user's photo. */
    private Reply uploadImage(Call c) {
        byte[] image = part(c, "image");
        if (image == null || image.length == 0) return Reply.fail(422, "An image is required");
        store.userImages.put(c.account.user.path("UserId").asInt(), image);
        return Reply.ok();
    }

    private Reply image(Call c) {
        byte[] image = store.userImages.get(Integer.parseInt(c.params.get("id")));
        return image == null ? Reply.fail(404, "This user has no photo") : Reply.file("image/jpeg", image);
    }

    /** The bytes of the named part of a multipart/form-data body; null when it has none. */
    static byte[] part(Call c, String name) {
        String type = c.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return null;
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(c.raw, StandardCharsets.ISO_8859_1);
        String marker = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String piece : body.split(java.util.regex.Pattern.quote(marker))) {
            int end = piece.indexOf("\r\n\r\n");
            if (end < 0 || !piece.substring(0, end).matches("(?is).*name=\"" + java.util.regex.Pattern.quote(name) + "\".*")) continue;
            byte[] bytes = piece.substring(end + 4).getBytes(StandardCharsets.ISO_8859_1);
            // The part ends with the CRLF before the next boundary.
            return Arrays.copyOf(bytes, Math.max(0, bytes.length - 2));
        }
        return null;
    }

    /** Sends the user an e-mail with the code that confirms the deactivation. */
    private Reply deactivateRequest(Call c) {
        String email = c.account.email();
        String code = store.newCode("deactivate:" + c.account.user.path("UserId").asInt(), 6);
        store.send(email, "Confirm the deactivation of your account with code " + code, code);
        return Reply.ok();
    }

    private Reply deactivate(Call c) {
        int userId = c.account.user.path("UserId").asInt();
        if (!store.takeCode("deactivate:" + userId, c.params.get("code"))) return Reply.fail(422, "The code is not valid");
        store.accounts.remove(userId);
        store.sessions.values().removeIf(a -> a == c.account);
        return Reply.ok();
    }

    /** A message to support: its subject (ContactType 0-3), reply address, text and attachments. */
    private Reply support(Call c) {
        String body = c.text("Body");
        if (body == null || body.trim().isEmpty()) return Reply.fail(422, "The message is empty");
        ObjectNode message = Store.JSON.createObjectNode();
        message.put("UserId", c.account.user.path("UserId").asInt());
        message.put("ContactType", c.field("ContactType") != null ? c.field("ContactType").asInt() : 0);
        message.put("ContactEmail", c.text("ContactEmail"));
        message.put("Body", body);
        message.set("Attachments", c.field("Attachments") != null ? c.field("Attachments") : Store.JSON.createArrayNode());
        store.supportMessages.add(message);
        return Reply.ok();
    }
}
