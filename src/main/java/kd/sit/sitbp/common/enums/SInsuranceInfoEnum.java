/*
 * Holds the social-insurance message catalogue: each constant pairs a numeric error code with an
 * SITI18NParam carrying the default text, resource key and resource project. Callers pick a
 * constant and ask for its text in one of several ways. getErrInfo() loads the localized text and
 * swaps the two punctuation constants for ASCII marks outside Chinese locales. getErrInfo(args)
 * and getInfo(args) fill placeholders, the first through the resource loader and the second
 * through String.format. getLocaleString returns the multi-language value instead of a single
 * string.
 */
package kd.sit.sitbp.common.enums;

import java.util.Locale;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.lang.Lang;
import kd.sit.sitbp.common.model.SITI18NParam;

/**
 * <p>social insurance info enum</p>
 * <p>社保档案 错误信息枚举 </p>
 */
public enum SInsuranceInfoEnum {

    /**
     * Only this constant and COMMON_COLON_SIGN get special handling in getErrInfo(), which
     * replaces them with "," and ":" unless the current Lang is zh_CN or zh_TW.
     */
    COMMON_STOP_SIGN(1000001L, new SITI18NParam("、", "SInsuranceInfoEnum_001", "sit-sitbp-common")),
    COMMON_QUOTES(1000002L, new SITI18NParam("“{0}”", "SInsuranceInfoEnum_002", "sit-sitbp-common")),
    COMMON_IMPORT_OP_ERR(1000003L, new SITI18NParam("同批次数据存在处理失败的数据，则整批次皆失败。", "SInsuranceInfoEnum_003", "sit-sitbp-common")),
    COMMON_DATA_RIGHT_CHANGED(1000004L, new SITI18NParam("对不起，您的数据权限已发生变更，无法继续操作，请重新打开页面。", "SInsuranceInfoEnum_004", "sit-sitbp-common")),
    COMMON_IMPORT_CANCEL_OP(1000005L, new SITI18NParam("取消了操作", "SInsuranceInfoEnum_005", "sit-sitbp-common")),
    COMMON_IMPORT_VALIDATE_DATA_ERR(1000006L, new SITI18NParam("数据校验发现错误", "SInsuranceInfoEnum_006", "sit-sitbp-common")),
    COMMON_YES(1000007L, new SITI18NParam("是", "SInsuranceInfoEnum_007", "sit-sitbp-common")),
    COMMON_NO(1000008L, new SITI18NParam("否", "SInsuranceInfoEnum_008", "sit-sitbp-common")),
    COMMON_FUNCTION_RIGHT_CHANGED(1000009L, new SITI18NParam("对不起，您的{0}功能权限已发生变更，无法继续操作，请重新打开页面。", "SInsuranceInfoEnum_009", "sit-sitbp-common")),
    COMMON_CODE_RULE_ERR_LENGTH(1000010L,new SITI18NParam("编码长度不对,不能生成校验码。", "SInsuranceInfoEnum_010", "sit-sitbp-common")),
    COMMON_CODE_RULE_SYSTEM_ERR(1000011L,new SITI18NParam("编码规则异常，请联系管理员。", "SInsuranceInfoEnum_011", "sit-sitbp-common")),
    COMMON_CONFIRM_RETURN_EDIT(1000012L,new SITI18NParam("返回编辑", "SInsuranceInfoEnum_012", "sit-sitbp-common")),
    COMMON_CONFIRM_RETURN_DIR(1000013L,new SITI18NParam("直接退出", "SInsuranceInfoEnum_013", "sit-sitbp-common")),
    COMMON_CONFIRM_DES(1000014L,new SITI18NParam("检测到您有更改内容，是否不保存直接退出？\r\n若不保存，将丢失这些更改。", "SInsuranceInfoEnum_014", "sit-sitbp-common")),
    COMMON_BATCH_OP_TIPS(1000015L,new SITI18NParam("待处理的数据比较多，正在分批...", "SInsuranceInfoEnum_015", "sit-sitbp-common")),
    COMMON_DATA_MODIFY_NOT_ALLOWED(1000016L,new SITI18NParam("{0}不允许修改。", "SInsuranceInfoEnum_016", "sit-sitbp-common")),
    /**
     * Uses %1$s-style specifiers, so getInfo fills it positionally through String.format. Entries
     * written with {0} pass through getInfo unchanged, because String.format ignores arguments it
     * has no specifier for.
     */
    COMMON_DATA_NOT_HAS_DATA_RIGHT(1000017L, new SITI18NParam("不能%1$s。您没有【%2$s】【%3$s】的数据规则权限，请联系管理员。",
            "SInsuranceInfoEnum_017", "sit-sitbp-common")),
    COMMON_PERMISSION_MODIFY(1000018L, new SITI18NParam("修改", "SInsuranceInfoEnum_018", "sit-sitbp-common")),
    COMMON_DATA_HAD_BEEN_DELETED(1000019L,
            new SITI18NParam("数据已不存在，请刷新页面。", "SInsuranceInfoEnum_019", "sit-sitbp-common")),
    INSURANCE_FILE_MARK_STD_DIM_ERROR(1000020L,
            new SITI18NParam("数据来源“{0}”中，标准维度“{1}”未准确维护。无法匹配到唯一的参保标准数据，取数失败。",
                    "SInsuranceInfoEnum_020",
                    "sit-sitbp-common")),
    INSURANCE_FILE_MARK_STD_DIM_VAL_ERROR(1000021L, new SITI18NParam("社保档案的标准维度“{0}”与参保标准不一致。", "SInsuranceInfoEnum_021",
            "sit-sitbp-common")),
    COMMON_DATA_NOT_HAS_FUNCTION_RIGHT(1000022L, new SITI18NParam("无“%1$s”的“%2$s”权限，请联系管理员。", "SInsuranceInfoEnum_022",
            "sit-sitbp-common")),
    COMMON_SYSTEM_ERR(1000023L, new SITI18NParam("traceId={0}，系统异常，请联系管理员。", "SInsuranceInfoEnum_023", "sit-sitbp-common")),
    COMMON_COLON_SIGN(1000024L, new SITI18NParam("：", "SInsuranceInfoEnum_024", "sit-sitbp-common")),
/**
 * The lone semicolon closes the constant list; the trailing comma after the last constant is
 * legal, so new entries can be appended above it.
 */
;
    // 错误code值
    private final Long errCode;
    // 错误信息值
    private final SITI18NParam errInfo;

