/*
 * Stands in for the app's own server (MedService.HOST_URL_2): the access a user granted doctors
 * to their records, and the records a doctor was shown.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

import server.Router.Call;
import server.Router.Reply;
import server.Store.Account;

/**
 * Grants (seed "grants", then POST /Record3/ShareRecords/BySectionTypes) give a doctor who is a
 * user (DoctorUserId) the user's records of some types (Types) until ExpiryDate; a revoke ends
 * them now. GET /User/GrantedAccess lists one entry per doctor, active or (expired=true) ended.
 */
final class Access {

    private static final String V2 = Router.V2;

    private final Store store;

    Access(Store store) {
        this.store = store;
        for (JsonNode grant : store.seed.path("grants")) store.grants.add((ObjectNode) grant.deepCopy());
    }

    void routes(Router r) {
        r.add("GET", V2 + "/User/GrantedAccess", this::granted);
        r.add("GET", V2 + "/User/Profile/{id}", this::profile);
        r.add("GET", V2 + "/Record3/GetSharedRecordsTypes/{doctorId}", this::sharedTypes);
        r.add("GET", V2 + "/Record3/GetSharedRecordsByType/{doctorId}/{type}", this::sharedByType);
        r.add("POST", V2 + "/Record3/RevokeAccess", this::revoke);
        r.add("POST", V2 + "/Record3/ShareRecords/BySectionTypes", this::share);
    }

    private Reply granted(Call c) {
        boolean expired = "true".equalsIgnoreCase(c.query("expired"));
        List<JsonNode> found = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (ObjectNode grant : grantsOf(c)) {
            int doctor = grant.path("DoctorUserId").asInt();
            if (seen.contains(doctor)) continue;
            String expiry = latestExpiry(c, doctor);
            boolean ended = expiry.compareTo(Doctors.now()) <= 0;
            if (ended != expired) continue;
            seen.add(doctor);
            Account account = store.accounts.get(doctor);
            if (account == null) continue;
            ObjectNode item = Store.JSON.createObjectNode();
            item.put("Firstname", account.user.path("FirstName").asText());
            item.put("Lastname", account.user.path("LastName").asText());
            item.put("ExpiryDate", expiry);
            item.put("HasExpired", ended);
            item.put("MilatecUserId", doctor);
            found.add(item);
        }
        return Router.page(c, found, 20);
    }

    /** UserDetailModel: the user's data (UserModel's names), as the login reply carries it, and whether the caller granted them access. */
    private Reply profile(Call c) {
        Account account = store.accounts.get(Doctors.number(c.params.get("id"), 0));
        if (account == null) return Reply.fail(404, "No such user");
        ObjectNode data = Store.JSON.createObjectNode();
        data.set("User", account.user);
        // GrantedAccess: the caller's records are open to this user now.
        int id = account.user.path("UserId").asInt();
        data.put("GrantedAccess", !latestExpiry(c, id).isEmpty() && latestExpiry(c, id).compareTo(Doctors.now()) > 0);
        return Reply.ok(data);
    }

    /** The record types the doctor may see, each with how many records it holds and until when. */
    private Reply sharedTypes(Call c) {
        int doctor = Doctors.number(c.params.get("doctorId"), 0);
        List<JsonNode> found = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (ObjectNode grant : grantsOf(c)) {
            if (grant.path("DoctorUserId").asInt() != doctor) continue;
            for (JsonNode type : grant.path("Types")) {
                if (seen.contains(type.asText())) continue;
                seen.add(type.asText());
                ObjectNode item = Store.JSON.createObjectNode();
                item.put("Type", type.asText());
                item.put("Count", recordsOfType(c, type.asText()).size());
                item.put("ExpiryDate", grant.path("ExpiryDate").asText());
                item.put("Expired", grant.path("ExpiryDate").asText().compareTo(Doctors.now()) <= 0);
                found.add(item);
            }
        }
        return Router.page(c, found, 20);
    }

    private Reply sharedByType(Call c) {
        int doctor = Doctors.number(c.params.get("doctorId"), 0);
        String type = c.params.get("type");
        boolean shared = false;
        for (ObjectNode grant : grantsOf(c)) {
            if (grant.path("DoctorUserId").asInt() != doctor) continue;
            for (JsonNode t : grant.path("Types")) shared |= t.asText().equals(type);
        }
        List<JsonNode> found = shared ? new ArrayList<>(recordsOfType(c, type)) : new ArrayList<>();
        found.sort((a, b) -> b.path("RecordDate").asText().compareTo(a.path("RecordDate").asText()));
        return Router.page(c, found, 20);
    }

    /** PostSharedDoctorsRecord: the doctors (MilatecUserIds) lose access now. */
    private Reply revoke(Call c) {
        JsonNode ids = c.field("MilatecUserIds");
        if (ids == null || ids.size() == 0) return Reply.fail(422, "No doctor given");
        for (ObjectNode grant : grantsOf(c)) {
            for (JsonNode id : ids) {
                if (grant.path("DoctorUserId").asInt() == id.asInt() && grant.path("ExpiryDate").asText().compareTo(Doctors.now()) > 0) {
                    grant.put("ExpiryDate", Doctors.now());
                }
            }
        }
        return Reply.ok();
    }

    /** PostSharedRecord: the doctors (MilatecUserIds) may see these Types until ExpiryDate. */
    private Reply share(Call c) {
        JsonNode ids = c.field("MilatecUserIds");
        JsonNode types = c.field("Types");
        String expiry = c.text("ExpiryDate");
        if (ids == null || ids.size() == 0 || types == null || types.size() == 0 || expiry == null) {
            return Reply.fail(422, "Doctors, record types and an expiry date are required");
        }
        String until = expiry.length() >= 19 ? expiry.substring(0, 19) : expiry;
        for (JsonNode id : ids) {
            ObjectNode grant = Store.JSON.createObjectNode();
            grant.put("UserId", c.account.user.path("UserId").asInt());
            grant.put("DoctorUserId", id.asInt());
            grant.put("ExpiryDate", until);
            grant.set("Types", types.deepCopy());
            store.grants.add(0, grant);
        }
        return Reply.ok();
    }

    // ---- helpers

    private List<ObjectNode> grantsOf(Call c) {
        List<ObjectNode> mine = new ArrayList<>();
        for (ObjectNode grant : store.grants) {
            if (grant.path("UserId").asInt() == c.account.user.path("UserId").asInt()) mine.add(grant);
        }
        return mine;
    }

    private String latestExpiry(Call c, int doctor) {
        String latest = "";
        for (ObjectNode grant : grantsOf(c)) {
            String expiry = grant.path("ExpiryDate").asText();
            if (grant.path("DoctorUserId").asInt() == doctor && expiry.compareTo(latest) > 0) latest = expiry;
        }
        return latest;
    }

    private List<ObjectNode> recordsOfType(Call c, String type) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode record : store.records) {
            if (record.path("UserId").asInt() == c.account.user.path("UserId").asInt()
                    && type.equals(record.path("Type").asText()) && !record.path("IsHidden").asBoolean(false)) found.add(record);
        }
        return found;
    }
}
