/*
 * Shared constants for the sit application: symbols, separators, standard operation keys, common
 * field keys, bill, enable and data status codes, control keys, and numeric and string literals.
 * Many names share one value, so comparisons cannot tell them apart. DATASTATUS_DELETE and
 * DATASTATUS_ABANDON are both "-2", ID_ROOTID and ID_SYSPRESET_FIRST are both "1010", and
 * STR_ZERO, BOOLEAN_FALSE and DISABLED are all "0". Bill status uses letters A to E, enable status
 * uses "0" to "2", and data status uses signed numeric strings, each in its own field. Two static
 * methods build the lists of data status codes used for filtering.
 */
package kd.sit.sitbp.common.constants;

import java.util.ArrayList;

import kd.bos.db.DBRoute;

/**
 * 本应用常用常量类
 */
public interface SITBaseConstants {
    // 数据起始日期
    String MIN_STARTDATE = "1900-01-01";
    // 数据生效日期
    String MIN_EFFECTDATE = "1900-01-01";

    String SIT = "sit";
    /**
     * A single DBRoute object is created when the interface is initialized and then shared by
     * every user. Its route name "swc" differs from the SIT value "sit".
     */
    DBRoute DB_ROUTE_SIT = new DBRoute("swc");


    // SYMBOL 符号
    String COMMA = ",";
    String SEMICOLON = ";";
    String COLON = ":";
    /**
     * DOT is a char while its neighbours are Strings, so it fits String.indexOf(char) but needs
     * conversion wherever a String is expected.
     */
    char DOT = '.';
    String CR = "\r\n";
    String UNDERLINE = "_";
    String ASTERISK = "****";

    // SPLIT 分隔字符
    String SPLIT_FULL_NAME = "_";// 名称分割字符
    /**
     * SPLIT_LONG_NUMBER and BREAK are both "!", and SPLIT_FULL_NAME equals UNDERLINE.
     */
    String SPLIT_LONG_NUMBER = "!";// 编码分割字符
    String SPLIT_LEVEL = "-";// 等级分割字符
    /**
     * String.split treats "|" as a regex alternation of two empty patterns. split(SPLIT_FIELD) on
     * "a|b" therefore yields single characters, so quote it first with Pattern.quote.
     */
    String SPLIT_FIELD = "|";// 字段分割符
    String BREAK = "!";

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
    // 审核通过
    String AUDITPASS = "auditpass";
    // 反审核通过
    String UNAUDITPASS = "unauditpass";
    // 新增分录
    String NEWENTRY = "newentry";
    // 删除分录
    String DELETEENTRY = "deleteentry";
    // 审核人
    String AUDITOR = "auditor";

    //导入
    String IMPORT = "import";
    //导出
    String EXPORT = "export";
    // 编辑
    String EDIT = "edit";

    // ----------------------------------------------数据表字段-----------------------------
    // 简称
    String SIMPLENAME = "simplename";
    // 别名
    String ALIAS = "alias";
    // 描述
    String DESCRIPTION = "description";

    String FORMSAVE = "formsave";
    // 删除历史数据
    String DELETEHIS = "deletehis";

    /**
     * Field_status_enum 字段状态枚举
     */
    // Field_status_enum 存单状态枚举
    String STATUS_SAVE = "A";
    /**
     * These letters also appear in SITConstants, where "A" is named DATA_STATUS_NEW instead of
     * STATUS_SAVE.
     */
    String STATUS_SUBMIT = "B";
    String STATUS_AUDIT = "C";
    // 失效
    String STATUS_LOSEEFFECT = "D";
    // 作废
    String STATUS_ABANDONED = "E";

    // -------------------------------------------------status 状态-----------------------------------
    //禁用
    String ENABLE_DISABLE = "0";
    //启用
    String ENABLE_ENABLE = "1";
    //未使用
    String ENABLE_UNUSING = "2";

    // 未使用：字段状态
    String ENABLE_UNUSING_NEW = "10";

