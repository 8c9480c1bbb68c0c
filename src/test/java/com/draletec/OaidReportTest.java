/*
 * Checks that an OAID is fetched at launch, saved under the shared-preference key "oaid", equal to
 * what MiitHelper holds, and requested from /v1/getOaidPem with the demo package name. It then
 * checks that every ad log sent after a video click carries that value. A second test sends one
 * awkward parameter through OaidHttpAsyTask by POST and GET and reads it back from the local
 * server's echo log. A third sets the CHANNEL_NAME metadata to bn before launch and expects the
 * SDK recorder to get initSdk and then setOaId with the saved value.
 */
package com.draletec;

import android.app.Application;

import com.demo.master.sdk.MainActivity;
import com.qc.qcadsdk.RewardVideoTest;
import com.qc.qcbasecompose.utils.SharePreUtils;
import com.qc.qcloginsdk.utils.ResourceUtil;
import com.sdk.reported.SDK;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import sdkserver.LocalServer;
import sdkserver.SdkServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The OAID fetched at start (not an emulator), sent with the logs and handed to the reporting SDK on bn. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class OaidReportTest {
    private static SdkServer server;

    @BeforeClass
    public static void startServer() {
        // The tests only read request logs from this server; each one counts or indexes entries
        // before acting, so only what that test caused is checked.
        server = LocalServer.get();
    }

    /**
     * Settling after setup lets the launch-time OAID requests finish before any test reads
     * preferences or server logs.
     */
    private static MainActivity start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RewardVideoTest.settle();
        return main;
    }

    @Test
    public void oaidIsFetchedSavedAndSentWithTheAdLog() throws Exception {
        MainActivity main = start();
        String oaid = SharePreUtils.getString("oaid");
        assertFalse(oaid.isEmpty());
        assertEquals(oaid, MiitHelper.getInstance().getOaid());
        assertTrue(server.requests("/v1/getOaidPem").stream().anyMatch(l -> l.contains("package_name=com.demo.master.sdk")));
        // The count taken before the click lets skip(sent) look only at ad logs the click
        // produced.
        long sent = server.requests("/log/ad").size();
        main.findViewById(ResourceUtil.getId(main, "btn_showVideo")).performClick();
        RewardVideoTest.settle();
        // allMatch on an empty stream is true, so the size check on the next line is what proves
        // at least one new log was sent; the "&" after the value stops a longer OAID that merely
        // starts with this one from matching.
        assertTrue(server.requests("/log/ad").stream().skip(sent).allMatch(l -> l.contains("oaid=" + oaid + "&")));
        assertTrue(server.requests("/log/ad").size() > sent);
    }

    @Test
    public void requestsSendEachParameterIntact() throws Exception {
        // The value "a+b&c" holds characters with meaning in form encoding; the echoed line must
        // show the single parameter note with exactly this value, not a space or a split
        // parameter.
        Map<String, Object> p = new HashMap<>(Map.of("note", "a+b&c"));
        OaidHttpAsyTask.newInstance().doPost(RuntimeEnvironment.getApplication(), server.url() + "/echo/oaid-post", p, null);
        OaidHttpAsyTask.newInstance().doGET(server.url() + "/echo/oaid-get", p, null);
        RewardVideoTest.settle();
        assertEquals("/echo/oaid-post note=a+b&c", server.requests("/echo/oaid-post").get(0));
        assertEquals("/echo/oaid-get note=a+b&c", server.requests("/echo/oaid-get").get(0));
    }

    @Test
    public void bnChannelHandsTheSavedOaidToTheReportingSdk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The channel metadata must be set before start(), because the launch is where the channel
        // is read and the bn branch runs.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("CHANNEL_NAME", "bn");
        // The records list may already hold entries from earlier launches in this run, so seen
        // marks where this launch's entries begin: index seen must be initSdk and seen + 1 must be
        // setOaId.
        int seen = SDK.getInstance().records.size();
        start();
        String oaid = SharePreUtils.getString("oaid");
        assertFalse(oaid.isEmpty());
        assertEquals("initSdk MainActivity", SDK.getInstance().records.get(seen));
        assertEquals("setOaId " + oaid, SDK.getInstance().records.get(seen + 1));
    }
}
