/*
 * Stands in for the app's own server (MedService.HOST_URL_2): health systems reached through
 * OneUp (the list, connecting by OAuth, syncing and disconnecting), the records a connected system
 * returned, and the Health Gorilla import.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.Router.Call;
import server.Router.Reply;

/**
 * Health systems come from seed "healthSystems", each with the records it returns ("Records",
 * RecordResult3Model's names) and the users connected to it at the start ("ConnectedUserIds").
 * GET /OneUp lists, by OneUp provider id, the systems the user has not connected, filtered by
 * queryText; GET /OneUp/Associate lists the user's connections. AuthUrl hands out the system's
 * OAuth page (the app shows it in a WebView and the host delivers its return); POST
 * /OneUp/Associate/{id} connects, GET /OneUp/SyncRecords/{id} copies the system's records to the
 * user, DELETE /OneUp/Associate/{id} disconnects.
 */
final class Hospitals {

    private static final String V2 = Router.V2;

    private final Store store;

    Hospitals(Store store) {
        this.store = store;
        for (JsonNode system : store.seed.path("healthSystems")) {
            for (JsonNode user : system.path("ConnectedUserIds")) {
                int provider = system.path("OneUpProviderId").asInt();
                connections(user.asInt()).put(provider, system.path("Id").asInt());
                sync(user.asInt(), provider);
            }
        }
    }

    void routes(Router r) {
        r.add("GET", V2 + "/OneUp", this::systems);
        r.add("GET", V2 + "/OneUp/Associate", this::connected);
        r.add("GET", V2 + "/OneUp/AuthUrl/{id}", this::authUrl);
        r.add("POST", V2 + "/OneUp/Associate/{id}", this::connect);
        r.add("DELETE", V2 + "/OneUp/Associate/{id}", this::disconnect);
        r.add("GET", V2 + "/OneUp/SyncRecords/{id}", this::syncRecords);
        r.add("GET", V2 + "/Update/GetBySourceId/{id}", this::recordsBySource);
        r.add("GET", V2 + "/Record3/HealthGorilla/Register", this::healthGorilla);
    }

    private Reply systems(Call c) {
        String query = c.query("queryText") == null ? "" : c.query("queryText").trim().toLowerCase(Locale.US);
        Map<Integer, Integer> mine = connections(user(c));
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode system : store.seed.path("healthSystems")) {
            int provider = system.path("OneUpProviderId").asInt();
            if (mine.containsKey(provider)) continue;
            if (!system.path("Name").asText().toLowerCase(Locale.US).contains(query)) continue;
            ObjectNode item = item(system);
            item.put("Id", provider);
            item.put("Connected", false);
            found.add(item);
        }
        return Router.page(c, found, 20);
    }

    private Reply connected(Call c) {
        List<JsonNode> found = new ArrayList<>();
        for (Map.Entry<Integer, Integer> link : connections(user(c)).entrySet()) {
            ObjectNode item = item(system(link.getKey()));
            item.put("Id", link.getValue());
            item.put("Connected", true);
            found.add(item);
        }
        return Router.page(c, found, 20);
    }

    private Reply authUrl(Call c) {
        JsonNode system = system(Doctors.number(c.params.get("id"), 0));
        if (system == null) return Reply.fail(404, "No such health system");
        String url = system.path("ResourceUrl").asText() + "/authorize?client_id=talvadex&user_id=" + user(c)
                + "&provider_id=" + system.path("OneUpProviderId").asInt();
        return Reply.ok(Store.JSON.getNodeFactory().textNode(url));
    }

    private Reply connect(Call c) {
        int provider = Doctors.number(c.params.get("id"), 0);
        JsonNode system = system(provider);
        if (system == null) return Reply.fail(404, "No such health system");
        connections(user(c)).put(provider, system.path("Id").asInt());
        return Reply.ok();
    }

    private Reply disconnect(Call c) {
        int provider = Doctors.number(c.params.get("id"), 0);
        if (connections(user(c)).remove(provider) == null) return Reply.fail(404, "Not connected to this health system");
        return Reply.ok();
    }

    private Reply syncRecords(Call c) {
        int provider = Doctors.number(c.params.get("id"), 0);
        if (!connections(user(c)).containsKey(provider)) return Reply.fail(422, "Not connected to this health system");
        sync(user(c), provider);
        return Reply.ok();
    }

    /** The records this system returned to the user, newest first, paged (RecordsModelData3). */
    private Reply recordsBySource(Call c) {
        List<JsonNode> found = new ArrayList<>();
        for (ObjectNode record : store.records) {
            if (record.path("UserId").asInt() == user(c)
                    && record.path("SourceId").asInt() == Doctors.number(c.params.get("id"), 0)) found.add(record);
        }
        found.sort((a, b) -> b.path("RecordDate").asText().compareTo(a.path("RecordDate").asText()));
        return Router.page(c, found, 20);
    }

    /** Health Gorilla answers only for a user whose identity was validated. */
    private Reply healthGorilla(Call c) {
        if (!c.account.user.path("IsValidated").asBoolean(false)) {
            return Reply.fail(422, "Validate your identity before importing records from Health Gorilla");
        }
        return Reply.ok();
    }

    // ---- helpers

    /** Copies the system's records into the user's records (Store.records, SourceId the provider id), once each. */
    private void sync(int userId, int provider) {
        for (JsonNode record : system(provider).path("Records")) {
            boolean have = false;
            for (ObjectNode r : store.records) {
                have |= r.path("UserId").asInt() == userId && r.path("RecordId").asText().equals(record.path("RecordId").asText());
            }
            if (have) continue;
            ObjectNode copy = record.deepCopy();
            copy.put("UserId", userId);
            copy.put("SourceId", provider);
            copy.put("IsHidden", false);
            copy.put("IsNew", true);
            store.records.add(copy);
        }
    }

    private Map<Integer, Integer> connections(int userId) {
        return store.hospitalLinks.computeIfAbsent(userId, id -> new LinkedHashMap<>());
    }

    private JsonNode system(int provider) {
        for (JsonNode system : store.seed.path("healthSystems")) {
            if (system.path("OneUpProviderId").asInt() == provider) return system;
        }
        return null;
    }

    /** HospitalItem's names. */
    private static ObjectNode item(JsonNode system) {
        ObjectNode item = Store.JSON.createObjectNode();
        for (String field : new String[]{"OneUpProviderId", "Name", "Logo", "ResourceUrl"}) item.set(field, system.get(field));
        return item;
    }

    private static int user(Call c) {
        return c.account.user.path("UserId").asInt();
    }
}
