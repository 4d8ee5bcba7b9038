/* Stand-in for the channel SDK's pay request: keeps what is set and shows it in toString. */
package com.lingwan.lssuedsdk.bean.params;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayParams {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setGorder(String gorder) { fields.put("gorder", gorder); }

    public void setServerID(String serverID) { fields.put("serverID", serverID); }

    public void setServerName(String serverName) { fields.put("serverName", serverName); }

    public void setRoleID(String roleID) { fields.put("roleID", roleID); }

    public void setAccessToken(String accessToken) { fields.put("accessToken", accessToken); }

    public void setRoleLevel(String roleLevel) { fields.put("roleLevel", roleLevel); }

    public void setRoleVipLevel(String roleVipLevel) { fields.put("roleVipLevel", roleVipLevel); }

    public void setRoleName(String roleName) { fields.put("roleName", roleName); }

    public void setMoney(int money) { fields.put("money", money); }

    public void setRate(int rate) { fields.put("rate", rate); }

    public void setProductDesc(String productDesc) { fields.put("productDesc", productDesc); }

    public void setProductId(String productId) { fields.put("productId", productId); }

    public void setProductName(String productName) { fields.put("productName", productName); }

    public void setProductNumber(String productNumber) { fields.put("productNumber", productNumber); }

    public void setExtension(String extension) { fields.put("extension", extension); }

    public void setNotifyUrl(String notifyUrl) { fields.put("notifyUrl", notifyUrl); }

    @Override
    public String toString() {
        return "PayParams" + fields;
    }
}
