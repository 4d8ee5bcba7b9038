/*
 * Tests WxinPlugin under Robolectric and reads every effect back from the Android log, where
 * WXinSDK, ChannelSdkManager and ChannelListenerContainer each write one line per call. JUnit
 * builds a fresh activity and plug-in for each test. setUp hands WXinSDK a complete login result
 * and then calls initActivity, so the plug-in's listeners are registered before any test body
 * runs. WXinSDK is one shared instance, so its login result and paid flag carry over between tests
 * unless reset. That is why setUp sets the result every time and the paid test restores the flag
 * in finally.
 */
package com.jw.sdk.wxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;

import com.wx.fx.core.WXinSDK;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WxinPluginTest {
    /**
     * Left without its closing brace so a test can append keys such as is_bind_ID_card before
     * closing it; authorize_code is read back later as the token.
     */
    private static final String LOGIN =
            "{\"user_id\":\"u1\",\"authorize_code\":\"code1\",\"ext_info\":\"e1\",\"channel\":\"c1\"";
    /**
     * Built with setup() so the activity has a content view, which login adds the float view's
     * button to.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final WxinPlugin plugin = new WxinPlugin();

    @Before
    public void setUp() {
        // Set on every test because an earlier test may have left the shared WXinSDK with a null
        // or partial result.
        WXinSDK.getInstance().setLoginResult(LOGIN + "}");
        plugin.initActivity(activity);
    }

    /** Every log line so far, as "tag msg", one a line. */
    private static String log() {
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            out.append(item.tag).append(' ').append(item.msg).append('\n');
        }
        return out.toString();
    }

    /**
     * Builds the map that uploadRole takes. For a create report, create_time must parse as a
     * number, since a value like yesterday throws NumberFormatException.
     */
    private static Map<String, Object> role(String type, String level, String vip) {
        Map<String, Object> role = new HashMap<>();
        role.put("type", type);
        role.put("level", level);
        role.put("vip", vip);
        role.put("role_id", "r1");
        role.put("create_time", "1700");
        return role;
    }

    /**
     * Fills each key that pay reads with its own name plus 1, so order becomes order1 and each
     * PayParams field can be traced to its key; amount is set apart because pay parses it.
     */
    private static JSONObject order(String amount) throws JSONException {
        JSONObject order = new JSONObject();
        for (String key : new String[] {"order", "server_id", "server_name", "role_id", "role_name",
                "product_id", "product_name", "extend", "notify_url"}) {
            order.put(key, key + "1");
        }
        return order.put("amount", amount);
    }

    @Test
    public void initRegistersItsListenersWithTheActivity() {
        String log = log();
        assertTrue(log.contains("WXinSDK init [" + activity + "]"));
        assertTrue(log.contains("WXinSDK setAccountCallBackLister [" + activity + ", "));
        assertTrue(log.contains("WXinSDK setRealNameCallbackListener [" + activity + ", "));
        assertTrue(log.contains("WXinSDK setLogoutCallback ["));
    }

    @Test
    public void loginReportsSuccessAndShowsTheFloatView() {
        // Passing a hidenType of 1 still reports success code 1 and leaves the float view's Log
        // out button as the content view's first child.
        plugin.login(activity, 1);
        assertTrue(log().contains("ChannelSdkManager onChannelLogined 1 login success"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals("Log out", ((Button) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void failedOrIncompleteLoginReportsFailure() {
        // A null result makes WXinSDK call onFailure, which the host sees as onChannelLogined 2.
        WXinSDK.getInstance().setLoginResult(null);
        plugin.login(activity);
        assertTrue(log().contains("onChannelLogined 2 login failed"));
        ShadowLog.clear();

        // This result lacks authorize_code: it must be reported as failed and must not put a token
        // into the login data.
        WXinSDK.getInstance().setLoginResult("{\"user_id\":\"u1\",\"ext_info\":\"e1\",\"channel\":\"c1\"}");
        plugin.login(activity);
        assertFalse(log().contains("onChannelLogined 1"));
        assertTrue(log().contains("onChannelLogined 2 login failed"));
        assertFalse(plugin.getLoginData().has("token"));
    }

    @Test
    public void unverifiedLoginRegistersANewRealNameListenerBeforeReporting() {
        WXinSDK.getInstance().setLoginResult(LOGIN + ",\"is_bind_ID_card\":\"0\"}");
        plugin.login(activity);
        String log = log();
        // The first setRealNameCallbackListener line comes from initActivity in setUp. The second
        // must come from this login with is_bind_ID_card 0 and must appear before the success
        // report.
        int second = log.indexOf("setRealNameCallbackListener", log.indexOf("setRealNameCallbackListener") + 1);
        assertTrue(second > 0 && second < log.indexOf("onChannelLogined 1"));
    }

    @Test
    public void loginDataHoldsTheLastLogin() throws JSONException {
        // Before any login, the login data is an empty object.
        assertEquals(0, plugin.getLoginData().length());
        plugin.login(activity);
        JSONObject data = plugin.getLoginData();
        assertEquals("c1", data.getString("channel"));
        assertEquals("code1", data.getString("token"));
        assertEquals("e1", data.getString("ext_info"));
    }

    @Test
    public void accountSwitchAnswersThroughTheAccountListener() {
        // switchAccount answers through the account listener that initActivity registered, so the
        // host again gets code 1 on the same path as login.
        plugin.accountSwitch(activity);
        String log = log();
        assertTrue(log.contains("switchAccount [" + activity + "]"));
        assertTrue(log.contains("onChannelLogined 1 login success"));
    }

    @Test
    public void floatViewLogoutTellsTheHostBeforeReturningToTheEntrance() {
        plugin.login(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performClick();
        String log = log();
        // The click fires the logout callback set in initActivity; the host must get result 7
        // before onBackGameEntranceBefore is logged.
        int result = log.indexOf("ChannelListenerContainer onResult 7");
        assertTrue(result >= 0 && result < log.indexOf("onBackGameEntranceBefore"));
    }

    @Test
    public void ownLoginedKeepsTheTokenForPayAndInitsTheUser() throws JSONException {
        // The token from ownLogined reaches pay as accessToken. The trailing comma in the match
        // keeps t1 from also matching a longer token.
        plugin.ownLogined(new JSONObject("{\"params\":{\"access_token\":\"t1\",\"user_id\":\"u1\",\"user_name\":\"n1\"}}"));
        plugin.pay(order("6"));
        String log = log();
        assertTrue(log.contains("initUserInfo [" + activity + ", t1, u1, n1]"));
        assertTrue(log.contains("accessToken=t1,"));
    }

    @Test
    public void ownLoginedWithoutUserNameStillKeepsTheToken() throws JSONException {
        // Without user_name, initUserInfo is skipped, but the token is still kept for pay.
        plugin.ownLogined(new JSONObject("{\"params\":{\"access_token\":\"t2\",\"user_id\":\"u1\"}}"));
        plugin.pay(order("6"));
        String log = log();
        assertFalse(log.contains("initUserInfo"));
        assertTrue(log.contains("accessToken=t2,"));
    }

    @Test
    public void uploadRoleSubmitsEachTypeWithItsReportTypeAndKeepsLevelAndVipForPay() throws JSONException {
        String[] types = {"create", "start", "upgrade", "select_server"};
        // reports[i] is the reportType expected for types[i]: create 3, start 4, upgrade 5,
        // select_server 2. roleName is unknown because the map has no role_name.
        int[] reports = {3, 4, 5, 2};
        for (int i = 0; i < types.length; i++) {
            // Cleared for each type, so a match can only come from this type's submit.
            ShadowLog.clear();
            plugin.uploadRole(role(types[i], "12", "3"));
            assertTrue(types[i], log().contains("submitRoleInfo [" + activity + ", GameRoleParams{reportType="
                    + reports[i] + ", roleId=r1, roleName=unknown, roleLevel=12,"));
        }
        // pay sends the level and vip from the last uploadRole, here 12 and 3.
        plugin.pay(order("6"));
        assertTrue(log().contains("roleLevel=12, roleVipLevel=3,"));
    }

    @Test
    public void unknownRoleTypeSubmitsNothingButUpdatesLevelAndVip() throws JSONException {
        // An unknown type such as levelup submits no report, yet its level 20 and vip 5 still
        // reach the next pay.
        plugin.uploadRole(role("levelup", "20", "5"));
        plugin.pay(order("6"));
        String log = log();
        assertFalse(log.contains("submitRoleInfo"));
        assertTrue(log.contains("roleLevel=20, roleVipLevel=5,"));
    }

    @Test
    public void emptyRoleValuesTakeTheDefaults() {
        // A null level, the string null as vip and an empty role_id each fall back to -1, and the
        // missing role_name to unknown.
        Map<String, Object> role = role("start", null, "null");
        role.put("role_id", "");
        plugin.uploadRole(role);
        assertTrue(log().contains("reportType=4, roleId=-1, roleName=unknown, roleLevel=-1,"));
        assertTrue(log().contains("roleVipLevel=-1,"));
    }

    @Test
    public void nonNumericCreateTimeThrows() {
        Map<String, Object> role = role("create", "1", "1");
        role.put("create_time", "yesterday");
        assertThrows(NumberFormatException.class, () -> plugin.uploadRole(role));
    }

    @Test
    public void payMultipliesTheAmountAndAnswersUnpaid() throws JSONException {
        plugin.pay(order("6"));
        // Worked example: amount 6 gives money 600 with rate 50. roleLevel and roleVipLevel are 0
        // and accessToken is null because no uploadRole or ownLogined ran. productDesc repeats
        // product_name and productNumber is 1. paid is false, so WXinSDK calls onFailure and the
        // host sees onChannelPay 2.
        String log = log();
        assertTrue(log.contains("WXinSDK pay [" + activity + ", PayParams{gorder=order1, serverID=server_id1, "
                + "serverName=server_name1, roleID=role_id1, accessToken=null, roleLevel=0, roleVipLevel=0, "
                + "roleName=role_name1, money=600, rate=50, productDesc=product_name1, productId=product_id1, "
                + "productName=product_name1, productNumber=1, extension=extend1, notifyUrl=notify_url1}]"));
        assertTrue(log.contains("ChannelSdkManager onChannelPay 2 pay failed"));
    }

    @Test
    public void payRejectsAFractionalAmountAndAMissingKey() throws JSONException {
        // amount must be an integer string, since 6.00 throws NumberFormatException, and each
        // order key must be present, since a missing notify_url throws JSONException.
        assertThrows(NumberFormatException.class, () -> plugin.pay(order("6.00")));
        JSONObject order = order("6");
        order.remove("notify_url");
        assertThrows(JSONException.class, () -> plugin.pay(order));
    }

    @Test
    public void paidBillingReportsSuccess() throws Exception {
        // paid has no setter, so reflection turns it on for this test, and finally turns it off
        // again for the shared instance.
        Field paid = WXinSDK.class.getDeclaredField("paid");
        paid.setAccessible(true);
        paid.set(WXinSDK.getInstance(), true);
        try {
            plugin.pay(order("6"));
        } finally {
            paid.set(WXinSDK.getInstance(), false);
        }
        assertTrue(log().contains("onChannelPay 1 pay success"));
    }

    @Test
    public void exitFinishesTheStoredActivity() {
        // With a null listener, onExit still finishes the activity given to initActivity, through
        // WXinSDK.exit.
        plugin.onExit(null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyPassesTheGivenContext() {
        // A second activity shows that onDestory hands WXinSDK.onDestroy its own argument, not the
        // activity from initActivity.
        Activity other = Robolectric.buildActivity(Activity.class).get();
        plugin.onDestory(other);
        assertTrue(log().contains("WXinSDK onDestroy [" + other + "]"));
    }

    @Test
    public void loginAndPayExtrasCarryTheChannelSdkVersion() {
        assertEquals("4.4.0", plugin.getLoginExt().get("channel_sdk_version"));
        assertEquals("4.4.0", plugin.getPayExt().get("channel_sdk_version"));
    }
}
