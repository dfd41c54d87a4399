package com.milatec.talvadex_android.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import timber.log.Timber;

/**
 * The app's saved settings and objects, in one SharedPreferences file. Call init once from the
 * Application before any other method. Serializable values are stored as Base64 text; other
 * objects (putObject) as Gson JSON.
 */
public class PrefUtils {

    /**
     * Told after every write, so a screen can refresh a value that arrives later.
     */
    public interface PrefUpdatedListner {
        void onPrefUpdated();
    }

    /**
     * Null until init runs. Any get, put or remove before then throws a NullPointerException.
     */
    private static SharedPreferences sPreferences;
    private static PrefUpdatedListner sListener;

    public static void init(Context context) {
        // Uses the same file name as the default shared preferences, so values written through
        // either are seen by both.
        sPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * One listener at a time; null removes it.
     */
    public static void addListner(PrefUpdatedListner listener) {
        // A second call replaces the first listener.
        sListener = listener;
    }

    public static void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // sees the new value.
        sPreferences.edit().putString(key, value).apply();
        // The listener runs on the caller's thread, after the value is in memory.
        notifyUpdated();
    }

    public static void put(String key, boolean value) {
        sPreferences.edit().putBoolean(key, value).apply();
        notifyUpdated();
    }

    public static void put(String key, int value) {
        sPreferences.edit().putInt(key, value).apply();
        notifyUpdated();
    }

    /**
     * Stores the object by Java serialization; a value that fails to serialize is logged and not
     * stored.
     */
    public static void put(String key, Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // Goes through put(String, String), so the listener is told once.
            put(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            // When serialization fails, the key keeps whatever it held before.
            Timber.e(e);
        }
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defaultValue) {
        return sPreferences.getString(key, defaultValue);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sPreferences.getBoolean(key, defaultValue);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        return sPreferences.getInt(key, defaultValue);
    }

    /**
     * Reads back a value stored with put(String, Serializable); null when nothing is stored or it
     * cannot be read.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T getSerializable(String key) {
        String text = getString(key);
        if (text == null || text.isEmpty()) return null;
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                // The cast is unchecked. A stored object of another type fails with
                // ClassCastException where the caller assigns it, not here.
                return (T) in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * Stores the object as JSON; null removes the key.
     */
    public static void putObject(String key, Object value) {
        if (value == null) {
            remove(key);
        } else {
            // A null field is left out of the JSON, which is Gson's default.
            put(key, new Gson().toJson(value));
        }
    }

    /**
     * Reads back an object stored with putObject, as the class of the default value; the default
     * is returned when nothing is stored or the JSON cannot be read.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(String key, T defaultValue) {
        String json = getString(key);
        if (json == null || json.isEmpty()) return defaultValue;
        try {
            // Only the default's runtime class guides Gson, so generic element types are lost. A
            // null default throws here; that is caught and null is returned.
            T value = (T) new Gson().fromJson(json, defaultValue.getClass());
            return value != null ? value : defaultValue;
        } catch (Exception e) {
            Timber.e(e);
            return defaultValue;
        }
    }

    public static void remove(String key) {
        sPreferences.edit().remove(key).apply();
        notifyUpdated();
    }

    private static void notifyUpdated() {
        // Read once into a local, so a listener cleared between the check and the call is never
        // called as null.
        PrefUpdatedListner listener = sListener;
        if (listener != null) listener.onPrefUpdated();
    }
}
