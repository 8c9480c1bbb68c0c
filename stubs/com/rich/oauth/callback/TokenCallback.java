/* Stand-in for the carrier one-key-login SDK's token callback (vendor aar, not available here). */
package com.rich.oauth.callback;

public interface TokenCallback {
    /** carrier is the operator type: "1" mobile, "2" unicom, "3" telecom. */
    void onTokenSuccessResult(String token, String carrier);

    void onTokenFailureResult(String error);
}
