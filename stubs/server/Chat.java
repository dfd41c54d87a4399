/*
 * Stands in for the app's own server (MedService.HOST_URL_2): group chats and video consults.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sendbird.android.SendBirdPlatform;
import com.sendbird.android.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import server.Router.Call;
import server.Router.Reply;
import server.Store.Account;

/**
 * Group chats between users (seed key "chats", members by UserId of "users"): the list with unread counts, connect, history,
 * saving messages, read marks, members, rename, archive as a link, delete, chat attachments and
 * whether a chat's Zoom meeting (seed key "zoomMeetings") is active. Each chat is a Sendbird group
 * channel (SendBirdPlatform) with the same members: a message saved without a Sendbird message id
 * is sent to the channel as its sender, so the other members' apps get it through their handlers.
 */
final class Chat {

    private static final String CHAT = Router.V2 + "/SendBird/Chat";

    private final Store store;
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    /** Zoom meetings by number: whether each is going on. */
    private final Map<String, Boolean> meetings = new HashMap<>();
    /** Uploaded chat attachments by id: their bytes and type. */
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    /** Archive links by their token: the chat and until when the link is good. */
    private final Map<String, Integer> archives = new HashMap<>();
    private int nextGroupId = 1;
    private int nextMessageId = 1;

    private static final class Group {
        int id;
        String channelUrl;
        String hashtag;
        int creatorId;
        final List<Integer> members = new ArrayList<>();
        final List<ObjectNode> messages = new ArrayList<>();
        /** Unread messages by member. */
        final Map<Integer, Integer> unread = new HashMap<>();
        boolean archived;
        String archiveUrl;
        long created = System.currentTimeMillis();
    }

    Chat(Store store) {
        this.store = store;
        for (JsonNode meeting : store.seed.path("zoomMeetings")) {
            meetings.put(meeting.path("MeetingNumber").asText(), meeting.path("Active").asBoolean());
        }
        for (JsonNode seed : store.seed.path("chats")) {
            Group g = new Group();
            g.hashtag = seed.path("Hashtag").asText();
            g.creatorId = seed.path("CreatorId").asInt();
            for (JsonNode id : seed.path("Members")) g.members.add(id.asInt());
            create(g);
            for (JsonNode m : seed.path("Messages")) {
                ObjectNode message = message(g, m.path("From").asInt(), m.path("Text").asText(null),
                        m.get("Attachment"), 0);
                message.put("DateCreated", m.path("DateCreated").asText());
                g.messages.add(message);
            }
            for (Iterator<Map.Entry<String, JsonNode>> it = seed.path("Unread").fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> e = it.next();
                g.unread.put(Integer.parseInt(e.getKey()), e.getValue().asInt());
            }
        }
    }

    void routes(Router r) {
        r.add("GET", CHAT, this::list);
        r.add("GET", CHAT + "/TotalNewMessages", this::totalNewMessages);
        r.add("POST", CHAT + "/Connect/{chatId}", this::connect);
        r.add("GET", CHAT + "/History", this::history);
        r.add("POST", CHAT + "/SaveGroupChatMessage2", this::save);
        r.add("POST", CHAT + "/SavePdfGroupChatMessage2", this::save);
        r.add("PUT", CHAT + "/SetRead/{chatId}", this::setRead);
        r.add("POST", CHAT + "/AddOrCreate", this::addOrCreate);
        r.add("POST", CHAT + "/ChatMember/{groupId}/{userId}", this::addMember);
        r.add("DELETE", CHAT + "/ChatMember/{groupId}/{userId}", this::deleteMember);
        r.add("POST", CHAT + "/Rename", this::rename);
        r.add("POST", CHAT + "/GroupChat/Archive", this::archive);
        r.add("DELETE", CHAT + "/GroupChat/{groupId}", this::delete);
        r.open("GET", "/ChatArchive/{token}", this::archivePage);
        r.add("GET", Router.V2 + "/Zoom/Meeting/IsActive", this::meetingIsActive);
        r.add("POST", Router.V2 + "/Data/Home/UploadChatAttachment", this::upload);
        r.open("GET", Router.V2 + "/Data/Home/ChatAttachment/{id}", this::attachment);
    }

    private void create(Group g) {
        g.id = nextGroupId++;
        g.channelUrl = "sendbird_group_channel_" + g.id + "_" + UUID.randomUUID().toString().substring(0, 8);
        List<User> users = new ArrayList<>();
        for (int id : g.members) users.add(sendbirdUser(id));
        SendBirdPlatform.createGroupChannel(g.channelUrl, users);
        groups.put(g.id, g);
    }

