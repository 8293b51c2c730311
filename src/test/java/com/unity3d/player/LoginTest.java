/*
 * Checks login end to end against StandInServer. It covers guest and account login, what reaches
 * Unity and the saved token, logout, the exit dialog's two buttons, LoginWayAdapter's labels,
 * backgrounds and double-tap filter, and StreamUtils.copy. Unity messages are read from the log
 * through Host.unity, and each test starts its own GameActivity.
 */
package com.unity3d.player;

import static com.unity3d.player.Host.await;
import static com.unity3d.player.Host.awaitDialog;
import static com.unity3d.player.Host.tap;
import static com.unity3d.player.Host.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.commom_ky.entity.config.SDKConfigBean;
import com.app.commom_ky.utils.account.UserInfoOperateUtil;
import com.app.login_ky.ui.dialog.VipImageDialog;
import com.app.login_ky.ui.login.LoginDialog;
import com.app.login_ky.ui.login.adapter.LoginWayAdapter;
import com.galvovio.wegat.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.stream.StreamUtils;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void guestLoginSendsUserToUnityAndShowsVipImage() {
        Host.guestLogin(Host.startGame());
        // The first Unity message is the login's: a prefix, then the user as JSON, whose
        // accessToken must equal the token the SDK saved.
        JSONObject user = JSONObject.parseObject(unity().get(0).substring("6000Π".length()));
        assertEquals(UserInfoOperateUtil.getToken(), user.getString("accessToken"));
        // The server gives guest users a name starting with guest-.
        assertTrue(user.getString("userName").startsWith("guest-"));
        ImageView image = awaitDialog(VipImageDialog.class).findViewById(R.id.ky_img);
        // The VIP image is loaded on a background thread and set through a posted callback. It
        // therefore needs await, which idles the main looper.
        await(() -> image.getDrawable() != null);
    }

    @Test
    public void accountLoginNeedsTheFirstPassword() {
        GameActivity activity = Host.startGame();
        // identityHashCode makes the name differ per run. The first login with it succeeds, and
        // the second one, with a different password, is refused.
        String name = "player" + System.identityHashCode(activity);
        accountLogin(activity, name, "secret");
        // Count-based waits work because each login attempt adds exactly one Unity message in this
        // test.
        await(() -> unity().size() == 1);
        assertTrue(unity().get(0).contains("\"userName\":\"" + name + "\""));
        awaitDialog(VipImageDialog.class);
        accountLogin(activity, name, "wrong");
        await(() -> unity().size() == 2);
        // A refused login sends this message with nothing after the separator.
        assertEquals("6001Π", unity().get(1));
    }

    private static void accountLogin(GameActivity activity, String name, String password) {
        SolmeraPlatform.getInstance().login(activity, "");
        LoginDialog dialog = awaitDialog(LoginDialog.class);
        // Child 1 is the account way. Tapping it swaps the dialog to the form, so the fields are
        // found on the same dialog afterwards.
        tap(((android.view.ViewGroup) dialog.findViewById(R.id.ky_login_way_list)).getChildAt(1));
        ((EditText) dialog.findViewById(R.id.ky_account_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.ky_account_password)).setText(password);
        // Clicked with tap so the clock moves on, as for every other tap.
        tap(dialog.findViewById(R.id.ky_account_login));
    }

    @Test
    public void logoutTellsServerForgetsUserAndTellsUnity() {
        GameActivity activity = Host.startGame();
        Host.guestLogin(activity);
        SolmeraPlatform.getInstance().logout(activity);
        await(() -> unity().contains("6002Π"));
        // Logout must also clear the saved token, which reads back as an empty string.
        assertEquals("", UserInfoOperateUtil.getToken());
    }

    @Test
    public void exitDialogConfirmFinishesGameAndCancelKeepsIt() {
        GameActivity activity = Host.startGame();
        Host.guestLogin(activity);
        SolmeraPlatform.getInstance().exitGame(activity);
        // Cancel: Unity's last message is the same one that logout sends, yet the activity keeps
        // running.
        awaitDialog(AlertDialog.class).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> unity().get(unity().size() - 1).equals("6002Π"));
        assertFalse(activity.isFinishing());
        SolmeraPlatform.getInstance().exitGame(activity);
        AlertDialog dialog = awaitDialog(AlertDialog.class);
        // Confirm sends that message a second time and finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> unity().stream().filter("6002Π"::equals).count() == 2);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adapterLabelsBackgroundsAndDoubleTaps() {
        GameActivity activity = Host.startGame();
        List<String> clicked = new ArrayList<>();
        List<SDKConfigBean.SupportLoginBean> ways = new ArrayList<>();
        // The four ways cover the label and background rules: account, guest, a logout entry and
        // google.
        for (String type : new String[]{"account", "guest", "logout", "google"}) {
            ways.add(new SDKConfigBean.SupportLoginBean());
            ways.get(ways.size() - 1).setType(type);
        }
        // 1001 is the mode LoginDialog uses. A null holder is accepted here, and the listener
        // records each clicked type.
        LoginWayAdapter login = new LoginWayAdapter(1001, null, ways, clicked::add);
        TextView account = bind(activity, login, 0);
        assertEquals("Account login", account.getText().toString());
        // With 1002 the same account way reads "Bind account"; no listener is needed because
        // nothing is clicked.
        assertEquals("Bind account", bind(activity, new LoginWayAdapter(1002, null, ways, null), 0).getText().toString());
        // Position 2, the logout way, reads "Switch account".
        assertEquals("Switch account", bind(activity, login, 2).getText().toString());
        tap(account);
        // A second click at the same clock time is dropped by the double-tap filter, so account is
        // recorded only once.
        account.performClick();
        // This tap moves the clock ten seconds on, so the google click goes through.
        tap(bind(activity, login, 3));
        assertEquals(List.of("account", "google"), clicked);

        assertEquals(R.drawable.ky_guest_login_selector, background(bind(activity, login, 1)));
        // The adapter reads the meta-data key conutry. Setting it to th switches the guest
        // background but not google's.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("conutry", "th");
        assertEquals(R.drawable.ky_guest_login_selector_th, background(bind(activity, login, 1)));
        assertEquals(R.drawable.ky_google_login_selector, background(bind(activity, login, 3)));
    }

    private static TextView bind(GameActivity activity, LoginWayAdapter adapter, int position) {
        // A bare FrameLayout serves as the parent, and view type 0 is passed; the item view is
        // itself the TextView.
        LoginWayAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, position);
        return (TextView) holder.itemView;
    }

    private static int background(TextView view) {
        // Robolectric records which drawable resource the background was created from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void streamCopyCountsBytes() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // copy must return the count of bytes it moved and write all 20005 of them.
        assertEquals(20005, StreamUtils.copy(new ByteArrayInputStream(new byte[20005]), out));
        assertEquals(20005, out.size());
    }
}
