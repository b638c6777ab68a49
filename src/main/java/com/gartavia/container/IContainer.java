/*
 * Channel-neutral contract the game programs against. JuHeSdk.onCreate builds the channel's
 * implementation and calls its onCreate before handing it out. The game then calls doChannelInit
 * and doChannelLogin, later pays or submits role data, and forwards its Activity lifecycle calls.
 * Results come back through the callback objects passed in rather than as return values;
 * getChannelSdkVersion is the only method that returns anything.
 */
package com.gartavia.container;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.callback.OnShiMingCallBack;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;

public interface IContainer {
    String getChannelSdkVersion();
    /**
     * The init result reaches icb possibly later, so the tests wait for onInitSuccess instead of
     * checking right after the call.
     */
    void doChannelInit(Activity activity, OnInitCallBack icb);
    void doChannelLogin(OnChannelLoginCallback lcb);
    /**
     * The tests pass null here and expect the logout notice on the callback given at login
     * instead.
     */
    void doChannelSwitchAccount(OnLogoutCallBack logoutcb);
    void doChannelLogout(OnLogoutCallBack logoutcb);
    void doChannelShowGameCenter();
    void doChannelShowFloat();
    void doChannelShowFloat(Activity activity);
    void doChannelHideFloat();
    /**
     * The answer goes to onPaySuccess or onPayFailed of pcb; the tests wait for it, since it may
     * come from another thread.
     */
    void doChannelPay(JuHePayInfo juHePayInfo, OnPayCallBack pcb);
    /**
     * dataType is meant to be one of the JuHeConstants names; the tests expect any other value to
     * upload nothing.
     */
    void doChannelSubmitGameData(JuHeGameData gameData, String dataType);
    void doChannelLogoff();
    void doChannelShiMing(int flag, OnShiMingCallBack smcb);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onBackPressed(Activity activity);
    void onAttachedToWindow(Activity activity);
    void onConfigurationChanged(Activity activity, Configuration newConfig);
    void onDestroy(Activity activity);
    void onNewIntent(Intent intent);
    void onPause(Activity activity);
    void onRestart(Activity activity);
    void onResume(Activity activity);
    void onStart(Activity activity);
    void onStop(Activity activity);
    void onSaveInstanceState(Activity activity, Bundle outState);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void onWindowFocusChanged(Activity activity, boolean hasFocus);
    void finish(Activity activity);
    void doChannelAppExit(OnAppExitCallBack exit);
    /**
     * JuHeSdk.onCreate already calls this on the new container, so the game receives it started.
     */
    void onCreate(Activity activity);
}
