/*
 * Stands in for the app's own server (MedService.HOST_URL_2): the user's network (friends and
 * providers), its requests and their answers.
 */
package server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import server.Router.Call;
import server.Router.Reply;
import server.Store.Account;

/**
 * A relationship joins the user who asked (LeftPart) and the one asked (RightPart); it waits
 * (Status 0) until the one asked approves it (1) or either removes it. A request puts a
 * "ConnectionRequestRecieved" update in the feed of the one asked; approving it tells the one who
 * asked with a "ConnectionRequestAccepted" update.
 */
final class Network {

    private static final String NETWORK = Router.V2 + "/Network";

    private final Store store;

    Network(Store store) {
        this.store = store;
    }

    void routes(Router r) {
        r.add("GET", NETWORK, this::list);
        r.add("GET", NETWORK + "/Full", this::full);
        r.add("POST", NETWORK + "/Send/{id}", this::send);
        r.add("POST", NETWORK + "/Approve/{id}", this::approve);
        r.add("DELETE", NETWORK + "/Delete/{id}", this::delete);
    }

    private int other(ObjectNode relationship, int me) {
        int left = relationship.path("LeftPart").asInt();
        return left == me ? relationship.path("RightPart").asInt() : left;
    }

    private boolean involves(ObjectNode relationship, int me) {
        return relationship.path("LeftPart").asInt() == me || relationship.path("RightPart").asInt() == me;
    }

    private boolean isProvider(int userId) {
        Account account = store.accounts.get(userId);
        return account != null && account.user.path("IsProvider").asBoolean(false);
    }

    /** The approved users of the network (UserModel list); type 1 providers only, 0 the others. */
    private Reply list(Call c) {
        int me = c.account.user.path("UserId").asInt();
        String type = c.query("type");
        ArrayNode users = Store.JSON.createArrayNode();
        for (ObjectNode relationship : store.network) {
            if (!involves(relationship, me) || relationship.path("Status").asInt() != 1) continue;
            int other = other(relationship, me);
            if (type != null && !type.isEmpty() && isProvider(other) != "1".equals(type)) continue;
            Account account = store.accounts.get(other);
            // Status: the relationship's, which the new-chat screen reads on each user.
            if (account != null) users.add(store.publicUser(account).put("Status", relationship.path("Status").asInt()));
        }
        return Reply.ok(users);
    }

    /** Every relationship of the user (UserFriendsModel): "Friend" or "Caregiver" keeps one list. */
    private Reply full(Call c) {
        int me = c.account.user.path("UserId").asInt();
        String type = c.query("type");
        ArrayNode friends = Store.JSON.createArrayNode();
        ArrayNode providers = Store.JSON.createArrayNode();
        for (ObjectNode relationship : store.network) {
            if (!involves(relationship, me)) continue;
            boolean provider = isProvider(other(relationship, me));
            if (provider ? "Friend".equalsIgnoreCase(type) : "Caregiver".equalsIgnoreCase(type)) continue;
            (provider ? providers : friends).add(view(relationship));
        }
        ObjectNode data = Store.JSON.createObjectNode();
        data.set("Friends", friends);
        data.set("Providers", providers);
        return Reply.ok(data);
    }

    /** A relationship as UserFriendModel reads it: both parts as users. */
    private ObjectNode view(ObjectNode relationship) {
        ObjectNode view = relationship.deepCopy();
        for (String part : new String[]{"LeftPart", "RightPart"}) {
            Account account = store.accounts.get(relationship.path(part).asInt());
            view.set(part, account == null ? null : store.publicUser(account));
            view.put(part + "Type", account != null && account.user.path("IsProvider").asBoolean(false) ? 1 : 0);
        }
        return view;
    }

    /** Asks the user {id} to join the network. */
    private Reply send(Call c) {
        int me = c.account.user.path("UserId").asInt();
        int to = Integer.parseInt(c.params.get("id"));
        Account other = store.accounts.get(to);
        if (other == null || to == me) return Reply.fail(404, "No such user");
        for (ObjectNode relationship : store.network) {
            if (involves(relationship, me) && other(relationship, me) == to) {
                return Reply.fail(422, "This user is already in your network or asked");
            }
        }
        ObjectNode relationship = Store.JSON.createObjectNode();
        relationship.put("RelationshipId", store.nextRelationshipId++);
        relationship.put("LeftPart", me);
        relationship.put("RightPart", to);
        relationship.put("Status", 0);
        relationship.put("RequestMessage", c.text("RequestMessage"));
        relationship.put("CreatedDate", Store.now());
        store.network.add(relationship);
        String name = c.account.user.path("FullName").asText("");
        ObjectNode update = store.addUpdate(to, "ConnectionRequestRecieved", "Connection request",
                name + " wants to join your network", name);
        update.put("FriendshipRequestId", relationship.path("RelationshipId").asInt());
        update.put("FriendshipAccepted", false);
        return Reply.ok(view(relationship));
    }

    /** The one asked approves the request {id}: its update leaves their feed, the asker is told. */
    private Reply approve(Call c) {
        int me = c.account.user.path("UserId").asInt();
        ObjectNode relationship = byId(Integer.parseInt(c.params.get("id")));
        if (relationship == null || relationship.path("RightPart").asInt() != me || relationship.path("Status").asInt() != 0) {
            return Reply.fail(404, "No such request waits for you");
        }
        relationship.put("Status", 1);
        removeRequestUpdates(relationship);
        String name = c.account.user.path("FullName").asText("");
        ObjectNode update = store.addUpdate(relationship.path("LeftPart").asInt(), "ConnectionRequestAccepted",
                "Connection accepted", name + " accepted your request", name);
        update.put("FriendshipRequestId", relationship.path("RelationshipId").asInt());
        update.put("FriendshipAccepted", true);
        return Reply.ok(Store.JSON.getNodeFactory().textNode("Approved"));
    }

    /** Removes the relationship {id} (or the one with the user {id}): a rejected request or a friend. */
    private Reply delete(Call c) {
        int me = c.account.user.path("UserId").asInt();
        int id = Integer.parseInt(c.params.get("id"));
        ObjectNode relationship = byId(id);
        if (relationship == null || !involves(relationship, me)) {
            relationship = null;
            for (ObjectNode r : store.network) {
                if (involves(r, me) && other(r, me) == id) relationship = r;
            }
        }
        if (relationship == null) {
            Reply reply = Reply.fail(404, "No such connection");
            reply.body.put("message", "No such connection");
            return reply;
        }
        store.network.remove(relationship);
        removeRequestUpdates(relationship);
        return Reply.ok(Store.JSON.getNodeFactory().textNode("Removed"));
    }

    private ObjectNode byId(int id) {
        for (ObjectNode relationship : store.network) {
            if (relationship.path("RelationshipId").asInt() == id) return relationship;
        }
        return null;
    }

    private void removeRequestUpdates(ObjectNode relationship) {
        int id = relationship.path("RelationshipId").asInt();
        store.updates.removeIf(u -> "ConnectionRequestRecieved".equalsIgnoreCase(u.path("UpdateType").asText())
                && u.path("FriendshipRequestId").asInt() == id);
    }
}
