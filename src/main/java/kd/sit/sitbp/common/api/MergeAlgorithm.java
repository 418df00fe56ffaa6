/*
 * Merge algorithms are extensions looked up by code. genMergeAlgorithm picks the code for one tax
 * item of a tax task from its data type's default, adds decimal rounding settings to the shared
 * param map, and falls back from summing to overwriting unless the category splits that item by
 * source proportion.
 */
package kd.sit.sitbp.common.api;

import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.extension.ExtensionFactory;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.sit.sitbp.common.entity.TaxItemEntity;
import kd.sit.sitbp.common.entity.TaxTaskEntity;
import kd.sit.sitbp.common.enums.CalFailTypeEnum;
import kd.sit.sitbp.common.enums.CalTaxTypeEnum;
import kd.sit.sitbp.common.enums.DataRoundEnum;
import kd.sit.sitbp.common.enums.SitDataTypeEnum;
import kd.sit.sitbp.common.util.BaseResult;

/**
 * @description 合并算法
 */
public interface MergeAlgorithm {

    Log LOG = LogFactory.getLog(MergeAlgorithm.class);

    String MERGE_VALUE_HANDLER = "MERGE_VALUE_HANDLER";
    String MERGE_LATEST_BY = "MERGE_LATEST_BY";
    String APPEND_SPLIT = "APPEND_SPLIT";
    String DEFAULT_APPEND_SPLIT = ";";

    ExtensionFactory<MergeAlgorithm> ALGORITHM_MAP = ExtensionFactory.getExtensionFacotry(MergeAlgorithm.class);

    static BaseResult<MergeAlgorithm> genAlgorithm(String algorithmCode) {
        try {
            return BaseResult.success(ALGORITHM_MAP.getExtension(algorithmCode));
        } catch (Exception e) {
            // A lookup failure becomes a failed result instead of an exception, and the cause is
            // dropped.
            return BaseResult.fail("Algorithm[" + algorithmCode + "] not supported");
        }
    }

    <T> BaseResult<T> merge(T t1, T t2, Map<String, Object> param);

    static BaseResult<MergeAlgorithm> genMergeAlgorithm(TaxTaskEntity taxTaskEntity, String dataDirect,
                                                        long catId, long itemId,
                                                        Map<String, Object> param){
        //先判断个税任务中是否存在该项目
        TaxItemEntity item = taxTaskEntity.getTaxItem(itemId);
        if (item == null){
            BaseResult<MergeAlgorithm> res = BaseResult.fail(ResManager.loadKDString("个税任务中不存在个税项目【{0}】", "MergeAlgorithm_0", "sit-sitbp-common", itemId));
            // The failure carries the ITEM_NOT_EXIST status, so callers can tell a missing item
            // from an unsupported algorithm.
            res.ofStatus(CalFailTypeEnum.ITEM_NOT_EXIST.getCode());
            return res;
        }
        long dataTypeId = item.getDatatypeId();
        SitDataTypeEnum dataTypeEnum = SitDataTypeEnum.getEnumById(dataTypeId);
        if (SitDataTypeEnum.isDecimal(dataTypeId)) {
            // Mutates the caller's param map, adding scale and the rounding name for decimal items
            // only.
            param.put("scale",item.getDataPrecisionScale());
            String dataRound = DataRoundEnum.nameById(item.getDataRoundId());
            param.put("dataRound",dataRound);
        }
        String mergeAlgorithm = dataTypeEnum.getDefMergeAlgo();
        // Example: a sumMerge item with a non-SUBMIT direction stays sumMerge only if the category
        // split map exists and maps the item to bySrcProportion. A missing map, a missing entry or
        // any other rule switches it to latestMerge, and SUBMIT always keeps the default.
        if("sumMerge".equals(mergeAlgorithm) && !CalTaxTypeEnum.SUBMIT.getCode().equals(dataDirect)) {
            //合并时按比例计算
            Map<Long, String> splits = taxTaskEntity.getTaxItemSplitEntityMap(catId);
            if (splits == null){
                mergeAlgorithm = "latestMerge"; //没有拆分规则，使用覆盖算法
            } else {
                String split = splits.get(itemId);
                if (StringUtils.isEmpty(split) || !"bySrcProportion".equals(split)){ //有规则但是不按比例拆分，使用覆盖算法
                    mergeAlgorithm = "latestMerge";
                }
            }
        }

        return genAlgorithm(mergeAlgorithm);
    }

    <T> void genParams(T t1, T t2, Map<String, Object> param, MergeAlgorithmParamInitializer initializer);
}
