// Stand-in for Firebase Instance ID (com.google.firebase.iid), a remote push-registration service
// that can't be reached here: the one instance hands out this installation's token, made once and
// kept for the life of the process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Never null here; Firebase's getToken() returns null until a token is available.
     */
    public String getToken() {
        return token;
    }
}
