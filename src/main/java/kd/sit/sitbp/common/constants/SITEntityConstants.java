/*
 * Holds string constants, mostly lowercase identifiers that pair a module prefix with a stem,
 * grouped under comment headers that have no effect on any value. Every field of an interface is
 * implicitly public, static and final, and each is set from a string literal, so each is a
 * compile-time constant. Referencing code embeds the literal itself, and a changed value reaches
 * other classes only after they are recompiled. There is no state, no behaviour and no required
 * call order; most callers use these names in place of repeated literals.
 */
package kd.sit.sitbp.common.constants;

/**
 * 里面存放业务中出现的各种实体编码，不要与SITParamCode里面的参数混淆
 */
public interface SITEntityConstants
{
    /////////////////////////////////////// 基础表定义 ///////////////////////////////////////
    String BD_CURRENCY = "bd_currency";

    /**
     * Like the other unannotated entries at the top, this is a plain literal with no derived part;
     * nothing in the interface checks that it matches any registered identifier, so a typo here
     * only shows up where the value is used.
     */
    String BOS_USER = "bos_user";

    String BD_COUNTRY = "bd_country";

    String BOS_EXPORTLOG = "bos_exportlog";

    // 基础列表
    String BOS_LIST = "bos_list";

    // 核算单元
    String HBSS_TAXUNIT = "hbss_taxunit";

    //////////////////////////////////////////// 基础资料 ///////////////////////////////////////////////////////

    /////////////////// HR 基础资料 ///////////////////
    String HRPI_PERSON = "hrpi_person";
    /**
     * The same stem appears in HSBS_PERCRE further down under the hsbs prefix; the two values
     * differ only in that prefix, so picking the wrong constant still compiles and yields a
     * different identifier.
     */
    String HRPI_PERCRE = "hrpi_percre";
    String HRPI_PERNONTSPROP = "hrpi_pernontsprop";
    /**
     * HSBS_PEREDUEXP carries the identical stem under the hsbs prefix, so the two are distinct
     * strings.
     */
    String HRPI_PEREDUEXP = "hrpi_pereduexp";
    String HRPI_PERTSPROP = "hrpi_pertsprop";
    /**
     * The stem matches HSBS_EMPPOSORGREL in the change-registration group; only the prefix
     * separates them.
     */
    String HRPI_EMPPOSORGREL = "hrpi_empposorgrel";
    String HRPI_DEPEMP = "hrpi_depemp";

    /////////////////////////////////////// 公共交互页面 ///////////////////////////////////////
    String SITBP_APPHOME = "sitbp_apphome";

    // 基础流程
    String SITBP_BASICPROCESS = "sitbp_basicprocess";

    // 表单原始的行政组织
    String SITBP_BD_ORIGINALMINTPL = "sitbp_bd_originalmintpl";

    // 单据行政组织和原行政组织不一致弹框
    String SITBP_BILLORGORIGINALMTPL = "sitbp_billorgoriginalmtpl";

    // 员工动态信息发生变化时提示弹框
    String SITBP_BRLEDCONFIRM = "sitbp_brledconfirm";

    // 基础普通表单不查询列表时显示
    String SITBP_NOSEARCH_LIST = "sitbp_nosearch_list";

    // 通用确认弹框
    String SITBP_OPERATIONCONFIRM = "sitbp_operationconfirm";
    /**
     * This value is distinct from SITBP_OPERATIONCONFIRM on the line above, even though both sit
     * under one comment; a string comparison treats them as different identifiers.
     */
    String SITBP_CONFIRM = "sitbp_confirm";

    // 操作结果
    String SITBP_OPERATIONRESULT = "sitbp_operationresult";

    /**
     * Both the stem and the prefix are unique in this interface, so no other constant can be
     * mistaken for it by value.
     */
    String SITBP_TEMPLATETREELIST = "sitbp_templatetreelist";

    // 表达式编辑
    String SITBP_EXPRESSION = "sitbp_expression";

    //加载倒计时
    String SITBP_COUNTDOWN = "sitbp_countdown";



    // 空白页
    String SITBP_NULLPAGE = "sitbp_nullpage";

    // 放弃页面
    String SITBP_ABANDONNULLPAGE = "sitbp_abandonnullpage";

    //简单空白页
    String SITBP_SIMPLENULLPAGE = "sitbp_simplenullpage";

    /////////////////////////////////////// 税务模板定义 ///////////////////////////////////////

    // 申报模板模块
    String SITBS_APPHOME = "sitbs_apphome";

    // 字段选择
    String SITBS_FIELDSELECTOR = "sitbs_fieldselector";

    // 生成结果
    String SITBS_GENERATERESULT = "sitbs_generateresult";

    // 页面框架模板
    String SITBS_PAGEFRAMETPL = "sitbs_pageframetpl";

    // 页面预览
    String SITBS_PAGEPREVIEW = "sitbs_pagepreview";

    // 预览顶部页面
    String SITBS_PREVIEWTOPPAGE = "sitbs_previewtoppage";

    // 侧边栏管理
    String SITBS_SIDERINFO_VIEW = "sitbs_siderinfo_view";

    // 侧边栏关联页面
    String SITBS_SIDERRELATEPAGE = "sitbs_siderrelatepage";

