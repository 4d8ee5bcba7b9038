/*
 * Stand-in for the host SDK's plug-in protocol: the methods that a channel plug-in implements and
 * the host calls.
 */
package com.jiuwan.sdk.plugin;

import android.content.Context;

import com.jiuwan.sdk.callback.ExitListener;
import com.jiuwan.sdk.callback.RealNameCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface PluginProtocol {
    void initActivity(Context context);

    void splashAction(Context context);

    void initApplication(Context context);

    void login(Context context);

    void login(Context context, int hidenType);

    void accountSwitch(Context context);

    void pay(JSONObject data) throws JSONException;

    void ownLogined(JSONObject data);

    void uploadRole(Map data);

    void onDestory(Context context);

    void onExit(ExitListener callBackListener);

    HashMap<String, Object> getLoginExt();

    HashMap<String, Object> getPayExt();

    HashMap<String, Object> getLoginResult();

    JSONObject getLoginData();

    void verifyRealName(RealNameCallBack callBack);

    void loginDataCallback(JSONObject jsonObject);

    JSONObject getPayData();

    boolean isLogined();

    HashMap<String, Object> geyPayResult();
}
