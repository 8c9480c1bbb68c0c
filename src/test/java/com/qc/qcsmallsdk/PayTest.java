/*
 * Runs the demo's pay flow end to end against the local server. pay() starts a fresh MainActivity,
 * presses bt_pay, waits for the pay dialog and presses confirm or cancel. billedOrder then reads
 * the order id from the billing-page intent. Tests may mark that order paid at the server, then
 * pause and resume the activity, or destroy it and start a new one, to trigger the order check.
 * Counting /pay/deliver requests shows whether the order is delivered once.
 */
package com.qc.qcsmallsdk;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.demo.master.sdk.MainActivity;
import com.qc.qcloginsdk.utils.ResourceUtil;
import com.qc.qcsmallsdk.small.Constant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sdkserver.LocalServer;
import sdkserver.PayRoutes;
import sdkserver.SdkServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The demo's Pay button: order, pay dialog, billing page, query, delivery and repair. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class PayTest {
    private static SdkServer server;
    /**
     * Set by each call to pay(). billedOrder and the tests use it to read, pause, resume or
     * destroy the activity.
     */
    private ActivityController<MainActivity> game;

    @BeforeClass
    public static void start() {
        server = LocalServer.get();
    }

    /** Pay button, then the pay dialog's button; gives the dialog. */
    private Dialog pay(String button) throws Exception {
        game = Settle.main();
        MainActivity a = game.get();
        int id = ResourceUtil.getId(a, button);
        a.findViewById(ResourceUtil.getId(a, "bt_pay")).performClick();
        // Waits until the latest dialog holds the requested button, which means the pay dialog,
        // not some other dialog, is on top.
        Settle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        Settle.run();
        return dialog;
    }

    /** The order handed to the billing page. */
    private String billedOrder() {
        Intent page = shadowOf(game.get()).getNextStartedActivity();
        // The billing page must be opened with a URI starting with Constant.URL_PAY_PAGE. The
        // order id is its oid query parameter.
        assertTrue(page.getDataString().startsWith(Constant.URL_PAY_PAGE));
        return page.getData().getQueryParameter("oid");
    }

    private static int deliveries(String oid) {
        int n = 0;
        for (String line : server.requests("/pay/deliver")) {
            // Matches "oid=<id>&" with the trailing ampersand so that one id that is a prefix of
            // another is not counted: oid=12& does not match oid=123&.
            n += line.contains("oid=" + oid + "&") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void unpaidOrderFails() throws Exception {
        Dialog dialog = pay("qc_pay_confirm");
        assertEquals("圣增仙途", ((TextView) dialog.findViewById(ResourceUtil.getId(game.get(), "qc_pay_product"))).getText().toString());
        assertEquals("10.00元", ((TextView) dialog.findViewById(ResourceUtil.getId(game.get(), "qc_pay_money"))).getText().toString());
        String oid = billedOrder();
        // Pausing and resuming makes the SDK query the order. A toast starting with 支付 marks the
        // reported result.
        game.pause().resume();
        Settle.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付"));
        // The most recent /pay/query request carries this order's id.
        assertTrue(server.requests("/pay/query").get(server.requests("/pay/query").size() - 1).contains("oid=" + oid));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
        assertEquals(0, deliveries(oid));
    }

    @Test
    public void cancelIsAFailure() throws Exception {
        pay("qc_pay_cancel");
        assertEquals("支付失败:支付取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidOrderSucceedsAndIsDeliveredOnce() throws Exception {
        pay("qc_pay_confirm");
        String oid = billedOrder();
        // Marks the order paid at the server before the game comes back to the foreground.
        PayRoutes.markPaid(server, oid);
        game.pause().resume();
        Settle.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付"));
        assertEquals("支付成功:" + oid, ShadowToast.getTextOfLatestToast());
        assertEquals(1, deliveries(oid));
        // Starting another MainActivity runs init again. The count staying at 1 shows that init
        // does not deliver an already delivered order a second time.
        Settle.main();
        assertEquals(1, deliveries(oid));
    }

    @Test
    public void paidOrderOfAClosedGameIsRepairedAtInit() throws Exception {
        pay("qc_pay_confirm");
        String oid = billedOrder();
        PayRoutes.markPaid(server, oid);
        // The game is destroyed without a resume, so no check runs from the pay screen. The next
        // start's init must find the paid order and deliver it.
        game.pause().stop().destroy();
        Settle.main();
        Settle.until(() -> deliveries(oid) > 0);
        assertEquals(1, deliveries(oid));
        Settle.main();
        assertEquals(1, deliveries(oid));
    }
}
