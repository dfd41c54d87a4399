// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics), which no registry serves:
// the one instance, and whether crash reports are collected. Nothing is sent anywhere.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;
    private boolean collectionEnabled;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        // Kept for this process only; Crashlytics persists the setting across launches.
        collectionEnabled = enabled;
    }
}