    /**
     * Data_status 数据状态
     */
    // 数据状态 待审核
    @Deprecated
    String DATA_STATUS_WAITAUDIT = "-5";
    // 数据状态 保存态
    String DATASTATUS_SAVE = "-3";
    // 数据状态 删除/废弃态
    String DATASTATUS_DELETE = "-2";
    // -->> option=DELETE
    String DATASTATUS_ABANDON = "-2";
    // 数据状态 待生效
    String DATASTATUS_WAITEFFECT = "0";
    // 数据状态 生效
    String DATASTATUS_EFFECT = "1";
    // 数据状态 失效（废弃）
    @Deprecated
    String DATASTATUS_LOSEEFFECT = "2";

    String ID = "id";
    String NUMBER = "number";
    String NAME = "name";
    String PARENT = "parent";
    String STATUS = "status";
    String LEVEL = "level";
    String IS_LEAF = "isleaf";
    String LONGNUMBER = "longnumber";
    String FULLNAME = "fullname";
    String CREATOR = "creator";
    String CREATETIME = "createtime";
    String MODIFYTIME = "modifytime";
    String MODIFIER = "modifier";
    String DISABLER = "disabler";
    String DISABLEDATE = "disabledate";
    String GROUP = "group";
    // 系统预置
    String ISSYSPRESET = "issyspreset";

    String UNIQUECODE = "uniquecode";
    // 条形码
    String BARCODE = "barcode";
    // 二维码
    String QRCODE = "qrcodeap";
    // 主记录
    String MASTERID = "masterid";
    // 单据名称
    String BILLNAME = "billname";
    // 单据编号
    String BILLNO = "billno";
    // 单据状态
    String BILLSTATUS = "billstatus";
    // 分录序号
    String INDEX = "index";

    /**
     * Deprecated keys stay as constants so that existing references still compile.
     */
    String BO = "bo";
    String BOID = "boid";
    @Deprecated
    String VID = "vid";
    @Deprecated
    String MVID = "mvid";
    @Deprecated
    String ISMODIFY = "ismodify";
    @Deprecated
    String MODIFYNOTES = "modifynotes";
    String DATASTATUS = "datastatus";
    // 首次生效日期
    String FIRST_BSED = "firstbsed";
    // 生效日期
    String BSED = "bsed";
    // 失效日期
    String BSLED = "bsled";
    @Deprecated
    String BRED = "bred";
    @Deprecated
    String BREDT = "bredt";
    @Deprecated
    String BRLED = "brled";
    @Deprecated
    String BRLEDT = "brledt";
    @Deprecated
    String ISLASTVERSION = "islastversion";
    @Deprecated
    String PREVMODIFYNOTES = "prevmodifynotes";
    String ISFORMULAMODIFY = "isformulamodify";
    // 数据来源
    String INITDATASOURCE = "initdatasource";
    // 导入初始化状态
    String INITSTATUS = "initstatus";
    // 导入批次
    String INITBATCH = "initbatch";
    // 原编号
    String ORINUMBER = "orinumber";
    // 原名称
    String ORINAME = "oriname";
    // 原状态
    String ORISTATUS = "oristatus";
    // 行政组织
    String ADMINORG = "adminorg";
    String ORG_ID = "orgId";
    // 组织
    String ORG = "org";
    // 创建组织
    String CREATE_ORG = "createorg";
    // 使用组织
    String USE_ORG = "useorg";
    // 控制策略
    String CTRL_STRATEGY = "ctrlstrategy";
    String CTRLTYPE_SHARE = "5";

    String POSITION = "position";
    String JOB = "job";
    String EMPGROUP = "empgroup";

    // 控件
    String TREEVIEW = "treeview";
    String BILL_LIST = "billlistap";
    String TOOLBAR = "toolbarap";
    String TOOL_BAR = "toolbar";
    String ADV_TOOL_BAR = "advtoolbar";
    String TAB_AP = "tabap";

    // 历史类型
    String TYPE = "type";
    String LIST = "list";

