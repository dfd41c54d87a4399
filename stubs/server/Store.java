/*
 * Stands in for the app's own server (MedService.HOST_URL_2 / HOST_URL): its data, held in memory.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Everything the server holds: what the seed file gives (accounts, and for later areas doctors,
 * specialties, health systems, topics, hospital records) and what requests add. Handlers run one
 * at a time (Router locks the store), so nothing here needs its own locking.
 */
public final class Store {

    static final ObjectMapper JSON = new ObjectMapper();

    /** The seed file as loaded; each area reads its own top-level key. */
    final JsonNode seed;
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Account> sessions = new HashMap<>();
    /** Access tokens of the ID SDK's API, by the client they were issued to. */
    final Map<String, String> sdkTokens = new HashMap<>();
    /** The SDK sessions whose result was handed out. */
    final List<String> sdkResults = new ArrayList<>();
    // ID SDK: background checks' monitoring choices ("rdc monitoring=true session=..."),
    // and the error reports the SDK sent.
    final List<String> sdkBackgroundChecks = new ArrayList<>();
    final List<JsonNode> sdkErrors = new ArrayList<>();
    /** Codes the server issued and still waits for: "otp:" + phone digits, "reset:" / "confirm:" + e-mail. */
    final Map<String, String> codes = new HashMap<>();
    /** What the server sent by SMS or e-mail, oldest first. */
    final List<Message> outbox = new ArrayList<>();
    // Accounts: Direct addresses that providers confirmed with the e-mailed code.
    final java.util.Set<String> confirmedDirect = new java.util.LinkedHashSet<>();
    // Profile (area G): the users' postal addresses by UserId, and the next address id.
    final Map<Integer, List<ObjectNode>> addresses = new HashMap<>();
    int nextAddressId = 1;
    /** Profile photos by UserId, and the messages users sent to support (area G). */
    final Map<Integer, byte[]> userImages = new HashMap<>();
    final List<ObjectNode> supportMessages = new ArrayList<>();
    /** Billing (area G): every user's payments, oldest first, and the claims each promo code has left. */
    final List<JsonNode> payments = new ArrayList<>();
    final Map<Integer, Integer> promoClaims = new HashMap<>();
    /** Topics (area G): the topic ids each user bookmarked, by UserId. */
    final Map<Integer, java.util.Set<Integer>> bookmarks = new HashMap<>();
    // Records area (C): each user's health records (RecordResult3Model's JSON names, plus UserId,
    // IsHidden, SourceId, UpdateId, TestType for a COVID test) and the documents they came in
    // (CcdaModel's names, plus UserId and the file's bytes under "FileBase64"), seed keys
    // "records" and "recordDocuments".
    final List<ObjectNode> records = new ArrayList<>();
    final List<ObjectNode> documents = new ArrayList<>();
    // Records area (C): the immunization registry's patient (seed "immunizationRegistry") each user is bound to, by UserId.
    final Map<Integer, JsonNode> mihinPatients = new HashMap<>();
    // Doctors and care team (area D, Doctors.java): the directory, and each user's care team by UserId.
    final List<ObjectNode> doctors = new ArrayList<>();
    final Map<Integer, List<ObjectNode>> careTeams = new HashMap<>();
    // Hospitals (area D, Hospitals.java): each user's connections (OneUp provider id to connection
    // id); the records a system returned go into records with its provider id as SourceId.
    final Map<Integer, Map<Integer, Integer>> hospitalLinks = new HashMap<>();
    // Access (area D, Access.java): the grants users gave doctors, newest first.
    final List<ObjectNode> grants = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();

    // Area A (feed, network, sharing): the network's relationships (UserFriendModel's fields, with
    // LeftPart/RightPart held as user ids: the left part asked, the right part answers; Status 0
    // waiting, 1 approved), and the feed's updates per user (UpdateResultModel's fields), newest last.
    final List<ObjectNode> network = new ArrayList<>();
    final List<ObjectNode> updates = new ArrayList<>();
    /** The latest published build of the app per platform, lower case (LatestAppVersionData's fields). */
    final Map<String, ObjectNode> appVersions = new HashMap<>();
    int nextRelationshipId = 1;
    int nextUpdateId = 1;

    /** What other users see of an account: UserModel's fields without its PIN. */
    ObjectNode publicUser(Account account) {
        ObjectNode user = account.user.deepCopy();
        user.remove("UserPin");
        return user;
    }

