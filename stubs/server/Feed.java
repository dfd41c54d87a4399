/*
 * Stands in for the app's own server (MedService.HOST_URL_2): the home feed's posts and updates,
 * a post's image, and the latest published build of the app.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Router.Call;
import server.Router.Reply;

/**
 * Posts (FeedItem's fields) are seen by their poster and the poster's approved network; an image
 * post keeps its image, served by the post's id. Updates (UpdateResultModel's fields) are the
 * user's own (Store.updates). Lists come newest first, paged by pageNumber (from 1) and pageSize,
 * with PageInfo. The latest build per platform is seed key "appVersions" until a newer one is
 * published (MedServer.publishAppVersion).
 */
final class Feed {

    private final Store store;
    private final List<ObjectNode> posts = new ArrayList<>();
    private final Map<Integer, byte[]> images = new HashMap<>();
    private int nextPostId = 1;

    Feed(Store store) {
        this.store = store;
        for (JsonNode post : store.seed.path("posts")) {
            posts.add(post.deepCopy());
            nextPostId = Math.max(nextPostId, post.path("PostId").asInt() + 1);
        }
    }

    void routes(Router r) {
        r.add("GET", Router.V2 + "/Post", this::posts);
        r.add("POST", Router.V2 + "/Post", c -> post(c, null));
        r.add("POST", Router.V2 + "/Post/ImagePost", this::imagePost);
        r.add("DELETE", Router.V2 + "/Post/{id}", this::delete);
        r.add("GET", Router.V2 + "/Data/Home/GetAttachment/{id}", this::attachment);
        r.add("GET", Router.V2 + "/Update", this::updates);
        r.add("GET", Router.V2 + "/AppVersion/Latest", this::latest);
    }

    private int me(Call c) {
        return c.account.user.path("UserId").asInt();
    }

    /** The user and the users approved in the user's network. */
    private boolean sees(int me, int poster) {
        if (me == poster) return true;
        for (ObjectNode relationship : store.network) {
            int left = relationship.path("LeftPart").asInt(), right = relationship.path("RightPart").asInt();
            if (relationship.path("Status").asInt() == 1 && (left == me && right == poster || right == me && left == poster)) return true;
        }
        return false;
    }

    private Reply posts(Call c) {
        int me = me(c);
        List<ObjectNode> seen = new ArrayList<>();
        for (ObjectNode post : posts) {
            if (sees(me, post.path("PosterId").asInt())) seen.add(post);
        }
        return page(c, seen, "DatePosted");
    }

    private Reply updates(Call c) {
        int me = me(c);
        List<ObjectNode> mine = new ArrayList<>();
        for (ObjectNode update : store.updates) {
            if (update.path("UserId").asInt() == me) mine.add(update);
        }
        return page(c, mine, "DateCreated");
    }

    /** Newest first by the date field, the page asked for, and PageInfo. */
    private static Reply page(Call c, List<ObjectNode> items, String dateField) {
        items.sort(Comparator.comparing((ObjectNode item) -> item.path(dateField).asText()).reversed());
        return Router.page(c, items, 25);
    }

    /** A post of the user's text (and image); the reply carries the stored post. */
    private Reply post(Call c, byte[] image) {
        String text = c.text("Text");
        if ((text == null || text.trim().isEmpty()) && image == null) return Reply.fail(422, "A post needs a text or an image");
        ObjectNode post = Store.JSON.createObjectNode();
        post.put("PostId", nextPostId++);
        post.put("PosterId", me(c));
        post.put("FullName", c.account.user.path("FullName").asText(""));
        post.put("Content", text);
        post.put("Visibility", 0);
        post.put("DatePosted", Store.now());
        post.put("CreatedTime", System.currentTimeMillis());
        post.put("HasAttachment", image != null);
        posts.add(post);
        if (image != null) images.put(post.path("PostId").asInt(), image);
        return Reply.ok(post);
    }

    private Reply imagePost(Call c) {
        String data = c.text("PostImage");
        if (data == null || data.isEmpty()) return Reply.fail(422, "PostImage is required");
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            return Reply.fail(422, "PostImage is not base64");
        }
        return post(c, image);
    }

    /** The poster deletes a post. */
    private Reply delete(Call c) {
        int id = Router.number(c.params.get("id"), 0);
        ObjectNode post = byId(id);
        if (post == null || post.path("PosterId").asInt() != me(c)) return Reply.fail(404, "No such post of yours");
        posts.remove(post);
        images.remove(id);
        return Reply.ok();
    }

    /** A post's image, for those who see the post. */
    private Reply attachment(Call c) {
        int id = Router.number(c.params.get("id"), 0);
        ObjectNode post = byId(id);
        byte[] image = images.get(id);
        if (post == null || image == null || !sees(me(c), post.path("PosterId").asInt())) return Reply.fail(404, "No such attachment");
        return Reply.file(image.length > 3 && image[0] == (byte) 0xFF && image[1] == (byte) 0xD8 ? "image/jpeg" : "image/png", image);
    }

    private ObjectNode byId(int id) {
        for (ObjectNode post : posts) {
            if (post.path("PostId").asInt() == id) return post;
        }
        return null;
    }

    private Reply latest(Call c) {
        String platform = c.query("platform");
        ObjectNode version = store.appVersions.get(platform == null ? "" : platform.toLowerCase());
        return version == null ? Reply.fail(404, "No build for this platform") : Reply.ok(version);
    }
}
