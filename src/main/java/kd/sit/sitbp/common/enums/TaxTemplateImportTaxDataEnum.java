/*
 * Describes the fixed base columns used when importing tax-related data: each constant gives a
 * field path, its localized label, whether it is required, whether it takes part in the uniqueness
 * check, whether it is the tax item column, its column order, a range value and the source entity.
 * The seq values run 0 to 6 in declaration order. The fields are not final and have public
 * setters, so the values can change at runtime.
 */
package kd.sit.sitbp.common.enums;

import kd.sit.sitbp.common.model.SITI18NParam;

/**
 * 引入涉税数据的基础信息枚举字段
 */
public enum TaxTemplateImportTaxDataEnum {
    /**
     * 工号
     */
    PERSON_NUMBER("employeevid.empnumber", new SITI18NParam("工号", "TaxTemplateImportBaseInfoEnum_0", "sit-sitbp-common")
            , false, false, false, 0, 7, "itc_taxdata"),
    /**
     * 姓名
     */
    PERSON_NAME("employeevid.name", new SITI18NParam("姓名", "TaxTemplateImportBaseInfoEnum_1", "sit-sitbp-common")
            , true, true, false, 1, 7, "itc_taxdata"),
    /**
     * 证件类型
     */
    CREDENTIALS_TYPE("taxfile.taxcrdltype.name", new SITI18NParam("证件类型", "TaxTemplateImportBaseInfoEnum_2", "sit-sitbp-common")
            , true, false, false, 2, 7, "itc_taxdata"),
    /**
     * 证件号码
     */
    PERCRE_NUMBER("taxfile.percrenumber", new SITI18NParam("证件号码", "TaxTemplateImportBaseInfoEnum_3", "sit-sitbp-common")
            , true, true, false, 3, 7, "itc_taxdata"),
    /**
     * 税款所属期起
     */
    TAX_START_DATE("itc_taxtask.taxstartdate", new SITI18NParam("税款所属期起", "TaxTemplateImportBaseInfoEnum_4", "sit-sitbp-common")
            , true, false, false, 4, 7, "itc_taxtask"),
    /**
     * 税款所属期止
     */
    TAX_END_DATE("itc_taxtask.taxenddate", new SITI18NParam("税款所属期止", "TaxTemplateImportBaseInfoEnum_5", "sit-sitbp-common")
            , true, false, false, 5, 7, "itc_taxtask"),
    /**
     * 所得项目
     */
    TAX_ITEM("entryentity.taxitem", new SITI18NParam("所得项目", "TaxTemplateImportBaseInfoEnum_6", "sit-sitbp-common")
            , true, true, true, 6, 3, "itc_taxdata");
    /**
     * 表属性名
     */
    private String systemFieldNumber;
    /**
     * 国际化
     */
    private SITI18NParam systemFieldName;
    /**
     * 必填项
     */
    private boolean isMustInput;

    /**
     * 唯一性校验
     */
    private boolean isUniqueCheck;

    /**
     * 是否是所得项目
     */
    private boolean isTaxItem;

    /**
     * 字段序号
     */
    private int seq;

    /**
     * 范围
     */
    private int range;

    /**
     * 表名
     */
    private String entityName;

    /**
     * Every argument is stored unchanged; nothing checks that seq values stay distinct.
     */
    TaxTemplateImportTaxDataEnum(String systemFieldNumber, SITI18NParam systemFieldName, boolean isMustInput, boolean isUniqueCheck, boolean isTaxItem,
                                 int seq, int range, String entityName) {
        this.systemFieldNumber = systemFieldNumber;
        this.systemFieldName = systemFieldName;
        this.isMustInput = isMustInput;
        this.isUniqueCheck = isUniqueCheck;
        this.isTaxItem = isTaxItem;
        this.seq = seq;
        this.range = range;
        this.entityName = entityName;
    }

    /**
     * Returns null when nothing matches, including for a null argument. It compares against the
     * current field values, so a call to setSystemFieldNumber changes which key finds a constant.
     */
    public static TaxTemplateImportTaxDataEnum getEnumBySystemFieldNumber(String systemFieldNumber) {
        for (TaxTemplateImportTaxDataEnum value : TaxTemplateImportTaxDataEnum.values()){
            if(value.getSystemFieldNumber().equals(systemFieldNumber)){
                return value;
            }
        }
        return null;
    }

    public String getSystemFieldNumber() {
        return systemFieldNumber;
    }

    /**
     * Enum constants are JVM-wide singletons, so any setter here changes the value for every
     * caller in the process, not a private copy.
     */
    public void setSystemFieldNumber(String systemFieldNumber) {
        this.systemFieldNumber = systemFieldNumber;
    }

    public SITI18NParam getSystemFieldName() {
        return systemFieldName;
    }

    public void setSystemFieldName(SITI18NParam systemFieldName) {
        this.systemFieldName = systemFieldName;
    }

    public boolean isMustInput() {
        return isMustInput;
    }

    public void setMustInput(boolean mustInput) {
        isMustInput = mustInput;
    }

    public boolean isUniqueCheck() {
        return isUniqueCheck;
    }

    public void setUniqueCheck(boolean uniqueCheck) {
        isUniqueCheck = uniqueCheck;
    }

    public boolean isTaxItem() {
        return isTaxItem;
    }

    public void setTaxItem(boolean taxItem) {
        isTaxItem = taxItem;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }
}
