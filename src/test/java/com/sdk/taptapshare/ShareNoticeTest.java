/*
 * Feeds Cocos command lines through CocosStart and checks the notice list, screenshot sharing and
 * in-game web page through Robolectric's shadow dialogs, toasts, web views and started intents.
 * One LocalServer serves the whole class. It is created in the @BeforeClass step because it must
 * exist before any client class loads. Each test starts a new AppActivity and clears the dialog
 * record, so getLatestDialog and view() see only that test's dialogs.
 */
package com.sdk.taptapshare;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.sdk.taptapshare.dialog.NoticeDialog;
import com.sdk.taptapshare.dialog.WebviewDialog;
import com.sdk.taptapshare.utils.ResourceUtil;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.CocosStart;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import sdkserver.LocalServer;
import sdkserver.NoticeRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notices, sharing and the web page, as the Cocos game asks for them. */
@RunWith(RobolectricTestRunner.class)
public class ShareNoticeTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own CocosStart with an
     * empty opened list. screenshotGoesToTapTapAndCloseCloses relies on that when it reads index 0
     * and expects a count of 1.
     */
    private final CocosStart game = new CocosStart();
    private AppActivity app;

    @BeforeClass
    public static void server() {
        LocalServer.get();
    }

    @Before
    public void start() throws Exception {
        // With invalid image data disallowed, bytes that are not an image decode to no bitmap
        // rather than a made-up one. The 9-pixel width checked in
        // playersScreenshotOpensShareDialog must therefore come from the PNG the test writes.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        app = game.start();
        // Clearing after start drops any dialog shown during startup, which lets noNoticesSaysSo
        // expect a null latest dialog.
        ShadowDialog.reset();
    }

    private View view(String name) {
        // Finds the view by resource entry name in the most recently shown dialog; it throws
        // NullPointerException when no dialog has been shown.
        return ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(app, name));
    }

    private static String share(boolean auto) {
        // With auto false the share dialog appears at once. With auto true nothing shows until a
        // screenshot file turns up.
        return "screenToShare\t{\"sort\":\"2\",\"imgPath\":\"\",\"isAutoScreenListener\":" + auto + "}";
    }

    @Test
    public void noticeListShowsServerTitlesAndPages() throws Exception {
        game.line("callNoticeDialog\t");
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        ListView list = (ListView) view("list_notice");
        assertEquals("活动公告", list.getAdapter().getItem(1));
        list.performItemClick(list.getChildAt(1), 1, 1);
        String url = shadowOf((WebView) view("wv_notice_content")).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/notice/page?app_id=1001&id=1"));
    }

    @Test
    public void noNoticesSaysSo() throws Exception {
        // NOTICES is static and shared, and put returns the previous list. The finally block puts
        // that list back even if the call throws, so later tests still see app 1001's notices.
        List<String[]> kept = NoticeRoutes.NOTICES.put("1001", new ArrayList<>());
        try {
            game.line("callNoticeDialog\t");
        } finally {
            NoticeRoutes.NOTICES.put("1001", kept);
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("暂无公告", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenshotGoesToTapTapAndCloseCloses() throws Exception {
        game.line(share(false));
        assertTrue(view("ll_p").getBackground() instanceof BitmapDrawable);
        game.line("click\tiv_tap_share");
        // During settle, CocosStart records each started activity and then pauses and resumes the
        // game, so index 0 is the first app this test opened.
        Intent send = game.opened.get(0);
        assertEquals(Intent.ACTION_SEND + " com.taptap", send.getAction() + " " + send.getPackage());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://com.demo.master.sdk.fileprovider/"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A second share dialog closed with tv_share_close must start nothing, so the opened count
        // stays at 1.
        game.line(share(false));
        game.line("click\ttv_share_close");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, game.opened.size());
    }

    @Test
    public void playersScreenshotOpensShareDialog() throws Exception {
        game.line(share(true));
        assertNull(ShadowDialog.getLatestDialog());
        File shot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots/Screenshot_1.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(9, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Lines starting with "#" skip Cocos.receive and only settle the looper and background
        // work, repeated up to 50 times until a dialog appears.
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) {
            game.line("# the player looks");
        }
        assertEquals(9, ((BitmapDrawable) view("ll_p").getBackground()).getBitmap().getWidth());
    }

    @Test
    public void webPageOpensAndBackCloses() throws Exception {
        game.line("goToWeb\t{\"url\":\"${server}/notice/page?app_id=1001&id=0\"}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof WebviewDialog);
        WebView web = (WebView) view("webview");
        assertEquals(LocalServer.get().url() + "/notice/page?app_id=1001&id=0", shadowOf(web).getLastLoadedUrl());
        shadowOf(app.getApplication()).checkActivities(true);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "taptap://taptap.com/app?app_id=1"));
        game.line("click\tback_image");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
