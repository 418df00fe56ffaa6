/*
 * Tests of the extension lookups and contract defaults.
 */
package kd.sit.sitbp.common.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.exception.KDBizException;
import kd.bos.form.IFormView;
import kd.sit.sitbp.common.model.ParamPipelineTest;
import kd.sit.sitbp.common.util.ParamAdapterFactory;

class ExtensionLookupsTest {

    @Test
    void dealPloyByCode() {
        // The ploy does nothing, so the test checks only the lookup by code.
        ISvcDaemonDealPloy ploy = new ISvcDaemonDealPloy() {
            @Override
            public void dealData(String bizType, String dealCode) {
            }

            @Override
            public void unlock(String bizType, String dealCode, String sourceName, String operateUuid,
                               Collection<Object> bizKeys, Map<String, Object> commParams,
                               Map<Object, Map<String, Object>> bizParams) {
            }
        };
        // Registered under the DEALPLOY_DELETEDATA constant but looked up with the literal
        // "deletedata", so the next assertion also ties that constant to that string.
        ISvcDaemonDealPloy.DEALPLOY_MAP.register(ISvcDaemonDealPloy.DEALPLOY_DELETEDATA, ploy);

        assertSame(ploy, ISvcDaemonDealPloy.genSvcDaemonDealPloy("deletedata"));
        // An unregistered code does not give null; it throws KDBizException, and the message
        // starts with the fixed lookup prefix.
        KDBizException ex = assertThrows(KDBizException.class, () -> ISvcDaemonDealPloy.genSvcDaemonDealPloy("nope"));
        assertTrue(ex.getMessage().startsWith("获取处理器异常："));
    }

    @Test
    void progressCallbackByName() {
        List<IFormView> called = new ArrayList<>();
        IFormView view = new kd.sit.sitbp.common.taxfile.TestView("p");
        // called::add serves as the callback, so the list records every view the callback
        // receives.
        ProgressCallback.CALLBACK_MAP.register("done", called::add);

        ProgressCallback.commCallback("done", view);
        // Exactly one call, and it received the same view object.
        assertEquals(Collections.singletonList(view), called);
        assertThrows(KDBizException.class, () -> ProgressCallback.commCallback("nope", view));
    }

    @Test
    void paramAdapterBySrcType() {
        // No adapter of this class is registered for source type "99", so the factory throws with
        // its adapter prefix.
        KDBizException ex = assertThrows(KDBizException.class,
                () -> ParamAdapterFactory.getBySrcType(ParamPipelineTest.Adapter.class, "99"));
        assertTrue(ex.getMessage().startsWith("获取适配器异常："));
    }

    @Test
    void lockOverloadsFillEmptyMaps() {
        List<String> calls = new ArrayList<>();
        // The stub records the arguments that each abstract method receives, so the final string
        // shows what the shorter overloads pass on.
        SvcDaemonLock lock = new SvcDaemonLock() {
            @Override
            public Map<Object, String> lock(Collection<Object> bizKeys, String operateUuid, Map<String, Object> commParams,
                                            Map<Object, Map<String, Object>> bizParams) {
                calls.add("lock " + bizKeys + " " + commParams + " " + bizParams);
                return Collections.emptyMap();
            }

            @Override
            public void unlock(Collection<Object> bizKeys, String operateUuid, Map<String, Object> commParams,
                               Map<Object, Map<String, Object>> bizParams) {
                calls.add("unlock " + bizKeys + " " + commParams + " " + bizParams);
            }
        };
        // Two-argument overload: only keys and operateUuid are given.
        lock.lock(Collections.singletonList(1L), "op");
        lock.unlock(Collections.singletonList(1L), "op", Collections.singletonMap("a", 1));
        // Overload that takes only operateUuid.
        lock.unlock("op");

        // lock(keys, uuid) passes two empty maps, unlock(keys, uuid, comm) passes an empty
        // bizParams, and unlock(uuid) passes null keys and two empty maps.
        assertEquals("[lock [1] {} {}, unlock [1] {a=1} {}, unlock null {} {}]", calls.toString());
    }
}
