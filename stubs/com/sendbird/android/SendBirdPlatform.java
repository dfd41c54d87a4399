// Stand-in for Sendbird's Platform API (the HTTP API a chat app's own server calls, which no
// registry serves), on the in-process service of SendBird: the server stand-in creates and deletes
// group channels with their members, adds members and sends a text as one of them. A message sent
// here reaches the channel handlers of the connected app user when the sender is someone else, as
// one sent from another device would.
package com.sendbird.android;

import java.util.List;

public final class SendBirdPlatform {

    private SendBirdPlatform() {
    }

    /** Creates the channel at this url (or empties the one there) with these members. */
    public static void createGroupChannel(String url, List<User> members) {
        GroupChannel.create(url, members);
    }

    public static void inviteMembers(String url, List<User> members) {
        GroupChannel.invite(url, members);
    }

    public static void deleteGroupChannel(String url) {
        GroupChannel.delete(url);
    }

    /** A user as the Platform API names one: its id and nickname. */
    public static User user(String userId, String nickname) {
        return new User(userId, nickname);
    }

    /** Sends a text to the channel as this member; returns the message's id, 0 without such a channel. */
    public static long sendUserMessage(String url, User sender, String message, String customType, String data) {
        return GroupChannel.post(url, sender, message, customType, data);
    }
}
