/*
 * Classifies messages for a video-chat feature: a message qualifies only when it is a UserMessage
 * in a group channel whose custom type starts with the SB_VIDEOCHAT prefix. The SGNL check adds
 * one rule: the message data must also begin with those four characters.
 */
package com.sendbird.android;

class VideoChat {
    private static final String SGNL = "SGNL";
    private static final String ENCA = "ENCA";
    private static final String STCA = "STCA";
    private static final String VIDEOCHAT_CUSTOM_TYPE = "SB_VIDEOCHAT";
    static boolean isVideoChatMessage(BaseMessage message) {
        if (message instanceof UserMessage) {
            if (message.isGroupChannel()) {
                if (message.getCustomType() != null &&
                        message.getCustomType().startsWith(VIDEOCHAT_CUSTOM_TYPE)) {
                    return true;
                }
            }
        }

        return false;
    }

    static boolean isVideoChatSGNLMessage(BaseMessage message) {
        if (message instanceof UserMessage) {
            if (message.isGroupChannel()) {
                if (message.getCustomType() != null &&
                        message.getCustomType().startsWith(VIDEOCHAT_CUSTOM_TYPE)) {
                    String data = message.getData();
                    // The length test guards substring(0, 4), which would throw on data shorter
                    // than four characters; data of exactly "SGNL" passes.
                    if(data != null && data.length() >= 4 && data.substring(0, 4).equals(SGNL)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
