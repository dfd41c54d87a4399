// Stand-in for a Sendbird v3 group channel (com.sendbird.android), in the in-process service of
// SendBird: channels are known by url; a user who looks one up joins its members; a text sent to
// it becomes a UserMessage from the connected user, with the next message id.
package com.sendbird.android;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupChannel extends BaseChannel {

    public interface GroupChannelGetHandler {
        void onResult(GroupChannel groupChannel, SendBirdException e);
    }

    private static final Map<String, GroupChannel> channels = new HashMap<>();
    private static long lastMessageId;
    private final List<Member> members = new ArrayList<>();

    private GroupChannel(String url) {
        super(url);
    }

    public static void getChannel(String channelUrl, GroupChannelGetHandler handler) {
        GroupChannel channel = null;
        SendBirdException error = null;
        User user = SendBird.connectedUser();
        if (user == null) {
            error = new SendBirdException("Connection must be made before you get a channel.");
        } else if (TextUtils.isEmpty(channelUrl)) {
            error = new SendBirdException("Invalid channel url.");
        } else {
            synchronized (channels) {
                channel = channels.get(channelUrl);
                // An unknown url creates an empty channel here; the Sendbird SDK reports an error
                // for a channel that does not exist.
                if (channel == null) {
                    channel = new GroupChannel(channelUrl);
                    channels.put(channelUrl, channel);
                }
                // Here, looking a channel up makes the connected user a member; the Sendbird SDK's
                // getChannel does not do this.
                channel.join(user);
            }
        }
        final GroupChannel result = channel;
        final SendBirdException e = error;
        SendBird.runOnMain(() -> handler.onResult(result, e));
    }

    public UserMessage sendUserMessage(String message, SendUserMessageHandler handler) {
        User sender = SendBird.connectedUser();
        final UserMessage sent;
        final SendBirdException error;
        if (sender == null) {
            sent = null;
            error = new SendBirdException("Connection must be made before you send message.");
        } else {
            long id;
            synchronized (channels) {
                id = ++lastMessageId;
                // Sending makes the sender a member if it was not one; the Sendbird SDK refuses a
                // send to a group channel by a non-member.
                join(sender);
            }
            // A plain text send sets neither custom type nor data: both stay empty.
            sent = new UserMessage(id, this, sender, message, "", "", System.currentTimeMillis());
            error = null;
            SendBird.deliver(this, sent);
        }
        if (handler != null) SendBird.runOnMain(() -> handler.onSent(sent, error));
        return sent;
    }

    public List<Member> getMembers() {
        synchronized (channels) {
            return new ArrayList<>(members);
        }
    }

    /** SendBirdPlatform's calls: the server side of the service. */
    static void create(String url, List<User> members) {
        synchronized (channels) {
            GroupChannel channel = new GroupChannel(url);
            for (User member : members) channel.join(member);
            channels.put(url, channel);
        }
    }

    static void invite(String url, List<User> members) {
        synchronized (channels) {
            GroupChannel channel = channels.get(url);
            if (channel != null) for (User member : members) channel.join(member);
        }
    }

    static void delete(String url) {
        synchronized (channels) {
            channels.remove(url);
        }
    }

    static long post(String url, User sender, String message, String customType, String data) {
        final GroupChannel channel;
        final long id;
        synchronized (channels) {
            channel = channels.get(url);
            if (channel == null) return 0;
            id = ++lastMessageId;
            channel.join(sender);
        }
        SendBird.deliver(channel, new UserMessage(id, channel, sender, message, customType == null ? "" : customType,
                data == null ? "" : data, System.currentTimeMillis()));
        return id;
    }

    private void join(User user) {
        for (Member member : members) {
            if (member.getUserId().equals(user.getUserId())) return;
        }
        members.add(new Member(user));
    }
}