    // 税项tab页
    String SITBS_TAXITEMTABPAGE = "sitbs_taxitemtabpage";

    // 税项目录
    String SITBS_TAXITEMTREELIST = "sitbs_taxitemtreelist";

    // 税项目录f7
    String SITBS_TAXITEMTREELISTF7 = "sitbs_taxitemtreelistf7";

    // 申报期间生成
    String SITBS_TAXPERIODGENERATE = "sitbs_taxperiodgenerate";

    // 申报期间视图
    String SITBS_TAXPERIODVIEW = "sitbs_taxperiodview";

    // 申报模板视图
    String SITBS_TAXTEMPLATEVIEW = "sitbs_taxtemplateview";

    // 使用模板
    String SITBS_USETAXTEMPLATE = "sitbs_usetaxtemplate";

    // 国家关联
    String SITBS_APPCOUNTRYREL = "sitbs_appcountryrel";

    // 反向国家关联
    String SITBS_BELONGCOUNTRY = "sitbs_belongcountry";

    // 组合页面配置
    String SITBS_COMBINEPAGECFG = "sitbs_combinepagecfg";

    // 取数精度
    String SITBS_DATAPRECISION = "sitbs_dataprecision";

    /**
     * This value differs from SITBS_DATAPRECISION above; the two are separate constants, and
     * neither is built from the other.
     */
    String SITBS_DATAROUND = "sitbs_dataround";

    // 数据类型
    String SITBS_DATATYPE = "sitbs_datatype";

    // 框架页面配置
    String SITBS_PAGEFRAMEREG = "sitbs_pageframereg";

    // 页面注册
    String SITBS_PAGEREG = "sitbs_pagereg";

    // 税项大类
    String SITBS_TAXCATEGORY = "sitbs_taxcategory";

    // 税务模块
    String SITBS_TAXGROUP = "sitbs_taxgroup";

    // 税项
    String SITBS_TAXITEM = "sitbs_taxitem";

    // 税项类型
    String SITBS_TAXITEMTYPE = "sitbs_taxitemtype";

    // 申报期间
    String SITBS_TAXPERIOD = "sitbs_taxperiod";

    // 期间程序
    String SITBS_TAXPERIODPRG = "sitbs_taxperiodprg";

    // 申报模板
    String SITBS_TAXTEMPLATE = "sitbs_taxtemplate";

    /**
     * The itc prefix differs from the sitbs entries around it; placement under the template header
     * does not change the value or group it with them at runtime.
     */
    String ITC_SELECTIMPORTTPL = "itc_selectimporttpl";

    // 应纳新增

    // 计税方法
    String SITBS_NETTAXALGO = "sitbs_nettaxalgo";

    // 税项算法字段
    String SITBS_TAXITEMFORALGO = "sitbs_taxitemforalgo";

    // 公式管理
    String SITBS_TAXCALFORMULA = "sitbs_taxcalformula";


    /////////////////////////////////////// 人个税 ///////////////////////////////////////
    //////////////////// 交互页面 ////////////////////
    // 纳税文件添加申报人
    String ITC_ADDTAXFILE = "itc_addtaxfile";

    // 个税模块
    String ITC_APPHOME = "itc_apphome";

    // 空白页
    String ITC_EMPTYPAGE = "itc_emptypage";

    // 导出进度
    String ITC_EXPORTPROGRESS = "itc_exportprogress";

    //标记申报状态
    String ITC_MARKDECLARESTATUS = "itc_markdeclarestatus";

    // 任务级列表固定列
    String ITC_TASKDATAFIXCOLUMNS = "itc_taskdatafixcolumns";

    // 纳税主体审核
    String ITC_TAXBASE = "itc_taxbase";

    // 纳税数据增员
    String ITC_TAXDATAEXTRA = "itc_taxdataextra";

    //纳税指导
    String ITC_TAXDATAGUIDEQUERY = "itc_taxdataguidequery";

    // 计算前审核
    String ITC_TAXDATALOCKCONFIRM = "itc_taxdatalockconfirm";

    // 查询台账
    String ITC_TAXDATAQUERY = "itc_taxdataquery";

    // 解锁并退回
    String ITC_TAXDATARBKLOCKCONFIRM = "itc_taxdatarbklockconfirm";

    // 批量退回
    String ITC_TAXDATAREFCONFIRM = "itc_taxdatarefconfirm";

    // 解锁退回标记不处理
    String ITC_TAXDATAROBKREFCONFIRM = "itc_taxdatarobkrefconfirm";

    // 核算单元选择
    String ITC_TAXDATASTEP1 = "itc_taxdatastep1";

    // 导入区间设置
    String ITC_TAXDATASTEP2 = "itc_taxdatastep2";

    // 期间选择
    String ITC_TAXDATASTEP3 = "itc_taxdatastep3";

    // 新增股权数据
    String ITC_TAXDATASTEP05 = "itc_taxdatastep05";

    /**
     * HCSI_FILE_IMPORTSTART uses the same stem under the hcsi prefix, so the two strings differ
     * only in their first four characters.
     */
    String ITC_FILE_IMPORTSTART = "itc_file_importstart";

