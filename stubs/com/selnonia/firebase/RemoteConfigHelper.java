/*
 * Stand-in for the remote-config service, which can't be reached from here: a key answers the
 * caller's default unless a value was set for it, and only a test's own call sets one; see
 * README.md.
 */
package com.selnonia.firebase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RemoteConfigHelper {

    private static final Map<String, String> values = new ConcurrentHashMap<String, String>();

    public static String getString(String key, String defaultValue) {
        String value = values.get(key);
        return value != null ? value : defaultValue;
    }

    /** For tests: the value the service would send for the key; null removes it. */
    public static void setString(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
