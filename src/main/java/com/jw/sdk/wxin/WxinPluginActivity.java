/*
 * Forwards the host activity's lifecycle, activity-result, new-intent, permission, focus,
 * configuration and state-saving events to WXinSDK, always passing the activity given at
 * construction. onCreate, finish and the startActivity variants have empty bodies, so those calls
 * never reach WXinSDK. For saved state, permission results and focus changes, the superclass
 * handler runs before WXinSDK's.
 */
package com.jw.sdk.wxin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.jiuwan.sdk.plugin.IPluginActivity;
import com.wx.fx.core.WXinSDK;

public class WxinPluginActivity extends IPluginActivity {
    /**
     * Kept separately from the superclass so every WXinSDK call receives the same activity.
     */
    private Activity activity;

    public WxinPluginActivity(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        WXinSDK.getInstance().onStart(activity);
    }

    @Override
    public void onRestart() {
        WXinSDK.getInstance().onRestart(activity);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {
        WXinSDK.getInstance().onResume(activity);
    }

    @Override
    public void onPause() {
        WXinSDK.getInstance().onPause(activity);
    }

    @Override
    public void onStop() {
        WXinSDK.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy() {
        WXinSDK.getInstance().onDestroy(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        WXinSDK.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        WXinSDK.getInstance().onNewIntent(activity,intent);
    }

    /**
     * Empty body: nothing here finishes the activity or notifies WXinSDK.
     */
    @Override
    public void finish() {

    }

    @Override
    public void startActivity(Intent intent) {
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The superclass writes its state first, then WXinSDK adds its own entries to the same
        // bundle.
        super.onSaveInstanceState(outState);
        WXinSDK.getInstance().onSaveInstanceState(activity,outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        WXinSDK.getInstance().onConfigurationChanged(activity,newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // WXinSDK sees the permission result only after the superclass has handled it.
        WXinSDK.getInstance().onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        WXinSDK.getInstance().onWindowFocusChanged(activity,hasFocus);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
    }
}