    // 申报文件album
    String ITC_TAXFILE_PREVIEW = "itc_taxfile_preview";
    // 已导出纳税文件
    String ITC_TAXFILEEXPORTQUERY = "itc_taxfileexportquery";

    // 纳税文件f7选择
    String ITC_TAXFILEF7 = "itc_taxfilef7";

    // 纳税文件侧边栏
    String ITC_TAXFILESIDE = "itc_taxfileside";

    // 扣缴表f7选择
    String ITC_TAXRAWDATAF7 = "itc_taxrawdataf7";

    // 扣缴表固定列
    String ITC_TAXRAWDATAFIXCOLUMNS = "itc_taxrawdatafixcolumns";

    /**
     * The value is a shortened form rather than the ITC_TAXRAWDATAFIXCOLUMNS value plus a suffix,
     * so searching for the constant name in lowercase will not find where the literal is used.
     */
    String ITC_TAXRAWDATAFIXCOLUMNS_LOCAL = "itc_taxrawdatafixcoluloc";

    // 台账记录f7选择
    String ITC_TAXSRCDATAF7 = "itc_taxsrcdataf7";

    /**
     * Three fixed-column constants share the fixcolumns ending with different stems (taxdata,
     * taxrawdata, taxsrcdata); each is its own identifier.
     */
    String ITC_TAXSRCDATAFIXCOLUMNS = "itc_taxsrcdatafixcolumns";

    // 纳税条目视图
    String ITC_TAXTASKGUIDE = "itc_taxtaskguide";

    /**
     * The value is ITC_TAXTASKGUIDE's value followed by _localcal, so a check that only tests
     * whether a string starts with the base value matches both.
     */
    String ITC_TAXTASKGUIDE_LOCALCAL = "itc_taxtaskguide_localcal";

    // 纳税过程记录视图
    String ITC_TAXTASKPROCESSVIEW = "itc_taxtaskprocessview";

    // 选择核算单元
    String ITC_TAXTREELIST = "itc_taxtreelist";

    String ITC_TESTMUL = "itc_testmul";

    // 个税审核页面
    String ITC_TESTNAVICATE = "itc_testnavicate";

    /**
     * SITBS_USETAXTEMPLATE holds the same stem under the sitbs prefix; the two are different
     * strings.
     */
    String ITC_USETAXTEMPLATE = "itc_usetaxtemplate";

    //////////////////// 基础资料 ////////////////////

    // 银行卡信息
    String ITC_BANKCARD = "itc_bankcard";

    //扣缴申报信息
    String ITC_CALTAXTYPE = "itc_caltaxtype";

    //职责信息
    String ITC_DUTY = "itc_duty";

    //任职信息
    String ITC_EMPLOYMENT = "itc_employment";

    //人员类型信息
    String ITC_EMPTYPE = "itc_emptype";

    //投资信息
    String ITC_INVESTOR = "itc_investor";

    //境外客户信息
    String ITC_OVERSEASPERSON = "itc_overseasperson";

    //特定业务信息
    String ITC_SPECIALINFO = "itc_specialinfo";

    //纳税主体基础信息
    String ITC_TAXDATABASIC = "itc_taxdatabasic";

    //纳税数据
    String ITC_TAXDATA = "itc_taxdata";

    //纳税数据来源
    String ITC_TAXDATASRC = "itc_taxdatasrc";

    //纳税文件
    String ITC_TAXFILE = "itc_taxfile";

    //纳税文件序号
    String ITC_TAXFILEBILL = "itc_taxfilebill";

    //纳税人类型信息
    String ITC_TAXPAYERTYPE = "itc_taxpayertype";

    //申报人基础信息
    String ITC_TAXPERSON = "itc_taxperson";

    //人员信息个税 账套人员直接基础此人员信息
    String IIT_PERSON = "iit_person";

    //申报原因
    String ITC_TAXREASON = "itc_taxreason";

    //申报原始记录bo，用于测试数据关联
    String ITC_TAXSOURCEITEMCTYTEST = "itc_taxsourceitemctytest";

    //申报数据测试
    String ITC_TAXSOURCETEST = "itc_taxsourcetest";

    //申报新台账
    String ITC_TAXSRCDATA = "itc_taxsrcdata";
    /**
     * The value extends ITC_TAXSRCDATA's value with the suffix general; exact equality tells them
     * apart, but a prefix match on the shorter one also hits this.
     */
    String ITC_TAXSRCDATAGENERAL = "itc_taxsrcdatageneral";

    //申报基础台账
    String ITC_TAXRAWDATABASIC = "itc_taxrawdatabasic";

    //申报原始记录
    String ITC_TAXRAWDATA = "itc_taxrawdata";

    //申报任务
    String ITC_TAXTASK = "itc_taxtask";

    //申报任务快照
    String ITC_TAXTASKSNAPSHOT = "itc_taxtasksnapshot";

    //申报任务操作记录
    String ITC_TAXTASKOPRECORD = "itc_taxtaskoprecord";

    //申报任务新台账关联表
    String ITC_TAXTASKACCREL = "itc_taxtaskaccrel";

    //纳税任务记录
    String ITC_TAXTASKRECORD = "itc_taxtaskrecord";

