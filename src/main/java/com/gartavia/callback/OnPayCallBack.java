/*
 * Receives the outcome of one purchase, as success or as a failure code.
 */
package com.gartavia.callback;

public interface OnPayCallBack {
    void onPaySuccess(String msg);

    void onPayFailed(String code, String msg, String extra);
}
