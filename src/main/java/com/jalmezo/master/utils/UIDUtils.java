package com.jalmezo.master.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * This install's uid: made once, then kept in the SDK's preferences.
 */
public class UIDUtils {

    public static synchronized String getUid(Context context) {
        String uid = (String) SharedPreferenceUtil.getPreference(context, "lr_uid", "");
        if (TextUtils.isEmpty(uid)) {
            uid = UUID.randomUUID().toString().replace("-", "");
            SharedPreferenceUtil.savePreference(context, "lr_uid", uid);
        }
        return uid;
    }
}
