/* Stand-in for the channel SDK's role report: keeps what is set and shows it in toString. */
package com.lingwan.lssuedsdk.bean.params;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameRoleParams {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setReportType(int reportType) { fields.put("reportType", reportType); }

    public void setRoleId(String roleId) { fields.put("roleId", roleId); }

    public void setRoleName(String roleName) { fields.put("roleName", roleName); }

    public void setRoleLevel(String roleLevel) { fields.put("roleLevel", roleLevel); }

    public void setRoleUnionName(String roleUnionName) { fields.put("roleUnionName", roleUnionName); }

    public void setServerId(String serverId) { fields.put("serverId", serverId); }

    public void setServerName(String serverName) { fields.put("serverName", serverName); }

    public void setServerCreatedTime(String serverCreatedTime) { fields.put("serverCreatedTime", serverCreatedTime); }

    public void setRoleCreateTime(long roleCreateTime) { fields.put("roleCreateTime", roleCreateTime); }

    public void setRoleVipLevel(String roleVipLevel) { fields.put("roleVipLevel", roleVipLevel); }

    public void setRoleUpLevelTime(long roleUpLevelTime) { fields.put("roleUpLevelTime", roleUpLevelTime); }

    public void setRoleBalance(int roleBalance) { fields.put("roleBalance", roleBalance); }

    @Override
    public String toString() {
        return "GameRoleParams" + fields;
    }
}
