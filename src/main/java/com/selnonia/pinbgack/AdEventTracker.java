/*
 * Each public method flattens its arguments into alternating key and value strings for send, which
 * builds the parameter map and hands it to HttpManager.postParamsAsync. The target URL is read
 * from the preference store on every call, so a new stored value takes effect on the next event.
 */
package com.selnonia.pinbgack;

import android.content.Context;
import android.util.Log;

import com.selnonia.http.HttpCallback;
import com.selnonia.http.HttpManager;
import com.selnonia.iotoolkit.sp.PreferenceStore;

import java.util.LinkedHashMap;
import java.util.Map;

import options.GlobalOptions;

/**
 * Pingback events: while GlobalOptions is enabled each call posts one event, asynchronously, to
 * the URL stored under KEY_PINGBACK_URL (by default a server on this machine). A failed send is
 * logged.
 */
public class AdEventTracker {

    private static final String TAG = "AdEventTracker";
    public static final String KEY_PINGBACK_URL = "PINGBACK_URL";
    public static final String DEFAULT_PINGBACK_URL = "http://127.0.0.1:8089/pingback";

    private static final AdEventTracker instance = new AdEventTracker();

    public static AdEventTracker getInstance() {
        return instance;
    }

    public void onEvent(Context context, String page, String value, String name) {
        send(context, "page", page, "value", value, "name", name);
    }

    public void trackEvent(Context context, String type, String action, String label) {
        send(context, "type", type, "action", action, "label", label);
    }

    public void trackEvent(Context context, String type, String action, String label, String extra1, String extra2) {
        send(context, "type", type, "action", action, "label", label, "extra1", extra1, "extra2", extra2);
    }

    public void show(Context context) {
        send(context, "type", "show");
    }

    private void send(Context context, String... keysAndValues) {
        // When disabled, nothing is built or sent, and the preference is not read.
        if (!GlobalOptions.isEnabled()) {
            return;
        }
        Map<String, String> params = new LinkedHashMap<String, String>();
        // LinkedHashMap keeps the package entry first and the pairs in call order; a pair whose
        // key is "package" overwrites it.
        params.put("package", context.getPackageName());
        // The test i + 1 < length pairs the strings and drops an odd last one: five strings give
        // two pairs.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        String url = PreferenceStore.getString(context, KEY_PINGBACK_URL, DEFAULT_PINGBACK_URL);
        // A reply body is ignored.
        HttpManager.postParamsAsync(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String body) {
            }

            @Override
            public void onFailure(Exception e) {
                Log.w(TAG, "pingback not sent: " + e.getMessage());
            }
        });
    }
}
