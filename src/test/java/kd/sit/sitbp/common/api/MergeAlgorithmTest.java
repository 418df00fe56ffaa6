/*
 * Tests of the merge algorithm choice and its lookup by code.
 */
package kd.sit.sitbp.common.api;

import static kd.sit.sitbp.common.Records.of;
import static kd.sit.sitbp.common.Records.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.sit.sitbp.common.entity.TaxItemEntity;
import kd.sit.sitbp.common.entity.TaxTaskEntity;
import kd.sit.sitbp.common.enums.CalTaxTypeEnum;
import kd.sit.sitbp.common.util.BaseResult;

class MergeAlgorithmTest {

    /**
     * merge returns the second value and genParams does nothing. Because SUM and LATEST are
     * separate instances, assertSame shows which registered algorithm the lookup chose.
     */
    static class Named implements MergeAlgorithm {
        @Override
        public <T> BaseResult<T> merge(T t1, T t2, Map<String, Object> param) {
            return BaseResult.success(t2);
        }

        @Override
        public <T> void genParams(T t1, T t2, Map<String, Object> param, MergeAlgorithmParamInitializer initializer) {
        }
    }

    static final MergeAlgorithm SUM = new Named();
    static final MergeAlgorithm LATEST = new Named();

    /**
     * Runs once before any test, so the lookups in both tests find both algorithms.
     */
    @BeforeAll
    static void register() {
        MergeAlgorithm.ALGORITHM_MAP.register("sumMerge", SUM);
        MergeAlgorithm.ALGORITHM_MAP.register("latestMerge", LATEST);
    }

    /**
     * Builds task 7 with one category, id 1, holding one detail: item 100 with split algorithm
     * splitAlgo, which may be null. Item 100 has data type 1030, scale 2 and rounding 1010.
     */
    static TaxTaskEntity task(String splitAlgo) {
        TaxTaskEntity task = new TaxTaskEntity().initBy(of("itc_taxtask", "id", 7L, "taxtaskcatgentry", rows(
                of("catrow", "taxcategory", of("cat", "id", 1L), "taxtaskitemdetail",
                        rows(of("detail", "taxitem", of("item", "id", 100L), "splitalgo", of("algo", "implclasskey", splitAlgo)))))));
        TaxItemEntity item = new TaxItemEntity();
        item.setId(100L);
        item.setDatatypeId(1030L);
        item.setDataPrecisionScale(2);
        item.setDataRoundId(1010L);
        task.addTaxItemMap(new HashMap<>(Collections.singletonMap(100L, item)));
        return task;
    }

    static MergeAlgorithm choose(TaxTaskEntity task, String direct, long itemId, Map<String, Object> param) {
        // Always passes category id 1, the only category that task builds, and unwraps the chosen
        // algorithm from the result.
        return MergeAlgorithm.genMergeAlgorithm(task, direct, 1L, itemId, param).getData();
    }

    @Test
    void chooseByDataTypeAndSplitRule() {
        Map<String, Object> param = new HashMap<>();
        // With data type 1030 and split rule bySrcProportion, FROM_TAX picks SUM. The chooser also
        // writes the item's scale 2 into param, and rounding 1010 is expected back as
        // ROUND_HALF_UP.
        assertSame(SUM, choose(task("bySrcProportion"), CalTaxTypeEnum.FROM_TAX.getCode(), 100L, param));
        assertEquals(2, param.get("scale"));
        assertEquals("ROUND_HALF_UP", param.get("dataRound"));

        // Under byLatest the choice depends on the direction: FROM_TAX picks LATEST, while SUBMIT
        // picks SUM.
        assertSame(LATEST, choose(task("byLatest"), CalTaxTypeEnum.FROM_TAX.getCode(), 100L, new HashMap<>()));
        assertSame(SUM, choose(task("byLatest"), CalTaxTypeEnum.SUBMIT.getCode(), 100L, new HashMap<>()));

        // No split algorithm is set, and the data type becomes 1010. SUBMIT then picks LATEST and
        // writes no scale into param.
        TaxTaskEntity text = task(null);
        text.getTaxItem(100L).setDatatypeId(1010L);
        Map<String, Object> textParam = new HashMap<>();
        assertSame(LATEST, choose(text, CalTaxTypeEnum.SUBMIT.getCode(), 100L, textParam));
        assertFalse(textParam.containsKey("scale"));
    }

    @Test
    void missingItemOrAlgorithmFails() {
        // Item 300 is not in the task, so the result fails with status 1070 and a message that
        // names the id.
        BaseResult<MergeAlgorithm> missing = MergeAlgorithm.genMergeAlgorithm(task(null), "1", 1L, 300L, new HashMap<>());
        assertFalse(missing.isSuccess());
        assertEquals(1070, missing.getStatus());
        assertEquals("个税任务中不存在个税项目【300】", missing.getMessage());

        // A code with no registration fails, and the message names the code.
        BaseResult<MergeAlgorithm> unknown = MergeAlgorithm.genAlgorithm("appendMerge");
        assertFalse(unknown.isSuccess());
        assertEquals("Algorithm[appendMerge] not supported", unknown.getMessage());
    }
}
