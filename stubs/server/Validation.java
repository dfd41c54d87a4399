/*
 * Identity validation in the server stand-in (Direct area): the images a user uploads for it, the
 * validation request with its knowledge-based questions (KBA), the answers, and the user's
 * validation status, which a finished check (ID card, passport, KBA) sets.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class Validation {

    /** ValidationStatusModel's Type of each check. */
    static final int TYPE_KBA = 1;
    static final int TYPE_ID = 2;

    /** One user's validation: the checks made, the answers the questions wait for, the status. */
    static final class State {
        final ArrayNode actions = Store.JSON.createArrayNode();
        /** Question type to its right answer, while a request waits for its answers. */
        final Map<String, String> expected = new LinkedHashMap<>();
        /** 0 pending, 1 approved, 2 rejected; null before any check. */
        Integer status;
    }

    private final Store store;
    /** Uploaded images by id, with the user who uploaded each. */
    private final Map<Integer, byte[]> images = new HashMap<>();
    private final Map<Integer, Integer> imageOwners = new HashMap<>();
    private final Map<Integer, State> states = new HashMap<>();
    private int nextImageId = 1;
    private int nextActionId = 1;

    Validation(Store store) {
        this.store = store;
    }

    State state(Store.Account account) {
        return states.computeIfAbsent(account.user.path("UserId").asInt(), id -> new State());
    }

    void routes(Router router) {
        String v2 = Router.V2;

        router.add("POST", v2 + "/Direct/Validation/UploadImage", call -> {
            String image = call.text("Image");
            byte[] bytes;
            try {
                bytes = image == null ? new byte[0] : Base64.getMimeDecoder().decode(image);
            } catch (IllegalArgumentException e) {
                bytes = new byte[0];
            }
            if (bytes.length == 0) return Router.Reply.fail(400, "The image is empty");
            int id = nextImageId++;
            images.put(id, bytes);
            imageOwners.put(id, call.account.user.path("UserId").asInt());
            return Router.Reply.ok(Store.JSON.getNodeFactory().numberNode(id));
        });

        router.add("POST", v2 + "/Direct/Validation/SendRequest", call -> sendRequest(call, false));
        router.add("POST", v2 + "/Direct/Validation/Extended/SendRequest", call -> sendRequest(call, true));

        router.add("POST", v2 + "/Direct/SubmitKba", call -> {
            State state = state(call.account);
            if (state.expected.isEmpty()) return Router.Reply.fail(400, "There is no validation request to answer");
            Map<String, String> given = new HashMap<>();
            JsonNode questions = call.field("Questions");
            if (questions != null) {
                for (JsonNode q : questions) given.put(q.path("type").asText(), q.path("answer").asText(null));
            }
            boolean right = true;
            for (Map.Entry<String, String> e : state.expected.entrySet()) {
                right &= e.getValue().equalsIgnoreCase(String.valueOf(given.get(e.getKey())));
            }
            state.expected.clear();
            addAction(state, TYPE_KBA, right, right ? null : "The answers do not match our records");
            setStatus(call.account, state, right);
            ObjectNode data = Store.JSON.createObjectNode().put("IdNumber", "KBA-" + call.account.user.path("UserId").asInt() + "-" + state.actions.size());
            return Router.Reply.ok(data);
        });

        router.add("GET", v2 + "/Direct/ValidationStatus", call -> {
            State state = state(call.account);
            Router.Reply reply = Router.Reply.ok(state.actions.deepCopy());
            reply.body.set("Actions", state.actions.deepCopy());
            if (state.status == null) reply.body.putNull("Status");
            else reply.body.put("Status", state.status);
            return reply;
        });

        // A finished check reports its result (UpdateValidationModel, or ValidationStatusLoader's
        // body with a message): a success approves the user; a failure that sends its pictures
        // waits for a person to look at them (pending), one without pictures is a rejection.
        router.add("POST", v2 + "/Direct/ValidationStatus", call -> {
            State state = state(call.account);
            JsonNode success = call.field("Success");
            boolean ok = success == null || success.asBoolean();
            boolean pictures = false;
            for (String field : new String[]{"FaceImageId", "FrontImageId"}) {
                String id = call.text(field);
                if (id != null && !id.isEmpty() && !id.equals("0")) {
                    if (!ownImage(call.account, id)) return Router.Reply.fail(400, "No such image: " + id);
                    pictures = true;
                }
            }
            if (!ok && pictures) {
                addAction(state, TYPE_ID, null, call.text("Message"));
                state.status = 0;
            } else {
                addAction(state, TYPE_ID, ok, call.text("Message"));
                setStatus(call.account, state, ok);
            }
            return Router.Reply.ok();
        });
    }

    private Router.Reply sendRequest(Router.Call call, boolean extended) {
        Store.Account account = call.account;
        for (String field : new String[]{"SelfieImage", "Front", "Back"}) {
            if (!ownImage(account, call.text(field))) return Router.Reply.fail(400, "The " + field + " image was not uploaded");
        }
        String phone = call.text("PhoneNumber");
        if (Store.digits(phone).isEmpty()) return Router.Reply.fail(400, "The phone number is missing");
        if (extended) {
            for (String field : new String[]{"FirstName", "LastName", "DateOfBirth", "Address", "City", "Zip"}) {
                String value = call.text(field);
                if (value == null || value.trim().isEmpty()) return Router.Reply.fail(400, field + " is missing");
            }
        }
        // The questions are made from what is known of the person: the birth year, and the last
        // digits of the phone number on the account (or the one sent).
        State state = state(account);
        state.expected.clear();
        ArrayNode questions = Store.JSON.createArrayNode();
        String birthday = extended ? call.text("DateOfBirth") : account.user.path("Birthday").asText("");
        if (birthday != null && birthday.matches("\\d{4}.*")) {
            int year = Integer.parseInt(birthday.substring(0, 4));
            questions.add(question(state, "birth.year", "In which year were you born?", String.valueOf(year),
                    String.valueOf(year - 3), String.valueOf(year + 2), String.valueOf(year + 7)));
        }
        String digits = Store.digits(account.phone().isEmpty() ? phone : account.phone());
        if (digits.length() >= 4) {
            String last = digits.substring(digits.length() - 4);
            int n = Integer.parseInt(last);
            questions.add(question(state, "phone.last4", "Which number ends a phone number of yours?", last,
                    String.format("%04d", (n + 1234) % 10000), String.format("%04d", (n + 5711) % 10000),
                    String.format("%04d", (n + 8087) % 10000)));
        }
        if (questions.isEmpty()) {
            // Nothing to ask: the request itself is the check.
            addAction(state, TYPE_KBA, true, null);
            setStatus(account, state, true);
        }
        return Router.Reply.ok(questions);
    }

    private ObjectNode question(State state, String type, String prompt, String right, String... wrong) {
        state.expected.put(type, right);
        TreeSet<String> choices = new TreeSet<>(List.of(wrong));
        choices.add(right);
        ObjectNode q = Store.JSON.createObjectNode().put("prompt", prompt).put("type", type);
        ArrayNode answers = q.putArray("answer");
        new ArrayList<>(choices).forEach(answers::add);
        return q;
    }

    private boolean ownImage(Store.Account account, String id) {
        try {
            Integer owner = imageOwners.get(Integer.parseInt(id));
            return owner != null && owner == account.user.path("UserId").asInt();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A check made: success null while it waits for an answer. */
    private void addAction(State state, int type, Boolean success, String message) {
        long now = System.currentTimeMillis();
        ObjectNode action = Store.JSON.createObjectNode()
                .put("ValidationActionId", String.valueOf(nextActionId++))
                .put("Type", type)
                .put("Success", success)
                .put("DateRequested", now)
                .put("DateResponded", now);
        if (message != null) action.put("Message", message);
        state.actions.add(action);
    }

    private void setStatus(Store.Account account, State state, boolean approved) {
        state.status = approved ? 1 : 2;
        if (approved) account.user.put("IsValidated", true);
    }
}
