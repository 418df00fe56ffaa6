/*
 * Tests of the message catalogue and the code enums.
 */
package kd.sit.sitbp.common.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import kd.bos.lang.Lang;

/**
 * Tests switch the language with Lang.set, and every message check depends on the language in
 * force.
 */
class MessagesAndEnumsTest {

    /**
     * Resets the language to Chinese after each test, so a test that switched it cannot change
     * what the next one reads.
     */
    @AfterEach
    void chinese() {
        Lang.set(Lang.zh_CN);
    }

    @Test
    void insuranceMessages() {
        // getErrInfo wraps its argument in the quote marks. getInfo fills three placeholders in
        // argument order: action, file, company.
        assertEquals("“社保”", SInsuranceInfoEnum.COMMON_QUOTES.getErrInfo("社保"));
        assertEquals("不能修改。您没有【档案】【公司】的数据规则权限，请联系管理员。",
                SInsuranceInfoEnum.COMMON_DATA_NOT_HAS_DATA_RIGHT.getInfo("修改", "档案", "公司"));
        assertEquals("是", SInsuranceInfoEnum.COMMON_YES.getLocaleString().getLocaleValue());
        assertEquals("、", SInsuranceInfoEnum.COMMON_STOP_SIGN.getErrInfo());
    }

    @Test
    void punctuationOutsideChinese() {
        // Traditional Chinese keeps the full-width colon. US English switches both separators to
        // ASCII but returns COMMON_YES unchanged.
        Lang.set(Lang.zh_TW);
        assertEquals("：", SInsuranceInfoEnum.COMMON_COLON_SIGN.getErrInfo());
        Lang.set(Lang.en_US);
        assertEquals(",", SInsuranceInfoEnum.COMMON_STOP_SIGN.getErrInfo());
        assertEquals(":", SInsuranceInfoEnum.COMMON_COLON_SIGN.getErrInfo());
        assertEquals("是", SInsuranceInfoEnum.COMMON_YES.getErrInfo());
    }

    @Test
    void insurTypeAttributes() {
        // Id 1030 maps to the employee pay-proportion attribute, while id 1003 matches none and
        // gives null. The inverted BiMap maps an attribute id back to its key.
        assertSame(InsurTypeAttrEnum.PAY_PROPORTION_OF_EMPLOYEE, InsurTypeAttrEnum.getInsurTypeAttrEnumById(1030L));
        assertNull(InsurTypeAttrEnum.getInsurTypeAttrEnumById(1003L));
        assertEquals("payamountofcompany",
                InsurTypeAttrEnum.getAttrKeyAndIdBiMap().inverse().get(InsurTypeAttrEnum.PAY_AMOUNT_OF_COMPANY.getId()));
        assertEquals("单位缴费金额", InsurTypeAttrEnum.PAY_AMOUNT_OF_COMPANY.getName());
    }

    @Test
    void credentialsForeignMapping() {
        assertTrue(CredentialsTypeEnum.isId1010(1010L));
        // Only the pair 1050 with 1000001 maps to 1020. Changing either argument gives null.
        assertEquals(1020L, CredentialsTypeEnum.getMapForeign(1050L, 1000001L));
        assertNull(CredentialsTypeEnum.getMapForeign(1010L, 1000001L));
        assertNull(CredentialsTypeEnum.getMapForeign(1050L, 1000002L));
    }

    @Test
    void codeEnums() {
        // Code "2" has a guide page; the unknown code "9" gives null.
        assertEquals("itc_taxtaskguide_localcal", TaxTaskTypeEnum.getGuidePageByCode("2"));
        assertNull(TaxTaskTypeEnum.getGuidePageByCode("9"));
    }

    @Test
    void failTypesSplitAtError() {
        // Of the three fail types checked, only ERROR counts as an error.
        assertTrue(CalFailTypeEnum.ERROR.isError());
        assertFalse(CalFailTypeEnum.FILE_NOT_DECLARE.isError());
        assertFalse(CalFailTypeEnum.OTHER.isError());
    }
}