    //数据记录
    String ITC_TAXDATARECORD = "itc_taxdatarecord";

    //计税单元项
    String ITC_TAXTASKUNITENTRY = "itc_taxtaskunitentry";

    //证件类型
    String HBSS_CREDENTIALSTYPE = "hbss_credentialstype";

    // 选择计算单
    String ITC_SELECTRAWCALTASK = "itc_selectrawcaltask";

    // 选择人员
    String ITC_SELECTRAWCALTASK_RF = "itc_selectrawcaltask_rf";

    // 计算结果
    String ITC_RAWCALTASK = "itc_rawcaltask";

    // 个税案例核算单元
    String ITC_SELECTTAXUNIT = "itc_selecttaxunit";

    /**
     * There is no space after the equals sign here, which has no effect on the value.
     */
    String ITC_TAXCONTACT ="itc_taxcontact";

    // 申报人历史流水
    String ITC_PERSONDECLARERECORD = "itc_persondeclarerecord";

    //---------------------迁移定义
    // 自定义人员多选查询
    String HSAS_SALARYFILEF7NEW = "hsas_salaryfilef7new";

    // 新增申报人员自定义人员多选查询
    String HSAS_ADDFILEPERSONEMPF7 = "hsas_addfilepersonempf7";

    // 核算单元+计算类型+薪资期间+文件名称 查询
    String ITC_TAXFILEKEYQUERY = "itc_taxfilekeyquery";




    // 扣除
    String ITC_TAXDEDUCT = "itc_taxdeduct";

    /**
     * The doubled space before the equals sign is ignored by the compiler; the value is the
     * literal alone.
     */
    String ITC_TAXPREPAREDATA  ="itc_taxpreparedata";

    /**
     * SITBP_BRLEDCONFIRM above has the same stem under the sitbp prefix, so the two are separate
     * identifiers.
     */
    String ITC_BRLEDCONFIRM = "itc_brledconfirm";

    // 计算顺序调整
    String SITBS_CALORDERADJUSTMENT = "sitbs_calorderadjustment";

    // 计算规则
    String SITBS_CALRULE = "sitbs_calrule";


    //公积金模块的基数汇总表
    //通用的基础信息模块的版本汇总表
    String SITBP_SUMMARY = "sitbp_summary";
    //养老险模块的薪资期间汇总表
    String SITBS_PERIOD_SUMMARY = "sitbs_periodsummary";
    //养老险模块的社保档案汇总表，以业务日期为版本
    String SITBS_SUMMARY = "sitbs_socialsecsummary";

    //新累计预扣结果表
    String SITBS_ACCUMULATOR = "sitbs_accumulator";
    //累计预扣结果表--老的
    String ITC_ACCRESULT = "itc_accresult";
    //新累计预扣结果表--老单据
    String ITC_ACCRESULTRPT = "itc_accresultrpt";
    //新申报台账
    String ITC_ACCDETAIL = "itc_accdetail";
    //纳税文件
    String ITC_TAXCALREPORT = "itc_taxcalreport";
    //计算记录
    String ITC_TAXCALRECORD = "itc_taxcalrecord";

    /**
     * This value is built from the same taxcalformula stem as SITBS_TAXCALFORMULA, with the itc
     * prefix and a query suffix, so it is not equal to that constant.
     */
    String ITC_TAXCALFORMULAQUERY = "itc_taxcalformulaquery";

    /**
     * This is a standalone literal; no other constant in the interface shares its stem.
     */
    String SITBS_DATAGRADE = "sitbs_datagrade";

    // 通用基础基础资料
    String BD_EXRATE = "bd_exrate_tree";

    /**
     * This is one of three values built on the sitbs_sinsurperiod stem: this one adds type, the
     * next adds nothing and the one after adds g. Each is a separate identifier.
     */
    String SITBS_SINSURPERIODTYPE = "sitbs_sinsurperiodtype";

    /**
     * This is the bare stem that the neighbouring type and g variants extend, so a prefix test on
     * it matches all three.
     */
    String SITBS_SINSURPERIOD = "sitbs_sinsurperiod";

    /**
     * The trailing g is the only difference from SITBS_SINSURPERIOD; string equality keeps them
     * apart.
     */
    String SITBS_SINSURPERIODG = "sitbs_sinsurperiodg";

    /**
     * The value differs from SITBS_APPCOUNTRYREL's by one extra s after the prefix; the two
     * constants are easy to swap by mistake, and the compiler will not catch it.
     */
    String SITBS_SAPPCOUNTRYREL = "sitbs_sappcountryrel";

    /**
     * This literal does not reuse another constant's stem.
     */
    String ITC_TAXDATADIFFREPORT = "itc_taxdatadiffreport";

    /**
     * The value is ITC_TAXDATAGUIDEQUERY's value plus _all; the four suffixed variants that follow
     * use the same pattern with numeric suffixes.
     */
    String ITC_TAXDATAGUIDEQUERY_ALL = "itc_taxdataguidequery_all";

    /**
     * This is the base guide-query value with the suffix _40 appended; each suffix gives a
     * distinct string.
     */
    String ITC_TAXDATAGUIDEQUERY_40 = "itc_taxdataguidequery_40";

