/*
 * Adapts a channel login and payment SDK to the aggregator's IContainer interface. onCreate starts
 * the channel SDK with one callback object that sets the init flag, passes login, logout and
 * recharge results to the callbacks stored by doChannelLogin and doChannelPay, and ends the
 * process on exit. doChannelInit needs onCreate to have run, because its background thread waits
 * for the initSuccess flag that this callback sets. Payment takes two steps: doChannelPay posts
 * the order fields to a sign server, then mHandler opens the channel recharge page with the
 * returned sign and the timestamp kept in a field. Activity lifecycle calls go straight to the
 * channel SDK.
 */
package com.gartavia.container;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.bstsdk.usrcck.BstSDKManager;
import com.bstsdk.usrcck.model.GameRoleData;
import com.bstsdk.usrcck.model.OrderInfo;
import com.bstsdk.usrcck.units.GCallback;
import com.gartavia.callback.JuHeWebResult;
import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.callback.OnShiMingCallBack;
import com.gartavia.juhesdk.JuHeSdk;
import com.gartavia.utils.ChannelUserInfo;
import com.gartavia.utils.JuHeConstants;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;
import com.gartavia.utils.JuHeWebAction;
import com.gartavia.utils.JuHeXmlTools;

import org.json.JSONException;
import org.json.JSONObject;

public class JuHeSdkContainer_YouWanHuDong implements IContainer {
    /**
     * Set in doChannelInit from JuHe_Landscape: only the exact string "false" gives false, and any
     * other value gives true.
     */
    private boolean isLandScape = false;
    /**
     * Set only by doChannelLogin. The onCreate callbacks use it for login success or failure,
     * sdk_logout and relogin.
     */
    private OnChannelLoginCallback lcb;
    /**
     * Replaced on each doChannelPay, so channel recharge results always go to the callback of the
     * most recent order.
     */
    private OnPayCallBack pcb;
    private OnAppExitCallBack exit;

    private String AppId;
    private String PayKey;
    private String SDKServerUrl;
    private String gameId;
    private String extra_param;
    private String privateKey;
    private String gameAppId;
    /**
     * Channel user id from the last sdk_login_success. doChannelPay reads it when it builds the
     * sign request.
     */
    private String uid;
    /**
     * Volatile because the channel SDK's init callback writes it while the doChannelInit worker
     * thread polls it. Without volatile, that loop might never see the change.
     */
    public volatile boolean initSuccess = false;

    /**
     * The order being paid. mHandler reads it after the sign reply arrives, so it has to stay the
     * same order until then.
     */
    public JuHePayInfo payInfo;

    private String userid_ShangYou;
    private String accesstoken_ShangYou;
    private String username_ShangYou;

    private String package_id;
    private String server_id;
    private String server_name;
    private String role_id;
    private String role_name;
    private String role_level;

    private String gameName;
    private String Login_time;

    /**
     * Millisecond time set in doChannelPay. It is sent to the sign server and then passed again to
     * SdkShowRecharge, so the recharge call carries the same value the sign was computed over.
     */
    public String timestamp;

    private Activity activity;

