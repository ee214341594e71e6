/*
 * App ID and channel name passed to TalkingDataGA.init in BaseApplication.onCreate.
 */
package com.norvolio.games.shanhaiching.utils;

public class talkingDataConfig {
    public static final String appID = "YOUR_TALKINGDATA_APP_ID"; //正式
    public static final String ChanelID = "standard"; //拼装好的渠道名称，例如：googleplay_001
}
