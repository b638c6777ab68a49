package com.gartavia.container;

import static example.YouWanHuDongExample.await;
import static example.YouWanHuDongExample.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;

import com.bstsdk.usrcck.BstSDKManager;
import com.gartavia.juhesdk.JuHeSdk;
import com.gartavia.utils.*;
import com.sun.net.httpserver.HttpsServer;

import example.YouWanHuDongExample;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.*;
import java.util.stream.Collectors;

import signserver.SignServer;

@RunWith(RobolectricTestRunner.class)
public class JuHeSdkContainerTest {
    /**
     * JUnit builds a new test instance for each test, so got starts empty every time.
     */
    private final YouWanHuDongExample game = new YouWanHuDongExample();
    private Activity activity;
    private IContainer container;

    @Before
    public void setUp() {
        BstSDKManager.setPaid(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = JuHeSdk.getInstance().onCreate(activity);
    }

    private void login(int button) {
        container.doChannelLogin(game);
        click(button);
    }

    private List<String> channelLog(String prefix) {
        return ShadowLog.getLogsForTag("BstSDKManager").stream().map(l -> l.msg)
                .filter(m -> m.startsWith(prefix)).collect(Collectors.toList());
    }

    @Test
    public void startRecordsTheActivityAndInitWaitsForTheChannel() throws Exception {
        assertSame(activity, JuHeSdk.getInstance().getCurrentActivity());
        assertEquals("V4.1", container.getChannelSdkVersion());
        container.doChannelInit(activity, game);
        // Init may answer after a delay, so the test polls instead of checking at once.
        assertTrue(await(() -> game.got.contains("init")));
    }

    @Test
    public void loginGivesTheChannelUserOrFailsOnCancelAndSwitchOrLogoutLogsOut() {
        // A container that never had onCreate is expected to show no login dialog.
        new JuHeSdkContainer_YouWanHuDong().doChannelLogin(game);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        login(AlertDialog.BUTTON_POSITIVE);
        String id = game.user.getChannel_userid();
        assertFalse(id.isEmpty());
        assertEquals(List.of(id, id, id), List.of(game.user.getChannel_token(), game.user.getChannel_username(),
                game.user.getChannel_deviceid()));
        login(AlertDialog.BUTTON_NEGATIVE);
        // Both calls get null callbacks, yet each must still produce a "logout" on the login
        // callback.
        container.doChannelSwitchAccount(null);
        container.doChannelLogout(null);
        // The exact list fixes the order of the answers as well as their number.
        assertEquals(List.of("login", "loginFailed -1", "logout", "logout"), game.got);
    }

    @Test
    public void submitGameDataUploadsOnlyTheThreeRoleEvents() {
        JuHeGameData data = new JuHeGameData();
        data.setRoleId("r1");
        // Three real event names plus one unknown; the unknown one must not reach the channel.
        for (String type : new String[]{JuHeConstants.JUHE_DATA_CREATE_ROLE, JuHeConstants.JUHE_DATA_ROLE_LEVELUP,
                JuHeConstants.JUHE_DATA_ROLE_LOGIN, "other"}) {
            container.doChannelSubmitGameData(data, type);
        }
        List<String> uploads = channelLog("SdkUploadGameRoleInfo");
        assertEquals(3, uploads.size());
        for (int i = 0; i < 3; i++) {
            // The i-th character of "342" is the expected eventName: for example, i = 0 is
            // createRole, which must upload eventName=3.
            assertTrue(uploads.get(i).contains("roleId=r1") && uploads.get(i).contains("eventName=" + "342".charAt(i)));
        }
    }

    @Test
    public void floatWindowAndLifecycleReachTheChannel() {
        container.doChannelShowFloat();
        container.doChannelShowFloat(activity);
        container.doChannelShowGameCenter();
        container.doChannelHideFloat();
        // Four float calls are made, and exactly three of them must reach showFloatWindow.
        assertEquals(3, channelLog("showFloatWindow").size());
        container.onActivityResult(1, 2, null);
        container.onConfigurationChanged(activity, new Configuration());
        container.onNewIntent(new Intent("a"));
        container.onRequestPermissionsResult(3, new String[]{"p"}, new int[]{0});
        container.onWindowFocusChanged(activity, true);
        container.onStart(activity);
        container.onRestart(activity);
        container.onResume(activity);
        container.onPause(activity);
        container.onStop(activity);
        container.onDestroy(activity);
        assertEquals(11, channelLog("on").size());
        container.onBackPressed(activity);
        // The back press must open the channel's exit dialog rather than leave at once.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void appExitAsksTheChannelToConfirm() {
        container.doChannelAppExit(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exit the game?", shadowOf(dialog).getTitle());
    }

    private void pay(String orderId) {
        JuHePayInfo pay = new JuHePayInfo();
        pay.setJuHeOrderId(orderId);
        // A fractional price, so the sign shows whether the amount reaches the server unchanged.
        pay.setProductPrice("6.5");
        pay.setProductNumber("1");
        container.doChannelPay(pay, game);
    }

    @Test
    public void payOpensTheRechargeWithTheServerSignAndReportsTheAnswer() throws Exception {
        // The container asks this server for the sign before opening the recharge; it binds port
        // 443, hence the stop in finally.
        HttpsServer server = SignServer.start();
        try {
            container.doChannelInit(activity, game);
            login(AlertDialog.BUTTON_POSITIVE);
            // Set after login so that only the recharge answers with success.
            BstSDKManager.setPaid(true);
            pay("o1");
            assertTrue(await(() -> game.got.contains("paid")));
            // Rebuilds the sign from the same fields the container posts, using the container's
            // own timestamp, which is reachable because the test shares its package.
            String sign = SignServer.sign(Map.of("cporder", "o1", "uid", game.user.getChannel_userid(), "package_id",
                    "1001", "amount", "6.5", "app_id", "10086", "timestamp", ((JuHeSdkContainer_YouWanHuDong) container).timestamp));
            // The sign from the server must reach the recharge call unchanged, at the end of the
            // first recharge log line.
            assertTrue(channelLog("SdkShowRecharge").get(0).endsWith("sign=" + sign));
            BstSDKManager.setPaid(false);
            pay("o2");
            // With paid back to false, the second order must end in payFailed.
            assertTrue(await(() -> game.got.contains("payFailed")));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void payWithoutASignFails() throws Exception {
        login(AlertDialog.BUTTON_POSITIVE);
        pay("o1");
        assertTrue(await(() -> game.got.contains("payFailed")));
    }
}