    // what == 1: the sign server answered, open the channel recharge with the returned sign
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The no-argument Handler constructor binds to the Looper of the thread that builds
            // this container. Posting here moves the sign-server reply off the web callback's
            // thread.
            switch (msg.what) {
                case 1:
                    try {
                        // The reply must be a JSON object with a "sign" string. Malformed JSON or
                        // a missing key raises JSONException, and the order fails with code "-1"
                        // and message "no sign".
                        JSONObject o = new JSONObject(msg.obj.toString());
                        String sign = o.getString("sign");
                        Log.d("kxd","do uc  doPostAction return sign == " + sign);
                        // Server, role id, name and level come from the pay info. The other role
                        // fields are fixed values that match doChannelSubmitGameData, with event
                        // name "10" for payment.
                        GameRoleData mGameRole = new GameRoleData();
                        mGameRole.setServerId(payInfo.getServerId());
                        mGameRole.setServerName(payInfo.getServerName());
                        mGameRole.setRoleId(payInfo.getRoleId());
                        mGameRole.setRoleName(payInfo.getRoleName());
                        mGameRole.setRoleLevel(payInfo.getRoleLevel());
                        mGameRole.setRoleBalance("8899");
                        mGameRole.setPartyRoleId("1008");
                        mGameRole.setRolePower("100000");
                        mGameRole.setVipLevel("VIP8");
                        mGameRole.setRoleGender("男");
                        mGameRole.setPartyName("天下第一帮");
                        mGameRole.setProfessionId("1");
                        mGameRole.setProfession("法师");
                        mGameRole.setFriendList("[]");
                        mGameRole.setEventName("10");
                        OrderInfo orderInfo = new OrderInfo();
                        orderInfo.setCpOrderID(payInfo.getJuHeOrderId());
                        // The price is parsed as a double and the count as an int, so "6" becomes
                        // 6.0 and "1" becomes 1. A non-numeric value throws NumberFormatException,
                        // which the JSONException catch below does not handle.
                        orderInfo.setAmount(Double.parseDouble(payInfo.getProductPrice()));
                        orderInfo.setCount(Integer.parseInt(payInfo.getProductNumber()));
                        orderInfo.setGoodsID(payInfo.getProductId());
                        orderInfo.setGoodsName(payInfo.getProductName());
                        orderInfo.setGoodsDesc(payInfo.getProductDesc());
                        // The aggregator order id is sent both as the CP order id and as the
                        // extras parameter.
                        orderInfo.setExtrasParams(payInfo.getJuHeOrderId());
                        try {
                            BstSDKManager.getInstance().SdkShowRecharge(mGameRole, orderInfo, timestamp, sign);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pcb.onPayFailed("-1", "no sign", "");
                    }
                    break;
            }
        }
    };

    @Override
    public String getChannelSdkVersion() {
        // Fixed version string reported for this channel adapter.
        return "V4.1";
    }

    @Override
    public void doChannelInit(final Activity activity, final OnInitCallBack icb) {
        this.activity = activity;
        Log.d("kxd", "do ShangYou init");
        // The landscape flag is read through the SDK's current activity, and AppId through the
        // activity passed in. AppId is later sent in the sign request.
        String str_landscape = JuHeXmlTools.readXmlMsg(JuHeSdk.getInstance().getCurrentActivity(), "juhe_config.xml", "JuHe_Landscape");
        AppId = JuHeXmlTools.readXmlMsg(activity, "channel_config.xml", "Channel_YouWanHuDong_AppId");
        if (str_landscape.equals("false")) {
            isLandScape = false;
        } else {
            isLandScape = true;
        }

        // wait until the channel SDK reports a successful init (started in onCreate)
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Polls every 500 ms. If init fails, initSuccess stays false and onInitSuccess is
                // never called.
                while (!initSuccess) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Gives this worker thread a Looper before the callback runs, so a Handler built
                // inside onInitSuccess without an explicit Looper does not throw.
                Looper.prepare();
                // Init success is reported with a null result.
                icb.onInitSuccess(null);
            }
        }).start();

    }

    @Override
    public void doChannelLogin(final OnChannelLoginCallback lcb) {
        this.lcb = lcb;
        // The callback is stored before this check, so later channel events can still reach it.
        // Without an activity from onCreate or doChannelInit, the login page is not opened and lcb
        // gets no result.
        if (activity == null)
            return;
        Log.d("kxd", "do ShangYou login");
        BstSDKManager.getInstance().SdkShowLogin();
    }

    @Override
    public void doChannelSwitchAccount(final OnLogoutCallBack logoutcb) {
        // Completion is reported through the login callback, from sdk_logout or relogin in
        // onCreate, not through logoutcb.
        Log.d("kxd", "do ShangYou SwitchAccount");
        BstSDKManager.getInstance().SdkChangeAccount();
    }

    @Override
    public void doChannelLogout(final OnLogoutCallBack logoutcb) {
        // The result comes back through sdk_logout in the onCreate callback, which calls
        // lcb.onLogoutSuccess.
        Log.d("kxd", "do ShangYou logout");
        BstSDKManager.getInstance().SdkLogout();
    }

    @Override
    public void doChannelShowGameCenter() {
        // Game center and both float methods all open the channel float window.
        BstSDKManager.getInstance().showFloatWindow();
    }

    @Override
    public void doChannelShowFloat() {
        Log.d("kxd", "do ShangYou ShowFloat");
        BstSDKManager.getInstance().showFloatWindow();
    }

    @Override
    public void doChannelShowFloat(Activity activity) {
        BstSDKManager.getInstance().showFloatWindow();
    }

    @Override
    public void doChannelHideFloat() {
        // Only logs; the channel SDK is not called.
        Log.d("kxd", "do ShangYou HideFloat");
    }

    @Override
    public void doChannelPay(JuHePayInfo juHePayInfo, final OnPayCallBack pcb) {
        Log.d("kxd", "do ShangYou Pay");
        this.pcb = pcb;
        payInfo = juHePayInfo;
        timestamp = String.valueOf(System.currentTimeMillis());
        // Package id from juhe_config.xml, read on every payment.
        package_id = JuHeXmlTools.readXmlMsg(activity, "juhe_config.xml", "JuHe_Package_Id");

        // Form-encoded sign request, for example
        // cporder=A1&uid=42&package_id=7&amount=6&app_id=X&timestamp=123. The field order and
        // values must match what the sign server signs.
        String param_sign = "cporder=" + juHePayInfo.getJuHeOrderId()
                + "&uid=" +  uid
                + "&package_id=" + package_id
                + "&amount=" + payInfo.getProductPrice()
                + "&app_id=" + AppId
                + "&timestamp=" + timestamp
        ;
        // A null reply means the request gave no result, and the order fails at once. Otherwise
        // the raw reply goes to mHandler as message 1.
        JuHeWebAction.getInstance().doPostAction("https://sign-server.example/api/sign/sign/platform/YouWanHuDong", param_sign, new JuHeWebResult() {
            @Override
            public void result(String res) {
                if (res == null) {
                    Log.d("kxd", "do uc  doPostAction return res == null");
                    pcb.onPayFailed("-1", "no sign", "");
                    return;
                }
                Log.d("kxd","do uc  doPostAction return sign == " + res);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = res;
                mHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public void doChannelSubmitGameData(JuHeGameData gameData, String dataType) {
        Log.d("kxd", "do ShangYou SubmitGameData " + dataType);

        // These fields are updated for every dataType, including types that none of the branches
        // below match.
        role_id = gameData.getRoleId();
        role_level = gameData.getRoleLevel();
        server_id = gameData.getServerId();
        role_name = gameData.getRoleName();
        server_name = gameData.getServerName();

        // Channel event names by type: "3" for create role, "4" for level up and "2" for role
        // login. Any other type uploads nothing.
        if (dataType.equals(JuHeConstants.JUHE_DATA_CREATE_ROLE)) {
            GameRoleData mGameRole = new GameRoleData();

            mGameRole.setServerId(server_id);
            mGameRole.setServerName(server_name);
            mGameRole.setRoleId(role_id);
            mGameRole.setRoleName(role_name);
            mGameRole.setRoleLevel(role_level);
            mGameRole.setRoleBalance("8899");
            mGameRole.setPartyRoleId("1008");
            mGameRole.setRolePower("100000");
            mGameRole.setVipLevel("VIP8");
            mGameRole.setRoleGender("男");
            mGameRole.setPartyName("天下第一帮");
            mGameRole.setProfessionId("1");
            mGameRole.setProfession("法师");
            mGameRole.setFriendList("[]");
            mGameRole.setEventName("3");
            BstSDKManager.getInstance().SdkUploadGameRoleInfo(mGameRole);
        } else if (dataType.equals(JuHeConstants.JUHE_DATA_ROLE_LEVELUP)) {
            GameRoleData mGameRole = new GameRoleData();

            mGameRole.setServerId(server_id);
            mGameRole.setServerName(server_name);
            mGameRole.setRoleId(role_id);
            mGameRole.setRoleName(role_name);
            mGameRole.setRoleLevel(role_level);
            mGameRole.setRoleBalance("8899");
            mGameRole.setPartyRoleId("1008");
            mGameRole.setRolePower("100000");
            mGameRole.setVipLevel("VIP8");
            mGameRole.setRoleGender("男");
            mGameRole.setPartyName("天下第一帮");
            mGameRole.setProfessionId("1");
            mGameRole.setProfession("法师");
            mGameRole.setFriendList("[]");
            mGameRole.setEventName("4");
            BstSDKManager.getInstance().SdkUploadGameRoleInfo(mGameRole);
        } else if (dataType.equals(JuHeConstants.JUHE_DATA_ROLE_LOGIN)) {
            GameRoleData mGameRole = new GameRoleData();

            mGameRole.setServerId(server_id);
            mGameRole.setServerName(server_name);
            mGameRole.setRoleId(role_id);
            mGameRole.setRoleName(role_name);
            mGameRole.setRoleLevel(role_level);
            mGameRole.setRoleBalance("8899");
            mGameRole.setPartyRoleId("1008");
            mGameRole.setRolePower("100000");
            mGameRole.setVipLevel("VIP8");
            mGameRole.setRoleGender("男");
            mGameRole.setPartyName("天下第一帮");
            mGameRole.setProfessionId("1");
            mGameRole.setProfession("法师");
            mGameRole.setFriendList("[]");
            mGameRole.setEventName("2");
            BstSDKManager.getInstance().SdkUploadGameRoleInfo(mGameRole);
        }
    }

    @Override
    public void doChannelLogoff() {

    }

    @Override
    public void doChannelShiMing(int flag, OnShiMingCallBack smcb) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All lifecycle and system callbacks are passed to the channel SDK with only the arguments
        // it takes.
        BstSDKManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed(Activity activity) {
        // Back press is delegated to the channel SDK. doChannelAppExit uses the same path.
        BstSDKManager.getInstance().onBackPressed();
    }

    @Override
    public void onAttachedToWindow(Activity activity) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        BstSDKManager.getInstance().onActivityConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy(Activity activity) {
        BstSDKManager.getInstance().onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        BstSDKManager.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause(Activity activity) {
        BstSDKManager.getInstance().onPause();
    }

    @Override
    public void onRestart(Activity activity) {
        BstSDKManager.getInstance().onRestart();
    }

    @Override
    public void onResume(Activity activity) {
        BstSDKManager.getInstance().onResume();
    }

    @Override
    public void onStart(Activity activity) {
        BstSDKManager.getInstance().onStart();
    }

    @Override
    public void onStop(Activity activity) {
        BstSDKManager.getInstance().onStop();
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BstSDKManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        BstSDKManager.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Override
    public void finish(Activity activity) {

    }

    @Override
    public void doChannelAppExit(final OnAppExitCallBack exit) {
        // The exit callback is only stored. The actual exit happens when the channel SDK calls
        // exit_app.
        this.exit = exit;
        BstSDKManager.getInstance().onBackPressed();
    }

    @Override
    public void onCreate(Activity activity) {
        // Keeps the activity so doChannelLogin passes its check and exit_app can finish it.
        this.activity = activity;
        Log.d("kxd", "do ShangYou onCreate");
        // Every channel event, including init, login, recharge, logout and exit, arrives through
        // this one callback object.
        BstSDKManager.getInstance().init(activity, new GCallback() {
            @Override
            public void sdk_init_success() {
                Log.i("GCallback", "初始化成功");
                // Releases the waiting thread started in doChannelInit.
                initSuccess = true;
            }

            @Override
            public void sdk_init_fail() {
                Log.i("GCallback", "初始化失败");
                // Leaves the flag false, so the doChannelInit waiter keeps polling.
                initSuccess = false;
            }

            @Override
            public void sdk_login_success(String user_id) {
                // the channel only returns the user id; it also serves as token and user name
                uid = user_id;
                Log.e("kxd", "token==" + user_id + "   uid==" + uid);
                userid_ShangYou = uid;
                accesstoken_ShangYou = user_id;
                username_ShangYou = uid;

                ChannelUserInfo userInfo = new ChannelUserInfo();
                // The device id field also gets the user id.
                userInfo.setChannel_deviceid(user_id);
                userInfo.setChannel_token(accesstoken_ShangYou);
                userInfo.setChannel_userid(userid_ShangYou);
                userInfo.setChannel_username(username_ShangYou);
                lcb.onLoginSuccess(userInfo);
            }

            @Override
            public void sdk_login_fail(int code, String reason) {
                // The channel's code and reason are replaced by fixed values.
                lcb.onLoginFailed("-1", "XiaoWosdk login failed", "-1");
            }

            @Override
            public void sdk_recharge_success(String json) {
                // The channel's recharge JSON is not forwarded; only a fixed success message is
                // sent.
                pcb.onPaySuccess("支付成功");
            }

            @Override
            public void sdk_logout() {
                lcb.onLogoutSuccess("logout success");
            }

            @Override
            public void sdk_recharge_fail(int code, String reason) {
                // The channel's code and reason are dropped; fixed failure strings are sent
                // instead.
                pcb.onPayFailed("支付失败", "支付失败", "");
            }

            @Override
            public void show_sdk_webview() {

            }

            @Override
            public void show_sdk_webview_width(int radio) {

            }

            @Override
            public void js_create_order_success_callback(String json) {

            }

            @Override
            public void close_sdk_rechargewindow() {

            }

            @Override
            public void hide_sdk_loginwindow() {

            }

            @Override
            public void show_float_view(String isShow) {

            }

            @Override
            public void exit_app() {
                // Finishes the activity, then kills the process and calls System.exit, so no later
                // cleanup runs.
                activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }

            @Override
            public void relogin() {
                // Reported to the game as a logout success, the same as sdk_logout.
                lcb.onLogoutSuccess("logout success");
            }
        });
    }
}
