/*
 * Maps a tax task type code ("0" to "3") to the guide page opened for that task type; types 1, 2
 * and 3 all share the local-calculation guide page.
 */
package kd.sit.sitbp.common.enums;

public enum TaxTaskTypeEnum {

    TAX_IMPORT("0", "itc_taxtaskguide"),
    LOCAL_CAL("1", "itc_taxtaskguide_localcal"),
    LOCAL_CAL_SIMPE("2", "itc_taxtaskguide_localcal"),
    LOCAL_CAL_SIMPE_2("3", "itc_taxtaskguide_localcal");
    String code;
    String guidePage;

    TaxTaskTypeEnum(String code, String guidePage) {
        this.code = code;
        this.guidePage = guidePage;
    }

    public String getCode() {
        return code;
    }

    public String getGuidePage() {
        return guidePage;
    }

    /**
     * Linear scan over the four constants; a null or unknown code matches nothing and yields null
     * rather than throwing.
     */
    public static TaxTaskTypeEnum getTaxTaskTypeEnum(String code) {
        for (TaxTaskTypeEnum value : TaxTaskTypeEnum.values()){
            if(value.code.equals(code)){
                return value;
            }
        }
        return null;
    }

    /**
     * Passes through the null from an unknown code, so callers must handle a missing page.
     */
    public static String getGuidePageByCode(String code){
        final TaxTaskTypeEnum taskTypeEnum = getTaxTaskTypeEnum(code);
        if (taskTypeEnum!=null){
            return taskTypeEnum.getGuidePage();
        }
        return null;
    }
}
