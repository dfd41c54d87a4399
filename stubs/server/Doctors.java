/*
 * Stands in for the app's own server (MedService.HOST_URL_2): the doctors directory, specialties,
 * Direct addresses by NPI, user profiles and each user's care team.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import server.Router.Call;
import server.Router.Reply;
import server.Store.Account;

/**
 * Doctors (seed "doctors", DoctorModel's names) are searched by name, city, state, organization
 * and specialty, paged from page 1. A user's care team (seed "careTeam", then POST/DELETE
 * /CareTeam) holds DoctorResultModel entries. The directory answers without a session, as the
 * app asks it; a session, when sent, marks the doctors already in that user's care team.
 */
final class Doctors {

    private static final String V2 = Router.V2;

    private final Store store;

    Doctors(Store store) {
        this.store = store;
        for (JsonNode doctor : store.seed.path("doctors")) store.doctors.add((ObjectNode) doctor.deepCopy());
        for (JsonNode entry : store.seed.path("careTeam")) {
            ObjectNode doctor = doctor(entry.path("DoctorUid").asText());
            if (doctor == null) continue;
            ObjectNode member = careEntry(doctor);
            member.put("DateAdded", entry.path("DateAdded").asText());
            careTeam(entry.path("UserId").asInt()).add(member);
        }
    }

    void routes(Router r) {
        r.open("GET", V2 + "/Doctor", this::doctorByUid);
        r.open("GET", V2 + "/Doctor/Search", this::search);
        r.open("GET", V2 + "/Speciality", this::specialties);
        r.open("GET", V2 + "/Direct/FindDirect/{npi}", this::findDirect);
        r.add("GET", V2 + "/CareTeam", this::careTeamPage);
        r.add("GET", V2 + "/CareTeam/Doctors", this::careTeamPage);
        r.add("POST", V2 + "/CareTeam", this::addToCareTeam);
        r.add("DELETE", V2 + "/CareTeam", this::removeFromCareTeam);
    }

    // ---- directory

    private Reply doctorByUid(Call c) {
        // The legacy doctor search asks GET /Doctor?query=&pageNumber=&pageSize= (a paged search).
        if (c.query("query") != null) return search(c);
        ArrayNode data = Store.JSON.createArrayNode();
        ObjectNode doctor = doctor(c.query("uid"));
        // The provider's sign-up asks by NPI instead.
        for (ObjectNode d : store.doctors) {
            if (doctor == null && c.query("npi") != null && c.query("npi").equals(d.path("Npi").asText())) doctor = d;
        }
        if (doctor != null) data.add(marked(doctor, caller(c)));
        return Reply.ok(data);
    }

    private Reply search(Call c) {
        Account caller = caller(c);
        String query = lower(c.query("query"));
        String first = lower(c.query("firstName"));
        String last = lower(c.query("lastName"));
        String city = lower(c.query("city"));
        String state = lower(c.query("state"));
        String org = lower(c.query("organizationName"));
        String specialty = lower(c.query("specialty"));
        List<JsonNode> found = new ArrayList<>();
        for (ObjectNode d : store.doctors) {
            String name = lower(d.path("FirstName").asText() + " " + d.path("LastName").asText());
            if (!query.isEmpty() && !name.contains(query) && !lower(d.path("Specialty").asText()).contains(query)) continue;
            if (!first.isEmpty() && !lower(d.path("FirstName").asText()).startsWith(first)) continue;
            if (!last.isEmpty() && !lower(d.path("LastName").asText()).startsWith(last)) continue;
            if (!city.isEmpty() && !lower(d.path("City").asText()).contains(city)) continue;
            if (!state.isEmpty() && !state.equals(lower(d.path("StateShort").asText()))) continue;
            if (!org.isEmpty() && !lower(d.path("OrganizationName").asText()).contains(org)) continue;
            if (!specialty.isEmpty() && !specialty.equals(lower(d.path("Specialty").asText()))) continue;
            found.add(marked(d, caller));
        }
        return Router.page(c, found, 20);
    }

