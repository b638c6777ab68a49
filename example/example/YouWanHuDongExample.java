// Example: the game's part, played against stubs/ under Robolectric; it prints, asserts nothing, and serves the tests.
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.gartavia.callback.*;
import com.gartavia.container.IContainer;
import com.gartavia.juhesdk.JuHeSdk;
import com.gartavia.utils.*;
import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import signserver.SignServer;

/**
 * Acts as the game: it implements the three callbacks and records each answer, and as a
 * Robolectric test it runs the whole path once.
 */
@RunWith(RobolectricTestRunner.class)
public class YouWanHuDongExample implements OnInitCallBack, OnChannelLoginCallback, OnPayCallBack {
    /**
     * Thread-safe, because answers may arrive on worker threads while the test thread reads the
     * list.
     */
    public final List<String> got = new CopyOnWriteArrayList<>();
    /**
     * Null until the login succeeds; it is read just after the click, so the login must land when
     * the looper idles.
     */
    public ChannelUserInfo user;

    public void onInitSuccess(String msg) { got.add("init"); }
    public void onLoginSuccess(ChannelUserInfo userInfo) { user = userInfo; got.add("login"); }
    public void onLoginFailed(String code, String msg, String extra) { got.add("loginFailed " + code); }
    public void onLogoutSuccess(String msg) { got.add("logout"); }
    public void onPaySuccess(String msg) { got.add("paid"); }
    public void onPayFailed(String code, String msg, String extra) { got.add("payFailed"); }

    // runs the main looper until done holds, ten seconds at most
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        // 200 passes of 50 ms give ten seconds; each pass idles the main looper so that posted
        // callbacks run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // False on timeout; the caller decides what to do with it.
        return done.getAsBoolean();
    }

    public static void click(int button) {
        // Throws if no dialog has been shown yet.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs the handlers the click posted before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IContainer sdk = JuHeSdk.getInstance().onCreate(activity);
        sdk.doChannelInit(activity, this);
        // Login is only started after init has answered.
        await(() -> got.contains("init"));
        sdk.doChannelLogin(this);
        click(AlertDialog.BUTTON_POSITIVE);
        System.out.println("channel user: id " + user.getChannel_userid() + ", token " + user.getChannel_token());
        JuHePayInfo pay = new JuHePayInfo();
        pay.setRoleId("r1");
        // The payment object doubles as role data, since it extends JuHeGameData.
        sdk.doChannelSubmitGameData(pay, JuHeConstants.JUHE_DATA_ROLE_LOGIN);
        pay.setJuHeOrderId("order-1");
        pay.setProductPrice("6");
        pay.setProductNumber("1");
        // Started before the payment, because the container fetches the sign from it.
        HttpsServer server = SignServer.start();
        sdk.doChannelPay(pay, this);
        // The third entry is the answer to the payment, after init and login.
        await(() -> got.size() > 2);
        // A delay of 0 frees port 443 at once.
        server.stop(0);
        System.out.println("answers (init, login, pay): " + got);
    }
}