    /**
     * This is the base guide-query value with _60 appended, distinct from the other suffixed
     * variants.
     */
    String ITC_TAXDATAGUIDEQUERY_60 = "itc_taxdataguidequery_60";

    /**
     * This is the base guide-query value with _70 appended, distinct from the other suffixed
     * variants.
     */
    String ITC_TAXDATAGUIDEQUERY_70 = "itc_taxdataguidequery_70";

    /**
     * This is the base guide-query value with _80 appended; it is the last of the suffixed family.
     */
    String ITC_TAXDATAGUIDEQUERY_80 = "itc_taxdataguidequery_80";

    /**
     * The doubled space before the equals sign does not enter the value.
     */
    String SITBS_TAXCALMUTEX  ="sitbs_taxcalmutex";

    /////////////////////////////////////// 社保 START ///////////////////////////////////////////
    /**
     * 1、参数可以参考《社保参数配置规范.vsdx》
     * 2、上传单据注意格式,按类型上传(涉及参数的表单:位置+表单唯一标识),很多表有BOS-实体码、BOS-实体Name、HRBaseServiceHelper,
     *  需要全部修改为brp下的相对应
     */
    // 参保险种
    String SITBS_INSURENCE_ITEM = "sitbs_insuranceitem";
    // 参保属性
    String SITBS_INSURENCE_PROP = "sitbs_insuranceprop";
    // 福利类型
    String SITBS_WELFARE_TYPE = "sitbs_welfaretype";
    // 福利缴费责任方
    String SITBS_WELFARE_PAYER = "sitbs_welfarepayer";
    // 险种间计算配置
    String SITBS_PLACE_OF_WELFARE ="sitbs_placeofwelfare";
    // 申报任务
    String HCSI_SINSURTASK = "hcsi_sinsurtask";
    // 社保人员
    String HCSI_CALPERSON = "hcsi_calperson";
    // 三期引入任务
    String HSAS_INSURANCEDATA = "hsas_insurancedata";
    // 推送三期日志
    String HCSI_INSURPUSHLOG = "hcsi_insurpushlog";
    // 推送参数配置
    String HCSI_SIPUSHCFG = "hcsi_sipushcfg";
    // 申报记录
    String HCSI_SINSURGENRECORD = "hcsi_sinsurgenrecord";
    //申报福利记录
    String HCSI_SINSURGENDETAIL = "hcsi_sinsurgendetail";
    //待缴费记录
    String HCSI_DETAILREPAYLIST = "hcsi_detailrepaylist";
    // 代缴记录
    String HCSI_SINSURREPAYDET = "hcsi_sinsurrepaydet";
    //代缴人员明细
    String HCSI_REPAYDETVIEWLIST = "hcsi_repaydetviewlist";
    //代缴单据
    String HCSI_SINSURREPAYRECORD = "hcsi_sinsurrepayrecord";
    // 批量生成单据前计算
    String HCSI_BATCHREPAYCAL = "hcsi_batchrepaycal";
    // 确认生成单据页面
    String HCSI_LAUNCHCALCULATE = "hcsi_launchcalculate";
    // 加载计算中页面
    String HCSI_LOADINGCALCULATION = "hcsi_loadingcalculation";

    /**
     * The value equals SITBS_PLACE_OF_WELFARE's, so both names yield the same string; using both
     * as case labels in one string switch would not compile because of duplicate labels.
     */
    String SITBS_PLACEOFWELFARE = "sitbs_placeofwelfare";
    //前N期允许没有数据的f7
    String SITBP_ALLOWRETURNNULLF7 = "sitbp_allowreturnnullf7";
    // 社保标准配置
    String SITBS_SINSURSTDCFG = "sitbs_sinsurstdcfg";
    // 社保标准配置分录
    String SITBS_SINSURSTANDARDENT = "sitbs_sinsurstandardent";
    //人员类别
    String HBSS_CATEGORY = "hbss_category";
    // 社保落户类别
    String SITBS_REGISTERTYPE = "sitbs_registertype";
    // 社保参数分类配置
    String SITBS_COANDDIMREF = "sitbs_coanddimref";

    /**
     * HCSI_SINSURFILE_SUMMARY and HCSI_SINSURFILE_IMP have names that extend this one, and their
     * values are this value plus a suffix.
     */
    String HCSI_SINSURFILE = "hcsi_sinsurfile";

    /**
     * The value is ITC_TAXDATABASIC's value with query appended, so it is a separate identifier
     * from that base.
     */
    String ITC_TAXDATABASICQUERY = "itc_taxdatabasicquery";
    // 社保标准
    String SITBS_SINSURSTD = "sitbs_sinsurstd";
    // 员工档案
    String HRPI_EMPLOYEE = "hrpi_employee";
    // 社保发薪人员
    @Deprecated
    String HCSI_SINSURPERSON = "hcsi_sinsurperson";
    // 申报人员档案新增
    String HCSI_FILECHANGESTATUS = "hcsi_filechangestatus";
    // 申报期间导入
    String HCSI_SINSURFILE_SUMMARY = "hcsi_sinsurfile_summary";
    // 添加申报人
    String HCSI_FILE_IMPORTSTART = "hcsi_file_importstart";
    // 添加申报人员-新
    String HCSI_SINSURFILE_IMP = "hcsi_sinsurfile_imp";
    // 雇佣关系记录
    String HRPI_EMPENTREL = "hrpi_empentrel";
    // 试用期
    String HRPI_TRIALPERIOD = "hrpi_trialperiod";
    // 申报结果调整-old
    String HCSI_SINSURRESULTADJ = "hcsi_sinsurresultadj";

