package com.selnonia.toolkit.utils;

import android.content.Context;

import java.util.Locale;

public class LanguageUtils {

    public static final int LANGUAGE_OTHER = 0;
    public static final int LANGUAGE_SIMPLIFIED_CHINESE = 1;
    public static final int LANGUAGE_TRADITIONAL_CHINESE = 2;

    /**
     * The language of the app's current configuration: Traditional Chinese for zh in Taiwan, Hong
     * Kong or Macau (or written in Hant), Simplified Chinese for other zh, else other.
     */
    public static int getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        if (!"zh".equals(locale.getLanguage())) {
            return LANGUAGE_OTHER;
        }
        String country = locale.getCountry();
        if ("Hant".equals(locale.getScript()) || "TW".equals(country) || "HK".equals(country)
                || "MO".equals(country)) {
            return LANGUAGE_TRADITIONAL_CHINESE;
        }
        return LANGUAGE_SIMPLIFIED_CHINESE;
    }
}
