// Stand-in for a Sendbird v3 channel (com.sendbird.android): see SendBird and GroupChannel.
package com.sendbird.android;

public abstract class BaseChannel {

    public interface SendUserMessageHandler {
        void onSent(UserMessage userMessage, SendBirdException e);
    }

    private final String url;

    BaseChannel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
