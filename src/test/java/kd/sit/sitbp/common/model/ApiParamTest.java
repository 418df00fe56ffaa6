/*
 * Tests of the per-data outcome of a request.
 */
package kd.sit.sitbp.common.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.sit.sitbp.common.enums.CalFailTypeEnum;

/**
 * ApiParam keeps a request-wide status and one outcome per data key.
 */
class ApiParamTest {

    @Test
    void requestStatusFailsEveryDataKey() {
        ApiParam<String> param = new ApiParam<>();
        param.addBizData("k1", "one");
        param.addBizData("k2", "two");
        // toMap includes the business data under "data" only when asked with true.
        assertEquals(param.bizData(), param.toMap(true).get("data"));
        assertFalse(param.toMap(false).containsKey("data"));

        // Two request failures join their messages with commas ("a,b"), but the status stays at
        // the first value, 400. The data is then left out of the map, and every data key is failed
        // with the first message.
        param.requestStatus("a", 400);
        param.requestStatus("b", 300);

        Map<String, Object> map = param.toMap(true);
        assertEquals(false, map.get("success"));
        assertEquals("a,b", map.get("message"));
        assertEquals(400, map.get("status"));
        assertFalse(map.containsKey("data"));
        assertTrue(param.isBizFail("k1") && param.isBizFail("k2"));
        assertEquals("a", param.bizMessage("k2").getMessage());
    }

    @Test
    void failureOutranksWarningAndTheFirstIsKept() {
        ApiParam<String> param = new ApiParam<>();
        CalFailTypeEnum.FailInstance warn = CalFailTypeEnum.ITEM_HAS_NO_VALUE.of("warn");
        CalFailTypeEnum.FailInstance fail = CalFailTypeEnum.DATA_NOT_FOUND.of("fail");

        // Among warnings, the first stays: the later OTHER warning on k1 does not replace it.
        param.bizFailByDataKeys(warn, Arrays.asList("k1", "k2"));
        param.doBizFailByDataKey(CalFailTypeEnum.OTHER.of("later warn"), "k1");
        assertSame(warn, param.bizMessage("k1"));

        // A failure replaces a warning, but after that neither a later failure nor a warning
        // replaces it. So k1 keeps the DATA_NOT_FOUND instance, while k2 is still a warning and
        // k3, never touched, has no message.
        param.doBizFailByDataKey(fail, "k1");
        param.doBizFailByDataKey(CalFailTypeEnum.ERROR.of("later fail"), "k1");
        param.doBizFailByDataKey(warn, "k1");
        assertSame(fail, param.bizMessage("k1"));
        assertFalse(param.isBizWarn("k1"));
        assertTrue(param.isBizWarn("k2"));
        assertNull(param.bizMessage("k3"));
    }
}
