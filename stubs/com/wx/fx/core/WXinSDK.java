/*
 * Stand-in for the channel SDK, a sign-in and billing service that can't be had here. Each call
 * logs its name and arguments under the tag WXinSDK. There is no account server: login and
 * switchAccount answer with the login result handed to setLoginResult, or fail when none was
 * handed. Billing always answers unpaid.
 */
package com.wx.fx.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;

import com.lingwan.baselibrary.interfaces.LWCallBackListener;
import com.lingwan.lssuedsdk.bean.params.GameRoleParams;
import com.lingwan.lssuedsdk.bean.params.PayParams;
import com.wx.fx.core.interfaces.CallBackListener;
import com.wx.fx.core.interfaces.LogoutCallback;

import java.util.Arrays;

public class WXinSDK {
    private static final WXinSDK INSTANCE = new WXinSDK();

    private CallBackListener accountListener;
    private LogoutCallback logoutCallback;
    /** The JSON login result that login and switchAccount answer with; null makes them fail. */
    private String loginResult;
    /** Billing answers unpaid; nothing outside the tests sets this. */
    private boolean paid;

    public static WXinSDK getInstance() {
        return INSTANCE;
    }

    private static void log(String method, Object... args) {
        Log.i("WXinSDK", method + " " + Arrays.deepToString(args));
    }

    public void setLoginResult(String json) {
        loginResult = json;
    }

    public void init(Activity activity, CallBackListener listener) {
        log("init", activity);
        listener.onSuccess(null);
    }

    public void setAccountCallBackLister(Activity activity, CallBackListener listener) {
        log("setAccountCallBackLister", activity, listener);
        accountListener = listener;
    }

    public void setRealNameCallbackListener(Activity activity, LWCallBackListener listener) {
        log("setRealNameCallbackListener", activity, listener);
    }

    public void setLogoutCallback(LogoutCallback callback) {
        log("setLogoutCallback", callback);
        logoutCallback = callback;
    }

    public void login(Activity activity, String extra) {
        log("login", activity, extra);
        answerAccount();
    }

    public void switchAccount(Activity activity) {
        log("switchAccount", activity);
        answerAccount();
    }

    private void answerAccount() {
        if (loginResult == null) {
            accountListener.onFailure(-1, "no login result");
        } else {
            accountListener.onSuccess(loginResult);
        }
    }

    public void showFloatView(Activity activity) {
        log("showFloatView", activity);
        Button logout = new Button(activity);
        logout.setText("Log out");
        logout.setOnClickListener(v -> logoutCallback.logout());
        activity.addContentView(logout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void pay(Activity activity, PayParams params, LWCallBackListener listener) {
        log("pay", activity, params);
        if (paid) {
            listener.onSuccess(params);
        } else {
            listener.onFailure(-1, "unpaid");
        }
    }

    public void initUserInfo(Activity activity, String token, String userId, String userName) {
        log("initUserInfo", activity, token, userId, userName);
    }

    public void submitRoleInfo(Activity activity, GameRoleParams params) {
        log("submitRoleInfo", activity, params);
    }

    public void onBackGameEntranceBefore() {
        log("onBackGameEntranceBefore");
    }

    public void exit(Activity activity) {
        log("exit", activity);
        activity.finish();
    }

    public void onDestroy(Activity activity) {
        log("onDestroy", activity);
    }

    public void onStart(Activity activity) {
        log("onStart", activity);
    }

    public void onRestart(Activity activity) {
        log("onRestart", activity);
    }

    public void onResume(Activity activity) {
        log("onResume", activity);
    }

    public void onPause(Activity activity) {
        log("onPause", activity);
    }

    public void onStop(Activity activity) {
        log("onStop", activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", activity, requestCode, resultCode, data);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent", activity, intent);
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        log("onSaveInstanceState", activity, outState);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        log("onConfigurationChanged", activity, newConfig);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult", activity, requestCode, permissions, grantResults);
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        log("onWindowFocusChanged", activity, hasFocus);
    }
}
