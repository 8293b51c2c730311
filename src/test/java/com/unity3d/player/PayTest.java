/*
 * Drives payments through PayCenterActivity with a logged-in guest and StandInServer, whose mycard
 * and razer switches set which pay types the server offers. Before each test, the server starts
 * with both types on, the game starts and a guest logs in. Each test then pays, opens the pay page
 * from the intent the game started, and feeds MyCard results back by hand. Outcomes are read from
 * Unity messages, the server's recorded calls, or results, where the pay helper's callback writes
 * each outcome as code:msg.
 */
package com.unity3d.player;

import static com.unity3d.player.Host.await;
import static com.unity3d.player.Host.tap;
import static com.unity3d.player.Host.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.app.commom_ky.utils.config.SDKSetUtils;
import com.app.common_mg.KingNetSdk;
import com.app.common_mg.bean.KyPayInfo;
import com.app.common_mg.inters.KyPayCallback;
import com.app.pay_ky.ui.web.KyWebActivity;
import com.galvovio.wegat.R;
import com.solmera.pay.PayCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;
import tw.com.mycard.paymentsdk.MyCardSDK;
import tw.com.mycard.paymentsdk.baseLib.Config;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private StandInServer server;
    private GameActivity game;
    private final List<String> results = new ArrayList<>();

    @Before
    public void loggedIn() throws Exception {
        server = StandInServer.start();
        // Both types are on by default; tests turn one or both off before paying.
        server.mycard = 1;
        server.razer = 1;
        game = Host.startGame();
        Host.guestLogin(game);
    }

    @Test
    public void myCardPaymentReachesUnity() {
        SolmeraPlatform.getInstance().pay("r1", "Hero", "s1", "S1", "Gems", "gem100", "100", 1, "app-1", "", "", "");
        PayCenterActivity page = openPayPage();
        // The page shows its options only once they are loaded, so the tap waits for the
        // container.
        await(() -> page.findViewById(R.id.fl_container).getVisibility() == View.VISIBLE);
        tap(page.findViewById(R.id.mcard_pay_ll));
        Intent myCard = awaitStarted(page);
        // The auth code the page handed to MyCard is echoed back as paid, and the server accepts
        // it; a made-up code is refused in refusedOrUnprovenMyCardResultsFail.
        shadowOf(page).receiveResult(myCard, Activity.RESULT_OK, paidResult(myCard.getStringExtra(MyCardSDK.EXTRA_AUTH_CODE)));
        await(() -> unity().contains("4Π6000"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void razerAloneOpensItsPaymentPage() {
        // With only Razer on, the page skips the chooser, opens the Razer page in KyWebActivity
        // and finishes.
        server.mycard = 0;
        SolmeraPlatform.getInstance().pay("r1", "Hero", "s1", "S1", "Gems", "gem100", "100", 1, "app-2", "", "", "");
        PayCenterActivity page = openPayPage();
        KyWebActivity web = Host.awaitDialog(KyWebActivity.class);
        // KyWebActivity builds its WebView in code, so it is the first child of the content view.
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(StandInServer.BASE + "/razer/pay?order_id=RZ"));
        assertTrue(page.isFinishing());
        // The start event is recorded in the background, so the test waits for the server's call
        // list to contain it.
        await(() -> server.calls.stream().anyMatch(e -> "pay_start".equals(e.get("event"))
                && e.get("order_id").equals("app-2") && e.get("pay_type").equals("6")));
    }

    @Test
    public void noEnabledTypeOrNoPayUrlFailsThePayment() {
        server.mycard = 0;
        server.razer = 0;
        // With no type enabled there is exactly one failure, and the page closes without showing a
        // chooser.
        PayCenterActivity page = pay("100");
        await(page::isFinishing);
        assertEquals(List.of("100011:Payment initialization failed"), results);

        server.mycard = 1;
        // MyCard is on again, but an empty pay address must still fail. Only the number of results
        // is checked, not the message.
        SDKSetUtils.getSDKConfig().setPay_url("");
        page = pay("100");
        await(page::isFinishing);
        assertEquals(2, results.size());
    }

    @Test
    public void refusedOrUnprovenMyCardResultsFail() {
        server.razer = 0;
        PayCenterActivity page = pay("100");
        // RESULT_FIRST_USER is reported at once, since the assertion follows without a wait.
        shadowOf(page).receiveResult(awaitStarted(page), Activity.RESULT_FIRST_USER, null);
        assertEquals(List.of("100019:Pay cancelled."), results);

        results.clear();
        page = pay("100");
        // RESULT_OK without data also fails at once.
        shadowOf(page).receiveResult(awaitStarted(page), Activity.RESULT_OK, null);
        assertEquals(List.of("100009:Payment failed"), results);

        results.clear();
        page = pay("100");
        // A result claiming payment with an unknown auth code fails only after the server's check,
        // hence the wait.
        shadowOf(page).receiveResult(awaitStarted(page), Activity.RESULT_OK, paidResult("forged"));
        await(() -> !results.isEmpty());
        assertEquals(List.of("100009:Payment failed"), results);

        results.clear();
        page = pay("100");
        // A plain cancel closes the page and sends a pay_cancel event for the MyCard order, whose
        // id starts with MC. Neither callback method runs.
        shadowOf(page).receiveResult(awaitStarted(page), Activity.RESULT_CANCELED, null);
        assertTrue(page.isFinishing());
        await(() -> server.calls.stream().anyMatch(e -> "pay_cancel".equals(e.get("event")) && e.get("order_id").startsWith("MC")));
        assertTrue(results.isEmpty());
    }

    @Test
    public void orderWithoutOrderIdFailsWithServerMessage() {
        server.razer = 0;
        // The server refuses this amount and answers without an order id. The failure then has an
        // empty code and the server's message.
        pay("a lot");
        await(() -> !results.isEmpty());
        assertEquals(List.of(":invalid amount"), results);
    }

    private PayCenterActivity pay(String amount) {
        KyPayInfo payInfo = new KyPayInfo();
        payInfo.pay_id = "gem100";
        payInfo.pay_amount = amount;
        // The amount also names the app order, so the orders differ between tests, e.g. app-100
        // and app-a lot.
        payInfo.app_order_id = "app-" + amount;
        KingNetSdk.pay(payInfo, new KyPayCallback() {
            @Override
            public void onPaySuccess() {
                results.add("paid");
            }

            @Override
            public void onPayFailure(String code, String msg) {
                results.add(code + ":" + msg);
            }
        });
        return openPayPage();
    }

    private PayCenterActivity openPayPage() {
        // The pay page is built from the intent the game started, which carries the order.
        return Robolectric.buildActivity(PayCenterActivity.class, awaitStarted(game)).setup().get();
    }

    private static Intent awaitStarted(Activity activity) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so repeated calls return later
        // starts. The array lets the lambda hand its result out.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static Intent paidResult(String authCode) {
        // The result JSON goes in the extra named by Config.PaySDK_Result; only AuthCode varies
        // between tests.
        return new Intent().putExtra(Config.PaySDK_Result, "{\"ReturnCode\":\"1\",\"PayResult\":\"3\",\"AuthCode\":\"" + authCode + "\"}");
    }
}
