/*
 * Fetches the game's notices from the platform and shows them in a NoticeDialog. It also shares
 * images to the TapTap app through a preview dialog. An image comes from a given path, from a
 * drawing of the activity's window, or from a screenshot the player takes while FileObservers
 * watch the Pictures and DCIM Screenshots folders. showShareDialog decodes the file and shows the
 * preview, and the preview's share button sends the file to TapTap through a FileProvider URI. The
 * static sActivity, the observers list and lastShot are shared with the watcher callbacks, so
 * showTapShareUI must have run before a player's screenshot can open a dialog.
 */
package com.sdk.taptapshare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.FileObserver;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.qc.qconekeylogin.QcHttpAsyTask;
import com.qc.qconekeylogin.QcHttpCallBack;
import com.qc.qcsmallsdk.small.Constant;
import com.sdk.taptapshare.dialog.BaseDialog;
import com.sdk.taptapshare.dialog.NoticeDialog;
import com.sdk.taptapshare.utils.MetaUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The share and notice module: the game's notices, and sharing a screenshot to the TapTap app.
 */
public class LRSDK {
    /** The TapTap app, which receives the shared image. */
    private static final String TAPTAP_PACKAGE = "com.taptap";
    /** The game's activity; the dialog for a screenshot the player takes opens on it. */
    private static Activity sActivity;
    /** Kept while watching, or the observers stop with the garbage collector. */
    private static final List<FileObserver> observers = new ArrayList<>();
    /**
     * The path of the last screenshot that opened a dialog. Without it, a file's CREATE and
     * CLOSE_WRITE events could open two dialogs.
     */
    private static String lastShot;

    /**
     * Only stores the activity. showTapShareUI replaces it as well.
     */
    public static void initSdk(Activity activity) {
        sActivity = activity;
    }

