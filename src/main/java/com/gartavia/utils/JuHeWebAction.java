/*
 * Sends a form-encoded POST and hands the body of the answer to a callback. Each call starts its
 * own thread, so the caller returns at once and JuHeWebResult.result runs on that worker thread,
 * not on the main one. Code reached from the result that touches views must therefore post back to
 * the main thread. The one shared instance holds no state between calls.
 */
package com.gartavia.utils;

import android.util.Log;

import com.gartavia.callback.JuHeWebResult;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class JuHeWebAction {
    private static final JuHeWebAction instance = new JuHeWebAction();

    public static JuHeWebAction getInstance() {
        return instance;
    }

    // posts params as a form off the main thread; result gets the body, or null when there is none
    public void doPostAction(final String url, final String params, final JuHeWebResult result) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String res = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Ten seconds each for connecting and for reading, so a dead server can hold
                    // the thread for about twenty seconds before result gets null.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(params.getBytes("UTF-8"));
                    }
                    // Any status but 200 leaves res null, so a caller can't tell a refusal, such
                    // as a 400, from a network failure.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // The \A delimiter makes the whole stream a single token; an empty body
                        // makes next() throw, and the catch turns that into null.
                        res = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    // Failures are only logged; the caller learns of them only through the null
                    // result.
                    Log.e("kxd", "doPostAction " + url, e);
                }
                // This call is outside the try, so result runs once on every path, failure
                // included.
                result.result(res);
            }
        }).start();
    }
}
