// Stand-in for a Sendbird v3 text message (com.sendbird.android): see GroupChannel.
package com.sendbird.android;

public class UserMessage extends BaseMessage {
    private final String message;

    UserMessage(long messageId, BaseChannel channel, User sender, String message, String customType,
            String data, long createdAt) {
        super(messageId, channel, sender, customType, data, createdAt);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
