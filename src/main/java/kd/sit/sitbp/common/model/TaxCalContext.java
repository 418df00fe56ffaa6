/*
 * Holds the state of one tax calculation run: the task, tax unit, category, item, rule and formula
 * lookups, the calculation units keyed by source data key, and the failure messages at task, unit,
 * formula and data level. The generate methods build a TaxCalUnit for each source record and index
 * it both ways against tax file ids and by task id; failures recorded earlier for the unit or task
 * are applied to that data as it is added. The fail methods record messages, and resultData turns
 * each unit into a result map after replaying task failures onto the current data keys. Lookup
 * maps are created lazily and merged rather than replaced, so callers may load reference data in
 * several batches. Fields marked transient and JsonIgnore do not survive either Java or Jackson
 * serialization, so they are rebuilt on each side.
 */
package kd.sit.sitbp.common.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.ObjectUtils;
import kd.bos.entity.cache.AppCache;
import kd.bos.entity.cache.IAppCache;
import kd.bos.lang.Lang;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.orm.util.StringUtils;
import kd.sdk.sit.itc.common.AccumulatorInfo;
import kd.sit.sitbp.common.api.BizMessage;
import kd.sit.sitbp.common.entity.CalRuleEntity;
import kd.sit.sitbp.common.entity.CurrencyEntity;
import kd.sit.sitbp.common.entity.TaxCalFormulaEntity;
import kd.sit.sitbp.common.entity.TaxCategoryEntity;
import kd.sit.sitbp.common.entity.TaxItemEntity;
import kd.sit.sitbp.common.entity.TaxTaskEntity;
import kd.sit.sitbp.common.entity.TaxUnitEntity;
import kd.sit.sitbp.common.enums.CalFailTypeEnum;
import kd.sit.sitbp.common.enums.CalTaxTypeEnum;
import kd.sit.sitbp.common.util.SitDateUtil;

import org.apache.commons.collections.MapUtils;

/**
 * Calculation context whose business data are TaxCalUnit instances keyed by source data key; the
 * base class owns the biz data, biz messages and temp params that the methods here read and
 * update.
 */
public class TaxCalContext extends TaxDataBaseContext<TaxCalUnit> {

    private static final long serialVersionUID = 8552785024793585045L;

    /**
     * 计算任务编号
     */
    private String calTaskNumber;

    /**
     * 计算任务名称
     */
    private String calTaskName;

    /**
     * 计算原任务Id
     */
    private Long rawTaskId;

    /**
     * 计算结果币种
     */
    private CurrencyEntity currency;

    /**
     * 计算任务关联的币种
     */
    private CurrencyEntity rawCurrency;

    /**
     * 是否合并原始数据
     */
    private boolean mergeRawData;

    /**
     * 是否为取消计算
     */
    private boolean cancelOp;

    /**
     * 是否已经手动停止
     */
    private boolean terminated;

    /**
     * 是否同步计算
     */
    private boolean calSync = true;

    /**
     * 是否为触发调用
     */
    @JsonIgnore
    private transient boolean trigger;

    /**
     * 是否进行计算前校验
     */
    @JsonIgnore
    private transient boolean validate;

    /**
     * 出现错误时，是否快速退出，不再进行后续的计算
     */
    @JsonIgnore
    private transient boolean failFast;

    /**
     * 计算中，是否要持续持有锁
     */
    @JsonIgnore
    private transient boolean holdLock;

    /**
     * 校验结果Key
     */
    @JsonIgnore
    private transient String validateKey;

    /**
     * 个税任务Map
     */
    private Map<Long, TaxTaskEntity> taskEntityMap;

    /**
     * 纳税单位Map
     */
    private Map<Long, TaxUnitEntity> taxUnitMap;

    /**
     * 个税种类实体Map
     */
    private Map<Long, TaxCategoryEntity> categoryEntityMap;

    /**
     * 个税项目实体Map
     */
    private Map<Long, TaxItemEntity> itemEntityMap;

    /**
     * 算法实现实体Map
     */
    private Map<Long, CalRuleEntity> calRuleEntityMap;

    /**
     * 累加器信息Map
     */
    private Map<Long, AccumulatorInfo> accInfoMap;

    /**
     * 纳税单位对应的个税任务Map
     */
    private Map<Long, Long> taxTaskOfTaxUnitMap;

    /**
     * 个税任务的错误消息
     */
    private Map<Long, DefaultBizMessage> taxTaskFailMsg;

    /**
     * 纳税单位的错误消息
     */
    private Map<Long, DefaultBizMessage> taxUnitFailMsg;

    /**
     * 计算公式的错误消息
     */
    private Map<Long, DefaultBizMessage> formulaFailMsg;

    /**
     * 个税计算公式Map
     */
    @JsonIgnore
    private transient Map<Long, TaxCalFormulaEntity> formulaEntityMap;

    /**
     * 个税任务对应的数据数量
     */
    @JsonIgnore
    private transient Map<Long, Integer> dataNumOfTask;

    /**
     * 加锁的个税档案
     */
    @JsonIgnore
    private transient Set<Long> lockedFileIds;

    /**
     * 个税任务对应的新增个税种类
     */
    @JsonIgnore
    private transient Map<Long, Set<Long>> newCategories;

    /**
     * 变更过的个税任务Id
     */
    @JsonIgnore
    private transient Set<Long> changedTaskIds;

    /**
     * key：个税档案Id，value：数据key
     */
    @JsonIgnore
    private transient Map<Long, String> dataKeyOfTaxFile;

    /**
     * key：数据key，value：个税档案Id
     */
    @JsonIgnore
    private transient Map<String, Long> taxFileOfDataKey;

    /**
     * key：个税任务Id，value：数据key
     */
    @JsonIgnore
    private transient Map<Long, List<String>> dataKeyOfTaskMap;


