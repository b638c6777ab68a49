/*
 * Receives the channel's login outcome: the user on success, a code on failure, and logout
 * notices.
 */
package com.gartavia.callback;

import com.gartavia.utils.ChannelUserInfo;

public interface OnChannelLoginCallback {
    void onLoginSuccess(ChannelUserInfo userInfo);

    void onLoginFailed(String code, String msg, String extra);

    void onLogoutSuccess(String msg);
}
