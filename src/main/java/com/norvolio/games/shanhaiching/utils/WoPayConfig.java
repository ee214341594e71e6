/*
 * Final static strings for the WoPay soft code, channel ID and soft key.
 */
package com.norvolio.games.shanhaiching.utils;

public class WoPayConfig {
    public static final String SoftCode = "YOUR_WOPAY_SOFT_CODE";
    public static final String ChanelID = "U001";
    public static final String SoftKey = "YOUR_WOPAY_SOFT_KEY";
}