    /**
     * Once a cancel has been seen, the flag stays true for the rest of this object's life. While
     * it is false, every call reads the sitcs application cache under the operate key plus the
     * cancelcalTerminate suffix. Any non-empty cached value counts as a stop request.
     */
    public boolean isTerminated() {
        // 性能优化，对象一旦终止，后续就不再判断，防止每次获取缓存
        if (terminated) {
            return true;
        }
        String terminateCacheKey = getOperateKey() + "cancelcalTerminate";
        IAppCache appCache = AppCache.get("sitcs");
        String result = appCache.get(terminateCacheKey, String.class);
        this.terminated = !StringUtils.isEmpty(result);
        return terminated;
    }

    /**
     * Any operate type other than calculate, including null, marks the context as a cancel
     * operation. A later setCancelOp call can still override that flag.
     */
    @Override
    public void setOperateType(String operateType) {
        super.setOperateType(operateType);
        setCancelOp(!"calculate".equals(operateType));
    }

    /**
     * Adds the result currency id only for calculate operations that have a currency set. Cancel
     * operations never carry it.
     */
    @Override
    public Map<String, Object> toMap(boolean withData) {
        Map<String, Object> result = super.toMap(withData);
        if (!isCancelOp() && currency != null) {
            result.put("currency", currency.getId());
        }
        return result;
    }

    /**
     * Task failures are replayed first so that data keys added after a task failed also report as
     * failed. For each unit the status comes from its biz message, or defaults to 200 for local
     * and 100 for non-local units. For example, a non-local success with message status 300
     * reports 100, 250 reports 150, and 150 stays 150. Cancel operations return only dataKey,
     * success, status and message.
     */
    @Override
    public Object resultData() {
        this.taxTaskMsgRecover();
        Map<String, TaxCalUnit> bizData = this.bizData();
        if (CollectionUtils.isEmpty(bizData)) {
            return Lists.newArrayList();
        }
        List<Map<String, Object>> data = Lists.newArrayListWithCapacity(bizData.size());
        for (Map.Entry<String, TaxCalUnit> entry : bizData.entrySet()) {
            Map<String, Object> item = Maps.newHashMapWithExpectedSize(16);
            data.add(item);
            String dataKey = entry.getKey();
            item.put("dataKey", dataKey);
            TaxCalUnit calUnit = entry.getValue();
            // A missing isLocalCal flag counts as non-local.
            Boolean isLocalCal = (Boolean) calUnit.getExtraParam("isLocalCal");
            boolean isLocal = isLocalCal != null && isLocalCal;
            boolean success = !this.isBizFail(dataKey);
            item.put("success", success);
            BizMessage message = this.bizMessage(dataKey);
            if (message != null) {
                int status = message.getStatus();
                // 非本地计算且成功时，状态码下调一档
                if (!isLocal && success) {
                    if (status >= 300) {
                        status -= 200;
                    } else if (status >= 200) {
                        status -= 100;
                    }
                }
                item.put("status", status);
                item.put("message", message.getMessage());
            } else {
                item.put("status", isLocal ? 200 : 100);
            }
            if (!isCancelOp()) {
                item.put("taxStatus", calUnit.getExtraParam("taxStatus"));
                item.put("isNeedDeclare", calUnit.getExtraParam("isNeedDeclare"));
                item.put("isLocalCal", isLocalCal);
                item.put("bizStatus", calUnit.getExtraParam("bizStatus"));
                item.put("prepareStatus", calUnit.getExtraParam("prepareStatus"));
                item.put("declareStatus", calUnit.getExtraParam("declareStatus"));
                // A failed unit keeps its status fields but gets no items entry at all.
                if (!success) {
                    continue;
                }
                TaxDataWrapper wrapper = calUnit.currentRawData();
                Map<Long, Map<Long, DynamicObject>> itemData;
                if (wrapper == null || (itemData = wrapper.getItemData()) == null) {
                    item.put("items", Lists.newArrayList());
                } else {
                    // The capacity is a guess of ten items per category.
                    List<Map<String, Object>> items = Lists.newArrayListWithCapacity(itemData.size() * 10);
                    item.put("items", items);
                    for (Map.Entry<Long, Map<Long, DynamicObject>> catEntry : itemData.entrySet()) {
                        Long catId = catEntry.getKey();
                        Map<Long, DynamicObject> value = catEntry.getValue();
                        for (Map.Entry<Long, DynamicObject> itemEntry : value.entrySet()) {
                            DynamicObject itemObj = itemEntry.getValue();
                            String dataDirect = itemObj.getString("datadirect");
                            // 按数据方向过滤
                            if (!CalTaxTypeEnum.fromTaxByCode(dataDirect)) {
                                continue;
                            }
                            Map<String, Object> itemMap = Maps.newLinkedHashMapWithExpectedSize(8);
                            items.add(itemMap);
                            itemMap.put("taxCategory", catId);
                            itemMap.put("taxItem", itemEntry.getKey());
                            itemMap.put("itemValue", itemObj.getString("calvalue"));
                        }
                    }
                }
            }
        }
        return data;
    }

    /**
     * 校验个税种类和个税项目
     */
    public BizMessage validateCatAndItem(Long taxCategoryId, Long taxItemId) {
        if (categoryEntityMap == null || !categoryEntityMap.containsKey(taxCategoryId)) {
            return CalFailTypeEnum.CATEGORY_NOT_EXIST.of(ResManager.loadKDString("个税种类不存在。", "TaxCalContext_1", "sit-sitbp-common"));
        }

        TaxItemEntity taxItem;
        if (itemEntityMap == null || (taxItem = itemEntityMap.get(taxItemId)) == null) {
            return CalFailTypeEnum.ITEM_NOT_EXIST.of(ResManager.loadKDString("个税项目不存在。", "TaxCalContext_2", "sit-sitbp-common"));
        }

        if (!taxItem.isCategory(taxCategoryId)) {
            return CalFailTypeEnum.ITEM_NOT_MATCH_CATEGORY.of(ResManager.loadKDString("个税项目不匹配个税种类。", "TaxCalContext_3", "sit-sitbp-common"));
        }
        return null;
    }

