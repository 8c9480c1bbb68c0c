package com.qc.qcloginsdk.utils;

import android.text.TextUtils;

import com.qc.qcbasecompose.utils.SharePreUtils;
import com.qc.qcsmallsdk.small.SmallManager;

/**
 * What the account centre shows of the logged-in user (name, bound phone) and how they logged in
 * ("channelLoginType": taptap, accountLogin or oneKeyLogin), kept in the platform's preferences.
 */
public class UserInfoUtils {

    private static void init() {
        if (SmallManager.getInstance().getContext() != null) {
            SharePreUtils.init(SmallManager.getInstance().getContext());
        }
    }

    public static boolean isBindPhone() {
        init();
        return !TextUtils.isEmpty(SharePreUtils.getString("qc_bind_phone"));
    }

    public static String getUserName() {
        init();
        return SharePreUtils.getString("qc_user_name");
    }

    public static void saveUserNameAndIsBindPhone(String name, String phone) {
        init();
        SharePreUtils.putString("qc_user_name", name == null ? "" : name);
        SharePreUtils.putString("qc_bind_phone", phone == null ? "" : phone);
    }

    /** Records the login type: "taptap" when isTaptap, else the given type. */
    public static void isTaptapLogin(boolean isTaptap, String loginType) {
        init();
        SharePreUtils.putString("channelLoginType", isTaptap ? "taptap" : loginType);
    }
}
