/* Stand-in for the carrier one-key-login SDK's pre-login callback (vendor aar, not available here). */
package com.rich.oauth.callback;

public interface PreLoginCallback {
    void onPreLoginSuccess();

    /** error is JSON with "code" and "msg". */
    void onPreLoginFailure(String error);
}
