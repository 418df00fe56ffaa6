/*
 * Map-based tax file services: save, sync and its rollback, lookups by person number, employee,
 * primary key or tax period, key-info loading and salary file consistency checks. Keys inside the
 * request and result maps are not typed, so callers and implementations must agree on them.
 */
package kd.sit.sitbp.common.api;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sit.sitbp.common.entity.TaxPeriodEntity;

public interface TaxFileApiService {

    /**
     * 保存和修改个税档案信息
     */
    Map<String, Object> saveTaxFile(Map<String, Object> taxFileMap);

    /**
     * 同步个税档案数据
     */
    Map<String, Object> synTaxFileData(Map<String, Object> taxFileMap);

    Map<String, Object> findTaxFiles(List<Long> personNumbers, Set<String> props, boolean fillAttr, boolean fillSub);

    /**
     * 返回个税档案的字段
     */
    Map<String, Object> findPropOfTaxFile(Map<String, Object> params);

    Map<String, Object> findTaxFilesOfEmployee(long employeeId, Set<String> props, boolean fillAttr, Set<Long> qualifyTaxUnits);

    /**
     * 加载个税档案的主键信息
     */
    Map<String, Object> loadTaxFileKeyInfo(Map<String, Object> params, DynamicObject taxFile, int opType);

    /**
     * 检查薪资档案个税档案的一致性
     */
    Map<String, Object> validateSalaryTaxFileRel(final Map<String, Object> params);

    /**
     * 匹配出任务所对应的个税档案
     *
     * @param taxFileIds 个税档案的Id
     * @param taxPeriod 查找的周期
     * @param ownerProps 需要展示的属性
     */
    Map<String, Object> matchCalTaxFiles(List<Long> taxFileIds, TaxPeriodEntity taxPeriod, Set<String> ownerProps);

    /**
     * Overload with typed maps: the input holds sets of Long ids and property names per String
     * key, and the output holds, per String key, a map from Long id to a property map.
     */
    Map<String, Map<Long, Map<String, Object>>> findPropOfTaxFile(Map<String, Set<Long>> entityAndTaxFileMap, Map<String, Set<String>> entityAndPropMap);

    Map<String, Object> loadTaxFileKeyInfoByVid(Map<String, Object> params, DynamicObject taxFile, int opType);

    /**
     * 根据主键查询个税档案
     *
     * @param vid 个税档案的主键
     * @param selectProps 需要展示的属性
     * @param fillAttr 是否填充附加属性
     */
    Map<String, Object> findTaxFile(long vid, Set<String> selectProps, boolean fillAttr);

    Map<String, Object> syncTaxFile(Map<String, Object> taxFileMap);

    /**
     * Counterpart of syncTaxFile, taking its own parameter map.
     */
    Map<String, Object> syncTaxFileRollback(Map<String, Object> param);
}
