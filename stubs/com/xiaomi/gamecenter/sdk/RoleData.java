/* Stand-in for Xiaomi's game SDK (sign-in and billing, not served): what MiPlugin uses. */
package com.xiaomi.gamecenter.sdk;

public class RoleData {
    private String level, roleId, roleName, serverId, serverName, zoneId, zoneName;

    public void setLevel(String level) {
        this.level = level;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    @Override
    public String toString() {
        return "level=" + level + " roleId=" + roleId + " roleName=" + roleName + " serverId=" + serverId
                + " serverName=" + serverName + " zoneId=" + zoneId + " zoneName=" + zoneName;
    }
}
