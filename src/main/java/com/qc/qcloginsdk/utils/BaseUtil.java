package com.qc.qcloginsdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

/**
 * Click debounce and the QQ intents of the account centre.
 */
public class BaseUtil {
    private static final long MIN_CLICK_DELAY = 500;
    private static long lastClickTime = -MIN_CLICK_DELAY;

    /** True for a click that follows the previous one within 500 ms (it should be ignored). */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < MIN_CLICK_DELAY;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }

    /** Opens QQ's join page of the group that the key names. */
    public static void joinQQGroup(Activity activity, String key) {
        open(activity, "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                + Uri.encode(key), "未安装手Q或安装的版本不支持");
    }

    /** A QQ link opens as it is; a QQ number opens a chat with it in the QQ app. */
    public static void startQQ(Activity activity, String qq) {
        String url = qq.startsWith("http") || qq.contains("://") ? qq : "mqqwpa://im/chat?chat_type=wpa&uin=" + Uri.encode(qq);
        open(activity, url, "请检查是否已安装QQ");
    }

    private static void open(Activity activity, String url, String failTip) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("tag", "open QQ failed: " + e);
            Toast.makeText(activity, failTip, Toast.LENGTH_SHORT).show();
        }
    }
}
