/* Stand-in for the host SDK's listener container: logs the results that it receives. */
package com.jiuwan.sdk.wrapper;

import android.util.Log;

public class ChannelListenerContainer {
    private static final ChannelListenerContainer INSTANCE = new ChannelListenerContainer();

    public static ChannelListenerContainer getInstance() {
        return INSTANCE;
    }

    public void onResult(int code, String msg, Object data) {
        Log.i("ChannelListenerContainer", "onResult " + code + " " + msg + " " + data);
    }
}
