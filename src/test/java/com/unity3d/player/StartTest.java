/*
 * Checks start-up and server traffic: application setup, device activation, Adjust setup, endpoint
 * URLs and the events and role data the platform posts. The tests run against one StandInServer
 * started once for the class. Each test then polls with Host.await until the wanted parameters
 * show up in the server's recorded calls. Some tests swap static state: CommonPartyInit.mContext
 * is put back afterwards, while the package meta-data and the EU flag are left set.
 */
package com.unity3d.player;

import static com.unity3d.player.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.app.commom_ky.CommonPartyInit;
import com.app.commom_ky.http.contract.HttpContract;
import com.app.commom_ky.http.contract.HttpInterfaceConfig;
import com.app.commom_ky.utils.account.UserInfoOperateUtil;
import com.app.commom_ky.utils.config.SDKSetUtils;
import com.app.common_mg.KingNetSdk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Shared by all tests in the class, so the calls seen by one test include those made by
     * earlier ones.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // start() hands back the already-running server if one exists, so other test classes share
        // this same instance.
        server = StandInServer.start();
    }

    @Test
    public void startInitialisesSdkActivatesDeviceAndSetsUpAdjust() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the application class named in the manifest, which is how SDK
        // initialisation runs before any test.
        assertTrue(app instanceof MyCardApplication);
        String uuid = KingNetSdk.getUuid();
        // The server strips a language prefix such as "/cht" before recording, so activation is
        // matched on "/sdk/active" whatever prefix the client used.
        await(() -> SDKSetUtils.getPayUrl() != null && server.calls.stream().anyMatch(a -> a.get("path").equals("/sdk/active") && uuid.equals(a.get("device_id"))));
        assertEquals(uuid, SolmeraPlatform.getInstance().getUuid(Host.startGame()));
        // The Adjust stub keeps the config given to Adjust.onCreate, so these fields show exactly
        // what initialisation set.
        assertEquals("wegatadjust01", Adjust.config.appToken);
        assertEquals(AdjustConfig.ENVIRONMENT_SANDBOX, Adjust.config.environment);
        assertEquals("fb2001", Adjust.config.fbAppId);
        // Null means setDelayStart was never called, i.e. the user was not flagged as being in the
        // EU at start-up.
        assertNull(Adjust.config.delayStart);
        assertEquals("g2001", Adjust.sessionCallbackParameters.get("gameid"));
    }

    @Test
    public void endpointUrlsTakeRootUrlAndCountryPrefix() throws Exception {
        assertEquals(StandInServer.BASE, SolmeraPlatform.getInstance().getSdkServer(Host.startGame()));
        assertEquals(StandInServer.BASE + "/cht/sdk/config/sdkInit",
                HttpInterfaceConfig.getHttpApiUrl(HttpInterfaceConfig.HttpHelperTag.Http_Tag_Sdk_Config));

        // getBaseUrl is private, so it is reached by reflection and called statically with a null
        // receiver.
        Method getBaseUrl = HttpContract.class.getDeclaredMethod("getBaseUrl");
        getBaseUrl.setAccessible(true);
        // The original context is saved and put back in the finally block, so later tests see the
        // real one.
        Context app = CommonPartyInit.mContext;
        try {
            // Each pair is a dialling code and its expected path suffix, e.g. "+49" must give
            // BASE_URL + "/de", while "+1" gives BASE_URL with no suffix.
            for (String[] codeAndPrefix : new String[][]{{"+853", "/cht"}, {"+49", "/de"}, {"+1", ""}}) {
                CommonPartyInit.mContext = withCountry(app, codeAndPrefix[0]);
                assertEquals(HttpContract.BASE_URL + codeAndPrefix[1], getBaseUrl.invoke(null));
            }
        } finally {
            CommonPartyInit.mContext = app;
        }
    }

    /**
     * Every getString on the wrapped context answers with the given code, whatever resource id is
     * asked for, so whichever string getBaseUrl reads becomes that code.
     */
    private static Context withCountry(Context app, String code) {
        Resources base = app.getResources();
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return code;
            }
        };
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    @Test
    public void adjustTakesProductionOnlyByNameAndDelaysEuUsers() {
        Application app = RuntimeEnvironment.getApplication();
        // Writes the "adjustEnv" meta-data into the package info that initAdjust reads; it is not
        // reset after this test.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("adjustEnv", "production");
        // Marks the user as from the EU, which makes initAdjust set a start delay; the expected
        // value is 10 seconds.
        UserInfoOperateUtil.setIsUserFromEU("1");
        CommonPartyInit.initAdjust(app);
        assertEquals(AdjustConfig.ENVIRONMENT_PRODUCTION, Adjust.config.environment);
        assertEquals(10.0, Adjust.config.delayStart, 0);
    }

    @Test
    public void eventsAndRoleReachTheServer() {
        GameActivity activity = Host.startGame();
        SolmeraPlatform platform = SolmeraPlatform.getInstance();
        String uuid = KingNetSdk.getUuid();
        platform.sendHotUpdateStartEvent();
        platform.sendHotUpdateEndEvent();
        // The JSON's fields must arrive as separate form parameters, so "lv" is looked for as "3"
        // in the recorded call.
        platform.sendGameEvent(activity, "level_up", "{\"lv\":3}");
        for (String event : new String[]{"hot_update_start", "hot_update_end"}) {
            // Each event must carry the device's uuid as device_id, not just its name.
            await(() -> server.calls.stream().anyMatch(e -> event.equals(e.get("event")) && uuid.equals(e.get("device_id"))));
        }
        await(() -> server.calls.stream().anyMatch(e -> "3".equals(e.get("lv"))));
        // The login supplies the token that the role record is expected to carry.
        Host.guestLogin(activity);
        platform.saveRoleInfo(activity, "r7", "Hero", "12", "s1", "Server One");
        await(() -> server.calls.stream().anyMatch(r -> "r7".equals(r.get("roleid")) && r.get("level").equals("12")
                && r.get("token").equals(UserInfoOperateUtil.getToken())));
    }
}
