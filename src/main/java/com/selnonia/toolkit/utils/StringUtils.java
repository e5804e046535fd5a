package com.selnonia.toolkit.utils;

public class StringUtils {

    /**
     * A stored name as a usable one: null becomes "" and surrounding white space is dropped.
     */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }
}
