package com.torveren.likeguess.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DigitDrawables {

    /**
     * A percentage as text with at most two decimals: 15.0 gives "15", 100/3f gives "33.33".
     */
    public static String format(float value) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }
}
