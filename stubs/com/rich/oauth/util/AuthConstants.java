/* Stand-in for the carrier one-key-login SDK's constants (vendor aar, not available here). */
package com.rich.oauth.util;

public class AuthConstants {
    /** With the protocol unchecked, the login button shows the check tip as a toast. */
    public static final int AUTHUNCHECKWAY_TOAST = 1;
}
