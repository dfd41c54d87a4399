// Stand-in for a Sendbird v3 message (com.sendbird.android): see SendBird and GroupChannel.
package com.sendbird.android;

public abstract class BaseMessage {
    private final long messageId;
    private final BaseChannel channel;
    private final User sender;
    private final String customType;
    private final String data;
    private final long createdAt;

    BaseMessage(long messageId, BaseChannel channel, User sender, String customType, String data,
            long createdAt) {
        this.messageId = messageId;
        this.channel = channel;
        this.sender = sender;
        this.customType = customType;
        this.data = data;
        this.createdAt = createdAt;
    }

    public long getMessageId() {
        return messageId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public User getSender() {
        return sender;
    }

    public boolean isGroupChannel() {
        return channel instanceof GroupChannel;
    }

    public String getCustomType() {
        return customType;
    }

    public String getData() {
        return data;
    }
}