    /**
     * The first call copies the given map, so later merges never write into the caller's map.
     * Later calls overwrite entries that have the same id.
     */
    public void addTaxUnitMap(Map<Long, TaxUnitEntity> taxUnitMap) {
        if (this.taxUnitMap == null) {
            this.taxUnitMap = Maps.newHashMap(taxUnitMap);
        } else {
            this.taxUnitMap.putAll(taxUnitMap);
        }
    }

    /**
     * Merges like addTaxUnitMap. The first call copies the argument, and a later call replaces
     * items that have the same id.
     */
    public void addItemMap(Map<Long, TaxItemEntity> itemMap) {
        if (itemEntityMap == null) {
            this.itemEntityMap = Maps.newHashMap(itemMap);
        } else {
            this.itemEntityMap.putAll(itemMap);
        }
    }

    /**
     * Merges like addTaxUnitMap. Categories loaded here are what newCategoriesOfThisBatch treats
     * as already known.
     */
    public void addCategoryMap(Map<Long, TaxCategoryEntity> categoryMap) {
        if (categoryEntityMap == null) {
            this.categoryEntityMap = Maps.newHashMap(categoryMap);
        } else {
            this.categoryEntityMap.putAll(categoryMap);
        }
    }


    /**
     * Takes the category ids from the taxCategoryIds temp param and removes those already in
     * categoryEntityMap. The removal acts on the returned set itself. For example, batch {1,2,3}
     * with categories 1 and 3 loaded leaves {2}. A null or empty set is returned unchanged.
     */
    public Set<Long> newCategoriesOfThisBatch() {
        Set<Long> categoriesOfThisBatch = getTempParam("taxCategoryIds");
        if (CollectionUtils.isEmpty(categoriesOfThisBatch)) {
            return categoriesOfThisBatch;
        }
        if (!CollectionUtils.isEmpty(categoryEntityMap)) {
            categoriesOfThisBatch.removeAll(categoryEntityMap.keySet());
        }
        return categoriesOfThisBatch;
    }

    /**
     * The tax period's year-month wins, and the pay date is used only when no tax period is set.
     */
    public int yearMonth() {
        if (getTaxPeriod() == null) {
            return SitDateUtil.toYearMonth(getPayDate());
        }
        return getTaxPeriod().yearMonth();
    }

    /**
     * The size only sizes the map on first creation. Later calls return the existing map whatever
     * size is passed. The same holds for the other compute…IfAbsent methods below.
     */
    public Map<String, Long> computeTaxFileOfDataKeyIfAbsent(int size) {
        if (taxFileOfDataKey == null) {
            taxFileOfDataKey = Maps.newHashMapWithExpectedSize(size);
        }
        return taxFileOfDataKey;
    }

    public Map<Long, String> computeDataKeyOfTaxFileIfAbsent(int size) {
        if (dataKeyOfTaxFile == null) {
            dataKeyOfTaxFile = Maps.newHashMapWithExpectedSize(size);
        }
        return dataKeyOfTaxFile;
    }

    /**
     * Creates an empty map when missing and, unlike computeTaxTaskOfTaxUnitIfAbsent, does not fill
     * it from the loaded tasks.
     */
    public Map<Long, Long> computeTaxTaskOfUnitIfAbsent(int size) {
        if (taxTaskOfTaxUnitMap == null) {
            this.taxTaskOfTaxUnitMap = Maps.newHashMapWithExpectedSize(size);
        }
        return taxTaskOfTaxUnitMap;
    }

    public Map<Long, TaxItemEntity> computeItemEntityMapIfAbsent(int size) {
        if (itemEntityMap == null) {
            this.itemEntityMap = Maps.newHashMapWithExpectedSize(size);
        }
        return itemEntityMap;
    }

    /**
     * Returns the formula map that getFormulaEntity reads, creating it on first use.
     */
    public Map<Long, TaxCalFormulaEntity> computeTaxItemFormulaIfAbsent(int size) {
        if (formulaEntityMap == null) {
            this.formulaEntityMap = Maps.newHashMapWithExpectedSize(size);
        }
        return formulaEntityMap;
    }

    public Map<Long, CalRuleEntity> computeCalRuleIfAbsent(int size) {
        if (calRuleEntityMap == null) {
            calRuleEntityMap = Maps.newHashMapWithExpectedSize(size);
        }
        return calRuleEntityMap;
    }

    public Map<Long, TaxTaskEntity> computeTaxTaskIfAbsent(int size) {
        if (taskEntityMap == null) {
            this.taskEntityMap = Maps.newHashMapWithExpectedSize(size);
        }
        return taskEntityMap;
    }

    /**
     * On first creation the map is filled from every loaded task's tax units, mapping unit id to
     * task id. A unit listed under two tasks ends up with whichever task is iterated last. After
     * that the map is returned as is, even if tasks are added later.
     */
    public Map<Long, Long> computeTaxTaskOfTaxUnitIfAbsent(int size) {
        if (taxTaskOfTaxUnitMap == null) {
            this.taxTaskOfTaxUnitMap = Maps.newHashMapWithExpectedSize(size);
            if (!CollectionUtils.isEmpty(taskEntityMap)) {
                for (Map.Entry<Long, TaxTaskEntity> entry : taskEntityMap.entrySet()) {
                    Map<Long, TaxUnitEntity> unitMap = entry.getValue().getTaxUnitMap();
                    for (Map.Entry<Long, TaxUnitEntity> unitEntry : unitMap.entrySet()) {
                        taxTaskOfTaxUnitMap.put(unitEntry.getKey(), entry.getKey());
                    }
                }
            }
        }
        return taxTaskOfTaxUnitMap;
    }

