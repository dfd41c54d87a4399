// Stand-in for the Sendbird v3 error (com.sendbird.android): see SendBird.
package com.sendbird.android;

/**
 * Unlike Sendbird's exception, which also carries an error code (getCode()), this one holds only a
 * message.
 */
public class SendBirdException extends Exception {
    public SendBirdException(String message) {
        super(message);
    }
}
