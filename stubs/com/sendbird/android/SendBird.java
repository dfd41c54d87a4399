// Stand-in for the Sendbird v3 chat SDK's entry point (com.sendbird.android.SendBird), which no
// registry serves: an in-process chat service. It keeps the app id, one connection (the user id it
// connected as and its state), the channel handlers by id and, with auto background detection, closes
// the connection while no activity is started and reconnects when one is. Results reach the
// handlers on the main thread, as the SDK delivers them. Only what the app calls.
package com.sendbird.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SendBird {

    /**
     * CONNECTING is never set here: connect() opens at once, unlike Sendbird's network connect.
     */
    public enum ConnectionState { CONNECTING, OPEN, CLOSED }

    public interface ConnectHandler {
        void onConnected(User user, SendBirdException e);
    }

    public interface DisconnectHandler {
        void onDisconnected();
    }

    public static abstract class ChannelHandler {
        public abstract void onMessageReceived(BaseChannel channel, BaseMessage message);
    }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Map<String, ChannelHandler> channelHandlers = new LinkedHashMap<>();
    private static String appId;
    private static Context appContext;
    private static User currentUser;
    private static ConnectionState state = ConnectionState.CLOSED;
    /**
     * Null until setAutoBackgroundDetection(true), unlike Sendbird, where detection is on by
     * default.
     */
    private static Application.ActivityLifecycleCallbacks backgroundDetection;

    /** A new app id ends the session of the old one. */
    public static synchronized boolean init(String appId, Context context) {
        if (TextUtils.isEmpty(appId)) return false;
        if (!appId.equals(SendBird.appId)) {
            currentUser = null;
            state = ConnectionState.CLOSED;
        }
        SendBird.appId = appId;
        appContext = context.getApplicationContext();
        return true;
    }

    public static synchronized void setAutoBackgroundDetection(boolean autoBackgroundDetection) {
        Application application = appContext instanceof Application ? (Application) appContext : null;
        if (application == null) return;
        if (backgroundDetection != null) application.unregisterActivityLifecycleCallbacks(backgroundDetection);
        backgroundDetection = null;
        if (!autoBackgroundDetection) return;
        backgroundDetection = new Application.ActivityLifecycleCallbacks() {
            private int started;

            @Override public void onActivityStarted(Activity activity) {
                if (started++ == 0) reconnect();
            }

            @Override public void onActivityStopped(Activity activity) {
                if (--started == 0) {
                    synchronized (SendBird.class) {
                        if (state == ConnectionState.OPEN) state = ConnectionState.CLOSED;
                    }
                }
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        };
        application.registerActivityLifecycleCallbacks(backgroundDetection);
    }

    public static void connect(String userId, ConnectHandler handler) {
        SendBirdException error = null;
        User user = null;
        synchronized (SendBird.class) {
            if (appId == null) {
                error = new SendBirdException("SendBird instance hasn't been initialized.");
            } else if (TextUtils.isEmpty(userId)) {
                error = new SendBirdException("Invalid user id.");
            } else {
                currentUser = new User(userId, "");
                state = ConnectionState.OPEN;
                user = currentUser;
            }
        }
        final User connected = user;
        final SendBirdException e = error;
        if (handler != null) main.post(() -> handler.onConnected(connected, e));
    }

    /** Ends the session: reconnect() has nothing to go back to afterwards. */
    public static void disconnect(DisconnectHandler handler) {
        synchronized (SendBird.class) {
            currentUser = null;
            state = ConnectionState.CLOSED;
        }
        if (handler != null) main.post(handler::onDisconnected);
    }

    /** Opens the closed connection of the current session again; false when there is none. */
    public static synchronized boolean reconnect() {
        if (currentUser == null) return false;
        state = ConnectionState.OPEN;
        return true;
    }

    public static synchronized ConnectionState getConnectionState() {
        return state;
    }

    public static synchronized void addChannelHandler(String identifier, ChannelHandler handler) {
        if (identifier != null && handler != null) channelHandlers.put(identifier, handler);
    }

    public static synchronized ChannelHandler removeChannelHandler(String identifier) {
        return channelHandlers.remove(identifier);
    }

    /** The connected user, or null without an open connection. */
    static synchronized User connectedUser() {
        return state == ConnectionState.OPEN ? currentUser : null;
    }

    static void runOnMain(Runnable runnable) {
        main.post(runnable);
    }

    /**
     * A message sent to a channel reaches the channel handlers of the connection, except the
     * sender's own: its sender gets it from the send's handler instead.
     */
    static void deliver(BaseChannel channel, BaseMessage message) {
        final ArrayList<ChannelHandler> handlers;
        synchronized (SendBird.class) {
            if (state != ConnectionState.OPEN || currentUser == null || message.getSender() == null
                    || currentUser.getUserId().equals(message.getSender().getUserId())) return;
            handlers = new ArrayList<>(channelHandlers.values());
        }
        main.post(() -> {
            for (ChannelHandler handler : handlers) handler.onMessageReceived(channel, message);
        });
    }
}