    /**
     * Expects taxTaskOfTaxUnitMap to be filled, and taskEntityMap to be set whenever
     * dataKeyOfTaskMap is still null. Every key in srcDataKeyOfUnit needs a record in
     * dataOfDataKey. If two keys share a tax file id, the file maps to the later key while both
     * keys map back to the file.
     */
    public void generateTaxCalUnitMap(Map<Long, List<String>> srcDataKeyOfUnit
            , Map<String, Map<String, Object>> dataOfDataKey) {
        this.dataKeyOfTaskMap = this.dataKeyOfTaskMap == null ?
                Maps.newHashMapWithExpectedSize(taskEntityMap.size()) : dataKeyOfTaskMap;
        this.computeDataKeyOfTaxFileIfAbsent(dataOfDataKey.size());
        this.taxFileOfDataKey = this.taxFileOfDataKey == null ?
                Maps.newHashMapWithExpectedSize(dataOfDataKey.size()) : this.taxFileOfDataKey;
        Map<String, TaxCalUnit> bizDataMap = computeBizDataIfAbsent(dataOfDataKey.size());
        for (Map.Entry<Long, List<String>> entry : srcDataKeyOfUnit.entrySet()) {
            Long taxUnitId = entry.getKey();
            List<String> srcDataKeys = entry.getValue();
            for (String srcDataKey : srcDataKeys) {
                TaxCalUnit calUnit = new TaxCalUnit();
                bizDataMap.put(srcDataKey, calUnit);
                Map<String, Object> calRecord = dataOfDataKey.get(srcDataKey);
                Long taxFileId = (Long) calRecord.get("taxFileId");
                this.dataKeyOfTaxFile.put(taxFileId, srcDataKey);
                this.taxFileOfDataKey.put(srcDataKey, taxFileId);
                calUnit.setSrcData(calRecord);
                calUnit.setTaxFileId(taxFileId);
                calUnit.setTaxUnitId(taxUnitId);
                calUnit.setSrcDataKey(srcDataKey);
                Set<Long> taxCategoryIds = (Set<Long>) calRecord.get("taxCategoryIds");
                calUnit.addCatIds(taxCategoryIds);
            }
            // A unit without a task has its keys grouped under task 0 and marked failed. That
            // failure is stored for task 0, so the task check below also fails later task-less
            // units.
            Long taxTaskId = taxTaskOfTaxUnitMap.get(taxUnitId);
            if (taxTaskId == null) {
                taxTaskId = 0L;
                CalFailTypeEnum.FailInstance instance = CalFailTypeEnum.TAX_TASK_NOT_EXISTS
                        .of(ResManager.loadKDString("纳税单位对应的个税任务不存在。", "TaxCalContext_0", "sit-sitbp-common"));
                bizFailByDataKeys(instance, srcDataKeys);
                taxTaskFail(DefaultBizMessage.from(instance), 0L);
            }
            // 任务Id对应数据key
            List<String> srcDataKeyOfTask = dataKeyOfTaskMap.computeIfAbsent(taxTaskId
                    , ky -> Lists.newArrayListWithExpectedSize(srcDataKeys.size()));
            srcDataKeyOfTask.addAll(srcDataKeys);
            // 纳税单位失败
            BizMessage failMsg = taxUnitFailMsg(taxUnitId);
            if (failMsg != null) {
                bizFailByDataKeys(failMsg, srcDataKeys);
            }
            // 任务失败
            failMsg = taxTaskFailMsg(taxTaskId);
            if (failMsg != null) {
                bizFailByDataKeys(failMsg, srcDataKeys);
            }

        }

    }

    /**
     * Each task's records must carry srcDataKey, taxFileId, taxUnitId, taxOrgId and
     * taxCategoryIds. Unlike the unit-based variant, the grouping by task comes from the input
     * itself. The initial capacity of 500 is only a sizing guess.
     */
    public void generateTaxCalUnitMapV2(Map<Long, List<Map<String, Object>>> srcDataOfTask) {
        this.dataKeyOfTaxFile = this.dataKeyOfTaxFile == null ?
                Maps.newHashMapWithExpectedSize(500) : dataKeyOfTaxFile;
        this.taxFileOfDataKey = this.taxFileOfDataKey == null ?
                Maps.newHashMapWithExpectedSize(500) : this.taxFileOfDataKey;
        // Ensures taskEntityMap exists so that its size can size dataKeyOfTaskMap below.
        computeTaxTaskIfAbsent(0);
        this.dataKeyOfTaskMap = this.dataKeyOfTaskMap == null ?
                Maps.newHashMapWithExpectedSize(taskEntityMap.size()) : dataKeyOfTaskMap;
        Map<String, TaxCalUnit> bizDataMap = computeBizDataIfAbsent(500);
        for (Map.Entry<Long, List<Map<String, Object>>> entry : srcDataOfTask.entrySet()) {
            Long taskId = entry.getKey();
            List<Map<String, Object>> dataList = entry.getValue();
            // Keys are appended to any list already held for the task, so repeated calls for one
            // task accumulate keys.
            List<String> srcDataKeys = dataKeyOfTaskMap.computeIfAbsent(taskId
                    , ky -> Lists.newArrayListWithExpectedSize(dataList.size()));
            for (Map<String, Object> calRecord : dataList) {
                TaxCalUnit calUnit = new TaxCalUnit();
                String srcDataKey = MapUtils.getString(calRecord, "srcDataKey");
                bizDataMap.put(srcDataKey, calUnit);
                srcDataKeys.add(srcDataKey);
                Long taxFileId = (Long) calRecord.get("taxFileId");
                Long taxUnitId = (Long) calRecord.get("taxUnitId");
                this.dataKeyOfTaxFile.put(taxFileId, srcDataKey);
                this.taxFileOfDataKey.put(srcDataKey, taxFileId);
                calUnit.setSrcData(calRecord);
                calUnit.setTaxFileId(taxFileId);
                calUnit.setTaxUnitId(taxUnitId);
                calUnit.setTaxOrgId((Long) calRecord.get("taxOrgId"));
                calUnit.setSrcDataKey(srcDataKey);
                Set<Long> taxCategoryIds = (Set<Long>) calRecord.get("taxCategoryIds");
                calUnit.addCatIds(taxCategoryIds);
            }
            // The task's keys are failed directly. The failure message is recorded under task 0,
            // not under the missing task id.
            TaxTaskEntity task = getTaskById(taskId);
            // 任务失败
            if (task == null) {
                CalFailTypeEnum.FailInstance instance = CalFailTypeEnum.TAX_TASK_NOT_EXISTS
                        .of(ResManager.loadKDString("纳税单位对应的个税任务不存在。", "TaxCalContext_0", "sit-sitbp-common"));
                bizFailByDataKeys(instance, srcDataKeys);
                taxTaskFail(DefaultBizMessage.from(instance), 0L);
            }
        }
    }