    /** An update in the user's feed (UpdateResultModel's fields), dated now. */
    ObjectNode addUpdate(int userId, String type, String title, String message, String sender) {
        ObjectNode update = JSON.createObjectNode();
        update.put("UserUpdateId", nextUpdateId++);
        update.put("UserId", userId);
        update.put("UpdateType", type);
        update.put("Title", title);
        update.put("Message", message);
        update.put("SenderName", sender);
        update.put("DateCreated", now());
        updates.add(update);
        return update;
    }

    /** The server's time as the app's dates read it (yyyy-MM-dd'T'HH:mm:ss, UTC). */
    static String now() {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
                .format(java.time.LocalDateTime.now(java.time.ZoneOffset.UTC));
    }
    private int nextUserId = 1;

    /** One SMS or e-mail the server sent: the phone or address, its text and the code in it. */
    public record Message(String to, String text, String code) {}

    /** A user as the app reads it (UserModel's JSON names) and what only the server knows. */
    static final class Account {
        final ObjectNode user;
        String password;
        /** E-mail confirmed, or phone verified by a code. */
        boolean confirmed;
        /** Push tokens of the signed-in devices: DeviceToken to TokenType. */
        final Map<String, String> devices = new LinkedHashMap<>();

        Account(ObjectNode user, String password) {
            this.user = user;
            this.password = password;
        }

        String email() { return user.path("Email").asText(""); }

        String phone() { return user.path("HomePhoneNumber").asText(""); }
    }

    Store(JsonNode seed) {
        this.seed = seed;
        // Seeded accounts carry their password beside UserModel's fields, and are confirmed.
        for (JsonNode user : seed.path("users")) {
            ObjectNode copy = user.deepCopy();
            String password = copy.remove("Password").asText();
            addAccount(copy, password).confirmed = true;
        }
        for (JsonNode relationship : seed.path("network")) {
            network.add(relationship.deepCopy());
            nextRelationshipId = Math.max(nextRelationshipId, relationship.path("RelationshipId").asInt() + 1);
        }
        for (JsonNode version : seed.path("appVersions")) {
            appVersions.put(version.path("Platform").asText().toLowerCase(), version.deepCopy());
        }
        for (JsonNode update : seed.path("updates")) {
            updates.add(update.deepCopy());
            nextUpdateId = Math.max(nextUpdateId, update.path("UserUpdateId").asInt() + 1);
        }
        for (JsonNode record : seed.path("records")) records.add(record.deepCopy());
        for (JsonNode document : seed.path("recordDocuments")) documents.add(document.deepCopy());
        // Records area (C): the feed's updates that announced the seeded records (their UpdateId).
        for (JsonNode update : seed.path("recordUpdates")) {
            updates.add(update.deepCopy());
            nextUpdateId = Math.max(nextUpdateId, update.path("UserUpdateId").asInt() + 1);
        }
    }

    Account addAccount(ObjectNode user, String password) {
        int id = user.path("UserId").asInt(0);
        if (id == 0) id = nextUserId;
        nextUserId = Math.max(nextUserId, id + 1);
        user.put("UserId", id);
        user.put("CreatedDate", System.currentTimeMillis());
        Account account = new Account(user, password);
        accounts.put(id, account);
        return account;
    }

    /** The account whose e-mail or user name is this, ignoring case. */
    Account byLogin(String login) {
        if (login == null || login.trim().isEmpty()) return null;
        for (Account a : accounts.values()) {
            if (login.trim().equalsIgnoreCase(a.email())
                    || login.trim().equalsIgnoreCase(a.user.path("UserName").asText(""))) return a;
        }
        return null;
    }

    /** The account with this phone number, compared by digits: "+1 555", "1555" and " 1555" match. */
    Account byPhone(String phone) {
        String digits = digits(phone);
        if (digits.isEmpty()) return null;
        for (Account a : accounts.values()) {
            if (digits.equals(digits(a.phone()))) return a;
        }
        return null;
    }

    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    String newSession(Account account) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, account);
        return token;
    }

    /** Issues a new code of the given digits under key, replacing an earlier one, and returns it. */
    String newCode(String key, int length) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) code.append(random.nextInt(10));
        codes.put(key, code.toString());
        return code.toString();
    }

    /** Takes the code under key if it equals the given one: a code is good once. */
    boolean takeCode(String key, String code) {
        if (code == null || !code.equals(codes.get(key))) return false;
        codes.remove(key);
        return true;
    }

    void send(String to, String text, String code) {
        outbox.add(new Message(to, text, code));
    }
}
