package com.gartavia.callback;

public interface JuHeWebResult {
    // the answer's body, or null when the server gave none
    void result(String res);
}
