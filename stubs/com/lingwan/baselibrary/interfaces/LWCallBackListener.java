/* Stand-in for the channel SDK's base result listener, used for pay and real-name results. */
package com.lingwan.baselibrary.interfaces;

public interface LWCallBackListener {
    void onSuccess(Object object);

    void onFailure(int code, String msg);
}
