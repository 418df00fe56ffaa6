/*
 * Tests of the tax calculation context.
 */
package kd.sit.sitbp.common.model;

import static kd.sit.sitbp.common.Records.of;
import static kd.sit.sitbp.common.Records.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.entity.cache.AppCache;
import kd.bos.lang.Lang;
import kd.sit.sitbp.common.entity.CurrencyEntity;
import kd.sit.sitbp.common.entity.TaxCategoryEntity;
import kd.sit.sitbp.common.entity.TaxItemEntity;
import kd.sit.sitbp.common.entity.TaxTaskEntity;
import kd.sit.sitbp.common.entity.TaxUnitEntity;
import kd.sit.sitbp.common.enums.CalFailTypeEnum;
import kd.sit.sitbp.common.enums.CalTaxTypeEnum;

class TaxCalContextTest {

    /**
     * Lang is process-wide state, and one test switches it to English. Resetting it after each
     * test keeps the Chinese default for the others.
     */
    @AfterEach
    void chinese() {
        Lang.set(Lang.zh_CN);
    }

    /**
     * Builds the minimal source record for one data key: its tax file id and a mutable set holding
     * category 1.
     */
    static Map<String, Object> source(long fileId) {
        Map<String, Object> record = new HashMap<>();
        record.put("taxFileId", fileId);
        record.put("taxCategoryIds", new HashSet<>(Collections.singleton(1L)));
        return record;
    }

    /**
     * Builds a context with task 7, whose single unit row points at tax unit 501, stored under
     * slot 1. Slot 2 is only created. Data keys of unit 501 thus find a task, and those of any
     * other unit find none.
     */
    static TaxCalContext contextWithTask() {
        TaxCalContext context = new TaxCalContext();
        TaxTaskEntity task = new TaxTaskEntity().initBy(of("itc_taxtask", "id", 7L,
                "taxtaskunitentry", rows(of("unitrow", "taxunit", of("hbss_taxunit", "id", 501L)))));
        context.computeTaxTaskIfAbsent(1).put(7L, task);
        context.computeTaxTaskOfTaxUnitIfAbsent(2);
        return context;
    }

    @SuppressWarnings("unchecked")
    @Test
    void unitsFailuresAndResultData() {
        TaxCalContext context = contextWithTask();
        context.setOperateType("calculate");
        // Fails unit 501 with status 300 before the units exist. The failure is expected to carry
        // over to k1 and k2 once they are built.
        context.taxUnitFail(new DefaultBizMessage(300, "warn"), 501L);
        Map<Long, List<String>> keysOfUnit = new LinkedHashMap<>();
        keysOfUnit.put(501L, Arrays.asList("k1", "k2"));
        keysOfUnit.put(502L, Collections.singletonList("k3"));
        Map<String, Map<String, Object>> sources = new HashMap<>();
        sources.put("k1", source(11L));
        sources.put("k2", source(12L));
        sources.put("k3", source(13L));
        // Builds one calculation unit per data key, grouped by tax unit. k1 and k2 fall under unit
        // 501, which has task 7. k3 falls under unit 502, which has no task.
        context.generateTaxCalUnitMap(keysOfUnit, sources);

        TaxCalUnit k1 = context.calUnitOfIFiled(11L);
        k1.setExtraParam("isLocalCal", true);
        k1.addTaxRawDataBasic(of("itc_taxrawdatabasic", "rawdatakey", "k1"));
        // Raw data for category 1 has two rows: item 100 with the from-tax direction and value
        // 12.5, and item 200 with the submit direction and value 3.
        k1.addTaxRawData(of("itc_taxrawdata", "taxdatabasic", of("basic", "rawdatakey", "k1"), "taxcategory", 1L,
                "entryentity", rows(
                        of("row", "taxitem", 100L, "datadirect", CalTaxTypeEnum.FROM_TAX.getCode(), "calvalue", "12.5"),
                        of("row", "taxitem", 200L, "datadirect", CalTaxTypeEnum.SUBMIT.getCode(), "calvalue", "3"))));

        Map<String, Map<String, Object>> result = new HashMap<>();
        for (Map<String, Object> item : (List<Map<String, Object>>) context.resultData()) {
            result.put((String) item.get("dataKey"), item);
        }
        assertEquals(300, result.get("k1").get("status"));
        // Only the from-tax row appears in the items of k1. The submit row for item 200 is left
        // out.
        assertEquals("[{taxCategory=1, taxItem=100, itemValue=12.5}]", result.get("k1").get("items").toString());
        assertEquals(100, result.get("k2").get("status"));
        assertEquals(Collections.emptyList(), result.get("k2").get("items"));
        // k3 has no task, so it is expected to fail with status 2010 and to carry no "items" key
        // at all.
        assertEquals(false, result.get("k3").get("success"));
        assertEquals(2010, result.get("k3").get("status"));
        assertFalse(result.get("k3").containsKey("items"));
        assertEquals(CalFailTypeEnum.TAX_TASK_NOT_EXISTS.getCode(), context.taxTaskFailMsg(0L).getStatus());
        // Unknown keys such as k9 are skipped. Only the tax file ids of known keys, 11 and 12, are
        // returned.
        assertEquals(new HashSet<>(Arrays.asList(11L, 12L)), context.taxFileIdsOf(Arrays.asList("k1", "k2", "k9")));

        // Removing the failed file 11 from task 7 drops its key k1, which leaves k2 as the only
        // key of that task.
        context.removeFailData(7L, Collections.singletonList(11L));
        assertEquals(Collections.singletonList("k2"), context.dataKeyOfTaskMap().get(7L));
    }

