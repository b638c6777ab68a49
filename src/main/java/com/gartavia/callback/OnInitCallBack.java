/*
 * Told once the channel SDK has finished starting up.
 */
package com.gartavia.callback;

public interface OnInitCallBack {
    void onInitSuccess(String msg);
}
