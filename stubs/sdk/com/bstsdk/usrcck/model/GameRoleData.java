// Stand-in for the channel SDK's role model: not the real SDK; it keeps what is set, for the stand-in's log.
package com.bstsdk.usrcck.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameRoleData {
    private final Map<String, String> data = new LinkedHashMap<>();

    public void setServerId(String v) { data.put("serverId", v); }
    public void setServerName(String v) { data.put("serverName", v); }
    public void setRoleId(String v) { data.put("roleId", v); }
    public void setRoleName(String v) { data.put("roleName", v); }
    public void setRoleLevel(String v) { data.put("roleLevel", v); }
    public void setRoleBalance(String v) { data.put("roleBalance", v); }
    public void setPartyRoleId(String v) { data.put("partyRoleId", v); }
    public void setRolePower(String v) { data.put("rolePower", v); }
    public void setVipLevel(String v) { data.put("vipLevel", v); }
    public void setRoleGender(String v) { data.put("roleGender", v); }
    public void setPartyName(String v) { data.put("partyName", v); }
    public void setProfessionId(String v) { data.put("professionId", v); }
    public void setProfession(String v) { data.put("profession", v); }
    public void setFriendList(String v) { data.put("friendList", v); }
    public void setEventName(String v) { data.put("eventName", v); }

    @Override
    public String toString() {
        return data.toString();
    }
}
