/* Stand-in for the carrier one-key-login SDK's init callback (vendor aar, not available here). */
package com.rich.oauth.callback;

public interface InitCallback {
    void onInitSuccess();

    void onInitFailure(String error);
}
