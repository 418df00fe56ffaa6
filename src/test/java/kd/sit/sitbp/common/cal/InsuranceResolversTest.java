/*
 * Tests of the insurance calc-item resolvers, found through ServiceLoader as the host
 * finds them, on the records of InsuranceFixture.
 */
package kd.sit.sitbp.common.cal;

import static kd.sit.sitbp.common.cal.InsuranceFixture.START;
import static kd.sit.sitbp.common.cal.InsuranceFixture.files;
import static kd.sit.sitbp.common.cal.InsuranceFixture.resolver;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.service.formula.cal.vo.CalItemVO;
import kd.hr.hbp.business.service.formula.enums.DataTypeEnum;
import kd.sdk.sit.hcsi.common.BaseCalParam;
import kd.sdk.sit.sitbp.business.internal.spi.ISInsurCalItemUniCodeResolverService;

/**
 * Each test asks InsuranceFixture.resolver for a resolver by its two-letter prefix. Item codes
 * come back as prefix, underscore, then the key with dots turned into dollar signs: under BP,
 * hsbs_employee.name becomes BP_hsbs_employee$name.
 */
class InsuranceResolversTest {

    /**
     * Runs once for the whole class, so every test reads the same seeded records and must leave
     * them as they are.
     */
    @BeforeAll
    static void seed() {
        InsuranceFixture.seed();
    }

    /**
     * Runs one resolver's fecthData over all fixture files at START and returns the value map,
     * keyed first by file id as a string and then by item code. The error map is a fresh one that
     * is thrown away, so tests that check errors call fecthData themselves.
     */
    static Map<String, Map<String, Object>> fetch(String prefix, String... fields) {
        Map<String, Map<String, Object>> values = new HashMap<>();
        // Turning the field list into a set collapses any duplicate keys before the resolver sees
        // them.
        resolver(prefix).fecthData(values, new HashMap<>(), files(), new HashSet<>(Arrays.asList(fields)), START);
        return values;
    }

    @Test
    void fieldResolverItemsAndValues() {
        ISInsurCalItemUniCodeResolverService bp = resolver("BP");
        Map<String, CalItemVO> items = new HashMap<>();
        // The dotless key is passed with the two dotted ones, but only the dotted keys' items are
        // read below.
        bp.genCalItemVO(null, new LinkedHashSet<>(Arrays.asList("nodot", "hsbs_employee.name", "hsbs_employee.gender")), items, new BaseCalParam());
        assertEquals(DataTypeEnum.TEXT, items.get("BP_hsbs_employee$name").getDataType());
        // A text field's item carries a length, here 100, besides its data type.
        assertEquals(100, items.get("BP_hsbs_employee$name").getDataLength());
        assertEquals(DataTypeEnum.BASE, items.get("BP_hsbs_employee$gender").getDataType());

        // The third key goes one level below gender.number. The size check on file 101 expects
        // exactly two values, so that key adds none.
        Map<String, Map<String, Object>> values = fetch("BP", "hsbs_employee.name", "hsbs_employee.gender.name",
                "hsbs_employee.gender.number.x");
        assertEquals("Li Lei", values.get("101").get("BP_hsbs_employee$name"));
        // The value is compared through toString, so the check does not depend on what type the
        // resolver stores for a base-data name.
        assertEquals("男", values.get("101").get("BP_hsbs_employee$gender$name").toString());
        assertEquals(2, values.get("101").size());
        // File 103 is present in the result with an empty map rather than missing.
        assertEquals(Collections.emptyMap(), values.get("103"));
        // A key ending in .name needs base-data conversion; one ending in .id does not.
        assertTrue(bp.calItemUnicodeNeedBaseDataConvert("gender.name"));
        assertFalse(bp.calItemUnicodeNeedBaseDataConvert("gender.id"));
        // encode and decode must round-trip a dotted key unchanged.
        assertEquals("hsbs_employee.name", bp.decode(bp.encode("hsbs_employee.name")));
    }

    @Test
    void eachResolverFiltersItsRecords() {
        // File 101 has a school record. File 102 is still listed, but with no values.
        Map<String, Map<String, Object>> ee = fetch("EE", "hsbs_pereduexp.school");
        assertEquals("PKU", ee.get("101").get("EE_hsbs_pereduexp$school"));
        assertEquals(Collections.emptyMap(), ee.get("102"));

        Map<String, Map<String, Object>> pe = fetch("PE", "hsbs_empposorgrel.position");
        assertEquals("Clerk", pe.get("101").get("PE_hsbs_empposorgrel$position"));
        assertEquals("Manager", pe.get("102").get("PE_hsbs_empposorgrel$position"));

        Map<String, Map<String, Object>> jl = fetch("JL", "hsbs_empjobrel.joblevel");
        assertEquals("P3", jl.get("101").get("JL_hsbs_empjobrel$joblevel"));
        // Unlike the other resolvers, JL leaves file 102 out of the map entirely.
        assertFalse(jl.containsKey("102"));

        Map<String, Map<String, Object>> oc = fetch("OC", "hsbs_empentrel.entrydate");
        assertEquals(InsuranceFixture.date(2020, 1, 1), oc.get("101").get("OC_hsbs_empentrel$entrydate"));
        assertEquals(Collections.emptyMap(), oc.get("102"));

        // FB fills both 101 and 102, taking 102's number from its draft file, and gives 103 an
        // empty map.
        Map<String, Map<String, Object>> fb = fetch("FB", "hcsi_sinsurfile.number");
        assertEquals("F101-2024", fb.get("101").get("FB_hcsi_sinsurfile$number"));
        assertEquals("F102-draft", fb.get("102").get("FB_hcsi_sinsurfile$number"));
        assertEquals(Collections.emptyMap(), fb.get("103"));
    }