    /**
     * 删除计算失败的个税档案数据
     *
     * @param taskId     个税任务Id
     * @param failFileIds 计算失败的个税档案Id
     */
    public void removeFailData(Long taskId, List<Long> failFileIds) {
        Map<Long, List<String>> dataKeyOfTaskMap = this.dataKeyOfTaskMap();
        if (failFileIds == null) {
            dataKeyOfTaskMap.remove(taskId);
            return;
        }
        List<String> list = dataKeyOfTaskMap.get(taskId);
        if (CollectionUtils.isEmpty(list) || failFileIds.isEmpty()) {
            return;
        }
        // 删除失败计算结果
        Map<Long, String> keyOfFile = this.computeDataKeyOfTaxFileIfAbsent(0);
        for (Long fileId : failFileIds) {
            list.remove(keyOfFile.get(fileId));
        }
        if (list.isEmpty()) {
            dataKeyOfTaskMap.remove(taskId);
        }
    }

    /**
     * 计算公式失败
     */
    public void formulaFail(BizMessage message, Long formulaId) {
        // 懒加载初始化
        if (formulaFailMsg == null) {
            this.formulaFailMsg = Maps.newHashMapWithExpectedSize(32);
        }
        DefaultBizMessage from = DefaultBizMessage.from(message);
        this.formulaFailMsg.put(formulaId, from);
    }

    /**
     * 个税任务失败，同时标记该任务下的数据失败
     */
    public void taxTaskFail(BizMessage message, Long taxTaskId) {
        // 懒加载初始化
        if (taxTaskFailMsg == null) {
            this.taxTaskFailMsg = Maps.newHashMapWithExpectedSize(8);
        }
        DefaultBizMessage from = DefaultBizMessage.from(message);
        taxTaskFailMsg.put(taxTaskId, from);
        if (this.dataKeyOfTaskMap != null) {
            List<String> srcDataKeys = dataKeyOfTaskMap.get(taxTaskId);
            if (!CollectionUtils.isEmpty(srcDataKeys)) {
                bizFailByDataKeys(from, srcDataKeys);
            }
        }
    }

    /**
     * Reapplies every stored task failure to that task's current keys. It does nothing when either
     * map is null or empty.
     */
    public void taxTaskMsgRecover() {
        if (CollectionUtils.isEmpty(taxTaskFailMsg) || CollectionUtils.isEmpty(dataKeyOfTaskMap)) {
            return;
        }
        for (Map.Entry<Long, DefaultBizMessage> entry : taxTaskFailMsg.entrySet()) {
            List<String> srcDataKeys = dataKeyOfTaskMap.get(entry.getKey());
            if (!CollectionUtils.isEmpty(srcDataKeys)) {
                bizFailByDataKeys(entry.getValue(), srcDataKeys);
            }
        }
    }

    /**
     * Only records the message for each unit. Data is marked failed later, when
     * generateTaxCalUnitMap adds keys for those units.
     */
    public void taxUnitFail(BizMessage message, Set<Long> taxUnitSet) {
        // 懒加载初始化
        if (this.taxUnitFailMsg == null) {
            this.taxUnitFailMsg = Maps.newHashMapWithExpectedSize(taxUnitSet.size());
        }
        DefaultBizMessage from = DefaultBizMessage.from(message);
        taxUnitSet.forEach(ele -> taxUnitFailMsg.put(ele, from));
    }

    /**
     * Single-unit form of taxUnitFail. A later call replaces the unit's earlier message.
     */
    public void taxUnitFail(BizMessage message, Long taxUnitId) {
        // 懒加载初始化
        if (this.taxUnitFailMsg == null) {
            this.taxUnitFailMsg = Maps.newHashMapWithExpectedSize(16);
        }
        DefaultBizMessage from = DefaultBizMessage.from(message);
        this.taxUnitFailMsg.put(taxUnitId, from);
    }

    /**
     * Each key gets its own failure instance built from the enum and description.
     */
    public void bizFailByDataKeys(CalFailTypeEnum message, Collection<String> srcDataKeys, String desc) {
        computeBizMsgIfAbsent(srcDataKeys.size());
        srcDataKeys.forEach(ele -> doBizFailByDataKey(ele, message, desc));
    }

    /**
     * Turns each file id into its data key through dataKeyOfTaxFile, so that map must already have
     * been built by one of the generate methods.
     */
    public void bizFailByFileIds(BizMessage message, Collection<Long> taxFileIds) {
        computeBizMsgIfAbsent(taxFileIds.size());
        taxFileIds.forEach(ele -> doBizFailByDataKey(message, getDataKey(ele)));
    }


    /**
     * Resolves the file's data key through getDataKey, so dataKeyOfTaxFile must already exist.
     */
    public void calUnitFailByFileId(BizMessage message, Long taxFileId) {
        calUnitFailByDataKey(message, getDataKey(taxFileId));
    }

    public void calUnitFailByDataKey(BizMessage message, String srcDataKey) {
        computeBizMsgIfAbsent(16);
        doBizFailByDataKey(message, srcDataKey);
    }

    public void doBizFailByDataKey(String srcDataKey, CalFailTypeEnum message, String desc) {
        doBizFailByDataKey(message.of(desc), srcDataKey);
    }

    /**
     * Returns null when the index is missing or the file has no data key.
     */
    public TaxCalUnit calUnitOfIFiled(Long taxFileId) {
        if (dataKeyOfTaxFile == null) {
            return null;
        }
        String srcDataKey = dataKeyOfTaxFile.get(taxFileId);
        if (StringUtils.isEmpty(srcDataKey)) {
            return null;
        }
        return bizDataOf(srcDataKey);
    }

