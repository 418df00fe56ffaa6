/*
 * Tests of a tax task built from its record and of the tax unit and period entities.
 */
package kd.sit.sitbp.common.entity;

import static kd.sit.sitbp.common.Records.of;
import static kd.sit.sitbp.common.Records.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.SerializationUtils;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.sit.sitbp.common.enums.TaxTaskStatusEnum;

/**
 * Every test builds its entity from the record that task() returns.
 */
class TaxTaskEntityTest {

    /**
     * Builds one category row whose calc-rule id is id*10 and BO calc-rule id is id*100. For
     * category 2 that gives 20 and 200, which getCalRuleBoId(2L) is expected to return.
     */
    static DynamicObject category(long id, String number, long groupId, String groupNumber, DynamicObject... items) {
        DynamicObject group = of("itc_taxcategorygroup", "id", groupId, "number", groupNumber,
                "name", new LocaleString("group " + groupNumber));
        return of("taxtaskcatgentry",
                "taxcategory", of("itc_taxcategory", "id", id, "number", number, "name", new LocaleString("cat " + number),
                        "group", group, "taxpayertype", of("taxpayertype", "id", 9L)),
                "calrule", of("calrule", "id", id * 10), "calrulebo", of("calrule", "id", id * 100),
                "taxtaskitemdetail", rows(items));
    }

    /**
     * One tax unit (501) and three category rows. C1 and C2 share group 50 (G1) and C3 is in group
     * 60 (G2). Only C1 has an item row: item 100 with split algorithm bySrcProportion.
     */
    static DynamicObject task() {
        DynamicObject unit = of("hbss_taxunit", "id", 501L, "number", "U1", "name", new LocaleString("unit one"),
                "taxpayernum", "91000");
        return of("itc_taxtask", "id", 7L, "number", "T7", "name", new LocaleString("task seven"),
                "taskstatus", TaxTaskStatusEnum.SAD_PREPARED.getCode(), "taxtasktype", "1", "enable", true,
                "status", "C", "endstatus", false,
                "taxtaskunitentry", rows(of("taxtaskunitentry", "taxunit", unit, "declarestatus", "1", "taxfilenum", 3)),
                "taxtaskcatgentry", rows(
                        category(1L, "C1", 50L, "G1", of("item", "taxitem", of("taxitem", "id", 100L),
                                "splitalgo", of("splitalgo", "implclasskey", "bySrcProportion"))),
                        category(2L, "C2", 50L, "G1"),
                        category(3L, "C3", 60L, "G2")),
                "taxperiod", of("sitbs_taxperiod", "id", 11L, "perioddate", new GregorianCalendar(2024, 2, 1).getTime(),
                        "startdate", new GregorianCalendar(2024, 2, 1).getTime(),
                        "enddate", new GregorianCalendar(2024, 2, 31).getTime(), "number", "202403"),
                "foreigncurrency", rows(of("foreigncurrency", "fbasedataid_id", 2L)));
    }

    /**
     * Builds an item assigned to the listed category ids; income decides whether the income filter
     * below keeps it.
     */
    static TaxItemEntity item(long id, boolean income, Long... cats) {
        TaxItemEntity item = new TaxItemEntity();
        item.setId(id);
        item.setIncomeItem(income);
        item.setName(new LocaleString("item " + id));
        item.setCategories(Arrays.asList(cats));
        return item;
    }

    @Test
    void initByAnswersTheLookups() {
        DynamicObject record = task();
        TaxTaskEntity task = new TaxTaskEntity().initBy(record);

        assertEquals(7L, task.getId());
        assertEquals("task seven", task.getNameLocalString().toString());
        assertTrue(task.isPrepared() && task.isLocalCal() && task.isAvailable());
        assertFalse(task.isDeclared());
        assertEquals(202403, task.yearMonth());
        // Looking up by number ignores case, so "c2" finds C2. The unknown id 0 falls back to the
        // first row, category 1.
        assertEquals(2L, task.getTaxCategory("c2").getId());
        assertEquals(3L, task.getTaxCategory(3L).getId());
        assertEquals(1L, task.getTaxCategory(0L).getId());
        assertEquals("G2", task.getTaxGroup(60L).getNumber());
        assertEquals(10L, task.getCalRuleId(1L));
        assertEquals(200L, task.getCalRuleBoId(2L));
        // taxTask hands back the very record initBy read, not a copy.
        assertSame(record, task.taxTask());
        assertEquals("C3", task.taxCatObj(3L).getString("taxcategory.number"));
        assertEquals(3, task.taxUnitObj(501L).getInt("taxfilenum"));
        assertEquals("91000", task.getTaxUnitMap().get(501L).getTaxPayerNum());

        // The map given to setTaxItemMap is mutable, because addTaxItemMap then adds item 200
        // alongside item 100.
        task.setTaxItemMap(new java.util.LinkedHashMap<>(java.util.Collections.singletonMap(100L, item(100L, true, 1L))));
        task.addTaxItemMap(Collections.singletonMap(200L, item(200L, false, 2L, 3L)));
        assertEquals("item 100", task.getTaxCategory(1L).getIncomeItem().toString());
        assertEquals(1, task.getTaxItemOfCat(1L).size());
        // Group 50 holds categories 1 and 2. Item 100 is in category 1 and item 200 in categories
        // 2 and 3, so the group has 2 items.
        assertEquals(2, task.getTaxItemOfGroup(50L).size());
        assertEquals(1, task.getTaxItems(item -> item.isIncomeItem()).length);
    }

