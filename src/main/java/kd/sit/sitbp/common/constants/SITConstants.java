/*
 * Application identifiers and shared keys for the sit cloud. It has opaque application ids next to
 * lower-case application numbers, a line separator read from configuration, a database route,
 * field keys, status letters, operation keys and module names. SIT_ROUTE is a separate
 * DBRoute("swc") object from SITBaseConstants.DB_ROUTE_SIT, but both carry the same route name.
 */
package kd.sit.sitbp.common.constants;

import kd.bos.db.DBRoute;
import kd.bos.util.ConfigurationUtil;

public interface SITConstants {

    //应用Id
    String APPID_ITC = "17/+CT1QBPNP";

    /**
     * The application ids are opaque strings and are distinct from the application numbers such as
     * "sitbs".
     */
    String APPID_SITBS = "17/+7RIW4SCJ";

    String APPID_SITBP = "17/+2YHJLMCB";

    String APPID_SITCS = "17/+A/QK/JH2";

    String APPID_HSAS = "/UHMBBGZQ65X";

    String APP_NUMBER_SITBS = "sitbs";

    String APPID_HCSI = "2AXKDRPJUQ77";

    /**
     * APPNUMBER_HCSI and APP_NUMBER_HCSI hold the same value under two names.
     */
    String APPNUMBER_HCSI = "hcsi";

    String APP_NUMBER_ITC = "itc";

    String APP_NUMBER_HCSI = "hcsi";

    /**
     * This value comes from a runtime call, so unlike the literals it is not a compile-time
     * constant. It is read once when the interface is initialized, and callers see whatever the
     * configuration returned at that moment.
     */
    String NEW_LINE = ConfigurationUtil.getString("line.separator");
    // 云名称
    DBRoute SIT_ROUTE = new DBRoute("swc");

    /**
     * The PROP_NAME_ keys are plain field names, with no dotted path.
     */
    String PROP_NAME_COUNTRY = "country";
    String PROP_NAME_OPERATOR = "operator";
    String PROP_NAME_CURRENCY = "currency";
    String ID = "id";
    String NAME = "name";
    String NUMBER = "number";
    String START_DATE = "startdate";
    String END_DATE = "enddate";
    String BSED = "bsed";
    String BSLED = "bsled";
    String STATUS = "status";
    // Field_status_enum 存单状态枚举
    String DATA_STATUS_NEW = "A";
    /**
     * These letters match SITBaseConstants.STATUS_SUBMIT and STATUS_AUDIT.
     */
    String DATA_STATUS_SUBMIT = "B";
    String DATA_STATUS_AUDIT = "C";
    // 失效
    String STATUS_LOSE_EFFECT = "D";
    // 作废
    String STATUS_ABANDONED = "E";

    // 云 标志
    String SIT = "sit";

    // FORMOPERATE 标准操作
    String NEW = "new";
    String SAVE = "save";
    String VIEW = "view";
    String MODIFY = "modify";
    String SAVEANDNEW = "saveandnew";
    String ENABLE = "enable";
    String DISABLE = "disable";
    String DELETE = "delete";
    String AUDIT = "audit";
    // 废弃
    String ABANDON = "abandon";
    String UNAUDIT = "unaudit";
    String SUBMIT = "submit";
    String UNSUBMIT = "unsubmit";
    String ASSIGN = "assign";
    String UNASSIGN = "unassign";
    String DONOTHING = "donothing";
    String REFRESH = "refresh";
    // 关闭
    String CLOSE = "close";

    //导入
    String IMPORT = "import";
    //导出
    String EXPORT = "export";
    // 编辑
    String EDIT = "edit";

    // f7动态修改caption
    String CHANGEF7CAPTION = "changeF7caption";
    // 直接获取更小工程或模板工程的bos-entity
    String  SIT_ITC_BUSINESS = "sit-itc-business";
    String  SIT_SITBP_BUSINESS = "sit-sitbp-business";
    String  SIT_SITBP_COMMON = "sit-sitbp-common";
    String  SIT_SITCS_BUSINESS = "sit-sitcs-business";

}
