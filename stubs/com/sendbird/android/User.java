// Stand-in for a Sendbird v3 user (com.sendbird.android): see SendBird.
package com.sendbird.android;

public class User {
    private final String userId;
    private final String nickname;

    User(String userId, String nickname) {
        this.userId = userId;
        this.nickname = nickname;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }
}
