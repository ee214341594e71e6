/*
 * In-app purchase app ID and key, which stay reassignable, plus a product count of one.
 */
package com.norvolio.games.shanhaiching.utils;

public class IAPConfig {
    public static String APPID ="YOUR_IAP_APP_ID"; //release 计费点
    public static String APPKEY ="YOUR_IAP_APP_KEY"; //release 计费点
    public static final int PRODUCT_NUM = 1;
}