    /** Fetches the game's notices and lists them; with none, says so. */
    public static void callNoticeDialog(final Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        // Both ids come from the manifest meta-data through MetaUtils.
        params.put("app_id", MetaUtils.getMetaData(activity, "QC_SMALL_APP_ID"));
        params.put("project_id", MetaUtils.getMetaData(activity, "QC_PROJECT_ID"));
        QcHttpAsyTask.newInstance().doPost(activity, Constant.URL_NOTICE, params, new QcHttpCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Any ret other than 1 shows the server's msg and stops. A missing ret reads
                    // as 0.
                    if (json.optInt("ret") != 1) {
                        toast(activity, json.optString("msg"));
                        return;
                    }
                    // getJSONObject and getJSONArray throw when "content" or "noticeList" is
                    // missing, which leads to the catch below and its failure toast.
                    JSONArray list = json.getJSONObject("content").getJSONArray("noticeList");
                    List<NoticeInfo> data = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        // Every entry needs title and url strings. A single bad entry fails the
                        // whole list rather than being skipped.
                        data.add(new NoticeInfo(list.getJSONObject(i).getString("title"), list.getJSONObject(i).getString("url")));
                    }
                    if (data.isEmpty()) {
                        toast(activity, "暂无公告");
                    } else {
                        new NoticeDialog(activity, true).show(data);
                    }
                } catch (Exception e) {
                    Log.e("tag", "公告解析失败：" + e);
                    toast(activity, "公告获取失败");
                }
            }

            @Override
            public void onCancel() {
                // The same failure toast as the parse error above.
                toast(activity, "公告获取失败");
            }
        });
    }

    public static void screenToShare(Activity activity, int orientation) {
        // A null path makes the three-argument overload take a screenshot.
        screenToShare(activity, orientation, null);
    }

    /** Shares the game's own image file, or without one a screenshot of the screen. */
    public static void screenToShare(Activity activity, int orientation, String imgPath) {
        Log.e("tag", "screenToShare orientation:" + orientation + " imgPath:" + imgPath);
        // A null or empty imgPath means a screenshot of the window. A given path is not checked
        // here: a missing or non-image file fails later, when it is decoded.
        File file = TextUtils.isEmpty(imgPath) ? takeScreenshot(activity) : new File(imgPath);
        // Either a failed screenshot or a file that does not decode to an image ends in the same
        // failure toast.
        if (file == null || !showShareDialog(activity, file)) {
            toast(activity, "截图失败");
        }
    }

    /** Watches the screenshots folders and opens the share dialog for each screenshot the player takes. */
    public static void showTapShareUI(Activity activity, final int orientation, String imgPath) {
        // The activity is replaced even on repeat calls, so later screenshot dialogs open on the
        // newest activity.
        sActivity = activity;
        // The watchers are set up only once. Later calls only update sActivity.
        if (!observers.isEmpty()) {
            return;
        }
        for (String base : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            final File dir = new File(Environment.getExternalStoragePublicDirectory(base), "Screenshots");
            // Creates the folder if needed, so the observer has a directory to watch.
            dir.mkdirs();
            // A file is announced when created and again when fully written: the first event
            // that finds a readable image opens the dialog.
            FileObserver observer = new FileObserver(dir.getPath(), FileObserver.CREATE | FileObserver.CLOSE_WRITE) {
                @Override
                public void onEvent(int event, final String name) {
                    // The event concerns the watched directory itself, with no file name.
                    if (name == null) {
                        return;
                    }
                    // onEvent runs on FileObserver's own thread, and the dialog has to be built on
                    // the UI thread.
                    sActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String path = new File(dir, name).getPath();
                            // At CREATE, the file is usually still empty, so decoding fails and
                            // lastShot stays unchanged. The following CLOSE_WRITE decodes the
                            // image, opens the dialog and records the path, so a third event for
                            // it does nothing.
                            if (!path.equals(lastShot) && showShareDialog(sActivity, new File(path))) {
                                lastShot = path;
                            }
                        }
                    });
                }
            };
            // The observer stays in the list until the process ends, since nothing here stops it.
            observer.startWatching();
            observers.add(observer);
        }
    }

    private static File takeScreenshot(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws on a zero size, which a window gives before layout. In that case the
        // result is a blank 1×1 image rather than an exception.
        Bitmap shot = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        // One fixed file in the cache directory, which each screenshot overwrites.
        File file = new File(activity.getCacheDir(), "screen_share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (Exception e) {
            Log.e("tag", "截图保存失败：" + e);
            return null;
        }
    }

    /** False when the file holds no readable image. */
    private static boolean showShareDialog(final Activity activity, final File file) {
        // Decodes the full image at its original size. null means the file is missing, not yet
        // written or not an image.
        final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            return false;
        }
        new BaseDialog(activity, 0.9f) {
            @Override
            protected void loadLayout() {
                setContentView("share_dialog");
            }

            @Override
            protected void findViewById() {
                // The decoded image becomes the background of the ll_p view, as the preview.
                findViewById("ll_p").setBackground(new BitmapDrawable(activity.getResources(), bitmap));
            }

            @Override
            protected void processLogic() {
            }

            @Override
            protected void setListener() {
                findViewById("iv_tap_share").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shares first, then closes the dialog.
                        shareToTapTap(activity, file);
                        dismiss();
                    }
                });
                findViewById("tv_share_close").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }.show();
        return true;
    }

    /** Hands the image to the TapTap app through the app's FileProvider. */
    private static void shareToTapTap(Activity activity, File file) {
        try {
            // The authority must match the FileProvider declared in the manifest. The file's
            // folder, whether the cache directory or a public Screenshots folder, must be one of
            // its paths, or getUriForFile throws the IllegalArgumentException caught below.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Restricts the intent to the TapTap app. If it is not installed, startActivity throws
            // ActivityNotFoundException.
            intent.setPackage(TAPTAP_PACKAGE);
            // Lets TapTap read the content URI, which this app owns.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            toast(activity, "未安装TapTap");
        } catch (IllegalArgumentException e) {
            // The file lies outside the paths of xml/filepath.
            Log.e("tag", "分享失败：" + e.getMessage());
            toast(activity, "分享失败");
        }
    }

    private static void toast(Activity activity, String msg) {
        // Toasts go to the given activity rather than the Application.
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