    @Test
    void unicodeNamesFromTheFormulaConfiguration() {
        // A configured code returns its configured name. Unconfigured codes (the gender field,
        // entrydate, FI_9009) return the code itself.
        assertEquals("姓名", resolver("BP").getUnicodeName("BP_hsbs_employee$name"));
        assertEquals("BP_hsbs_employee$gender", resolver("BP").getUnicodeName("BP_hsbs_employee$gender"));
        assertEquals("OC_hsbs_empentrel$entrydate", resolver("OC").getUnicodeName("OC_hsbs_empentrel$entrydate"));
        assertEquals("个人缴费基数", resolver("FI").getUnicodeName("FI_9001"));
        assertEquals("FI_9009", resolver("FI").getUnicodeName("FI_9009"));
    }

    @Test
    void baseInfoAndItemResolvers() {
        BaseCalParam param = new BaseCalParam();
        // The II item takes its display name from the param's itemNameMap under the bare key 3001.
        param.getItemNameMap().put("3001", "养老个人");
        Map<String, CalItemVO> items = new HashMap<>();
        resolver("II").genCalItemVO(null, Collections.singleton("3001"), items, param);
        resolver("IB").genCalItemVO(null, Collections.singleton("startdate"), items, param);
        assertEquals("养老个人", items.get("II_3001").getName());
        // II items get scale 2; FI items in the last test get scale 6.
        assertEquals(2, items.get("II_3001").getScale());
        assertEquals(DataTypeEnum.DATE, items.get("IB_startdate").getDataType());

        // The IB fetch fills values for files 101 and 102, so the II fetch below writes into maps
        // that already exist.
        Map<String, Map<String, Object>> values = fetch("IB", "startdate");
        assertEquals(START, values.get("102").get("IB_startdate"));
        // An II value already in place for file 101 survives the later II fetch. File 102 has none
        // and gets ZERO.
        values.get("101").put("II_3001", BigDecimal.TEN);
        resolver("II").fecthData(values, new HashMap<>(), files(), Collections.singleton("3001"), START);
        assertEquals(BigDecimal.TEN, values.get("101").get("II_3001"));
        assertEquals(BigDecimal.ZERO, values.get("102").get("II_3001"));
    }

    @Test
    void baseFetchItemsFromAccumulatorsAndStandardItems() {
        Map<String, Map<String, Object>> values = new HashMap<>();
        Map<Long, Map<String, String>> errors = new HashMap<>();
        // FI is fed its own error map, because file 102 reports errors here.
        resolver("FI").fecthData(values, errors, files(), new HashSet<>(Arrays.asList("9001", "9002", "9003", "9004", "9005", "9006")), START);

        Map<String, Object> first = values.get("101");
        assertEquals(new BigDecimal("1000"), first.get("FI_9001"));
        assertEquals(new BigDecimal("2000"), first.get("FI_9002"));
        assertEquals(new BigDecimal("350"), first.get("FI_9003"));
        assertEquals(new BigDecimal("5200"), first.get("FI_9004"));
        // Item 9005 yields no value for file 101, and the map returns null for it.
        assertNull(first.get("FI_9005"));
        assertEquals(new BigDecimal("1100"), first.get("FI_9006"));
        // File 102 gets no values at all. Instead its error map holds a message for FI_9003 that
        // starts with the fixed text checked below.
        assertEquals(Collections.emptyMap(), values.get("102"));
        assertTrue(errors.get(102L).get("FI_9003").startsWith("该人员存在多份薪资档案"));
        // The error map is keyed by Long file id, not by the string id the value map uses; file
        // 103 has an empty entry.
        assertEquals(Collections.emptyMap(), errors.get(103L));

        Map<String, CalItemVO> items = new HashMap<>();
        BaseCalParam param = new BaseCalParam();
        // FI names come from fetchItemNameMap, unlike II names, which come from itemNameMap.
        param.getFetchItemNameMap().put("9001", "基数");
        resolver("FI").genCalItemVO((DynamicObject) null, Collections.singleton("9001"), items, param);
        assertEquals(6, items.get("FI_9001").getScale());
        assertEquals("基数", items.get("FI_9001").getName());
    }
}