    String TBL_NEW = "tblnew";
    String TBL_EDIT = "tbledit";
    String TBL_DEL = "tbldel";
    String TBL_SAVE = "tblsave";
    String TBL_DISABLE = "tbldisable";
    String TBL_ENABLE = "tblenable";
    String TBL_REFRESH = "tblrefresh";
    String TBL_SUBMIT = "tblsubmit";
    String TBL_UNSUBMIT = "tblunsubmit";
    String TBL_AUDIT = "tblaudit";
    String TBL_UNAUDIT = "tblunaudit";

    String ENTRYENTITY = "entryentity";
    String SEQ = "seq";

    /**
     * These digits are Strings and are meant for comparing with text-typed enum fields. Matching
     * an int against them needs the INT_ constants or parsing.
     */
    String STR_ZERO = "0";
    String STR_ONE = "1";
    String STR_TWO = "2";
    String STR_THREE = "3";
    String STR_FOUR = "4";
    String STR_FIVE = "5";
    String STR_SIX = "6";
    String STR_SEVEN = "7";
    String STR_EIGHT = "8";
    String STR_NINE = "9";
    String STR_TEN = "10";
    String STR_ELEVEN = "11";
    String STR_TWELVE = "12";

    /**
     * BOOLEAN_TRUE and ENABLED are equal to STR_ONE, and UNUSING is equal to STR_TWO, so a "1"
     * read from a field cannot tell which constant it was written with.
     */
    String BOOLEAN_FALSE = "0";
    String BOOLEAN_TRUE = "1";
    String ENABLED = "1";
    String DISABLED = "0";
    String UNUSING = "2";

    int INT_LOWERONE = -1;
    int INT_ZERO = 0;
    /**
     * The int literal 0 is widened to long here.
     */
    long LONG_ZERO = 0;
    int INT_ONE = 1;
    int INT_TWO = 2;
    int INT_THREE = 3;
    int INT_FOUR = 4;
    int INT_TWENTY = 20;
    int INT_TWENTY_EIGHT = 28;
    int INT_TWENTY_NINE = 29;
    int INT_THIRTY = 30;
    int INT_THIRTY_ONE = 31;
    int INT_ONEHUNDRED = 100;

    /**
     * The root id and the first system-preset id are the same string.
     */
    String ID_ROOTID = "1010";
    /**
     * 系统预置节点ID
     */
    String ID_SYSPRESET_FIRST = "1010";

    int TREE_MAX_LEVEL = 15;

    String STRING_REPLACE_CODE = "#";
    String EMPTY_ROOT = "emptyRoot";

    String TXT_KEY = "key";
    String TXT_VALUE = "value";

    String STARTDATE = "startdate";
    String ENDDATE = "enddate";
    /**
     * 删除VID选项
     */
    String OPTION_DELETEVID = "deleteVid";

    /**
     * 更新VID选项
     */
    String OPTION_UPDATEVID = "updateVid";

    /**
     * 更新所有失效日期选项
     */
    String OPTION_UPDATEBRLED = "updateBrled";

    /**
     * 更新当前失效日期选项
     */
    String OPTION_UPDATECURRBRLED = "updateCurrBrled";

    /**
     * 更新下一个失效日期选项
     */
    String OPTION_UPDATENEXTBRLED = "updateNextBrled";

    // 基础资料单选
    String BOS_LIST_F7 = "bos_listf7";

    // 基础资料树型单选
    String BOS_TREE_LIST_F7 = "bos_treelistf7";

    String DEFAULT_PORTRAIT = "/images/pc/emotion/default_person_82_82.png";

    /**
     * These locale codes use the underscore form that java.util.Locale.toString produces, not
     * hyphenated language tags.
     */
    String ZH_CN = "zh_CN";
    String ZH_TW = "zh_TW";
    String EN_US = "en_US";

