/*
 * Checks push registration for each of three phone vendors. Nested MyApplication subclasses set
 * the device manufacturer or brand before the app's own onCreate runs, and each test picks one
 * through @Config(application). The shared helper launches the demo activity and reads the push
 * channel and registration id chosen at startup. It then logs in through the account dialog with a
 * new server account and expects a new /log/push_reg entry that carries both values.
 */
package com.qc.push;

import android.app.Dialog;
import android.widget.EditText;

import com.demo.master.sdk.MainActivity;
import com.demo.master.sdk.MyApplication;
import com.qc.qcadsdk.RewardVideoTest;
import com.qc.qcloginsdk.INAPI;
import com.qc.qcloginsdk.utils.ResourceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import sdkserver.LocalServer;
import sdkserver.SdkServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Push on a phone of each vendor: registers at start, the registration reaches the server after login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class PushTest {
    private static SdkServer server;

    @BeforeClass
    public static void startServer() {
        server = LocalServer.get();
    }

    public static class XiaomiPhone extends MyApplication {
        @Override
        public void onCreate() {
            // The manufacturer is set before super.onCreate so that startup code reading Build
            // already sees it when it picks a push channel.
            ShadowBuild.setManufacturer("Xiaomi");
            super.onCreate();
        }
    }

    public static class OppoPhone extends MyApplication {
        @Override
        public void onCreate() {
            ShadowBuild.setManufacturer("OPPO");
            super.onCreate();
        }
    }

    public static class VivoPhone extends MyApplication {
        @Override
        public void onCreate() {
            // This vendor is set through the brand field rather than the manufacturer field.
            ShadowBuild.setBrand("vivo");
            super.onCreate();
        }
    }

    /** Starts the game, logs in with a new account; the push registration log of that account. */
    private static void registersAndReportsAfterLogin(String channel) throws Exception {
        // The login flag lives on a singleton that persists between tests, so it is reset before
        // each launch.
        INAPI.getInstance().setLogining(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RewardVideoTest.settle();
        String regId = QcPushUtils.getRegisterId(main);
        assertEquals(channel, QcPushUtils.getChannel());
        assertFalse(regId == null || regId.isEmpty());
        // Push registration logs from earlier tests stay on the server, so only entries after this
        // count are searched.
        long before = server.requests("/log/push_reg").size();
        SdkServer.Account a = server.newAccount();
        // The account name is built from the server-assigned uid so it is unique within the run.
        a.account = "push" + a.uid;
        a.password = "secret1";
        main.findViewById(ResourceUtil.getId(main, "bt_login")).performClick();
        RewardVideoTest.settle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(ResourceUtil.getId(main, "et_qc_account"))).setText(a.account);
        ((EditText) d.findViewById(ResourceUtil.getId(main, "et_qc_password"))).setText(a.password);
        d.findViewById(ResourceUtil.getId(main, "btn_qc_login")).performClick();
        RewardVideoTest.settle();
        // The "&" after each value makes it an exact match, so a registration id that is only a
        // prefix of the logged one does not pass.
        assertTrue(server.requests("/log/push_reg").stream().skip(before)
                .anyMatch(l -> l.contains("channel=" + channel + "&") && l.contains("reg_id=" + regId + "&")));
    }

    @Test
    @Config(application = XiaomiPhone.class)
    public void xiaomi() throws Exception {
        registersAndReportsAfterLogin("xiaomi");
    }

    @Test
    @Config(application = OppoPhone.class)
    public void oppo() throws Exception {
        registersAndReportsAfterLogin("oppo");
    }

    @Test
    @Config(application = VivoPhone.class)
    public void vivo() throws Exception {
        registersAndReportsAfterLogin("vivo");
    }
}
