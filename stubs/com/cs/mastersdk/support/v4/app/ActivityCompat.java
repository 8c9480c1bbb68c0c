/* Stand-in for the repackaged Android Support Library v4 ActivityCompat (com.cs.mastersdk.support.v4):
 * hands on to support-compat's android.support.v4.app.ActivityCompat. */
package com.cs.mastersdk.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        android.support.v4.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