    /**
     * 创建一个HashSet，检索次数大于插入次数，且数据量较大时指定初始容量，避免扩容影响性能。
     * 一般调用 HashSet(int initialCapacity) 构造方法
     */
    int INITCAPACITY_ARRAYLIST = 10;
    /**
     * 16 is the JDK default for HashMap and HashSet, as 10 is for ArrayList and 11 for Hashtable.
     * With load factor 0.75, a map of capacity 16 resizes when the 13th entry is added, so larger
     * data sets need a larger value.
     */
    int INITCAPACITY_HASHMAP = 16;
    int INITCAPACITY_HSAHSET = 16;
    // Hashtable 默认初始容量
    int INITCAPACITY_HASHTABLE = 11;

    String STATUS_DELETE = "LD";

    /**
     * 中国身份证号码的长度
     */
    int CN_ID_CARD_LENGTH = 18;

    /**
     * 中国国家id
     */
    long CHINA_COUNTRY_ID = 1000001;

    /**
     * 综合收入
     */
    String COUNTRYTYPE_GENERAL = "0";
    /**
     * 应税所得
     */
    String COUNTRYTYPE_ASSIGN = "1";

    /**
     * 扣税合计
     */
    Long INCOME_ITEM_1 = 1123912112880510976L;
    /**
     * 免税收入
     */
    Long INCOME_ITEM_2 = 1287527446161246208L;

    /**
     * 手动触发生成数据
     */
    String BTN_INSERT_DATA = "insertdatabtn";

    String PAGENUMBER = "pageNumber";
    String PAGENAME = "pageName";
    String PAGEKEY = "pageKey";

    String PAGEIDS = "pageids";
    String ISCURRENTVERSION = "iscurrentversion";
    String ISCURRENTDATA = "iscurrentdata";
    String ISDELETED = "isdeleted";

    /**
     * 成功标记
     */
    String KEY_SUCCESS = "success";
    /**
     * 消息
     */
    String KEY_MSG = "message";
    /**
     * 数据
     */
    String KEY_DATA = "data";

    /**
     * 数据批量
     */
    int BATCH_SIZE_MAX = 10000;

    /**
     * 成功行数
     */
    String KEY_SUCCESS_ROWS = "successRows";
    /**
     * 失败行数
     */
    String KEY_FAIL_ROWS = "failRows";
    /**
     * 待处理失败行数
     */
    String KEY_WAITDEAL_ROWS = "waitDealRows";

    /**
     * 正常工资
     */
    long NORMAL_SALARY_INCOME_ID = 1103448745745409024L;
    /**
     * 日志状态：成功
     */
    String LOG_OP_STATUS_SUCCESS = "1";
    /**
     * 日志状态：失败
     */
    String LOG_OP_STATUS_FAIL = "0";

    /**
     * 有效状态
     */
    static ArrayList<String> getEffectStatus() {
        // datastatus in 0,-3,1,2
        ArrayList<String> dataValidStatus = new ArrayList<>(3);
        // A new mutable list is built on every call, so a caller may add to or sort it without
        // affecting other callers. The fourth add goes past the initial capacity of 3, so the list
        // grows once. This list includes the deprecated code "2", while getValidStatus leaves it
        // out.
        dataValidStatus.add(DATASTATUS_WAITEFFECT);
        dataValidStatus.add(DATASTATUS_SAVE);
        dataValidStatus.add(DATASTATUS_EFFECT);
        dataValidStatus.add(DATASTATUS_LOSEEFFECT);
        return dataValidStatus;
    }

    /**
     * 有效状态
     */
    static ArrayList<String> getValidStatus() {
        // The three codes fill the capacity exactly, in the order "-3", "0", "1". Static interface
        // methods are not inherited by implementing classes, so callers must write
        // SITBaseConstants.getValidStatus().
        ArrayList<String> dataValidStatus = new ArrayList<>(3);
        dataValidStatus.add(DATASTATUS_SAVE);
        dataValidStatus.add(DATASTATUS_WAITEFFECT);
        dataValidStatus.add(DATASTATUS_EFFECT);
        return dataValidStatus;
    }
}
