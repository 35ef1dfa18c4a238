/*
 * Compile-time constants shared across the app: two switches, a timeout, request codes held as
 * strings and broadcast action names. Every field is static final with a constant initializer, so
 * javac copies the value into each class that reads it. A changed value therefore takes effect
 * only in classes that are recompiled.
 */
package com.pritaren.qibaidu.utils;

/**
 * 常量:接口交易码、广播Action、开关
 */
public class Constants {

    /**
     * As a constant false, any block guarded by if (Constants.DEBUG) in another class is left out
     * of that class's bytecode.
     */
    public static final boolean DEBUG = false;
    //日志开关
    public static final boolean ISLOG = true;
    //网页加载超时(毫秒)
    public static final long TIMEOUT = 20000;

    //用户
    public static final String STYLE_LOGIN = "UC-01";
    //消息
    public static final String STYLE_MSG_DATA = "MSG-01";
    /**
     * Several codes are named only after their value, such as MSG_02 holding "MSG-02"; what
     * matters to the receiver is the string, not the field name.
     */
    public static final String STYLE_MSG_02 = "MSG-02";
    public static final String STYLE_MSG_03 = "MSG-03";
    //活动
    public static final String STYLE_ACT_DATA = "ACT-01";
    //首页
    public static final String STYLE_HOME_DATA = "HP-01";
    public static final String HOME_HP02 = "HP-02";
    //产品
    public static final String STYLE_PRODUCT_LIST = "PRD-01";
    //收藏
    public static final String STYLE_FAVORITES_LIST = "FAV-01";
    //行业资讯
    public static final String STYLE_READ_01_DATA = "read-01";
    public static final String STYLE_READ_04 = "read-04";
    //展业技巧
    public static final String STYLE_SKILL_01_DATA = "skill-01";
    public static final String STYLE_SKILL_04 = "skill-04";
    //省市
    public static final String STYLE_AREA_CITY = "SYS-05";
    public static final String SYS_06 = "SYS-06";
    //车险
    public static final String STYLE_CAR_INFO_CHECK_01 = "carin-01";
    public static final String CARIN_03 = "carin-03";
    public static final String CARIN_04 = "carin-04";
    public static final String CARIN_05 = "carin-05";
    public static final String STYLE_CARIN_06 = "carin-06";
    public static final String STYLE_CARIN_07 = "carin-07";
    public static final String CARIN_08 = "carin-08";
    public static final String CARIN_09 = "carin-09";
    public static final String CARIN_10 = "carin-10";
    public static final String CARIN_11 = "carin-11";
    public static final String carin_12 = "carin-12";

    //广播
    public static final String UPDATE_MESSAGE_POINT = "com.pritaren.qibaidu.UPDATE_MESSAGE_POINT";
    /**
     * These action names, like the one above, carry the package prefix, the Android convention
     * that keeps custom actions from clashing with other apps' broadcasts.
     */
    public static final String READL_SHARE = "com.pritaren.qibaidu.READL_SHARE";
    public static final String SKILL_SHARE = "com.pritaren.qibaidu.SKILL_SHARE";
    public static final String UPDATE_WORK_INDUSTRY = "com.pritaren.qibaidu.UPDATE_WORK_INDUSTRY";
    public static final String UPDATE_WORK_SKILL = "com.pritaren.qibaidu.UPDATE_WORK_SKILL";
    public static final String FAVORITES_FAVORITE = "com.pritaren.qibaidu.FAVORITES_FAVORITE";
}
