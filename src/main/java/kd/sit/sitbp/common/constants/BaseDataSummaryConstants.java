/*
 * Keys for a summary panel. It has page-cache keys, parameter keys for passing summary data maps,
 * the field and status keys the summary shows, and control keys. Social insurance has its own
 * cache key and parameter key, so its summary page id and data map are stored under names distinct
 * from the general ones.
 */
package kd.sit.sitbp.common.constants;

public interface BaseDataSummaryConstants {

    // ------------------------------------ base -----------------------------------------
    String AP_SUMMARY = "summaryap";

    String CACHE_SUMMARYPAGEID = "summaryPageId";
    String PARAKEY_SUMMARYDATAMAP = "summaryDataMap";

    /**
     * 社保缓存KEY
     */
    String CACHE_SOCIAL_SUMMARYPAGEID = "socialSummaryPageId";
    String PARAKEY_SOCIAL_SUMMARYDATAMAP = "socialSummaryDataMap";

    String KEY_NAME = "name";
    String KEY_ICONFIELD = "iconfield";
    String KEY_NUMBER = "number";
    String KEY_CURRENCY = "currency";
    String KEY_ISSHARESCHEME = "issharescheme";
    String KEY_COUNTRY = "country";
    String KEY_CREATEORG = "createorg";
    String KEY_BSED = "bsed";
    String KEY_CREATOR = "creator";
    String KEY_CREATETIME = "createtime";
    String KEY_INEFFECTIVE = "ineffective";
    String KEY_ABANDONED = "abandoned";
    String KEY_LOSEEFFECT = "loseeffect";
    String KEY_AUDIT = "audit";
    String KEY_SUBMIT = "submit";
    String KEY_SAVE = "save";
    String KEY_ENABLE = "enable";
    String KEY_UNUSING = "unusing";
    String KEY_DISABLE = "disable";

    // ------------------- 概要按钮用到的AP -------------------
    String AP_COUNTRYAP = "countryap";
    String AP_CREATEORGAP = "createorgap";
    String AP_BSEDAP = "bsedap";
    String AP_CREATORAP = "creatorap";
    String AP_CREATETIMEAP = "createtimeap";
}
