// Stand-in for a Sendbird v3 admin message (com.sendbird.android): see SendBird. Only the service's
// administrators post these, so the in-process service makes none; the app reads the text.
package com.sendbird.android;

public class AdminMessage extends BaseMessage {
    private final String message;

    AdminMessage(long messageId, BaseChannel channel, String message, long createdAt) {
        super(messageId, channel, null, "", "", createdAt);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
