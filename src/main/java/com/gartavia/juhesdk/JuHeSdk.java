package com.gartavia.juhesdk;

import android.app.Activity;

import com.gartavia.container.IContainer;
import com.gartavia.container.JuHeSdkContainer_YouWanHuDong;

public class JuHeSdk {
    private static final JuHeSdk instance = new JuHeSdk();
    private Activity currentActivity;

    public static JuHeSdk getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    // the game hands in its Activity: the channel container is created and its SDK started
    public IContainer onCreate(Activity activity) {
        currentActivity = activity;
        IContainer container = new JuHeSdkContainer_YouWanHuDong();
        container.onCreate(activity);
        return container;
    }
}
