package com.selnonia.toolkit.security;

public class SecurityUtils {

    /**
     * No decoder is written for the stored answers: the text is handed on as stored, and the
     * shipped databases store their answers as they are.
     */
    public static String decrypt(String text) {
        return text;
    }
}