    /** SpecialtiesModelData: a page whose Data is itself a page of { Name }. */
    private Reply specialties(Call c) {
        String name = lower(c.query("name"));
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode s : store.seed.path("specialties")) {
            if (lower(s.path("Name").asText()).contains(name)) found.add(s);
        }
        return Reply.ok(Router.page(c, found, 20).body);
    }

    /** The Direct address of the doctor with this NPI (FindDirectByNpiModel: Data is the address). */
    private Reply findDirect(Call c) {
        String npi = c.params.get("npi");
        for (ObjectNode d : store.doctors) {
            if (npi.equals(d.path("Npi").asText()) && d.hasNonNull("DirectAddress")) {
                return Reply.ok(d.get("DirectAddress"));
            }
        }
        return Reply.fail(404, "No Direct address is known for NPI " + npi);
    }

    // ---- care team

    /** GET /CareTeam (withDirectOnly, pageNumber, pageSize) and /CareTeam/Doctors (PageNumber, PageSize). */
    private Reply careTeamPage(Call c) {
        boolean directOnly = "1".equals(c.query("withDirectOnly"));
        List<JsonNode> found = new ArrayList<>();
        for (ObjectNode member : careTeam(c.account.user.path("UserId").asInt())) {
            if (directOnly && member.path("DirectAddress").asText("").isEmpty()) continue;
            found.add(member);
        }
        return Router.page(c, found, 20);
    }

    /** The doctor as the app sends it (DoctorResultModel's names) joins the user's care team, once. */
    private Reply addToCareTeam(Call c) {
        String uid = c.text("DoctorUid");
        if (uid == null || uid.isEmpty()) return Reply.fail(422, "DoctorUid is required");
        List<ObjectNode> team = careTeam(c.account.user.path("UserId").asInt());
        for (ObjectNode member : team) {
            if (uid.equals(member.path("DoctorUid").asText())) return Reply.fail(422, "This doctor is already in your care team");
        }
        ObjectNode member = careEntry(c.body);
        ObjectNode known = doctor(uid);
        if (known != null) member.put("IsProUser", known.path("IsProUser").asBoolean(false));
        team.add(member);
        return Reply.ok();
    }

    private Reply removeFromCareTeam(Call c) {
        String uid = c.query("doctorUid");
        boolean removed = careTeam(c.account.user.path("UserId").asInt()).removeIf(m -> m.path("DoctorUid").asText().equals(uid));
        return removed ? Reply.ok() : Reply.fail(404, "This doctor is not in your care team");
    }

    // ---- helpers

    List<ObjectNode> careTeam(int userId) {
        return store.careTeams.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    ObjectNode doctor(String uid) {
        if (uid == null) return null;
        for (ObjectNode d : store.doctors) {
            if (uid.equals(d.path("DoctorUid").asText())) return d;
        }
        return null;
    }

    /** A care-team entry (DoctorResultModel's names) for this directory doctor. */
    static ObjectNode careEntry(JsonNode doctor) {
        ObjectNode member = Store.JSON.createObjectNode();
        for (String field : new String[]{"DoctorUid", "FirstName", "LastName", "Title", "Specialty", "PhoneNumber",
                "ImageUrl", "StateShort", "StateLong", "Npi", "DirectAddress"}) {
            if (doctor.hasNonNull(field)) member.set(field, doctor.get(field));
        }
        member.put("IsProUser", doctor.path("IsProUser").asBoolean(false));
        member.put("DateAdded", now());
        return member;
    }

    /** The doctor as the caller sees it: the name with its title, IsConnected 2 when it is in the caller's care team. */
    private ObjectNode marked(ObjectNode doctor, Account caller) {
        ObjectNode copy = doctor.deepCopy();
        copy.put("FullNameWithTitle", doctor.path("FirstName").asText() + " " + doctor.path("LastName").asText()
                + (doctor.path("Title").asText("").isEmpty() ? "" : ", " + doctor.path("Title").asText()));
        copy.put("IsConnected", 0);
        if (caller != null) {
            String uid = doctor.path("DoctorUid").asText();
            for (ObjectNode member : careTeam(caller.user.path("UserId").asInt())) {
                if (uid.equals(member.path("DoctorUid").asText())) copy.put("IsConnected", 2);
            }
        }
        return copy;
    }

    /** The signed-in user on an open route, when the request names a live session. */
    private Account caller(Call c) {
        return store.sessions.get(c.header("SessionToken"));
    }

    static int number(String text, int otherwise) {
        try {
            return text == null || text.isEmpty() ? otherwise : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }

    private static String lower(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.US);
    }
}