    // 调整台账预览
    String HCSI_VIEWADJUSTDATA = "hcsi_viewadjustdata";
    // 申报结果调整-new
    String HCSI_SINSURRESULTADJTMP = "hcsi_sinsurresultadjtmp";
    // 申报结果调整详单f7
    String HCSI_SINSURADJDETAILF7 = "hcsi_sinsuradjdetailf7";
    // 申报结果调整库
    String HCSI_SINSURADJRECORD = "hcsi_sinsuradjrec";
    // 调整申报结果数据-调整金额
    String HCSI_SINSURADJDATA = "hcsi_sinsuradjdata";
    // 申报结果调整导入
    String HCSI_SINSURADJRECIMPORT = "hcsi_sinsuradjrecimport";
    // 申报结果调整预览
    String HCSI_SINSURADJRECMD = "hcsi_sinsuradjrecmd";

    // 申报期间选择页
    String ITC_TAXFILEDECLAREQUERY = "itc_taxfiledeclarequery";
    // API可增员人员记录
    String ITC_BUSIEVENTREL = "itc_busieventrel";
    // API 税务组织关联关系记录
    String ITC_EVENTRELHIS ="itc_eventrelhis";
    // API 模板
    String ITC_EVENTTPL = "itc_eventtpl";
    // 累计结果列表页
    String ITC_ACCRESULTLIST ="itc_accresultlist";
    // 税数导入
    String ITC_ACCRESULTIMPORT = "itc_accresultimport";
    // 确认申报
    String HCSI_SINTASKCONFIRM = "hcsi_sintaskconfirm";


    // 社保标准更新
    String SITBS_SINSURSTDHISIMPORT = "sitbs_sinsurstdhisimport";
    /////////////////////////////////////////基础层（共享服务问题）
    // 组织
    String BOS_ORG = "bos_org";
    // 人员组
    String HBSS_EMPGROUP = "hbss_empgroup";

    //凭证配置
    String SITBS_TAXCRDLTYPE = "sitbs_taxcrdltype";

    //方案字段配置
    String SITBS_SCHEMECOL = "sitbs_schemecol";
    /////////////////////////////////////////  报表 /////////////////////////////////////////////
    /*---------     社保报表相关                       */
    // 申报信息
    String HCSI_DCLRECORD = "hcsi_dclrecord";
    // 申报人员-明细
    String HCSI_DCLPERSON = "hcsi_dclperson";
    // 申报人员-人员列表
    String HCSI_DCLPERSONLIST = "hcsi_dclpersonlist";
    // 生成报表数据
    String SITBP_RPTDISPLAYINFO = "sitbp_rptdisplayinfo";
    // 生成报表信息确认
    String HCSI_GENERATEDCLRECORD = "hcsi_generatedclrecord";
    // 报表数据采集-官方数据关联申报
    String HCSI_DCRECORDCONFIRM = "hcsi_dcrecordconfirm";

    // 枚举信息
    String HCSI_DCLDISPLAYSCM = "hcsi_dcldisplayscm";

    /**
     * This literal has a stem that is unique among the hcsi entries.
     */
    String HCSI_SINSURDCLRULE = "hcsi_sinsurdclrule";

    /**
     * There are no spaces around the equals sign here; the value is unaffected.
     */
    String SITBS_INSURFIELDCFG="sitbs_insurfieldcfg";

    //数据采集实体
    String HCSI_PUSHSTART = "hcsi_pushstart";

    //数据采集导入
    String HCSI_DCLUPDATELIST = "hcsi_dclupdatelist";
    //数据采集-string
    String HCSI_DCLPERSONUPDATED = "hcsi_dclpersonupdated";
    //数据采集-loading加载
    String HCSI_DCLPERSONEMPTY = "hcsi_dclpersonempty";
    /**
     * This value is distinct from HCSI_DCLDISPLAYSCM even though both involve display schemes;
     * neither is derived from the other.
     */
    String HCSI_DISPLAYSCHEME = "hcsi_displayscheme";

    /**
     * This is a standalone hcsi literal with no related stem elsewhere in the interface.
     */
    String HCSI_CALCHECKWAIT = "hcsi_calcheckwait";

    // viewPage页面
    String HCSI_CALPERSONLOCK = "hcsi_calpersonlock";
    // 批量操作框定义表单
    String SITBP_OPBATCHEXECUTE = "sitbp_opbatchexecute";
    /**
     * This value differs from SITBP_OPBATCHEXECUTE just above by its op versus default stem; they
     * are two separate identifiers.
     */
    String SITBP_DEFAULTBATCHEXECUTE = "sitbp_defaultbatchexecute";
    // 基础数据计算明细
    String HCSI_BASECALDETAIL = "hcsi_basecaldetail";
    // 基础数据计算记录
    String HCSI_BASECALRECORD = "hcsi_basecalrecord";
    // 基础数据计算汇总
    String HCSI_BASECALREC = "hcsi_basecalrec";
    // 基础数据计算明细
    String HCSI_BASECALDET = "hcsi_basecaldet";
    // 基础数据计算进度
    String HCSI_BASECALPROGRESS = "hcsi_basecalprogress";

