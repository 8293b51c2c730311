/*
 * Carries a game role's ids, names and level, all as strings. KingNetSdk.saveGameRoleInfo turns it
 * into request fields through fastjson, so the property names roleid, rolename, serverid,
 * servername and level become the field names sent.
 */
package com.app.commom_ky.entity.user;

public class GameRoleBean {
    private String roleid;
    private String rolename;
    private String serverid;
    private String servername;
    /**
     * Kept as text, so the level is passed through as given and is never parsed.
     */
    private String level;

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
