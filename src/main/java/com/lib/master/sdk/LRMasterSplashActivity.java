/*
 * Shows a full-screen splash image chosen by the requested orientation. After two seconds it runs
 * the channel SDK's privacy dialog and, for some channels, a one-time permission dialog before
 * handing off through onSplashFinish. Subclasses hook in through onSplashBefore, which runs before
 * the layout is set, and through onSplashFinish, where every continuing path ends. channelName,
 * read once in onCreate, picks the branch, and the stored flags firstInit and firstInitPermission
 * decide which dialogs still appear.
 */
package com.lib.master.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalmezo.master.api.LRMasterActivity;
import com.qc.qcbasecompose.utils.SharePreUtils;
import com.qc.qcloginsdk.dialog.Callable;
import com.qc.qcloginsdk.dialog.PermissionDialog;
import com.qc.qcloginsdk.widget.PopWindowTopTipsUtil;
import com.qc.qcsmallsdk.QcSmallApi;
import com.qc.qcsmallsdk.inter.IQcCallback;
import com.qc.qcsmallsdk.utils.LogUtil;

import org.json.JSONObject;

public abstract class LRMasterSplashActivity extends LRMasterActivity {

    private PopWindowTopTipsUtil popWindowTopTipsUtil;
    private ImageView imageView;
    private String channelName;
    private PermissionDialog permissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The subclass hook runs before the layout exists, so it cannot look up the splash views.
        onSplashBefore(LRMasterSplashActivity.this, savedInstanceState);
        // Layout, view and images are found by name at run time; getIdentifier returns 0 for a
        // name that is not present.
        setContentView(getResources().getIdentifier("lrmaster_splash", "layout", getPackageName()));
        imageView = findViewById(getResources().getIdentifier("iv_splash", "id", getPackageName()));
        // Chooses landscape_splash or vertical_splash from the orientation the activity requested,
        // not from the current screen shape.
        if (isLandscape(this)) {
            Log.e("tag", "横屏");
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("landscape_splash", "drawable", getPackageName())));
        } else {
            Log.e("tag", "竖屏");
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("vertical_splash", "drawable", getPackageName())));
        }
        // Null when the package lookup fails or there is no metadata, and the text "null" when
        // only the key is missing.
        channelName = getMetaData(LRMasterSplashActivity.this, "CHANNEL_NAME");

        // The no-argument Handler posts to this thread's looper, here the main thread, after 2000
        // ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Initialised here because the getBoolean calls below read from it.
                SharePreUtils.init(LRMasterSplashActivity.this);
                // If the activity was closed during the delay, the process is ended with
                // System.exit(0) instead of going on to the dialogs.
                if (LRMasterSplashActivity.this.isFinishing()) {
                    Toast.makeText(LRMasterSplashActivity.this, "游戏退出,重启中。。。", Toast.LENGTH_LONG).show();
                    System.exit(0);
                    return;
                }
                QcSmallApi.showPrivacyDialog(LRMasterSplashActivity.this, new IQcCallback() {
                    @Override
                    public void callback(int status, JSONObject data) {
                        // 301 means privacy was denied and nothing further happens. Other statuses
                        // continue here; only the "taptap" and "bn" channels ask for permissions.
                        if (status == 301) {
                            Log.e("tag", "STATUS_PRIVACY_DENY");
                            //用户选择游戏禁用
                        } else if (channelName.equals("taptap") || channelName.equals("bn")) {
                            // The flag is stored on any answer, so the permission dialog appears
                            // at most once per saved data; the dialog object is created once and
                            // reused.
                            if (!SharePreUtils.getBoolean("firstInitPermission")) {
                                if (permissionDialog == null) {
                                    permissionDialog = new PermissionDialog(LRMasterSplashActivity.this);
                                }
                                permissionDialog.show(new Callable() {
                                    @Override
                                    public void call(Object answer) {
                                        SharePreUtils.putBoolean("firstInitPermission", true);
                                        // Any answer other than "determine" takes the else branch
                                        // with false.
                                        if (answer.equals("determine")) {
                                            // Inside this branch answer is "determine", so
                                            // applyAuthority is always true.
                                            boolean applyAuthority = !answer.equals("not_use");
                                            Log.e("tag", "map.equals:" + applyAuthority);
                                            // Both branches reach onSplashFinish: taptap calls it
                                            // directly, and bn goes through jumpToStartActivity,
                                            // which only logs first.
                                            if (channelName.equals("taptap")) {
                                                onSplashFinish();
                                            } else {
                                                jumpToStartActivity(applyAuthority);
                                            }
                                        } else {
                                            if (channelName.equals("taptap")) {
                                                onSplashFinish();
                                            } else {
                                                jumpToStartActivity(false);
                                            }
                                        }
                                    }
                                });
                            } else {
                                Log.e("tag", "已经申请过一次，不需要申请");
                                if (channelName.equals("taptap")) {
                                    onSplashFinish();
                                } else {
                                    jumpToStartActivity(false);
                                }
                            }
                        } else {
                            // Channels other than taptap and bn get no permission dialog.
                            jumpToStartActivity(false);
                        }
                    }
                });
                // Checked right after showPrivacyDialog is called, not in its callback. A stored
                // privacy answer shows no dialog and calls back nothing, so the splash finishes
                // here.
                if (SharePreUtils.getBoolean("firstInit")) {
                    if (channelName.equals("taptap")) {
                        onSplashFinish();
                    } else {
                        jumpToStartActivity(false);
                    }
                }
            }
        }, 2000);
    }

    /**
     * True only for the exact landscape constant, so sensor or reverse landscape settings get the
     * portrait image.
     */
    private boolean isLandscape(Activity activity) {
        return activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /**
     *
     * @param applyAuthority 是否申请权限
     */
    private void jumpToStartActivity(boolean applyAuthority) {
        // applyAuthority is only logged; the splash ends the same way whatever it holds.
        Log.e("tag", "申请权限啦："+applyAuthority);
        onSplashFinish();
    }

    /**
     * Builds the tips popup once under the lr_top_tips name and shows it anchored to the
     * activity's decor view.
     */
    private void showTopTips(Activity activity) {
        if (popWindowTopTipsUtil == null) {
            popWindowTopTipsUtil = new PopWindowTopTipsUtil(activity, "lr_top_tips");
        }
        View decorView = activity.getWindow().getDecorView();
        popWindowTopTipsUtil.showPop(decorView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Adds nothing to the base handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Unlike LRGameSDK.getAppId, this returns null, not an empty string, on a failed lookup or an
     * absent bundle; a missing key still yields the text "null".
     */
    protected String getMetaData(Context context, String key) {
        ApplicationInfo ai;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch(PackageManager.NameNotFoundException e) {
            LogUtil.e( "sdkinfo getMetaData catch exception, error message:" + e.getMessage());
            e.printStackTrace();
            return null;
        }
        if (ai.metaData != null) {
            return String.valueOf(ai.metaData.get(key));
        } else {
            LogUtil.w("sdkinfo metaData is null");
            return null;
        }
    }
}