    @Test
    void javaSerializationDropsOnlyTheRuntimeRecords() {
        // After a Java serialization round trip, the categories and the period still answer, but
        // the source record is gone and taxTask returns null.
        TaxTaskEntity task = SerializationUtils.roundtrip(new TaxTaskEntity().initBy(task()));

        assertEquals(3, task.getTaxCategoryEntityList().size());
        assertEquals(202403, task.yearMonth());
        assertNull(task.taxTask());
    }

    @Test
    void groupsAreTakenOnceFromTheirFirstRow() {
        TaxTaskEntity task = new TaxTaskEntity().initBy(task());

        // Three rows hold two distinct groups. Group lookup by number ignores case, and a null id
        // returns the first group, G1.
        assertEquals(2, task.getTaxGroupList().size());
        assertEquals(50L, task.getTaxGroup("g1").getId());
        assertEquals("G1", task.getTaxGroup((Long) null).getNumber());
        assertTrue(task.categoryInGroup("C2", "G1"));
        assertFalse(task.categoryInGroup("C9", "G1"));
    }

    @Test
    void splitMapsAndCalItemsFollowTheCategoryRows() {
        TaxTaskEntity task = new TaxTaskEntity().initBy(task());

        // Category 1's split map sends item 100 to its algorithm key. Category 2 has no item rows,
        // so its map is empty.
        assertEquals("bySrcProportion", task.getTaxItemSplitEntityMap(1L).get(100L));
        assertTrue(task.getTaxItemSplitEntityMap(2L).isEmpty());
        // The first add of item 100 returns 1. Once itemsOfCat already holds 100 for category 1, a
        // second add returns 0. Item 101, which no row of category 1 lists, returns -1.
        assertEquals(1, task.addCalItem(1L, 100L));
        task.getItemsOfCat().put(1L, new HashSet<>(Collections.singleton(100L)));
        assertEquals(0, task.addCalItem(1L, 100L));
        assertEquals(-1, task.addCalItem(1L, 101L));

        Set<Long> categories = new HashSet<>(Arrays.asList(2L, 4L));
        // categoriesDiv removes the task's own categories from the given set in place: {2, 4}
        // becomes {4}, and the call returns true.
        assertTrue(task.categoriesDiv(categories));
        assertEquals(Collections.singleton(4L), categories);
    }

    @Test
    void currenciesComeFromTheForeignCurrencyRows() {
        TaxTaskEntity task = new TaxTaskEntity().initBy(task());

        // A null currency counts as supported. Id 2 is supported because a foreigncurrency row
        // lists it, and id 3 is not.
        assertTrue(task.isSupportCurrency(null));
        assertTrue(task.isSupportCurrency(2L));
        assertFalse(task.isSupportCurrency(3L));
    }

    @Test
    void lightWeightInitByReadsTheSmallSubset() {
        DynamicObject record = task();
        // The status is changed on the record before the light init, so the declared check reads
        // the new code.
        record.set("taskstatus", TaxTaskStatusEnum.DATA_DECLARED.getCode());
        TaxTaskEntity task = new TaxTaskEntity().lightWeightInitBy(record);

        assertTrue(task.isDeclared());
        assertFalse(task.isAvailable());
        // The light init skips category rows but still reads the units and the period. A null
        // record yields a mock entity.
        assertNull(task.getTaxCategory(1L));
        assertEquals(1, task.taxUnitIds().length);
        assertEquals(202403, task.yearMonth());
        assertTrue(new TaxTaskEntity().lightWeightInitBy(null).isMock());
    }

    @Test
    void taxUnitFromBothRecordKinds() {
        DynamicObject unit = of("hbss_taxunit", "id", 1L, "number", "U1", "name", new LocaleString("unit one"));
        TaxUnitEntity direct = TaxUnitEntity.newInstance(unit);
        assertEquals("unit one", direct.localName());
        // A unit record without taxpayernum leaves the payer number null.
        assertNull(direct.getTaxPayerNum());

        // A task-unit row that wraps the unit under taxunit is read through that reference. With
        // no taxfilenum, the file count is 0.
        TaxUnitEntity viaRef = TaxUnitEntity.newInstance(of("itc_taxtaskunit", "taxunit", unit));
        assertEquals(1L, viaRef.getId());
        assertEquals(0, viaRef.getTaxFileNum());
        assertNull(new TaxUnitEntity().localName());
    }

    @Test
    void taxPeriodFromItsRecord() {
        TaxPeriodEntity period = new TaxTaskEntity().initBy(task()).getTaxPeriodEntity();

        assertEquals(11L, period.getId());
        assertEquals("202403", period.getNumber());
    }
}