    private User sendbirdUser(int userId) {
        return SendBirdPlatform.user(String.valueOf(userId), fullName(userId));
    }

    private String fullName(int userId) {
        Account a = store.accounts.get(userId);
        if (a == null) return "";
        String full = a.user.path("FullName").asText("");
        if (!full.isEmpty()) return full;
        return (a.user.path("FirstName").asText("") + " " + a.user.path("LastName").asText("")).trim();
    }

    private ObjectNode chatUser(int userId) {
        ObjectNode u = Store.JSON.createObjectNode();
        u.put("MilatecUserId", userId);
        u.put("FullName", fullName(userId));
        Account a = store.accounts.get(userId);
        u.put("Email", a == null ? "" : a.email());
        return u;
    }

    private static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    private ObjectNode message(Group g, int from, String text, JsonNode attachment, long sendbirdId) {
        ObjectNode m = Store.JSON.createObjectNode();
        m.put("$id", sendbirdId);
        m.put("MilatecUserId", from);
        m.put("FullName", fullName(from));
        m.put("Text", text);
        if (attachment != null && attachment.isObject()) m.set("Attachment", attachment);
        m.put("ChatMessageId", String.valueOf(nextMessageId++));
        m.put("IsSystem", false);
        m.put("DateCreated", date(System.currentTimeMillis()));
        return m;
    }

