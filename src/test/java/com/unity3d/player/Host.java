/*
 * Gives the Robolectric tests a started game and helpers to drive it. await idles the main looper
 * until a condition holds, tap moves the clock forward before each click, unity reads the messages
 * sent to Unity from the log, and guestLogin runs a whole guest login. StandInServer is started
 * once per class before any test.
 */
package com.unity3d.player;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.app.commom_ky.utils.config.SDKSetUtils;
import com.app.login_ky.ui.dialog.VipImageDialog;
import com.app.login_ky.ui.login.LoginDialog;
import com.galvovio.wegat.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import server.StandInServer;

/**
 * The README's start (-Dtest=Host): Robolectric, the host, starts MyCardApplication and GameActivity
 * with the stand-in server running. The tests use its helpers to do the host's part.
 */
@RunWith(RobolectricTestRunner.class)
public class Host {
    /**
     * Starts well past zero, and each tap adds ten seconds, so taps fall at 110000, then 120000
     * ms, and no two look close together.
     */
    private static long tapClock = 100_000;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void start() {
        GameActivity game = startGame();
        // The configuration loads in the background, so the test waits for it before reading the
        // SDK server.
        await(() -> SDKSetUtils.getSDKConfig() != null);
        System.out.println("Started " + game + " with the SDK server " + SolmeraPlatform.getInstance().getSdkServer(game));
    }

    static GameActivity startGame() {
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    static void await(BooleanSupplier condition) {
        // Up to 1000 rounds with 10 ms sleeps, roughly ten seconds. The looper is idled before
        // each check so that posted callbacks have run.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** What Unity was sent, message by message. */
    static List<String> unity() {
        // Each message is logged under UnityPlayer.TAG with the GameMain.BridgeReceive prefix,
        // which is cut off so tests compare only the message.
        return ShadowLog.getLogsForTag(UnityPlayer.TAG).stream().map(log -> log.msg.replace("GameMain.BridgeReceive ", ""))
                .collect(Collectors.toList());
    }

    /** A tap well after the last one, so the double-tap filter lets it through. */
    static void tap(View view) {
        SystemClock.setCurrentTimeMillis(tapClock += 10_000);
        view.performClick();
    }

    static <T extends Dialog> T awaitDialog(Class<T> type) {
        // The latest dialog must be of the type and already showing, not just created.
        await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    static void guestLogin(GameActivity activity) {
        SolmeraPlatform.getInstance().login(activity);
        // Child 0 of the way list is guest in the config the server sends; LoginTest taps child 1
        // for account.
        tap(((ViewGroup) awaitDialog(LoginDialog.class).findViewById(R.id.ky_login_way_list)).getChildAt(0));
        // Returns only after the message starting 6000 and the VIP dialog, so callers start from a
        // fully logged-in game.
        await(() -> unity().stream().anyMatch(m -> m.startsWith("6000")));
        awaitDialog(VipImageDialog.class);
    }
}