    public BizMessage taxTaskFailMsg(Long taxTaskId) {
        return taxTaskFailMsg == null ? null : taxTaskFailMsg.get(taxTaskId);
    }

    public BizMessage taxUnitFailMsg(Long taxUnitId) {
        return taxUnitFailMsg == null ? null : taxUnitFailMsg.get(taxUnitId);
    }

    public TaxUnitEntity taxUnitEntity(Long taxUnitId) {
        return taxUnitMap == null ? null : taxUnitMap.get(taxUnitId);
    }

    /**
     * A unit counts as loaded if it was found or if a failure was recorded for it, so failed units
     * are not looked up again.
     */
    public boolean isTaxUnitLoaded(Long taxUnitId) {
        return taxUnitEntity(taxUnitId) != null || taxUnitFailMsg(taxUnitId) != null;
    }

    /**
     * 是否需要币种的转换
     */
    public boolean isNeedRateExchange() {
        return currency != null && rawCurrency != null
                && !ObjectUtils.nullSafeEquals(currency.getId(), rawCurrency.getId());
    }

    public TaxTaskEntity getTaskById(Long taxTaskId) {
        return taskEntityMap == null ? null : taskEntityMap.get(taxTaskId);
    }

    /**
     * 加入个税种类和个税项目
     */
    public void addCatAndItems(TaxTaskEntity taskEntity) {
        Map<Long, Set<Long>> itemsOfCat = taskEntity.getItemsOfCat();

        Map<Long, TaxItemEntity> itemMap = taskEntity.getTaxItemMap();

        changedTaskIds().add(taskEntity.getId());

        if (CollectionUtils.isEmpty(taskEntity.getTaxCategoryEntityList())) {
            return;
        }

        for (TaxCategoryEntity taxCategoryEntity : taskEntity.getTaxCategoryEntityList()) {
            Long categoryId = taxCategoryEntity.getId();
            // 从上下文中获取
            Map<Long, TaxItemEntity> taxItemMap = itemMapOf(categoryId);
            // computeIfAbsent leaves an empty item set for the category even when no matching item
            // is found.
            Set<Long> itemIds = itemsOfCat
                    .computeIfAbsent(categoryId, ky -> Sets.newHashSetWithExpectedSize(32));
            if (itemIds.isEmpty() && !CollectionUtils.isEmpty(taxItemMap)) {
                Map<Long, String> splitEntityMap = taskEntity.getTaxItemSplitEntityMap(categoryId);
                for (Map.Entry<Long, TaxItemEntity> entry : taxItemMap.entrySet()) {
                    if (entry.getValue().isCategory(categoryId)) {
                        TaxItemEntity item = entry.getValue();
                        itemIds.add(entry.getKey());
                        itemMap.put(entry.getKey(), item);
                        splitEntityMap.putIfAbsent(item.getId(), item.getSplitAlgo());
                    }
                }
            }
        }
    }

    /**
     * Returns the changed tasks in set order. Ids whose task is not loaded are skipped.
     */
    public List<TaxTaskEntity> changedTasks() {
        if (CollectionUtils.isEmpty(changedTaskIds)) {
            return Lists.newArrayList();
        }
        List<TaxTaskEntity> result = Lists.newArrayListWithExpectedSize(changedTaskIds.size());
        Map<Long, TaxTaskEntity> taskEntityMap = computeTaxTaskIfAbsent(0);
        for (Long taskId : changedTaskIds) {
            TaxTaskEntity taskEntity = taskEntityMap.get(taskId);
            if (taskEntity != null) {
                result.add(taskEntity);
            }
        }
        return result;
    }

    /**
     * Returns null when the unit has no task. It builds the unit index from loaded tasks if that
     * index does not exist yet.
     */
    public TaxTaskEntity taskOfUnit(Long taxUnitId) {
        Long taxTaskId = computeTaxTaskOfTaxUnitIfAbsent(8).get(taxUnitId);
        return computeTaxTaskIfAbsent(8).get(taxTaskId);
    }


    /**
     * Copies all biz data and then keeps only the requested keys. Keys without a unit are simply
     * absent from the result.
     */
    public Map<String, TaxCalUnit> bizDataOf(List<String> srcDataKeys) {
        Map<String, TaxCalUnit> result = Maps.newHashMap(bizData());
        result.keySet().retainAll(srcDataKeys);
        return result;
    }

    public CalRuleEntity getCalRuleEntity(Long calRuleId) {
        return calRuleEntityMap.get(calRuleId);
    }

    public TaxCalFormulaEntity getFormulaEntity(Long formulaId) {
        return formulaEntityMap.get(formulaId);
    }

    public String getDataKey(Long taxFileId) {
        return dataKeyOfTaxFile.get(taxFileId);
    }

    /**
     * With no task index but some biz data, returns a view holding only task 0. Its value is a
     * list of all current keys, computed again on each lookup.
     */
    public Map<Long, List<String>> dataKeyOfTaskMap() {
        if (CollectionUtils.isEmpty(dataKeyOfTaskMap) && bizData() != null) {
            return Maps.asMap(Sets.newHashSet(0L)
                    , ky -> Lists.newArrayList(bizData().keySet()));
        }
        return this.dataKeyOfTaskMap;
    }

    public void dataKeyOfTaskMap(Map<Long, List<String>> dataTaskMap) {
        this.dataKeyOfTaskMap = dataTaskMap;
    }

    /**
     * Returns the key set view of dataKeyOfTaxFile, which follows later changes to the index. It
     * returns an empty set when there is no index.
     */
    public Set<Long> taxFileIds() {
        return dataKeyOfTaxFile == null ? Sets.newHashSet() : dataKeyOfTaxFile.keySet();
    }

    /**
     * Keys without a file are skipped, and keys sharing a file collapse to one id.
     */
    public Set<Long> taxFileIdsOf(Collection<String> srcDataKeys) {
        if (CollectionUtils.isEmpty(taxFileOfDataKey)) {
            return Sets.newHashSet();
        }
        Set<Long> result = Sets.newHashSetWithExpectedSize(srcDataKeys.size());
        for (String srcDataKey : srcDataKeys) {
            Long taxFileId = taxFileOfDataKey.get(srcDataKey);
            if (taxFileId != null) {
                result.add(taxFileId);
            }
        }
        return result;
    }

