/*
 * Holds app-wide settings as static members: free-use limits, preference keys and an interstitial
 * ad frequency as constants, plus sound, metronome, shake and flash switches as mutable booleans.
 * The booleans live only in memory and start from the values given here each time the class loads.
 */
package com.peldevik.jpq.global;

public class GlobalConfig {

    //试用10次免费使用
    public static final int INIT_FREE_USE_NUM = 3;
    public static final int MAX_FREE_USE_NUM = 10;

    /**
     * Preference key under which MyFileActivity keeps the recordings list as JSON.
     */
    public static final String  RECORD_FILE = "RECORD_FILE";//我的文件

    /**
     * Preference key for the saved metronome entries list, also stored as JSON.
     */
    public static final String  JIEPAI_FILE = "JIEPAI_FILE";//我的文件

    //系统声音控制
    public static boolean isSHIZHONGYIN = false;
    public static boolean isSHENCHENYIN = false;
    public static boolean isQINGUYIN = false;
    public static boolean isZHONGQINYIN = false;
    public static boolean isQINQINGYIN = false;
    public static boolean isNIULINGYIN = false;
    public static boolean isDIANBAOYIN = false;

    //系统节拍器控制
    public static boolean isDIDI = false;
    public static boolean isJIAZIGU = false;
    public static boolean isQINGKUAIBAN = false;
    public static boolean isMEDIUMKUAIBAN = false;
    public static boolean isZHONGKUAIBAN = false;

    //是否自定义
    public static boolean isDefault = true;
    //震动效果，默认关闭
    public static boolean SHAKE = false;
    //闪光灯效果，默认关闭
    public static boolean FLASH_LIGHT = false;

    //显示插屏广告的频率
    public static final int SHOW_INTERSTITIAL_AD_FREQUENCY = 5;
    //显示广告的次数
    public static final String SHOW_INTERSTITIAL_AD_TIMES = "SHOW_INTERSTITIAL_AD_TIMES";
}
