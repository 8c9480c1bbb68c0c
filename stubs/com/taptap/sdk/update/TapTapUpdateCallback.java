/* Stand-in for the TapTap SDK's in-app update callback. */
package com.taptap.sdk.update;

public interface TapTapUpdateCallback {
    void onCancel();
}
