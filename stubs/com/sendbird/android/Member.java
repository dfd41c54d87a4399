// Stand-in for a Sendbird v3 channel member (com.sendbird.android): see SendBird and GroupChannel.
package com.sendbird.android;

public class Member extends User {
    Member(User user) {
        super(user.getUserId(), user.getNickname());
    }
}
