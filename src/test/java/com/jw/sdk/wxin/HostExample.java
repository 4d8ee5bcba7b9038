/*
 * The host's part, for a run: builds an activity with Robolectric, loads the plug-in into it as
 * the host SDK does and runs its jobs, printing what the stand-ins log. It asserts nothing.
 * Run with: mvn -B -q test -Dtest=HostExample
 */
package com.jw.sdk.wxin;

import android.app.Activity;
import android.view.ViewGroup;

import com.jiuwan.sdk.callback.ExitListener;
import com.wx.fx.core.WXinSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Exception {
        // Sends Robolectric's captured log to System.out, so each WXinSDK, ChannelSdkManager and
        // ChannelListenerContainer line prints as it is written.
        ShadowLog.stream = System.out;
        // setup() runs create, start and resume, giving the activity the content view that login
        // adds the float view button to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WxinPluginActivity pluginActivity = new WxinPluginActivity(activity);
        pluginActivity.onStart();
        pluginActivity.onResume();

        WxinPlugin plugin = new WxinPlugin();
        plugin.initActivity(activity);
        // Must be set before login, because WXinSDK.login answers with this result and fails when
        // none is set; authorize_code comes back as the token in getLoginData.
        WXinSDK.getInstance().setLoginResult("{\"user_id\":\"10001\",\"authorize_code\":\"auth-7f3a\","
                + "\"ext_info\":\"{}\",\"channel\":\"wxin\",\"is_bind_ID_card\":\"1\"}");
        plugin.login(activity);
        System.out.println("getLoginData: " + plugin.getLoginData());
        System.out.println("getLoginExt: " + plugin.getLoginExt());
        System.out.println("getPayExt: " + plugin.getPayExt());

        // The later pay sends this token as accessToken; because user_name is present, the plug-in
        // also calls WXinSDK.initUserInfo.
        plugin.ownLogined(new JSONObject(
                "{\"params\":{\"access_token\":\"host-token-42\",\"user_id\":\"10001\",\"user_name\":\"player1\"}}"));
        Map<String, String> role = new HashMap<>();
        role.put("type", "create");
        role.put("role_id", "r-1");
        role.put("role_name", "Hero");
        role.put("level", "12");
        role.put("vip", "3");
        role.put("server_id", "s-1");
        role.put("server_name", "Server One");
        role.put("partyname", "Guild");
        role.put("balancenum", "100");
        plugin.uploadRole(role);
        // amount must be a whole number: 6 goes out as money 600, and 6.00 would throw
        // NumberFormatException. Billing answers unpaid, so the host logs onChannelPay 2.
        plugin.pay(new JSONObject("{\"order\":\"o-1001\",\"server_id\":\"s-1\",\"server_name\":\"Server One\","
                + "\"role_id\":\"r-1\",\"role_name\":\"Hero\",\"amount\":\"6\",\"product_id\":\"gem60\","
                + "\"product_name\":\"60 gems\",\"extend\":\"x\",\"notify_url\":\"https://game.example/notify\"}"));

        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The click above fires the logout callback set by initActivity; onExit then finishes the
        // activity through WXinSDK.exit, so the next line prints true.
        plugin.onExit(new ExitListener() {
        });
        System.out.println("activity finishing: " + activity.isFinishing());

        pluginActivity.onPause();
        pluginActivity.onStop();
        pluginActivity.onDestroy();
    }
}
