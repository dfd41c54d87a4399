/*
 * Stands in for the app's own server (MedService.HOST_URL_2): health topics, their tags and each
 * user's bookmarks.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import server.Router.Call;
import server.Router.Reply;

/**
 * Topics (TopicModel's JSON names) come from the seed's "topics", newest first by their "Date";
 * tags are the names their "Tags" carry. A query matches a topic's title, content or one of its
 * tags; "bookmark" keeps the user's bookmarked ones. Pages count from 1.
 */
final class Topics {

    private final Store store;

    Topics(Store store) {
        this.store = store;
    }

    void routes(Router r) {
        r.add("GET", Router.V2 + "/Topic/GetLatest", this::latest);
        r.add("PUT", Router.V2 + "/Topic/SetBookmark", this::setBookmark);
        r.add("GET", Router.V2 + "/Tag/SearchByName", this::searchTags);
    }

    private java.util.Set<Integer> bookmarks(Call c) {
        return store.bookmarks.computeIfAbsent(c.account.user.path("UserId").asInt(), k -> new HashSet<>());
    }

    private static boolean contains(String text, String query) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(query);
    }

    private Reply latest(Call c) {
        String query = c.query("query") == null ? "" : c.query("query").trim().toLowerCase(Locale.ROOT);
        boolean bookmarked = "true".equalsIgnoreCase(c.query("bookmark"));
        java.util.Set<Integer> mine = bookmarks(c);

        List<JsonNode> topics = new ArrayList<>();
        store.seed.path("topics").forEach(topics::add);
        topics.sort((a, b) -> b.path("Date").asText().compareTo(a.path("Date").asText()));
        List<ObjectNode> found = new ArrayList<>();
        for (JsonNode topic : topics) {
            boolean isBookmarked = mine.contains(topic.path("Id").asInt());
            if (bookmarked && !isBookmarked) continue;
            boolean match = query.isEmpty() || contains(topic.path("Title").asText(), query) || contains(topic.path("Content").asText(), query);
            for (JsonNode tag : topic.path("Tags")) match |= contains(tag.path("Name").asText(), query);
            if (!match) continue;
            ObjectNode copy = topic.deepCopy();
            copy.put("Bookmark", isBookmarked);
            found.add(copy);
        }
        return Reply.ok(Router.page(c, found, 20).body.without("Success"));
    }

    private Reply setBookmark(Call c) {
        JsonNode id = c.field("TopicId");
        boolean known = false;
        for (JsonNode topic : store.seed.path("topics")) known |= id != null && topic.path("Id").asInt() == id.asInt();
        if (!known) return Reply.fail(404, "No such topic");
        JsonNode on = c.field("Bookmark");
        if (on != null && on.asBoolean()) bookmarks(c).add(id.asInt());
        else bookmarks(c).remove(id.asInt());
        return Reply.ok();
    }

    /** The tags whose name holds the given text, each once (TagModelData: "Data" and "PageInfo"). */
    private Reply searchTags(Call c) {
        String name = c.query("name") == null ? "" : c.query("name").trim().toLowerCase(Locale.ROOT);
        ArrayNode data = Store.JSON.createArrayNode();
        java.util.Set<String> seen = new HashSet<>();
        for (JsonNode topic : store.seed.path("topics")) {
            for (JsonNode tag : topic.path("Tags")) {
                String tagName = tag.path("Name").asText();
                if (contains(tagName, name) && seen.add(tagName.toLowerCase(Locale.ROOT))) data.add(tag);
            }
        }
        Reply reply = Reply.ok(data);
        ObjectNode info = reply.body.putObject("PageInfo");
        info.put("TotalPages", 1);
        info.put("NextButton", false);
        return reply;
    }
}
