/*
 * Fixed lookup tables that turn numeric game codes, held as decimal strings, into readable labels,
 * plus Flurry channel and key constants. All five maps are built once in the static initialiser
 * when the class first loads. Nothing here changes them afterwards, though they remain ordinary
 * mutable HashMaps.
 */
package com.norvolio.games.shanhaiching.utils;

import java.util.HashMap;
import java.util.Map;

public class FlurryGameInfo {
    public static final String FLURRY_CHANNEL_ID = "Standard";
    public static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";
    /**
     * Revive options keyed "0" to "2".
     */
    public static final Map<String, String> sReviveType;
    /**
     * Keyed "0" to "2". Lookups must use String keys: get(0) with an Integer never equals "0" and
     * returns null.
     */
    public static final Map<String, String> sRoleType;
    /**
     * Skill IDs jump from "9" to "17", so keys "10" to "16", like any absent key, give null from
     * get.
     */
    public static final Map<String, String> sRoleSkill;
    /**
     * Codes start at "1", so a lookup of "0" yields null.
     */
    public static final Map<String, String> sMissonState;
    /**
     * Store item IDs are sparse, running from "3" to "169" with wide gaps.
     */
    public static final Map<String, String> sGameStoreItems;
    static {
        //RoleType
        sRoleType = new HashMap<String, String>();
        sRoleType.put("0", "warrior");
        sRoleType.put("1", "Archer");
        sRoleType.put("2", "Wizard");

        //游戏商店
        sGameStoreItems = new HashMap<String, String>();
        sGameStoreItems.put("3", "复活石");
        sGameStoreItems.put("107", "枸杞");
        sGameStoreItems.put("108", "首乌");
        sGameStoreItems.put("109", "人参");
        sGameStoreItems.put("110", "红枣");
        sGameStoreItems.put("111", "灵芝");
        sGameStoreItems.put("112", "鹿茸");
        sGameStoreItems.put("162", "10级装备箱");
        sGameStoreItems.put("163", "20级装备箱");
        sGameStoreItems.put("164", "30级装备箱");
        sGameStoreItems.put("165", "40级装备箱");
        sGameStoreItems.put("166", "50级装备箱");
        sGameStoreItems.put("167", "60级装备箱");
        sGameStoreItems.put("168", "混元丹包");
        sGameStoreItems.put("169", "技能重置");

        //复活类型
        sReviveType = new HashMap<String, String>();
        sReviveType.put("0", "use_reviveStone");
        sReviveType.put("1", "Exclud_Exp");
        sReviveType.put("2", "BackTo_StartPoint");

        //主角技能ID
        sRoleSkill = new HashMap<String, String>();
        sRoleSkill.put("0", "UNKNOWN");
        sRoleSkill.put("1", "飞箭");
        sRoleSkill.put("2", "多重箭");
        sRoleSkill.put("3", "蓄力");
        sRoleSkill.put("4", "重击");
        sRoleSkill.put("5", "旋风斩");
        sRoleSkill.put("6", "防御\t");
        sRoleSkill.put("7", "火雨");
        sRoleSkill.put("8", "雷击");
        sRoleSkill.put("9", "魔法盾");
        sRoleSkill.put("17", "嗜血");
        sRoleSkill.put("18", "战士之怒");
        sRoleSkill.put("19", "反击");
        sRoleSkill.put("20", "凌波微步");
        sRoleSkill.put("21", "毒药");
        sRoleSkill.put("22", "动物伙伴");
        sRoleSkill.put("23", "天人合一");
        sRoleSkill.put("24", "元素之手");
        sRoleSkill.put("25", "冥想");

        //任务完成情况
        sMissonState = new HashMap<String, String>();
        sMissonState.put("1", "完成");
        sMissonState.put("2", "完成未提交");
        sMissonState.put("3", "提交");

    }

}
