/*
 * Every property, level included, is a plain string that stays null until set.
 * doChannelSubmitGameData reads it, and JuHePayInfo extends it so that a purchase carries the same
 * role; the tests set only roleId.
 */
package com.gartavia.utils;

// the game's role, as the game reports it
public class JuHeGameData {
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;

    public String getServerId() { return serverId; }
    public void setServerId(String v) { serverId = v; }
    public String getServerName() { return serverName; }
    public void setServerName(String v) { serverName = v; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String v) { roleId = v; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String v) { roleName = v; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String v) { roleLevel = v; }
}
