/* Stand-in for the host SDK's real-name callback. */
package com.jiuwan.sdk.callback;

public interface RealNameCallBack {
    void onResult(int code, String msg);
}
