// Stand-in for a Sendbird v3 file message (com.sendbird.android): see SendBird. The app sends its
// files through its own server, so the in-process service makes none; the app reads these.
package com.sendbird.android;

public class FileMessage extends BaseMessage {
    private final String name;
    private final String type;
    private final String url;

    FileMessage(long messageId, BaseChannel channel, User sender, String name, String type, String url,
            long createdAt) {
        super(messageId, channel, sender, "", "", createdAt);
        this.name = name;
        this.type = type;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
