/* Stand-in for the repackaged Android Support Library v4 ContextCompat (com.cs.mastersdk.support.v4):
 * hands on to support-compat's android.support.v4.content.ContextCompat. */
package com.cs.mastersdk.support.v4.content;

import android.content.Context;

public class ContextCompat {

    /** 0 (PERMISSION_GRANTED) when the permission is granted. */
    public static int checkSelfPermission(Context context, String permission) {
        return android.support.v4.content.ContextCompat.checkSelfPermission(context, permission);
    }
}