    /**
     * Re-keys the given units by tax file id. Units whose key has no file are dropped.
     */
    public Map<Long, TaxCalUnit> taxCalUnitOfFile(Map<String, TaxCalUnit> calUnitMap) {
        if (CollectionUtils.isEmpty(taxFileOfDataKey) || CollectionUtils.isEmpty(calUnitMap)) {
            return Maps.newHashMap();
        }
        Map<Long, TaxCalUnit> result = Maps.newHashMapWithExpectedSize(calUnitMap.size());
        for (Map.Entry<String, TaxCalUnit> entry : calUnitMap.entrySet()) {
            Long taxFileId = taxFileOfDataKey.get(entry.getKey());
            if (taxFileId != null) {
                result.put(taxFileId, entry.getValue());
            }
        }
        return result;
    }


    /**
     * Merges into any categories already recorded for the task.
     */
    public void addNewTaxCategories(Long taskId, Collection<Long> newTaxCategories) {
        if (this.newCategories == null) {
            this.newCategories = Maps.newHashMapWithExpectedSize(4);
        }
        Set<Long> set = this.newCategories.computeIfAbsent(taskId
                , ky -> Sets.newHashSetWithExpectedSize(newTaxCategories.size()));
        set.addAll(newTaxCategories);
    }

    /**
     * Joins names with the language's delimiter. An unknown id prints the id itself, and the
     * trailing delimiter is cut. For example, ids 1 and 2, with only 1 loaded under name A, give
     * "A,2" in English. No ids give an empty string.
     */
    public String taxUnitNames(Long... taxUnits) {
        StringBuilder sb = new StringBuilder();
        String splitChar = getMultiLangDelimiter();
        for (Long taxUnitId : taxUnits) {
            TaxUnitEntity taxUnit = taxUnitMap == null ? null : taxUnitMap.get(taxUnitId);
            sb.append(taxUnit == null ? taxUnitId : taxUnit.localName()).append(splitChar);
        }
        if (sb.length() > 0) {
            sb.delete(sb.length() - splitChar.length(), sb.length());
        }
        return sb.toString();
    }

    /**
     * Same joining as taxUnitNames, using category names or the raw id.
     */
    public String taxCategoryNames(Long... catIds) {
        StringBuilder sb = new StringBuilder();
        String splitChar = getMultiLangDelimiter();
        for (Long catId : catIds) {
            TaxCategoryEntity cat = categoryEntityMap == null ? null : categoryEntityMap.get(catId);
            sb.append(cat == null ? catId : cat.getNameLocaleString()).append(splitChar);
        }
        if (sb.length() > 0) {
            sb.delete(sb.length() - splitChar.length(), sb.length());
        }
        return sb.toString();
    }

    /**
     * Same joining as taxUnitNames, using item names or the raw id.
     */
    public String taxItemNames(Long... itemIds) {
        StringBuilder sb = new StringBuilder();
        String splitChar = getMultiLangDelimiter();
        for (Long itemId : itemIds) {
            TaxItemEntity item = itemEntityMap == null ? null : itemEntityMap.get(itemId);
            sb.append(item == null ? itemId : item.getNameLocaleString()).append(splitChar);
        }
        if (sb.length() > 0) {
            sb.delete(sb.length() - splitChar.length(), sb.length());
        }
        return sb.toString();
    }

    /**
     * Always returns a new map, so callers may change it freely. Only items that report belonging
     * to the category are included.
     */
    public Map<Long, TaxItemEntity> itemMapOf(Long taxCategoryId) {
        if (itemEntityMap == null) {
            return Maps.newHashMapWithExpectedSize(0);
        }
        Map<Long, TaxItemEntity> res = Maps.newHashMapWithExpectedSize(itemEntityMap.size());
        for (Map.Entry<Long, TaxItemEntity> entry : itemEntityMap.entrySet()) {
            if (entry.getValue().isCategory(taxCategoryId)) {
                res.put(entry.getKey(), entry.getValue());
            }
        }
        return res;
    }

    /**
     * 个税项目的Unicode是否需要从基础资料中取数
     */
    public boolean calItemUnicodeNeedBaseDataConvert(String prop) {
        return prop != null && prop.indexOf('.') > 0 && !prop.endsWith(".id");
    }

    /**
     * Also resets the validate flag, so a context reused after clearing skips pre-calculation
     * checks until the flag is set again.
     */
    @Override
    public void clearBizData() {
        super.clearBizData();
        this.validate(false);
    }

    /**
     * Uses the full-width comma for simplified and traditional Chinese and an ASCII comma for any
     * other language.
     */
    private static String getMultiLangDelimiter() {
        Lang lang = Lang.get();
        String comma;
        if (Lang.zh_CN != lang && Lang.zh_TW != lang) {
            comma = ",";
        } else {
            comma = "，";
        }
        return comma;
    }

    public String getCalTaskNumber() {
        return calTaskNumber;
    }

    public void setCalTaskNumber(String calTaskNumber) {
        this.calTaskNumber = calTaskNumber;
    }

    public String getCalTaskName() {
        return calTaskName;
    }

    public void setCalTaskName(String calTaskName) {
        this.calTaskName = calTaskName;
    }

    public Long getRawTaskId() {
        return rawTaskId;
    }

    public void setRawTaskId(Long rawTaskId) {
        this.rawTaskId = rawTaskId;
    }

