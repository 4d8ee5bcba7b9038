/* Stand-in for the host SDK's channel manager: logs the login and pay results that it receives. */
package com.jiuwan.sdk.manager;

import android.util.Log;

public class ChannelSdkManager {
    private static final ChannelSdkManager INSTANCE = new ChannelSdkManager();

    public static ChannelSdkManager getInstance() {
        return INSTANCE;
    }

    public void onChannelLogined(int code, String msg, Object data) {
        Log.i("ChannelSdkManager", "onChannelLogined " + code + " " + msg + " " + data);
    }

    public void onChannelPay(int code, String msg, Object data) {
        Log.i("ChannelSdkManager", "onChannelPay " + code + " " + msg + " " + data);
    }
}