    // 生成按单据类型生成基数前计算页
    String HCSI_GENBASEPRE = "hcsi_genbasepre";
    // 基数计算规则
    String SITBS_BASECALRULE = "sitbs_basecalrule";
    // 基数计算-生成页面
    String HCSI_GENBASESINGLE = "hcsi_genbasesingle";
    // 险种基数取值项
    String SITBS_BASEFETCHITEM = "sitbs_basefetchitem";
    // 社保计算结果
    String SITBS_SINSURCALRESULT = "sitbs_sinsurcalresult";
    // 社保基数取数配置
    String HSBS_SINSBSFETCHCFG = "hsbs_sinsbsfetchcfg";
    //险种险种标准取值项
    String SITBS_SINSURFORMULA = "sitbs_sinsurformula";
    //险种取值单件配置
    String SITBS_SIFORMULACFG = "sitbs_siformulacfg";
    // 行政组织F7、岗位F7
    String HAOS_ADMINORGHRF7 = "haos_adminorghrf7";
    /**
     * The comment above covers both F7 constants; this one uses the hbpm prefix while the one
     * before it uses haos.
     */
    String HBPM_POSITIONHRF7 = "hbpm_positionhrf7";
    //险种标准配置
    String SITBS_SCHPLANCFG = "sitbs_schplancfg";
    /**
     * This shares the itc_taxtask stem with several earlier constants, for example
     * ITC_TAXTASKGUIDE, but with its own tpl ending.
     */
    String ITC_TAXTASKTPL = "itc_taxtasktpl";
    /**
     * This is another itc_taxtask variant, with a newlog ending; it equals no other value in the
     * interface.
     */
    String ITC_TAXTASKNEWLOG = "itc_taxtasknewlog";
     //累计专项改造后纳税申报记录-大端-业务组件
    String LOG_EXCUTE_TYPE_SYS = "A"; // 系统执行
    /**
     * This pairs with LOG_EXCUTE_TYPE_SYS above. Unlike the lowercase identifiers in this
     * interface, both are single letters, A and B, so code that tells the two execution types
     * apart depends only on these letters differing.
     */
    String LOG_EXCUTE_TYPE_MANUAL = "B"; // 手动执行

    /**
     * HSBS_EMPJOBREL in the group below uses the same stem under the hsbs prefix.
     */
    String HRPI_EMPJOBREL = "hrpi_empjobrel";
    // 方案取数维度记录
    String SITBS_STDDIMRS = "sitbs_stddimrs";
    // 社保标准维度关联
    String SITBS_SINSURSTDDIM = "sitbs_sinsurstddim";
    // 标准维度取值项
    String SITBS_STDDIMSRCFIELD = "sitbs_stddimsrcfield";
    // 社保维度配置
    String SITBS_SIDIMFIELDCFG = "sitbs_sidimfieldcfg";
    // 社保维度字段
    String SITBS_SIDIMFIELD = "sitbs_sidimfield";

    //////社保标准基础资料
    // 劳动关系状态
    String HBSS_LABORRELSTATUS = "hbss_laborrelstatus";
    // 劳动关系类型
    String HBSS_LABORRELTYPE = "hbss_laborreltype";
    // 岗位类型
    String HBSS_POSTYPE = "hbss_postype";
    //注册企业-job
    String HBSS_ENTERPRISE = "hbss_enterprise";
    //职务
    String HBJM_JOBHR = "hbjm_jobhr";
    //职务mds
    String HBJM_JOBSCMHR = "hbjm_jobscmhr";
    //职系
    String HBJM_JOBSEQHR = "hbjm_jobseqhr";
    //职族
    String HBJM_JOBFAMILYHR = "hbjm_jobfamilyhr";
    //职种
    String HBJM_JOBCLASSHR = "hbjm_jobclasshr";
    //职等
    String HBJM_JOBGRADEHR = "hbjm_jobgradehr";
    //职等mds
    String HBJM_JOBGRADESCMHR = "hbjm_jobgradescmhr";
    //职级
    String HBJM_JOBLEVELHR = "hbjm_joblevelhr";
    //职级mds
    String HBJM_JOBLEVELSCMHR = "hbjm_joblevelscmhr";

    //////////////////////////////////////////  社保服务核 /////////////////////////////////////////

    // 险种项目
    String SITBS_SUMITEM = "sitbs_sumitem";
    // 社保参数方案
    String SITBS_SCHEMEFIELD = "sitbs_schemefield";

    /*---------     异动登记相关                       */

    //异动登记-人员
    String HSBS_EMPLOYEE = "hsbs_employee";
    //异动登记-任职经历
    String HSBS_ASSIGNMENT = "hsbs_assignment";
    //异动登记
    String HSBS_EMPPOSORGREL = "hsbs_empposorgrel";
    // 人员查询F7
    String HSBS_EMPPOSF7QUERY = "hsbs_empposf7query";