    SInsuranceInfoEnum(Long errCode, SITI18NParam errInfo) {
        this.errCode = errCode;
        this.errInfo = errInfo;
    }

    /**
     * get error info
     *
     * @return {@link String}
     */
    public String getErrInfo() {
        // Resolved on every call rather than cached, so the text follows whatever language is
        // current at call time.
        String loadKDString = this.errInfo.loadKDString();
        if (SInsuranceInfoEnum.COMMON_STOP_SIGN == this) {
            final Lang lang = Lang.get();
            // Both Chinese variants keep the full-width mark; every other language, including one
            // added later, falls back to the ASCII mark.
            if (Lang.zh_CN != lang && Lang.zh_TW != lang) {
                loadKDString = ",";
            }
        } else if (SInsuranceInfoEnum.COMMON_COLON_SIGN == this) {
            final Lang lang = Lang.get();
            if (Lang.zh_CN != lang && Lang.zh_TW != lang) {
                loadKDString = ":";
            }
        }
        return loadKDString;
    }

    /**
     * Formatting is left to loadKDString(args), and the punctuation substitution above is not
     * applied on this path.
     */
    public String getErrInfo(Object... args) {
        return this.errInfo.loadKDString(args);
    }

    /**
     * get string info with format args
     *
     * @param args args
     * @return {@link String}
     */
    public String getInfo(Object... args) {
        // Locale.ROOT keeps any numeric arguments from being formatted with the server's default
        // locale conventions.
        return String.format(Locale.ROOT, this.errInfo.loadKDString(), args);
    }

    public LocaleString getLocaleString() {
        // The resource project is passed as a literal rather than read from errInfo; every
        // constant here uses the same project, so the two agree.
        return ResManager.getLocaleString(this.errInfo.getDescription(), this.errInfo.getResourceID(),
                "sit-sitbp-common");
    }

    /**
     * get error code
     *
     * @return {@link String}
     */
    public String getErrCode() {
        // Returned as text, for example 1000023 becomes "1000023".
        return String.valueOf(this.errCode);
    }
}
