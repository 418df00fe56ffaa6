/*
 * Tests of amount truncation by code and the truncation extension plug-in.
 */
package kd.sit.sitbp.common.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import kd.hr.hbp.business.service.diff.HRPlugInProxyFactory;
import kd.sdk.sit.hcsi.business.extpoint.ISinsurStdTruncationExtPlugin;

/**
 * Amounts are written as strings, so scale is part of each expected value: "1.0" and "1" are not
 * equal as BigDecimals.
 */
class TruncationEnumTest {

    private static BigDecimal truncate(String value, String code) {
        return TruncationEnum.getBigDecimalValue(new BigDecimal(value), code);
    }

    @Test
    void codesRoundAsNamed() {
        // Code 0 keeps two places (3.065 to 3.07), code 3 one place (1.001 to 1.0), code 5 none
        // (3.06 to 3), and code 9 goes up to tens (127.8 to 130). A null amount gives null.
        assertEquals(new BigDecimal("3.07"), truncate("3.065", "0"));
        assertEquals(new BigDecimal("1.0"), truncate("1.001", "3"));
        assertEquals(new BigDecimal("3"), truncate("3.06", "5"));
        assertEquals(new BigDecimal("130"), truncate("127.8", "9"));
        assertNull(TruncationEnum.getBigDecimalValue(null, "0"));
    }

    @Test
    void getByCodeFallsBackToMinutes() {
        assertSame(TruncationEnum.TRUNCATION_TO_YUAN, TruncationEnum.getByCode("8"));
        // An unknown code falls back to ROUND_UP_TO_MINUTES instead of null.
        assertSame(TruncationEnum.ROUND_UP_TO_MINUTES, TruncationEnum.getByCode("x"));
    }

    @Test
    void unknownCodeGoesToThePlugin() {
        // The plug-in is registered under its interface's full name. It floors to scale 0 for code
        // "99" and sets a null result for any other code, so 1.239 with code 99 becomes 1.
        HRPlugInProxyFactory.register("kd.sdk.sit.hcsi.business.extpoint.ISinsurStdTruncationExtPlugin",
                (ISinsurStdTruncationExtPlugin) event -> event.setResultValue(
                        "99".equals(event.getTruncationCode()) ? event.getValue().setScale(0, BigDecimal.ROUND_FLOOR) : null));
        assertEquals(new BigDecimal("1"), truncate("1.239", "99"));
    }
}