    //-----------------------迁移了-----------------------------------------

    // 人员F7
    String HRPI_EMPLOYEEF7QUERY = "hrpi_employeenewf7query";
    // 任职F7
    String HRPI_ASSIGNMENTF7QUERY = "hrpi_assignmentf7query";
    // 任职经历F7
    String HRPI_EMPPOSF7QUERY = "hrpi_empposf7query";


    // 社保人员清单
    String HSBS_EMPLOYEEQUERY = "hsbs_employeequery";
    // 任职记录清单
    String HSBS_ASSIGNMENTQUERY = "hsbs_assignmentquery";
    /*---------     社保福利上报优享享相关                       */
    //累计预扣结果表--老的
    String HSAS_ACCRESULT = "hsas_accresult";

    // 薪资档案
    String HSAS_SALARYFILE = "hsas_salaryfile";

    /*----调整数据相关---*/
    String HCDM_DECADJRECORD = "hcdm_decadjrecord";
    /**
     * This shares the hcdm prefix with HCDM_DECADJRECORD on the line above, but the stems differ.
     */
    String HCDM_ADJFILEINFO = "hcdm_adjfileinfo";

    /////////////////////////////////////////  迁移 /////////////////////////////////////////
    String HSBS_EMPENTREL = "hsbs_empentrel";

    /**
     * The value is the hsbs_empentrel value with snrel appended; HSBS_EMPENTRELSNDET adds sndet
     * instead, giving three distinct strings from one stem.
     */
    String HSBS_EMPENTRELSNREL = "hsbs_empentrelsnrel";

    /**
     * This is the sndet counterpart of HSBS_EMPENTRELSNREL; the two differ only in their last
     * three letters before the end.
     */
    String HSBS_EMPENTRELSNDET = "hsbs_empentrelsndet";

    /**
     * The stem matches HRPI_EMPJOBREL under the hsbs prefix, and it is the base for the two snrel
     * and sndet variants below.
     */
    String HSBS_EMPJOBREL = "hsbs_empjobrel";

    /**
     * This is the hsbs_empjobrel value with sndet appended.
     */
    String HSBS_EMPJOBRELSNDET = "hsbs_empjobrelsndet";

    /**
     * This is the hsbs_empjobrel value with snrel appended, which completes the same three-way
     * pattern used for empentrel.
     */
    String HSBS_EMPJOBRELSNREL = "hsbs_empjobrelsnrel";

    /**
     * HRPI_TRIALPERIOD carries the same stem under the hrpi prefix, and the next two constants
     * extend this value.
     */
    String HSBS_TRIALPERIOD = "hsbs_trialperiod";

    /**
     * This is the trial-period value with snrel appended.
     */
    String HSBS_TRIALPERIODSNREL = "hsbs_trialperiodsnrel";

    /**
     * This is the trial-period value with sndet appended; it is the last of the three-part
     * pattern.
     */
    String HSBS_TRIALPERIODSNDET = "hsbs_trialperiodsndet";

    /**
     * This hsbs value has no hrpi counterpart in this interface.
     */
    String HSBS_PERSERLEN = "hsbs_perserlen";

    /**
     * This hsbs value has no other constant that shares its stem.
     */
    String HSBS_PERPROTITLE = "hsbs_perprotitle";

    /**
     * This has the same stem as HRPI_PEREDUEXP, but the prefix makes it a different string.
     */
    String HSBS_PEREDUEXP = "hsbs_pereduexp";

    /**
     * This value shares no stem with HSBS_ASSIGNMENT or HSBS_ASSIGNMENTQUERY beyond the word
     * assignment; it carries its own mag ending.
     */
    String HSBS_ASSIGNMENTMAG = "hsbs_assignmentmag";

    /**
     * This has the same stem as HRPI_PERCRE under the hsbs prefix.
     */
    String HSBS_PERCRE = "hsbs_percre";

    /**
     * This hsbs value has no hrpi counterpart in this interface.
     */
    String HSBS_PERCONTACT = "hsbs_percontact";

    /**
     * This uses the same iit prefix as IIT_PERSON, with the employee stem that also appears in
     * HRPI_EMPLOYEE and HSBS_EMPLOYEE.
     */
    String IIT_EMPLOYEE = "iit_employee";

    /////////////////////////////////////////  社保发薪迁移 /////////////////////////////////////////
    //发薪落库信息：人员&任职businessKey(UNION)+期间+文件+其他序列+生失效时间(ID+激活状态)+计算+是否大额+标准设置取数维度(这一条表记录是保存每个orgHead的维度)
    String HCSI_FILESINSURSTD = "hcsi_filesinsurstd";
    //发薪落库信息：人员&任职businessKey(UNION)+期间+文件+其他序列+生失效时间(ID+激活状态)+计算+是否大额
    String HCSI_SIBASE = "hcsi_sibase";
    //发薪落库计算信息：email信息、发薪单查询f7编号信息
    String HCSI_FILESIBASE = "hcsi_filesibase";
    //发薪落库计算信息：email信息、发薪单查询f7编号信息
    String HCSI_FILEBASE = "hcsi_filebase";
}