    public CurrencyEntity getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyEntity currency) {
        this.currency = currency;
    }

    public CurrencyEntity getRawCurrency() {
        return rawCurrency;
    }

    public void setRawCurrency(CurrencyEntity rawCurrency) {
        this.rawCurrency = rawCurrency;
    }

    public boolean isMergeRawData() {
        return mergeRawData;
    }

    public void setMergeRawData(boolean mergeRawData) {
        this.mergeRawData = mergeRawData;
    }

    public boolean isCancelOp() {
        return cancelOp;
    }

    public void setCancelOp(boolean cancelOp) {
        this.cancelOp = cancelOp;
    }

    public Map<Long, Long> getTaxTaskOfTaxUnitMap() {
        return taxTaskOfTaxUnitMap;
    }

    public void setTaxTaskOfTaxUnitMap(Map<Long, Long> taxTaskOfTaxUnitMap) {
        this.taxTaskOfTaxUnitMap = taxTaskOfTaxUnitMap;
    }

    public Map<Long, TaxTaskEntity> getTaskEntityMap() {
        return taskEntityMap;
    }

    public void setTaskEntityMap(Map<Long, TaxTaskEntity> taskEntityMap) {
        this.taskEntityMap = taskEntityMap;
    }

    public Map<Long, TaxCategoryEntity> getCategoryEntityMap() {
        return categoryEntityMap;
    }

    public void setCategoryEntityMap(Map<Long, TaxCategoryEntity> categoryEntityMap) {
        this.categoryEntityMap = categoryEntityMap;
    }

    public Map<Long, DefaultBizMessage> getTaxTaskFailMsg() {
        return taxTaskFailMsg;
    }

    public void setTaxTaskFailMsg(Map<Long, DefaultBizMessage> taxTaskFailMsg) {
        this.taxTaskFailMsg = taxTaskFailMsg;
    }

    public Map<Long, DefaultBizMessage> getTaxUnitFailMsg() {
        return taxUnitFailMsg;
    }

    public void setTaxUnitFailMsg(Map<Long, DefaultBizMessage> taxUnitFailMsg) {
        this.taxUnitFailMsg = taxUnitFailMsg;
    }

    public Map<Long, TaxItemEntity> getItemEntityMap() {
        return itemEntityMap;
    }

    public void setItemEntityMap(Map<Long, TaxItemEntity> itemEntityMap) {
        this.itemEntityMap = itemEntityMap;
    }

    public Map<Long, CalRuleEntity> getCalRuleEntityMap() {
        return calRuleEntityMap;
    }

    public void setCalRuleEntityMap(Map<Long, CalRuleEntity> calRuleEntityMap) {
        this.calRuleEntityMap = calRuleEntityMap;
    }

    public Map<Long, AccumulatorInfo> getAccInfoMap() {
        return accInfoMap;
    }

    public void setAccInfoMap(Map<Long, AccumulatorInfo> accInfoMap) {
        this.accInfoMap = accInfoMap;
    }

    public Map<Long, TaxUnitEntity> getTaxUnitMap() {
        return taxUnitMap;
    }

    public void setTaxUnitMap(Map<Long, TaxUnitEntity> taxUnitMap) {
        this.taxUnitMap = taxUnitMap;
    }

    public Map<Long, DefaultBizMessage> getFormulaFailMsg() {
        return formulaFailMsg;
    }

    public void setFormulaFailMsg(Map<Long, DefaultBizMessage> formulaFailMsg) {
        this.formulaFailMsg = formulaFailMsg;
    }

    public boolean isCalSync() {
        return calSync;
    }

    /**
     * The field starts as true, so calculation is synchronous unless this setter turns it off.
     */
    public void setCalSync(boolean calSync) {
        this.calSync = calSync;
    }

    public boolean trigger() {
        return trigger;
    }

    public void trigger(boolean trigger) {
        this.trigger = trigger;
    }

    public boolean validate() {
        return validate;
    }

    public void validate(boolean validate) {
        this.validate = validate;
    }

    public boolean failFast() {
        return failFast;
    }

    public void failFast(boolean failFast) {
        this.failFast = failFast;
    }

    public boolean holdLock() {
        return holdLock;
    }

    public void holdLock(boolean holdLock) {
        this.holdLock = holdLock;
    }

    public String validateKey() {
        return validateKey;
    }

    public void validateKey(String validateKey) {
        this.validateKey = validateKey;
    }

    /**
     * Creates the map on first access, so this getter never returns null.
     */
    public Map<Long, Set<Long>> newCategories() {
        if (this.newCategories == null) {
            this.newCategories = Maps.newHashMapWithExpectedSize(4);
        }
        return newCategories;
    }

    public void newCategories(Map<Long, Set<Long>> newCategories) {
        this.newCategories = newCategories;
    }

    /**
     * Creates the set on first access. addCatAndItems adds to it and changedTasks reads it.
     */
    public Set<Long> changedTaskIds() {
        if (this.changedTaskIds == null) {
            this.changedTaskIds = Sets.newHashSetWithExpectedSize(8);
        }
        return this.changedTaskIds;
    }

    public void changedTaskIds(Set<Long> changedTaskIds) {
        this.changedTaskIds = changedTaskIds;
    }

    public Map<Long, TaxCalFormulaEntity> formulaEntityMap() {
        return this.formulaEntityMap;
    }

    /**
     * Created lazily like newCategories, so this getter never returns null.
     */
    public Map<Long, Integer> dataNumOfTask() {
        if (this.dataNumOfTask == null) {
            this.dataNumOfTask = Maps.newHashMapWithExpectedSize(8);
        }
        return this.dataNumOfTask;
    }

    public void dataNumOfTask(Map<Long, Integer> dataNumOfTask) {
        this.dataNumOfTask = dataNumOfTask;
    }

    /**
     * Returns null until some non-empty set has been merged in.
     */
    public Set<Long> lockedFileIds() {
        return lockedFileIds;
    }

    /**
     * An empty or null argument is ignored. The first set is copied, and later sets are merged in,
     * so ids are only ever added here.
     */
    public void lockedFileIds(Set<Long> lockedFileIds) {
        if (CollectionUtils.isEmpty(lockedFileIds)) {
            return;
        }
        if (this.lockedFileIds == null) {
            this.lockedFileIds = Sets.newHashSet(lockedFileIds);
        } else {
            this.lockedFileIds.addAll(lockedFileIds);
        }
    }
}
