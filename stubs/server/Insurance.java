/*
 * Stands in for the app's own server (MedService.HOST_URL_2): the user's insurances.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Router.Call;
import server.Router.Reply;

/**
 * Each user's insurances (InsuranceResultModel's JSON names), seeded from "insurances" (each with
 * the UserId it belongs to): listed page by page, saved (a new one without InsuranceId, else the
 * one with that id is replaced) and deleted by id.
 */
final class Insurance {

    private static final String PATH = Router.V2 + "/Insurance";
    private static final String[] REQUIRED = {"Provider", "InsuranceType", "PolicyNumber", "FullName"};

    /** Insurances by their id, with the UserId each belongs to. */
    private final Map<Integer, ObjectNode> insurances = new LinkedHashMap<>();
    private int nextId = 1;

    Insurance(Store store) {
        for (JsonNode seeded : store.seed.path("insurances")) {
            ObjectNode copy = seeded.deepCopy();
            int id = copy.path("InsuranceId").asInt();
            insurances.put(id, copy);
            nextId = Math.max(nextId, id + 1);
        }
    }

    void routes(Router r) {
        r.add("GET", PATH, this::list);
        r.add("POST", PATH, this::save);
        r.add("DELETE", PATH, this::delete);
    }

    private List<ObjectNode> mine(Call c) {
        List<ObjectNode> list = new ArrayList<>();
        int user = c.account.user.path("UserId").asInt();
        for (ObjectNode insurance : insurances.values()) {
            if (insurance.path("UserId").asInt() == user) list.add(insurance);
        }
        return list;
    }

    /** One page (pageNumber from 1, pageSize) in the envelope PagesModel2 reads. */
    private Reply list(Call c) {
        return Reply.ok(Router.page(c, mine(c), 20).body.without("Success"));
    }

    private Reply save(Call c) {
        for (String name : REQUIRED) {
            String value = c.text(name);
            if (value == null || value.trim().isEmpty()) return Reply.fail(422, name + " is required");
        }
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
        ObjectNode insurance = Store.JSON.createObjectNode();
        for (String name : new String[]{"Provider", "InsuranceType", "PolicyNumber", "Employeer", "FullName",
                "GroupNumber", "CoPayAmounts", "CoinsuranceAmounts", "InNetwork", "OutNetwork"}) {
            JsonNode value = c.field(name);
            if (value != null) insurance.set(name, value);
        }
        int user = c.account.user.path("UserId").asInt();
        JsonNode id = c.field("InsuranceId");
        if (id != null) {
            ObjectNode old = insurances.get(id.asInt());
            if (old == null || old.path("UserId").asInt() != user) return Reply.fail(404, "No such insurance");
            insurance.put("InsuranceId", id.asInt());
            insurance.set("DateCreated", old.get("DateCreated"));
        } else {
            insurance.put("InsuranceId", nextId++);
            insurance.put("DateCreated", now);
        }
        insurance.put("DateUpdated", now);
        insurance.put("UserId", user);
        insurances.put(insurance.path("InsuranceId").asInt(), insurance);
        return Reply.ok(insurance);
    }

    private Reply delete(Call c) {
        int id = Router.number(c.query("insuranceId"), 0);
        ObjectNode insurance = insurances.get(id);
        if (insurance == null || insurance.path("UserId").asInt() != c.account.user.path("UserId").asInt()) {
            return Reply.fail(404, "No such insurance");
        }
        insurances.remove(id);
        return Reply.ok();
    }
}
