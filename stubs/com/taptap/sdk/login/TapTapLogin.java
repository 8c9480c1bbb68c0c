/*
 * Stand-in for the TapTap SDK's sign-in. It asks the player for consent in a small dialog and
 * answers with this device's TapTap account: the union id comes from the device (ANDROID_ID, or an
 * id kept in the app's preferences when there is none), the token from the device and the game's
 * client id. Cancel and back report onCancel; without a valid TapTapSdk.init it reports onFail.
 */
package com.taptap.sdk.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

public class TapTapLogin {
    private static TapTapAccount current;

    public static void loginWithScopes(final Activity activity, String[] scopes, final TapTapCallback<TapTapAccount> callback) {
        final String clientId = TapTapSdk.clientId();
        if (clientId == null) {
            callback.onFail(new TapTapException("TapTapSdk is not initialised"));
            return;
        }
        CharSequence app = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
        new AlertDialog.Builder(activity)
                .setTitle("TapTap 登录")
                .setMessage(app + " 申请使用你的 TapTap 账号信息（" + TextUtils.join(", ", scopes) + "）")
                .setPositiveButton("授权", (dialog, which) -> {
                    current = account(activity, clientId);
                    callback.onSuccess(current);
                })
                .setNegativeButton("取消", (dialog, which) -> callback.onCancel())
                .setOnCancelListener(dialog -> callback.onCancel())
                .show();
    }

    public static void logout() {
        Log.i("TapTapLogin", current == null ? "logout: not signed in" : "logout " + current.getUnionId());
        current = null;
    }

    private static TapTapAccount account(Context context, String clientId) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(device)) {
            SharedPreferences prefs = context.getSharedPreferences("taptap_login", Context.MODE_PRIVATE);
            device = prefs.getString("device_id", null);
            if (device == null) {
                device = UUID.randomUUID().toString();
                prefs.edit().putString("device_id", device).apply();
            }
        }
        TapTapAccount.AccessToken token = new TapTapAccount.AccessToken(
                hash("kid", device, clientId).substring(0, 24), hash("mac", device, clientId));
        return new TapTapAccount(token, hash("union", device));
    }

    private static String hash(String... parts) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(TextUtils.join("|", parts).getBytes("UTF-8"));
            return String.format("%064x", new BigInteger(1, md.digest())).substring(0, 32);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
