/*
 * Tests of the small utilities: EffectLogger timing, PropertiesQueryInfo and KeyGenerator.
 */
package kd.sit.sitbp.common.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.SerializationUtils;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.sit.sitbp.common.Records;
import kd.sit.sitbp.common.api.KeyGenerator;

class SmallUtilitiesTest {

    /**
     * Collects the message text of every info, warn and error call in call order and drops the
     * arguments and the throwable, so the test can compare fixed strings by their position in the
     * list.
     */
    static class ListLog implements Log {
        final List<String> lines = new ArrayList<>();

        @Override
        public void info(String message, Object... args) {
            lines.add(message);
        }

        @Override
        public void warn(String message, Object... args) {
            lines.add(message);
        }

        @Override
        public void error(String message, Object... args) {
            lines.add(message);
        }

        @Override
        public void error(String message, Throwable ex) {
            lines.add(message);
        }
    }

    @Test
    void effectLoggerTimesAPoint() throws InterruptedException {
        ListLog log = new ListLog();
        EffectLogger logger = new EffectLogger("cal", "t1", log);
        logger.start("load");
        Thread.sleep(20);
        logger.end("load", "done");
        logger.end("load");

        assertEquals("done start at t1 in cal", log.lines.get(1));
        // The greedy pattern drops everything up to the last "spend ", and removing commas undoes
        // digit grouping: "…spend 1,020" gives 1020. It must be at least the 20 ms slept between
        // start and end.
        long spend = Long.parseLong(log.lines.get(2).replaceAll(".*spend ", "").replace(",", ""));
        assertTrue(spend >= 20);
        // Ending the same point a second time is expected to report a spend of 0.
        assertTrue(log.lines.get(3).endsWith("spend 0"));
    }

    @Test
    void propertiesQueryInfoRules() {
        // The round trip sends the object through Java serialization and back, so every later
        // assertion runs on the deserialized copy. A query built with named properties is expected
        // not to count as "all".
        PropertiesQueryInfo info = SerializationUtils.roundtrip(PropertiesQueryInfo.special("itc_taxfile", "number", "name"));
        assertFalse(info.isAll());
        // Sub-properties are added to "person" twice and to "org" after it was ignored. The test
        // expects both to be listed, with their order kept.
        info.subProp("person", "id").addSubProp("person", "name", null).ignoreProp("org").addSubProp("org", "id");

        assertEquals(Arrays.asList("id", "name"), info.popSubProps("person"));
        assertEquals(Collections.singletonList("id"), info.popSubProps("org"));
        // A plain property with no sub-properties yields null rather than an empty list.
        assertNull(info.popSubProps("number"));
        // After both pops, one entry is expected to remain in the special map.
        assertEquals(1, info.getSpecialMap().size());
    }

    @Test
    void keyGeneratorOfRegisteredClass() {
        // A class with no registered generator yields null rather than a default generator.
        assertNull(KeyGenerator.of(String.class));
        // MAP is static, so this registration stays for every later test in the same JVM. This
        // test does not remove it.
        KeyGenerator.MAP.put(DynamicObject.class, KeyGenerator.DYNAMIC_OBJ_GENERATOR);
        KeyGenerator<Long, DynamicObject> generator = KeyGenerator.of(DynamicObject.class);
        // The dynamic-object generator is expected to take the record's id, here 5L, as the key.
        assertEquals(5L, generator.genKey(Records.of("any", "id", 5L)));
    }
}