    @Test
    void toMapAddsTheCurrencyOfACalculation() {
        TaxCalContext context = new TaxCalContext();
        CurrencyEntity currency = new CurrencyEntity();
        currency.setId(1L);
        context.setCurrency(currency);
        context.setOperateType("calculate");
        assertEquals(1L, context.toMap(false).get("currency"));
        context.setOperateType("cancel");
        assertFalse(context.toMap(false).containsKey("currency"));
    }

    @Test
    void v2FailsTheKeysOfAMissingTask() {
        TaxCalContext context = new TaxCalContext();
        Map<String, Object> record = source(21L);
        record.put("srcDataKey", "k9");
        record.put("taxUnitId", 501L);
        context.generateTaxCalUnitMapV2(Collections.singletonMap(9L, Collections.singletonList(record)));

        assertTrue(context.isBizFail("k9"));
        assertEquals(501L, context.calUnitOfIFiled(21L).getTaxUnitId());
        assertEquals(Collections.singletonList("k9"), context.dataKeyOfTaskMap().get(9L));
    }

    @Test
    void terminatedThroughTheAppCache() {
        TaxCalContext context = new TaxCalContext();
        context.setOperateKey("op1");
        assertFalse(context.isTerminated());
        AppCache.get("sitcs").put("op1cancelcalTerminate", "1");
        assertTrue(context.isTerminated());
        AppCache.get("sitcs").remove("op1cancelcalTerminate");
        assertTrue(context.isTerminated());
    }

    /**
     * Builds an item named "item" plus its id, with the given categories and the split algorithm
     * "bySrcProportion".
     */
    static TaxItemEntity item(long id, Long... cats) {
        TaxItemEntity item = new TaxItemEntity();
        item.setId(id);
        item.setName(new LocaleString("item" + id));
        item.setCategories(Arrays.asList(cats));
        item.setSplitAlgo("bySrcProportion");
        return item;
    }

    @Test
    void categoriesItemsAndNames() {
        TaxCalContext context = contextWithTask();
        TaxCategoryEntity category = new TaxCategoryEntity();
        category.setId(1L);
        category.setName(new LocaleString("cat1"));
        context.addCategoryMap(Collections.singletonMap(1L, category));
        context.addItemMap(Collections.singletonMap(100L, item(100L, 1L)));
        context.addItemMap(Collections.singletonMap(200L, item(200L, 2L)));

        // Validation is expected to check the category first: category 2 is missing, so the result
        // is CATEGORY_NOT_EXIST even though item 100 exists. Next it checks the item (300 is
        // missing), then whether the item belongs to the category (item 200 belongs only to
        // category 2). The result is null when all three pass.
        assertEquals(CalFailTypeEnum.CATEGORY_NOT_EXIST.getCode(), context.validateCatAndItem(2L, 100L).getStatus());
        assertEquals(CalFailTypeEnum.ITEM_NOT_EXIST.getCode(), context.validateCatAndItem(1L, 300L).getStatus());
        assertEquals(CalFailTypeEnum.ITEM_NOT_MATCH_CATEGORY.getCode(), context.validateCatAndItem(1L, 200L).getStatus());
        assertNull(context.validateCatAndItem(1L, 100L));

        TaxTaskEntity task = context.getTaskById(7L);
        task.getTaxCategoryEntityList().add(category);
        // After category 1 is added to task 7, the task is expected to appear among the changed
        // tasks. Category 1 maps only to item 100, because item 200 belongs to category 2, and
        // item 100 carries its split algorithm.
        context.addCatAndItems(task);
        assertEquals(Collections.singletonList(task), context.changedTasks());
        assertEquals(Collections.singleton(100L), task.getItemsOfCat().get(1L));
        assertEquals("bySrcProportion", task.getTaxItemSplitEntityMap(1L).get(100L));

        // In Chinese the names are joined with a full-width comma, and an id with no entity, here
        // 2, is shown as its number.
        assertEquals("cat1，2", context.taxCategoryNames(1L, 2L));
        Lang.set(Lang.en_US);
        // In English the separator is a plain comma. Unknown item 9 again shows as its number.
        assertEquals("item100,9", context.taxItemNames(100L, 9L));
        context.addTaxUnitMap(Collections.singletonMap(501L, new TaxUnitEntity()));
        // A known unit with no name prints as "null", an unknown id prints as itself, and no ids
        // give an empty string.
        assertEquals("null,502", context.taxUnitNames(501L, 502L));
        assertEquals("", context.taxUnitNames());
    }

    @Test
    void yearMonthFromPeriodElsePayDate() {
        TaxCalContext context = new TaxCalContext();
        // GregorianCalendar months start at zero, so month 4 is May and gives 202405.
        context.setPayDate(new java.util.GregorianCalendar(2024, 4, 20).getTime());
        assertEquals(202405, context.yearMonth());
        // Once a tax period is set, its period date (month 5, which is June) wins over the pay
        // date and gives 202406.
        context.setTaxPeriod(new kd.sit.sitbp.common.entity.TaxPeriodEntity(of("sitbs_taxperiod",
                "perioddate", new java.util.GregorianCalendar(2024, 5, 1).getTime())));
        assertEquals(202406, context.yearMonth());
    }
}
