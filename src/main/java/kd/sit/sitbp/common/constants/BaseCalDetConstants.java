/*
 * String codes and field keys for social-insurance base calculation detail records. It holds
 * calculation and write status values, an operation key, and field keys. Dotted keys such as
 * "entryentity.welfaretype" address a property of an entry row or the id of a referenced object.
 * As interface fields these are compile-time constants, so they are inlined into the code that
 * uses them.
 */
package kd.sit.sitbp.common.constants;

public interface BaseCalDetConstants {

    // 计算状态
    String CALCUL_STATUS_ENUM_CALFAIL = "1";
    String CALCUL_STATUS_ENUM_CALED = "2";
    String CALCUL_STATUS_ENUM_CALING = "3";
    String CALCUL_STATUS_ENUM_JUST = "4";

    // 写入状态
    String WRITE_STATUS_ENUM_SUCCESS = "1";
    String WRITE_STATUS_ENUM_FAIL = "2";
    String WRITE_STATUS_ENUM_NO = "3";

    // 操作
    String STATUS_ADDNEW = "ADDNEW";

    // 字段
    String CALCULSTATUS = "calculstatus";
    String ORG = "org";
    String SINSURFILE = "sinsurfile";
    String SINSURFILE_ID = "sinsurfile.id";
    String EMPLOYEE = "employee";
    String WELFAREPAYER = "welfarepayer";
    String WRITESTATUS = "writestatus";
    String FAILREASON = "failreason";
    String STARTDATE = "startdate";
    String TRACE = "trace";
    String BASECALRULE = "basecalrule";
    String ADMINORG = "adminorg";
    String EMPGROUP = "empgroup";
    String BASECALREC = "basecalrec";
    String BASECALRULE_ID = "basecalrule_id";
    String WELFARETYPE = "welfaretype";
    String PAYBASEOFEMPLOYEE = "paybaseofemployee";
    String PAYBASEOFCOMPANY = "paybaseofcompany";
    String ENTRYENTITY = "entryentity";
    String ENTRYENTITY_ID = "entryentity.id";
    String ENTRYENTITY_WELFARETYPE = "entryentity.welfaretype";
    String ENTRYENTITY_PAYBASEOFEMPLOYEE = "entryentity.paybaseofemployee";
    String ENTRYENTITY_PAYBASEOFCOMPANY = "entryentity.paybaseofcompany";
    String WELFARETYPE_ID = "welfaretype.id";
    String BASECALREC_ID = "basecalrec.id";

    //社保信息记录
    String REC_SINECSURTYPES = "sinsurtypes";

    String WELFAREPAYER_ID = "welfarepayer.id";

    String REC_CALTOTAL = "caltotal";
    String REC_WRITETOTAL = "writetotal";
}
