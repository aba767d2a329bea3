/*
 * Checks that the whole string, not just a part of it, matches Android's stock email address
 * pattern.
 */
package com.braredex.flight.util;

import android.util.Patterns;

public class EmailUtils {

    public static boolean isEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
