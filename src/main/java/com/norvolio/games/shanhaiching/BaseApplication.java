/*
 * Initialises TalkingData game analytics when the application process starts, using the app ID and
 * channel from talkingDataConfig after the platform's own setup.
 */
package com.norvolio.games.shanhaiching;

import android.app.Application;

import com.norvolio.games.shanhaiching.utils.talkingDataConfig;
import com.tendcloud.tenddata.TalkingDataGA;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        TalkingDataGA.sPlatformType = 1;
        TalkingDataGA.init(this,
                talkingDataConfig.appID,
                talkingDataConfig.ChanelID);
    }
}
