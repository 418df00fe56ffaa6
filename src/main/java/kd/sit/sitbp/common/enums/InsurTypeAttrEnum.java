/*
 * Defines the insurance type attributes, each with a numeric id, a number code, a lowercase key
 * and a localizable name. Lookups go by id, either through a linear scan for a single constant or
 * through a key-to-id BiMap built afresh on each call. Ids and number codes follow separate
 * sequences: the id 1010 belongs to the constant whose number is 1001_S.
 */
package kd.sit.sitbp.common.enums;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import kd.sit.sitbp.common.model.SITI18NParam;

/**
 * 险种属性枚举
 *
 */
public enum InsurTypeAttrEnum {
    /**
     * 个人缴费基数 = 1001
     */
    PAY_BASE_OF_EMPLOYEE(1010L, "1001_S", "paybaseofemployee", new SITI18NParam("个人缴费基数", "InsurTypeAttrEnum_0", "sit-sitbp-common")),
    /**
     * 单位缴费基数 = 1002
     */
    PAY_BASE_OF_COMPANY(1020L, "1002_S", "paybaseofcompany", new SITI18NParam("单位缴费基数", "InsurTypeAttrEnum_1", "sit-sitbp-common")),
    /**
     * 个人缴费比例 = 1003
     */
    PAY_PROPORTION_OF_EMPLOYEE(1030L, "1003_S", "payproportionofemployee", new SITI18NParam("个人缴费比例", "InsurTypeAttrEnum_2", "sit-sitbp-common")),
    /**
     * 单位缴费比例 = 1004
     */
    PAY_PROPORTION_OF_COMPANY(1040L, "1004_S", "payproportionofcompany", new SITI18NParam("单位缴费比例", "InsurTypeAttrEnum_3", "sit-sitbp-common")),
    /**
     * 个人固定金额 = 1005
     */
    PAY_FIXED_OF_EMPLOYEE(1050L, "1005_S", "payfixedofemployee", new SITI18NParam("个人固定金额", "InsurTypeAttrEnum_4", "sit-sitbp-common")),
    /**
     * 单位固定金额 = 1006
     */
    PAY_FIXED_OF_COMPANY(1060L, "1006_S", "payfixedofcompany", new SITI18NParam("单位固定金额", "InsurTypeAttrEnum_5", "sit-sitbp-common")),
    /**
     * 个人缴费基数上限 = 1007
     */
    PAY_BASE_TOP_OF_EMPLOYEE(1070L, "1007_S", "paybasetopofemployee", new SITI18NParam("个人缴费基数上限", "InsurTypeAttrEnum_6", "sit-sitbp-common")),
    /**
     * 个人缴费基数下限 = 1008
     */
    PAY_BASE_BOTTOM_OF_EMPLOYEE(1080L, "1008_S", "paybasebottomofemployee", new SITI18NParam("个人缴费基数下限", "InsurTypeAttrEnum_7", "sit-sitbp-common")),
    /**
     * 个人缴费金额 = 1009
     */
    PAY_AMOUNT_OF_EMPLOYEE(1090L, "1009_S", "payamountofemployee", new SITI18NParam("个人缴费金额", "InsurTypeAttrEnum_8", "sit-sitbp-common")),
    /**
     * 单位缴费金额 = 1010
     */
    PAY_AMOUNT_OF_COMPANY(1100L, "1010_S", "payamountofcompany", new SITI18NParam("单位缴费金额", "InsurTypeAttrEnum_9", "sit-sitbp-common")),
    /**
     * 个人补缴金额 = 1011
     */
    COMP_AMOUNT_OF_EMPLOYEE(1110L, "1011_S", "compamountofemployee", new SITI18NParam("个人补缴金额", "InsurTypeAttrEnum_10", "sit-sitbp-common")),
    /**
     * 单位补缴金额 = 1012
     */
    COMP_AMOUNT_OF_COMPANY(1120L, "1012_S", "compamountofcompany", new SITI18NParam("单位补缴金额", "InsurTypeAttrEnum_11", "sit-sitbp-common")),
    /**
     * 单位缴费基数上限 = 1013
     */
    PAY_BASE_TOP_OF_COMPANY(1130L, "1013_S", "paybasetopofcompany", new SITI18NParam("单位缴费基数上限", "InsurTypeAttrEnum_12", "sit-sitbp-common")),
    /**
     * 单位缴费基数下限 = 1014
     */
    PAY_BASE_BOTTOM_OF_COMPANY(1140L, "1014_S", "paybasebottomofcompany", new SITI18NParam("单位缴费基数下限", "InsurTypeAttrEnum_13", "sit-sitbp-common"));

    /**
     * 枚举项名称
     */
    SITI18NParam name;
    /**
     * 枚举项key
     */
    String key;
    /**
     * 枚举项编号
     */
    String number;
    /**
     * 枚举项id
     */
    Long id;

    /**
     * Stores the four values as given. The number in each constant's doc comment matches the
     * number code prefix, not the id.
     */
    private InsurTypeAttrEnum(Long id, String number, String key, SITI18NParam name) {
        this.id = id;
        this.number = number;
        this.key = key;
        this.name = name;
    }

    /**
     * Scans all constants comparing ids with equals, so a boxed Long matches by value.
     * getInsurTypeAttrEnumById(1030L) returns PAY_PROPORTION_OF_EMPLOYEE, while 1003L matches
     * nothing and returns null. A null id also returns null, because equals(null) is false.
     */
    public static InsurTypeAttrEnum getInsurTypeAttrEnumById(Long id) {
        for (InsurTypeAttrEnum typeAttr : values()) {
            // 这里不判编号
            if (typeAttr.id.equals(id)) {
                return typeAttr;
            }
        }
        return null;
    }

    public static BiMap<String, Long> getAttrKeyAndIdBiMap() {
        // A fresh map is built on every call, so a caller may change it without affecting other
        // callers. Its inverse() gives the id-to-key view.
        BiMap<String, Long> insurAttrEnumMap = HashBiMap.create(16);
        for (InsurTypeAttrEnum typeAttr : values()) {
            // BiMap.put rejects a value already bound to another key, so this relies on every
            // constant having a distinct id. The shown ids all differ, running from 1010 to 1140.
            insurAttrEnumMap.put(typeAttr.key, typeAttr.id);
        }
        return insurAttrEnumMap;
    }


    public Long getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        // The text is loaded on every call, so it follows the caller's current language.
        return this.name.loadKDString();
    }
}
