/*
 * Forwards each call one to one, with its arguments unchanged, to the static channel field.
 * Nothing in this class assigns that field or checks it for null, so any call made before it is
 * set throws NullPointerException. The class adds no state or logic of its own beyond that shared
 * field.
 */
package com.qc.qcsmallsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.qc.qcsmallsdk.channel.BaseChannel;
import com.qc.qcsmallsdk.inter.IQcCallback;

import java.util.Map;

/**
 * The platform's facade for the game: each call goes to the channel QcSmallApplication created.
 */
public class QcSmallApi {
    /**
     * Package-private, so only code in com.qc.qcsmallsdk can assign the channel that every method
     * here forwards to.
     */
    static BaseChannel channel;

    /**
     * The callback goes to the channel unchanged; this class keeps no reference to it.
     */
    public static void init(Activity activity, IQcCallback callback) {
        channel.init(activity, callback);
    }

    public static void showPrivacyDialog(Activity activity, IQcCallback callback) {
        channel.showPrivacyDialog(activity, callback);
    }

    public static void loadRewardVideoAd(Activity activity, String posId, String extra, IQcCallback callback) {
        channel.loadRewardVideoAd(activity, posId, extra, callback);
    }

    public static void showRewardVideoAd(Activity activity, String posId, String extra, IQcCallback callback) {
        channel.showRewardVideoAd(activity, posId, extra, callback);
    }

    /**
     * Both callbacks go to the channel in the same call, so the logout handler is set together
     * with the login handler.
     */
    public static void login(Activity activity, IQcCallback loginCallback, IQcCallback logoutCallback) {
        channel.login(activity, loginCallback, logoutCallback);
    }

    /**
     * The game's own token is forwarded as given; no check or change happens here.
     */
    public static void onLoginRsp(Activity activity, String cpToken) {
        channel.onLoginRsp(activity, cpToken);
    }

    public static void logout(Activity activity) {
        channel.logout(activity);
    }

    /**
     * The eighteen arguments are passed on in the same order as BaseChannel.buy declares them.
     */
    public static void buy(Activity activity, String orderId, int money, String productId, String productName, int productNum,
                           String productDesc, String roleId, String roleName, String roleLevel, String vipLevel,
                           String serverName, String serverId, String unionName, int accountBalance, String notifyUrl,
                           String extra, IQcCallback callback) {
        // Several neighbouring parameters are Strings, so swapping two of them here would still
        // compile but would send the wrong values to the channel.
        channel.buy(activity, orderId, money, productId, productName, productNum, productDesc, roleId, roleName, roleLevel,
                vipLevel, serverName, serverId, unionName, accountBalance, notifyUrl, extra, callback);
    }

    /**
     * The params map is handed over as it is, not copied, so later changes by the caller are
     * visible to the channel.
     */
    public static void postEvent(Activity activity, String eventName, Map<String, Object> params) {
        channel.postEvent(activity, eventName, params);
    }

    public static void exit(Activity activity, IQcCallback callback) {
        channel.exit(activity, callback);
    }

    /**
     * Each lifecycle method from here on forwards the activity callback of the same name, with its
     * Bundle, Intent or Configuration passed through.
     */
    public static void onCreate(Activity activity, Bundle bundle) {
        channel.onCreate(activity, bundle);
    }

    public static void onStart(Activity activity) {
        channel.onStart(activity);
    }

    public static void onRestart(Activity activity) {
        channel.onRestart(activity);
    }

    public static void onResume(Activity activity) {
        channel.onResume(activity);
    }

    public static void onPause(Activity activity) {
        channel.onPause(activity);
    }

    public static void onStop(Activity activity) {
        channel.onStop(activity);
    }

    public static void onDestroy(Activity activity) {
        channel.onDestroy(activity);
    }

    public static void onConfigurationChanged(Activity activity, Configuration configuration) {
        channel.onConfigurationChanged(activity, configuration);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        channel.onNewIntent(activity, intent);
    }

    public static void onSaveInstanceState(Activity activity, Bundle bundle) {
        channel.onSaveInstanceState(activity, bundle);
    }

    /**
     * The request and result codes and the data go to the channel untouched, so the channel itself
     * must recognise its own request codes.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        channel.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * The permission and grant arrays are passed on as the same array objects the caller supplied.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        channel.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
