/* Stand-in for the channel SDK's result listener. */
package com.wx.fx.core.interfaces;

public interface CallBackListener {
    void onSuccess(Object object);

    void onFailure(int code, String msg);
}
