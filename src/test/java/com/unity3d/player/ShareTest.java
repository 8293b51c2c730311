/*
 * Tests the platform's share, float-ball, store-page and survey calls against a game started
 * through Host, under Robolectric. Each test drives SolmeraPlatform and then checks what Android
 * was asked to do. That means the views added to the game's content, the next intent the shadowed
 * activity started, the log lines under SolmeraPlatform.TAG, or the URL the survey WebView loaded.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.app.commom_ky.utils.account.UserInfoOperateUtil;
import com.app.pay_ky.ui.web.KyWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;


import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own started game,
     * while the platform below is one shared singleton.
     */
    private final GameActivity game = Host.startGame();
    private final SolmeraPlatform platform = SolmeraPlatform.getInstance();

    @Test
    public void floatBallShowsOnceOverTheGameAndHides() {
        ViewGroup content = game.findViewById(android.R.id.content);
        platform.showFloatBall(game);
        // The second call must not add another view; the count check below holds only if a
        // repeated show is ignored.
        platform.showFloatBall(game);
        assertNotNull(content.findViewWithTag("ky_float_ball"));
        // One child means the content view holds nothing but the ball.
        assertEquals(1, content.getChildCount());
        platform.hideFloatBall(game);
        assertNull(content.findViewWithTag("ky_float_ball"));
    }

    @Test
    public void sharesStartTheAppsIntentsOrReportNoApp() {
        platform.shareFacebook(game, "https://game.example/news", "Come and play");
        assertEquals("com.facebook.katana", shadowOf(game).getNextStartedActivity().getPackage());
        assertTrue(logged("分享fb成功"));

        platform.shareLine(game, "https://game.example/news", "", "");
        assertEquals("https://line.me/R/share?text=https%3A%2F%2Fgame.example%2Fnews",
                shadowOf(game).getNextStartedActivity().getDataString());

        // With activity checking on, Robolectric throws ActivityNotFoundException when nothing
        // resolves the intent, which drives the share down its error branch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        platform.shareFacebook(game, "https://game.example/news", "Come and play");
        assertTrue(logged("分享fb错误"));
    }

    @Test
    public void playFlowOpensThisAppsStorePage() {
        platform.googlePlayFlow(game);
        assertEquals("market://details?id=com.galvovio.wegat", shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void surveyShowsTheSurveyPageInTheWebDialog() throws Exception {
        StandInServer.start();
        // A guest login gives UserInfoOperateUtil the token that the expected survey URL carries.
        Host.guestLogin(game);
        platform.kyWebSurvey(game);
        KyWebActivity web = Host.awaitDialog(KyWebActivity.class);
        // Assumes the web dialog puts its WebView as the first child of its content view.
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(StandInServer.BASE + "/cht/sdk/account/survey?token=" + UserInfoOperateUtil.getToken() + "&appid=wegat",
                shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * Matches the whole message exactly, against every log line under SolmeraPlatform.TAG since
     * the test began.
     */
    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag(SolmeraPlatform.TAG).stream().anyMatch(log -> log.msg.equals(message));
    }
}
