/*
 * Adapts WXinSDK to the host's PluginProtocol. initActivity stores the activity and registers the
 * init, account, real-name and logout listeners. After that, login and accountSwitch only ask
 * WXinSDK to show its UI, and results come back through those listeners. The account listener
 * fills uid, token, ext_info and channel, which getLoginData returns; ownLogined stores the access
 * token and uploadRole stores level and vip, all three read later by pay. initActivity must run
 * first, because pay, ownLogined, uploadRole and onExit all use the stored activity.
 */
package com.jw.sdk.wxin;

import android.app.Activity;
import android.content.Context;

import com.jiuwan.sdk.callback.ExitListener;
import com.jiuwan.sdk.callback.RealNameCallBack;
import com.jiuwan.sdk.config.Configurationer;
import com.jiuwan.sdk.manager.ChannelSdkManager;
import com.jiuwan.sdk.plugin.PluginProtocol;
import com.jiuwan.sdk.wrapper.ChannelListenerContainer;
import com.lingwan.baselibrary.interfaces.LWCallBackListener;
import com.lingwan.lssuedsdk.bean.params.GameRoleParams;
import com.lingwan.lssuedsdk.bean.params.PayParams;
import com.wx.fx.core.WXinSDK;
import com.wx.fx.core.interfaces.CallBackListener;
import com.wx.fx.core.interfaces.LogoutCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WxinPlugin implements PluginProtocol {


    private Activity activity;
    /**
     * Access token from the host's own login payload, set by ownLogined and put into every pay
     * request; it is null until then.
     */
    private String accessToken;
    /**
     * Role level and VIP level last reported by uploadRole and sent with each payment; both stay
     * "0" until a role is reported.
     */
    private String level = "0";
    private String vip = "0";
    /**
     * Filled from the account callback's login result and returned by getLoginData.
     */
    private String token;
    private String channel;
    private String ext_info;
    private String uid;
    /**
     * Set true or false by the outcome of the init callback.
     */
    private boolean isInit;

    @Override
    public void initActivity(Context context) {
        // The cast requires the host to pass an Activity; this stored instance is the one later
        // calls hand to WXinSDK.
        this.activity = (Activity) context;

        WXinSDK.getInstance().init(activity, new CallBackListener() {
            @Override
            public void onSuccess(Object object) {
                isInit = true;
            }

            @Override
            public void onFailure(int i, String s) {
                isInit = false;
            }


        });
        WXinSDK.getInstance().setAccountCallBackLister(activity, new CallBackListener() {

            @Override
            public void onSuccess(Object o) {
                try {
                    // The login result's string form is parsed as JSON; if user_id,
                    // authorize_code, ext_info or channel is missing, getString throws and the
                    // catch reports a failed login instead.
                    JSONObject data = new JSONObject(o.toString());
                    // An is_bind_ID_card value of "0" starts the real-name flow before the login
                    // is reported.
                    if ("0".equals(data.optString("is_bind_ID_card"))) {
                        verifyRealName(new RealNameCallBack() {
                            @Override
                            public void onResult(int i, String s) {

                            }
                        });
                    }
                    uid = data.getString("user_id");
                    token = data.getString("authorize_code");
                    ext_info = data.getString("ext_info");
                    channel = data.getString("channel");
                    WXinSDK.getInstance().showFloatView(activity);
                    // Success is reported to the host only after all four login fields are stored
                    // and the float view is shown.
                    ChannelSdkManager.getInstance().onChannelLogined(1, "login success", null);

                } catch (JSONException e) {
                    e.printStackTrace();
                    ChannelSdkManager.getInstance().onChannelLogined(2, "login failed", null);
                }

            }

            @Override
            public void onFailure(int i, String s) {
                ChannelSdkManager.getInstance().onChannelLogined(2, "login failed", null);
            }

        });
        WXinSDK.getInstance().setRealNameCallbackListener(activity, new LWCallBackListener() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailure(int i, String s) {

            }


        });
        // On logout from the channel UI, the host is told with result code 7 first, then WXinSDK
        // returns to its entrance.
        WXinSDK.getInstance().setLogoutCallback(new LogoutCallback() {
            @Override
            public void logout() {
                ChannelListenerContainer.getInstance().onResult(7, null, null);
                WXinSDK.getInstance().onBackGameEntranceBefore();
            }

        });
    }

    @Override
    public void splashAction(Context context) {

    }

    @Override
    public void initApplication(Context context) {

    }

    @Override
    public void login(Context context) {
        login(context, 0);
    }

    @Override
    public void login(Context context, int hidenType) {
        // hidenType is ignored; the outcome arrives through the account listener registered in
        // initActivity.
        WXinSDK.getInstance().login((Activity)context, null);
    }

    @Override
    public void accountSwitch(Context context) {
        WXinSDK.getInstance().switchAccount((Activity) context);
    }

    @Override
    public void pay(JSONObject data) throws JSONException {
        PayParams params = new PayParams();
        params.setGorder(data.getString("order"));
        params.setServerID(data.getString("server_id"));
        params.setServerName(data.getString("server_name"));
        params.setRoleID(data.getString("role_id"));
        // accessToken holds a value only once ownLogined has run.
        params.setAccessToken(accessToken);
        params.setRoleLevel(level);//角色等级
        params.setRoleVipLevel(vip);//角色vip等级
        params.setRoleName(data.getString("role_name"));
        // The amount must be a whole number and is multiplied by 100, so "6" becomes 600; a value
        // such as "6.00" makes parseInt throw NumberFormatException, which pay passes on to its
        // caller.
        params.setMoney(Integer.parseInt(data.getString("amount")) * 100);
        params.setRate(50);//比率
        params.setProductDesc(data.getString("product_name"));//商品描述
        params.setProductId(data.getString("product_id"));
        params.setProductName(data.getString("product_name"));
        params.setProductNumber("1");//商品数量
        params.setExtension(data.getString("extend"));
        params.setNotifyUrl(data.getString("notify_url"));

        // Only success or failure is forwarded to ChannelSdkManager; the listener's payload and
        // error code are dropped.
        WXinSDK.getInstance().pay(activity, params, new LWCallBackListener() {

            @Override
            public void onSuccess(Object o) {
                ChannelSdkManager.getInstance().onChannelPay(1, "pay success", null);
            }

            @Override
            public void onFailure(int i, String s) {
                ChannelSdkManager.getInstance().onChannelPay(2, "pay failed", null);
            }
        });
    }

    @Override
    public void ownLogined(JSONObject data) {
        try {
            // Keys are read in order, so a missing user_id or user_name can leave accessToken set
            // while initUserInfo is skipped; the exception is only printed.
            JSONObject params = data.getJSONObject("params");
            accessToken = params.getString("access_token");
            WXinSDK.getInstance().initUserInfo(activity,accessToken,params.getString("user_id"), params.getString("user_name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadRole(Map data) {
        // level and vip are stored before the type check, so even an unrecognised type updates the
        // values pay will send.
        String roleType = safelyGet(data, "type", "unknown");
        level = safelyGet(data, "level", "-1");
        vip = safelyGet(data, "vip", "-1");

        GameRoleParams params = new GameRoleParams();

        // Known events map to report types: create 3, start 4, upgrade 5, select_server 2; any
        // other type returns without submitting.
        if (roleType.equals("create")){
            // 创建角色
            params.setReportType(3);
        }
        else if (roleType.equals("start")){
            // 角色登录
            params.setReportType(4);
        }
        else if (roleType.equals("upgrade")){
            // 角色升级
            params.setReportType(5);
        }
        else if (roleType.equals("select_server")){
            // 选择服务器
            params.setReportType(2);
        }
        else{
            return;
        }

        String balancenum = safelyGet(data, "balancenum", "0");
        // create_time defaults to the current time in milliseconds; a non-numeric value, like a
        // non-numeric balancenum, makes the parse calls below throw.
        String createTime = safelyGet(data, "create_time", System.currentTimeMillis() + "");

        params.setRoleId(safelyGet(data, "role_id", "-1"));//角色id
        params.setRoleName(safelyGet(data, "role_name", "unknown"));//角色名
        params.setRoleLevel(level);//角色等级
        params.setRoleUnionName(safelyGet(data, "partyname", "unknown"));//公会或军团名
        params.setServerId(safelyGet(data, "server_id", "unknown"));//服务器ID
        params.setServerName(safelyGet(data, "server_name", "unknown"));//服务器名
        params.setServerCreatedTime("0000-00-00");// 服务器创建时间
        params.setRoleCreateTime(Long.parseLong(createTime));//角色创建时间
        params.setRoleVipLevel(vip);//角色vip等级
        params.setRoleUpLevelTime(System.currentTimeMillis());
        params.setRoleBalance(Integer.parseInt(balancenum));//游戏币余额
        WXinSDK.getInstance().submitRoleInfo(activity, params);
    }

    /**
     * String.valueOf turns a missing key or a null value into "null". That, an empty string or a
     * literal "null" all yield defaultValue; for example {level=null} with default "-1" returns
     * "-1". A null map throws inside the try and also returns the default.
     */
    private String safelyGet(Map data, String key, String defaultValue){
        try {
            String value = String.valueOf(data.get(key));
            if (!value.equals("") && !value.equals("null")){
                return value;
            }
            return defaultValue;
        }
        catch (Exception e){
            return defaultValue;
        }
    }

    @Override
    public void onDestory(Context context) {
        // Uses the context passed in here, not the stored activity.
        WXinSDK.getInstance().onDestroy((Activity) context);
    }

    @Override
    public void onExit(ExitListener callBackListener) {
        WXinSDK.getInstance().exit(activity);
    }

    /**
     * Reads channel_sdk_version from the channel configuration; if that lookup throws
     * JSONException, an empty map is returned.
     */
    @Override
    public HashMap<String, Object> getLoginExt() {
        HashMap<String, Object> map = new HashMap<>();
        try {
            map.put("channel_sdk_version", Configurationer.getChannelConf().getValue("channel_sdk_version").toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Same lookup as getLoginExt, with the same empty map on JSONException.
     */
    @Override
    public HashMap<String, Object> getPayExt() {
        HashMap<String, Object> map = new HashMap<>();
        try {
            map.put("channel_sdk_version", Configurationer.getChannelConf().getValue("channel_sdk_version").toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    @Override
    public HashMap<String, Object> getLoginResult() {
        return null;
    }


    @Override
    public JSONObject getLoginData() {
        // Android's JSONObject.put removes a key whose value is null, so before a successful login
        // the result carries no channel, token or ext_info entries.
        JSONObject data = new JSONObject();
        try {
            data.put("channel", channel);
            data.put("token", token);
            data.put("ext_info", ext_info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public void verifyRealName(RealNameCallBack callBack) {
        // Replaces the real-name listener that initActivity registered with another one whose
        // bodies are empty.
        WXinSDK.getInstance().setRealNameCallbackListener(activity, new LWCallBackListener() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    @Override
    public void loginDataCallback(JSONObject jsonObject) {
    }

    @Override
    public JSONObject getPayData() {
        return null;
    }

    @Override
    public boolean isLogined() {
        return false;
    }

    @Override
    public HashMap<String, Object> geyPayResult() {
        return null;
    }
}
