// Stand-in for the channel SDK (sign-in and billing), not the real one: dialogs for login and exit, unpaid
// recharges unless a test calls setPaid(true), logs for the rest.
package com.bstsdk.usrcck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.bstsdk.usrcck.model.GameRoleData;
import com.bstsdk.usrcck.model.OrderInfo;
import com.bstsdk.usrcck.units.GCallback;

import java.util.Arrays;
import java.util.UUID;

public class BstSDKManager {
    private static final BstSDKManager instance = new BstSDKManager();
    private static boolean paid = false;
    private Activity activity;
    private GCallback callback;

    public static BstSDKManager getInstance() { return instance; }

    // tests only: what the billing stand-in answers
    public static void setPaid(boolean isPaid) { paid = isPaid; }

    private static void log(String msg) { Log.d("BstSDKManager", msg); }

    public void init(Activity activity, GCallback callback) {
        this.activity = activity;
        this.callback = callback;
        callback.sdk_init_success();
    }

    public void SdkShowLogin() {
        new AlertDialog.Builder(activity).setTitle("YouWanHuDong login")
                .setPositiveButton("Login", (d, w) -> callback.sdk_login_success(UUID.randomUUID().toString()))
                .setNegativeButton("Cancel", (d, w) -> callback.sdk_login_fail(-1, "cancelled")).show();
    }

    public void SdkChangeAccount() { callback.relogin(); }

    public void SdkLogout() { callback.sdk_logout(); }

    public void showFloatWindow() { log("showFloatWindow"); }

    public void SdkUploadGameRoleInfo(GameRoleData role) { log("SdkUploadGameRoleInfo " + role); }

    public void SdkShowRecharge(GameRoleData role, OrderInfo order, String timestamp, String sign) {
        log("SdkShowRecharge " + role + " " + order + " timestamp=" + timestamp + " sign=" + sign);
        if (paid) callback.sdk_recharge_success(order.toString());
        else callback.sdk_recharge_fail(-1, "unpaid");
    }

    public void onBackPressed() {
        new AlertDialog.Builder(activity).setTitle("Exit the game?")
                .setPositiveButton("Exit", (d, w) -> callback.exit_app()).setNegativeButton("Cancel", null).show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode);
    }

    public void onActivityConfigurationChanged(Configuration c) { log("onActivityConfigurationChanged " + c.orientation); }

    public void onNewIntent(Intent intent) { log("onNewIntent " + intent.getAction()); }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions));
    }

    public void onWindowFocusChanged(boolean hasFocus) { log("onWindowFocusChanged " + hasFocus); }

    public void onDestroy() { log("onDestroy"); }

    public void onPause() { log("onPause"); }

    public void onRestart() { log("onRestart"); }

    public void onResume() { log("onResume"); }

    public void onStart() { log("onStart"); }

    public void onStop() { log("onStop"); }
}
