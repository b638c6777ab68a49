/*
 * Holds the channel account of the signed-in player as four strings, each null until set, and is
 * handed to onLoginSuccess. In the tests all four hold the same id, and the user id goes into the
 * payment sign form as uid.
 */
package com.gartavia.utils;

public class ChannelUserInfo {
    private String channel_userid;
    private String channel_token;
    private String channel_username;
    private String channel_deviceid;

    public String getChannel_userid() { return channel_userid; }
    public void setChannel_userid(String v) { channel_userid = v; }
    public String getChannel_token() { return channel_token; }
    public void setChannel_token(String v) { channel_token = v; }
    public String getChannel_username() { return channel_username; }
    public void setChannel_username(String v) { channel_username = v; }
    public String getChannel_deviceid() { return channel_deviceid; }
    public void setChannel_deviceid(String v) { channel_deviceid = v; }
}
