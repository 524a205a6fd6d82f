package com.talvetor.cm_utils.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");

    /**
     * A simple mainland mobile check: 11 digits starting with 1.
     */
    public static boolean isMobileSimple(CharSequence input) {
        return input != null && MOBILE_SIMPLE.matcher(input).matches();
    }
}
