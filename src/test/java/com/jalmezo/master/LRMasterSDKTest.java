/*
 * Exercises the LRMasterSDK singleton inside a demo MainActivity that is launched fresh before
 * each test, against a local server whose routes and request logs the tests read and change.
 * Asynchronous calls report through callbacks that store their result in an AtomicReference. await
 * polls that reference while idling the main looper, so answers posted to the main thread get
 * delivered. The tests cover user verification through /v2/union, order creation and refusal
 * through /v2/union_pay, parameter encoding in LRHttpRequestAsyTask, clearing the stored user,
 * amount conversion, the update check and the state initApplication left behind at startup.
 */
package com.jalmezo.master;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.demo.master.sdk.MainActivity;
import com.jalmezo.master.api.LRMasterBaseSDK;
import com.jalmezo.master.callback.LRMasterCallBack;
import com.jalmezo.master.entity.LRMasterErrorInfo;
import com.jalmezo.master.entity.pay.LRMasterCpPayInfo;
import com.jalmezo.master.entity.pay.LRMasterGotPayInfo;
import com.jalmezo.master.entity.user.LRMasterCpUserInfo;
import com.jalmezo.master.entity.user.LRMasterGotUserInfo;
import com.jalmezo.master.http.LRHttpCallBack;
import com.jalmezo.master.http.LRHttpRequestAsyTask;
import com.jalmezo.master.http.LRMasterHttp;
import com.jalmezo.master.utils.CrashHandler;
import com.jalmezo.master.utils.LRAppPreference;
import com.jalmezo.master.utils.SharedPreferenceUtil;
import com.lib.master.sdk.LRMasterSDK;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import sdkserver.LocalServer;
import sdkserver.SdkServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game layer's jobs, called on LRMasterSDK.getInstance() in the running demo app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class LRMasterSDKTest {
    private static SdkServer server;
    private MainActivity game;
    /**
     * This is the process-wide instance, so anything it stores carries over between tests even
     * though each test gets a new activity.
     */
    private final LRMasterSDK sdk = LRMasterSDK.getInstance();

    @BeforeClass
    public static void start() {
        server = LocalServer.get();
    }

    @Before
    public void launch() {
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main-looper tasks queued during activity setup before the test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the request's answer arrived. */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        // This polls at most 300 times with 20 ms between polls, about six seconds, and idles the
        // main looper each time so callbacks posted there can run. If nothing has arrived by then,
        // the test fails with "no answer".
        for (int i = 0; i < 300 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }

    /**
     * The success value and the error info go into the same reference, so callers tell them apart
     * with instanceof after await returns.
     */
    private static <T> LRMasterCallBack<T> into(AtomicReference<Object> result) {
        return new LRMasterCallBack<T>() {
            @Override
            public void onSuccess(T value) {
                result.set(value);
            }

            @Override
            public void onFailed(LRMasterErrorInfo errorInfo) {
                result.set(errorInfo);
            }
        };
    }

    /**
     * Turns a failed verification into an AssertionError carrying the error code, so every caller
     * gets a user object or the test stops.
     */
    private LRMasterGotUserInfo login(Map<String, String> extra) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        sdk.onGotUserInfo(game, "taptap", "1.0", extra, into(result));
        Object answer = await(result);
        if (answer instanceof LRMasterErrorInfo) {
            throw new AssertionError(((LRMasterErrorInfo) answer).getErrorCode());
        }
        return (LRMasterGotUserInfo) answer;
    }

    @Test
    public void onGotUserInfoGivesTheVerifiedUser() throws Exception {
        LRMasterGotUserInfo first = login(Collections.singletonMap("uid", "player-7"));
        LRMasterGotUserInfo again = login(Collections.singletonMap("uid", "player-7"));
        // A uid containing '+', '&' and '=' must give a different openid from player-7. It must
        // also reach the server unchanged inside the extra JSON of the last /v2/union request,
        // which this call sent.
        LRMasterGotUserInfo other = login(Collections.singletonMap("uid", "player+8&x=1"));
        // The account whose openid matches supplies the authCode the SDK must hand back.
        SdkServer.Account account = server.find(a -> a.openid.equals(again.getOpenid()));
        assertEquals(first.getOpenid(), again.getOpenid());
        assertFalse(first.getOpenid().equals(other.getOpenid()));
        assertEquals(account.authCode, again.getAuthCode());
        List<String> sent = server.requests("/v2/union");
        assertTrue(sent.get(sent.size() - 1).contains("extra={\"uid\":\"player+8&x=1\"}"));
    }

    @Test
    public void onGotUserInfoRefusedOrUnansweredFails() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        sdk.onGotUserInfo(game, "taptap", "1.0", Collections.singletonMap("token", "no-such-token"), into(result));
        // An unknown token must come back through onFailed with error code -100103, not through
        // onSuccess.
        assertEquals(-100103, ((LRMasterErrorInfo) await(result)).getErrorCode());
        // Removing the route leaves the next request unanswered, and the SDK must then report
        // -100000. The finally block puts the route back so later tests on the same server still
        // find it.
        SdkServer.Route union = server.routes.remove("/v2/union");
        try {
            AtomicReference<Object> unanswered = new AtomicReference<>();
            sdk.onGotUserInfo(game, "taptap", "1.0", Collections.singletonMap("uid", "player-7"), into(unanswered));
            assertEquals(-100000, ((LRMasterErrorInfo) await(unanswered)).getErrorCode());
        } finally {
            server.routes.put("/v2/union", union);
        }
    }

    @Test
    public void requestsSendEachParameterIntactFromAnyMap() throws Exception {
        // A TreeMap is used to show that the request task accepts any Map implementation, not only
        // a HashMap.
        Map<String, Object> p = new TreeMap<>(Collections.singletonMap("note", "a+b&c"));
        AtomicReference<Object> posted = new AtomicReference<>();
        AtomicReference<Object> got = new AtomicReference<>();
        LRHttpRequestAsyTask.newInstance().doPost(game, server.url() + "/echo/lr-post", p, answer(posted));
        LRHttpRequestAsyTask.newInstance().doGET(server.url() + "/echo/lr-get", p, answer(got));
        await(posted);
        await(got);
        assertEquals("/echo/lr-post note=a+b&c", server.requests("/echo/lr-post").get(0));
        assertEquals("/echo/lr-get note=a+b&c", server.requests("/echo/lr-get").get(0));
    }

    /**
     * Stores the body, or "cancel" if cancelled, so await returns on either outcome and only a
     * missing callback makes it fail.
     */
    private static LRHttpCallBack answer(AtomicReference<Object> result) {
        return new LRHttpCallBack() {
            @Override
            public void onResponse(String body) {
                result.set(body);
            }

            @Override
            public void onCancel() {
                result.set("cancel");
            }
        };
    }

    /**
     * Builds a full pay info whose cp order id is made unique with nanoTime, so the last
     * /v2/union_pay request can be matched by cp_trade_sn. It returns whatever the callback
     * delivered, either a LRMasterGotPayInfo or a LRMasterErrorInfo, and leaves the cast to the
     * caller.
     */
    private Object order(String amount) throws InterruptedException {
        LRMasterCpPayInfo pay = new LRMasterCpPayInfo();
        pay.setCpUserInfo(new LRMasterCpUserInfo.Builder().setRoleId("r1").setRoleName("hero").build());
        pay.setAmount(amount);
        pay.setCpOrderId("cp-" + System.nanoTime());
        pay.setProductId("001");
        pay.setProductName("gems");
        pay.setZoneId("1");
        pay.setZoneName("zone 1");
        Map<String, Object> extra = new HashMap<>();
        extra.put("channel_order", "c1");
        AtomicReference<Object> result = new AtomicReference<>();
        sdk.onGotOrderInfo(game, "taptap", "1.0", sdk.getPayType(), pay, extra, into(result));
        Object answer = await(result);
        List<String> sent = server.requests("/v2/union_pay");
        assertTrue(sent.get(sent.size() - 1).contains("cp_trade_sn=" + pay.getCpOrderId()));
        return answer;
    }

    @Test
    public void onGotOrderInfoGivesTheServersOrder() throws Exception {
        LRMasterGotPayInfo order = (LRMasterGotPayInfo) order("6.99");
        assertTrue(order.getCpOrderId().startsWith("cp-"));
        // The amount "6.99" is expected back as money "600": convertAmount drops the fraction to
        // 6, and the server's order carries that whole amount times one hundred.
        assertEquals("600", order.getMoney());
        assertTrue(Long.parseLong(order.getOrderId()) > 0);
    }

    @Test
    public void orderOfNoWholeYuanIsRefused() throws Exception {
        // "0.99" converts to 0 whole units, and the order must be refused with error code -2.
        assertEquals(-2, ((LRMasterErrorInfo) order("0.99")).getErrorCode());
    }

    @Test
    public void destroySDKClearsTheStoredUser() {
        LRAppPreference.getInstance(game).setPlatformId("p-1");
        LRAppPreference.getInstance(game).setUserName("name");
        sdk.destroySDK(game);
        // Reading the preference file directly shows that destroySDK stored empty strings rather
        // than removing the keys; a removed key would return the null default instead.
        android.content.SharedPreferences prefs = game.getSharedPreferences("lr_app_preference", Context.MODE_PRIVATE);
        assertEquals("", prefs.getString("platform_id", null));
        assertEquals("", prefs.getString("user_name", null));
    }

    @Test
    public void convertAmountCutsTheFraction() {
        // The fraction is cut off, not rounded: "6.99" gives 6, not 7.
        assertEquals(6, sdk.convertAmount("6.99"));
    }

    @Test
    public void onCheckUpdateFindsNone() {
        AtomicReference<Boolean> found = new AtomicReference<>();
        // There is no settle or await between the call and the check, so the callback must run
        // synchronously and report false.
        sdk.onCheckUpdate(game, found::set);
        assertEquals(Boolean.FALSE, found.get());
    }

    @Test
    public void initApplicationRanAtStart() {
        Application app = RuntimeEnvironment.getApplication();
        // These assertions check what startup left behind: the application context, the landscape
        // and debug flags, config error code 1, the crash handler installed as the default
        // handler, HTTP debug mode, and the "screen" preference set to true.
        assertSame(app, LRMasterBaseSDK.mContext);
        assertTrue(sdk.masterConfig.isLandscape() && sdk.masterConfig.isDebug());
        assertEquals(1, sdk.configInfo.getErrorCode());
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        assertTrue(LRMasterHttp.getIsDebug());
        assertEquals(Boolean.TRUE, SharedPreferenceUtil.getPreference(app, "screen", false));
    }
}