    /** The chat by id, if the caller is one of its members. */
    private Group member(Call c, String id) {
        Group g;
        try {
            g = groups.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
        return g != null && g.members.contains(c.account.user.path("UserId").asInt()) ? g : null;
    }

    private Group byUrl(Call c, String url) {
        for (Group g : groups.values()) {
            if (g.channelUrl.equals(url)) return member(c, String.valueOf(g.id));
        }
        return null;
    }

    private static int me(Call c) {
        return c.account.user.path("UserId").asInt();
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private String lastDate(Group g) {
        return g.messages.isEmpty() ? date(g.created) : g.messages.get(g.messages.size() - 1).path("DateCreated").asText();
    }

    /** A chat as ChatData reads it, for this user. */
    private ObjectNode chatData(Group g, int me) {
        ObjectNode d = Store.JSON.createObjectNode();
        d.put("Id", g.id);
        d.put("CreatorId", g.creatorId);
        d.put("MilatecUserId", g.creatorId);
        d.put("FullName", fullName(g.creatorId));
        Account creator = store.accounts.get(g.creatorId);
        d.put("Email", creator == null ? "" : creator.email());
        d.put("Hashtag", g.hashtag);
        d.put("LastMessage", lastDate(g));
        d.put("NewMessages", g.unread.getOrDefault(me, 0));
        d.put("IsArchived", g.archived);
        d.put("ArchiveUrl", g.archiveUrl);
        if (!g.messages.isEmpty()) {
            ObjectNode last = g.messages.get(g.messages.size() - 1);
            d.put("LastMessageText", last.has("Attachment") ? "attachment" : last.path("Text").asText(""));
            d.put("LastMessageSenderId", last.path("MilatecUserId").asInt());
        }
        ArrayNode users = d.putArray("Users");
        for (int id : g.members) users.add(chatUser(id));
        return d;
    }

    /** The caller's chats, latest message first, whose name or members' names hold "query"; paged. */
    private Reply list(Call c) {
        int me = me(c);
        String query = c.query("query");
        List<Group> mine = new ArrayList<>();
        for (Group g : groups.values()) {
            if (!g.members.contains(me)) continue;
            if (query != null && !query.isEmpty()) {
                StringBuilder names = new StringBuilder(g.hashtag);
                for (int id : g.members) names.append(' ').append(fullName(id));
                if (!names.toString().toLowerCase().contains(query.toLowerCase())) continue;
            }
            mine.add(g);
        }
        mine.sort(Comparator.comparing(this::lastDate).reversed());
        return Router.page(c, mine.stream().map(g -> chatData(g, me)).toList(), 50);
    }

    /** Unread chat messages of the caller, over all chats. */
    private Reply totalNewMessages(Call c) {
        int me = me(c);
        int total = 0;
        for (Group g : groups.values()) if (g.members.contains(me)) total += g.unread.getOrDefault(me, 0);
        return Reply.ok(Store.JSON.getNodeFactory().numberNode(total));
    }

    /** The chat's channel and members (GroupChatGeneralData). */
    private ObjectNode general(Group g, Call c) {
        ObjectNode d = Store.JSON.createObjectNode();
        d.put("GroupId", g.id);
        d.put("ChannelUrl", g.channelUrl);
        d.put("SessionId", g.channelUrl);
        d.put("UserToken", String.valueOf(me(c)));
        ArrayNode users = d.putArray("Users");
        for (int id : g.members) users.add(chatUser(id));
        return d;
    }

    private Reply connect(Call c) {
        Group g = member(c, c.params.get("chatId"));
        if (g == null) return Reply.fail(404, "There is no such chat");
        return Reply.ok(general(g, c));
    }

    /** The chat's messages (by channel url, "id"), newest page first. */
    private Reply history(Call c) {
        Group g = byUrl(c, c.query("id"));
        if (g == null) return Reply.fail(404, "There is no such chat");
        int size = Math.max(1, number(c.query("pageSize"), 100));
        int page = Math.max(1, number(c.query("pageNumber"), 1));
        ArrayNode data = Store.JSON.createArrayNode();
        int end = g.messages.size() - (page - 1) * size;
        for (int i = Math.max(0, end - size); i < end; i++) data.add(g.messages.get(i));
        ObjectNode result = Store.JSON.createObjectNode();
        result.set("Data", data);
        ObjectNode info = result.putObject("PageInfo");
        info.put("TotalPages", (g.messages.size() + size - 1) / size);
        info.put("NextButton", end - size > 0);
        return Reply.ok(result);
    }

    /**
     * Keeps a message ("ChannelUrl", "Text", "Attachment", "MessageId": the Sendbird message's id);
     * one that Sendbird has not carried yet goes to the channel from its sender.
     */
    private Reply save(Call c) {
        Group g = byUrl(c, c.text("ChannelUrl"));
        if (g == null) return Reply.fail(404, "There is no such chat");
        if (g.archived) return Reply.fail(422, "The chat is archived");
        String text = c.text("Text");
        JsonNode attachment = c.field("Attachment");
        if ((text == null || text.isEmpty()) && attachment == null) return Reply.fail(422, "The message is empty");
        long sendbirdId = number(c.text("MessageId"), 0);
        int me = me(c);
        if (sendbirdId == 0) {
            sendbirdId = SendBirdPlatform.sendUserMessage(g.channelUrl, sendbirdUser(me),
                    attachment != null ? attachment.toString() : text, "", attachment != null ? attachment.toString() : "");
        }
        ObjectNode message = message(g, me, attachment != null ? "attachment" : text, attachment, sendbirdId);
        g.messages.add(message);
        for (int id : g.members) if (id != me) g.unread.merge(id, 1, Integer::sum);
        return Reply.ok(message.get("ChatMessageId"));
    }

    private Reply setRead(Call c) {
        Group g = member(c, c.params.get("chatId"));
        if (g == null) return Reply.fail(404, "There is no such chat");
        g.unread.remove(me(c));
        return Reply.ok();
    }

    /** A new chat named "Hashtag" of the caller and "Users" (user ids). */
    private Reply addOrCreate(Call c) {
        String hashtag = c.text("Hashtag");
        if (hashtag == null || hashtag.trim().isEmpty()) return Reply.fail(422, "The chat needs a name");
        Group g = new Group();
        g.hashtag = hashtag.trim();
        g.creatorId = me(c);
        g.members.add(g.creatorId);
        JsonNode users = c.field("Users");
        if (users != null) {
            for (JsonNode u : users) {
                int id = number(u.asText(), 0);
                if (!store.accounts.containsKey(id)) return Reply.fail(422, "There is no user " + u.asText());
                if (!g.members.contains(id)) g.members.add(id);
            }
        }
        if (g.members.size() < 2) return Reply.fail(422, "The chat needs members");
        create(g);
        ObjectNode data = general(g, c);
        return Reply.ok(data);
    }

    private Reply addMember(Call c) {
        Group g = member(c, c.params.get("groupId"));
        if (g == null) return Reply.fail(404, "There is no such chat");
        if (g.creatorId != me(c)) return Reply.fail(422, "Only the chat's owner adds members");
        int id = number(c.params.get("userId"), 0);
        if (!store.accounts.containsKey(id)) return Reply.fail(404, "There is no such user");
        if (!g.members.contains(id)) {
            g.members.add(id);
            SendBirdPlatform.inviteMembers(g.channelUrl, List.of(sendbirdUser(id)));
        }
        return Reply.ok();
    }

    private Reply deleteMember(Call c) {
        Group g = member(c, c.params.get("groupId"));
        if (g == null) return Reply.fail(404, "There is no such chat");
        int id = number(c.params.get("userId"), 0);
        if (g.creatorId != me(c) && id != me(c)) return Reply.fail(422, "Only the chat's owner takes members out");
        g.members.remove(Integer.valueOf(id));
        g.unread.remove(id);
        return Reply.ok();
    }

    private Reply rename(Call c) {
        Group g = member(c, c.text("ChatId"));
        if (g == null) return Reply.fail(404, "There is no such chat");
        String name = c.text("NewName");
        if (name == null || name.trim().isEmpty()) return Reply.fail(422, "The chat needs a name");
        g.hashtag = name.trim();
        return Reply.ok();
    }

    /** Archives the chat ("GroupId") as a link good until "ExpiresAt"; the reply is ArchiveChatUrl itself. */
    private Reply archive(Call c) {
        Group g = member(c, c.text("GroupId"));
        if (g == null) return Reply.fail(404, "There is no such chat");
        if (g.creatorId != me(c)) return Reply.fail(422, "Only the chat's owner archives it");
        String token = UUID.randomUUID().toString().replace("-", "");
        archives.put(token, g.id);
        g.archived = true;
        g.archiveUrl = "http://" + c.header("Host") + "/ChatArchive/" + token;
        Reply reply = Reply.ok();
        reply.body.put("Url", g.archiveUrl);
        reply.body.put("ExpiresAt", c.text("ExpiresAt"));
        return reply;
    }

    /** What an archive link shows: the chat's messages as text. */
    private Reply archivePage(Call c) {
        Group g = groups.get(archives.get(c.params.get("token")));
        if (g == null) return Reply.text(404, "This archive is no longer available");
        StringBuilder page = new StringBuilder(g.hashtag).append('\n');
        for (ObjectNode m : g.messages) {
            page.append(m.path("DateCreated").asText()).append(' ').append(m.path("FullName").asText())
                    .append(": ").append(m.path("Text").asText("")).append('\n');
        }
        return Reply.text(200, page.toString());
    }

    private Reply delete(Call c) {
        Group g = member(c, c.params.get("groupId"));
        if (g == null) return Reply.fail(404, "There is no such chat");
        if (g.creatorId != me(c) && !g.archived) return Reply.fail(422, "Only the chat's owner deletes it");
        groups.remove(g.id);
        SendBirdPlatform.deleteGroupChannel(g.channelUrl);
        return Reply.ok();
    }

    /** Whether the meeting ("meetingId") a message of the caller's chat ("chatId") invites to is going on. */
    private Reply meetingIsActive(Call c) {
        Group g = member(c, c.query("chatId"));
        if (g == null) return Reply.fail(404, "There is no such chat");
        Boolean active = meetings.get(c.query("meetingId"));
        if (active == null) return Reply.fail(404, "There is no such meeting");
        return Reply.ok(Store.JSON.getNodeFactory().booleanNode(active));
    }

    /** Keeps the file of a multipart upload ("file"); the reply's Data is the address it is served at. */
    private Reply upload(Call c) {
        String type = c.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0 || c.raw == null) return Reply.fail(422, "No file was sent");
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(c.raw, java.nio.charset.StandardCharsets.ISO_8859_1);
        int start = body.indexOf(boundary);
        int headersEnd = start < 0 ? -1 : body.indexOf("\r\n\r\n", start);
        int end = headersEnd < 0 ? -1 : body.indexOf("\r\n" + boundary, headersEnd);
        if (end < 0) return Reply.fail(422, "No file was sent");
        String partType = "application/octet-stream";
        for (String line : body.substring(start, headersEnd).split("\r\n")) {
            if (line.toLowerCase().startsWith("content-type:")) partType = line.substring(13).trim();
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        files.put(id, body.substring(headersEnd + 4, end).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        fileTypes.put(id, partType);
        return Reply.ok(Store.JSON.getNodeFactory().textNode("http://" + c.header("Host") + Router.V2 + "/Data/Home/ChatAttachment/" + id));
    }

    private Reply attachment(Call c) {
        byte[] bytes = files.get(c.params.get("id"));
        if (bytes == null) return Reply.fail(404, "There is no such attachment");
        return Reply.file(fileTypes.get(c.params.get("id")), bytes);
    }
}
