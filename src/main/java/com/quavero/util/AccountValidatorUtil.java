/*
 * Checks an email address against one precompiled pattern, rejecting null.
 */
package com.quavero.util;

import java.util.regex.Pattern;

public class AccountValidatorUtil {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
