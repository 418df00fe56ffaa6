/*
 * Holds one tax task in memory and answers the lookups that calculation code makes about its
 * categories, groups, units, items, rules and currencies. initBy reads the task record and builds
 * most of this state: the category list, the de-duplicated group list, the per-category rule maps
 * and the split-algorithm maps. It then indexes the raw record and its entry rows in
 * runtimeObjMap. lightWeightInitBy reads a smaller subset of the record. Tax items never come from
 * the record; they arrive later through setTaxItemMap or addTaxItemMap, and setTaxItemMap only
 * updates categories that are already loaded, so it has to follow initBy. Lazy getters create
 * empty collections on first use, while the rule maps, currency set and runtime map stay null
 * until initialization fills them.
 */
package kd.sit.sitbp.common.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.utils.ObjectUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.orm.util.CollectionUtils;
import kd.sit.sitbp.common.api.DataFilter;
import kd.sit.sitbp.common.enums.TaxTaskStatusEnum;
import kd.sit.sitbp.common.enums.TaxTaskTypeEnum;
import kd.sit.sitbp.common.exchangerate.ExchangeRateInfo;

/**
 * Implements Serializable, but the runtime map of raw records is transient, so Java serialization
 * drops it and taxTask() then returns null.
 */
public class TaxTaskEntity implements Serializable {
    private static final long serialVersionUID = -8193945266761691057L;
    /**
     * This text, followed by an underscore, also prefixes the keys built by both cacheKey methods.
     */
    public static final String ENTITY_NAME = "itc_taxtask";
    /**
     * Zero marks a task built from a null record; isMock tests for it.
     */
    private Long id;
    private Long countryId;
    private Long createOrgId;
    private boolean endStatus;
    private String taskStatus;
    private String number;
    /**
     * Multilingual name as copied from the record's name field; getNameLocalString falls back to
     * number when it is null.
     */
    private Map<String, String> name;
    /**
     * Record status read from the "status" field; isAvailable rejects the values "D" and "E".
     */
    private String dataStatus;
    private String taxTaskType;
    private boolean enable;
    private TaxPeriodEntity taxPeriodEntity;
    private Date declareEndDate;

    /**
     * Built in entry-row order by initBy; lookups given an empty key or id return its first
     * element.
     */
    private List<TaxCategoryEntity> taxCategoryEntityList;
    /**
     * One entry per distinct group number, in the order the groups first appear among the category
     * rows.
     */
    private List<TaxGroupEntity> taxGroupList;
    /**
     * Keyed by the id of each TaxUnitEntity built from the unit entry rows.
     */
    private Map<Long, TaxUnitEntity>        taxUnitMap;
    /**
     * Maps category id to a map of tax item id to split-algorithm implementation key, filled from
     * each category row's item detail rows.
     */
    private Map<Long, Map<Long, String>>       taxItemSplitEntityMapMap;
    /**
     *   税目id--净税额
     */
    private Map<Long, String> netTaxAlgoMap;

    /**
     * Item id to item, supplied only through setTaxItemMap or addTaxItemMap; getTaxItemMap creates
     * it insertion-ordered when absent.
     */
    private Map<Long, TaxItemEntity> taxItemMap;

    private Set<Long> accSet;
    private List<Long>                   rawCalTaskIds;
    /**
     * Both rule maps are keyed by category id and get one entry per category row read by initBy;
     * categoriesDiv treats the keys of calRuleBoIdMap as the known categories.
     */
    private Map<Long, Long>              calRuleIdMap; //rule id
    private Map<Long, Long>              calRuleBoIdMap; //rulebo id
    /**
     * Category id to the item ids that limit calculation in that category; read by addCalItem,
     * where an absent category means no limit.
     */
    private Map<Long, Set<Long>> itemsOfCat;

    /**
     * [taxCat]:[priceTerm] = formulaId
     */
    private Map<Long, Map<Long, Long>> taxCategoryCalFormulaIdMap;

    private Long exrateTableId;

    /**
     * Excluded from Jackson JSON in both directions, so a task rebuilt from JSON has no rate data
     * until it is set again.
     */
    @JsonIgnore
    private Map<Long, ExchangeRateInfo> exchangeRateInfoMap;

    /**
     * 存储外币
     */
    private Set<Long> fCurrencyId;

    /**
     * 汇率日期
     */
    private Date exrateDate;

    /**
     * 获取源数据的应用
     */
    private String  fromAppId;

    private boolean needDeclare;

    /**
     * bill map
     * [CT+catId]:taxCategory
     * [UT+unitId]:taxUnit
     * [taxTask]:taxTask
     */
    private transient Map<String, DynamicObject> runtimeObjMap;


    /**
     * Same format as the instance cacheKey, so a key built from an id alone matches the key of a
     * loaded task: id 42 gives "itc_taxtask_42".
     */
    public static String cacheKey(Long taskId) {
        return "itc_taxtask_" + taskId;
    }

    /**
     * Needs calRuleIdMap, which only initBy or setCalRuleIdMap create; returns null for a category
     * that had no row.
     */
    public Long getCalRuleId(Long categoryId) {
        return calRuleIdMap.get(categoryId);
    }

    public Long getCalRuleBoId(Long categoryId) {
        return calRuleBoIdMap.get(categoryId);
    }

    /**
     * Replaces any earlier runtime map, so records indexed before are dropped; size is only the
     * initial capacity.
     */
    public TaxTaskEntity initRunTimeObj(int size) {
        runtimeObjMap = new HashMap<>(size);
        return this;
    }

    /**
     * 判断这个明细项是否需要计算
     * 仅包含计算模型下的品目下的明细项目返回0
     * 品目下没有明细项目，返回1（应该算的所有明细项）
     * 品目下有明细项目，这个不在计算范围返回-1
     */
    public int addCalItem(Long categoryId, Long taxItemId) {
        // The lazy getter means an unset map behaves as empty, so every call returns 1. Example
        // with itemsOfCat {10:[100,101]}: (10, 100) returns 0, (10, 200) returns -1, and (20, 100)
        // returns 1 because category 20 has no entry. An empty set for a category gives -1 for
        // every item.
        Map<Long, Set<Long>> ofCat = getItemsOfCat();
        Set<Long> itemIds = ofCat.get(categoryId);
        if(itemIds == null){
            return 1;
        }
        if (itemIds.contains(taxItemId)) {
            return 0;
        }
        return -1;
    }

    /**
     * Creates the outer map and the category's inner map on demand, so the result is never null
     * and is the live map: entries a caller puts into it are kept for later calls.
     */
    public Map<Long, String> getTaxItemSplitEntityMap(Long categoryId) {
        if (taxItemSplitEntityMapMap == null) {
            taxItemSplitEntityMapMap = Maps.newHashMapWithExpectedSize(16);
        }
        return taxItemSplitEntityMapMap.computeIfAbsent(categoryId, ky -> Maps.newHashMapWithExpectedSize(16));
    }

    /**
     * Needs runtimeObjMap from initRunTimeObj first. It stores the whole record under "taxTask",
     * each category row under "CT" plus its category id and each unit row under "UT" plus its unit
     * id, so category 7 is found as "CT7" by taxCatObj(7L). Rows sharing an id overwrite one
     * another, and the last row wins.
     */
    public void taxTask(DynamicObject taxTask) {
        runtimeObjMap.put("taxTask", taxTask);
        DynamicObjectCollection catColl = taxTask.getDynamicObjectCollection("taxtaskcatgentry");

        for (DynamicObject cat : catColl) {
            runtimeObjMap.put("CT" + cat.get("taxcategory.id"), cat);
        }

        DynamicObjectCollection unitColl = taxTask.getDynamicObjectCollection("taxtaskunitentry");
        for (DynamicObject unit : unitColl) {
            runtimeObjMap.put("UT" + unit.get("taxunit.id"), unit);
        }
    }

    /**
     * Returns null when the runtime map was never set up or was dropped by Java serialization.
     */
    public DynamicObject taxTask() {
        if (runtimeObjMap == null) {
            return null;
        }
        return runtimeObjMap.get("taxTask");
    }

    public DynamicObject taxPeriod() {
        // Requires runtimeObjMap to exist; returns the period reference of the stored record, or
        // null when no record is stored.
        DynamicObject task = runtimeObjMap.get("taxTask");
        if (task == null) {
            return null;
        }
        return task.getDynamicObject("taxperiod");
    }

    public DynamicObject taxCatObj(Long catId) {
        // Uses the same "CT" prefix as taxTask(DynamicObject); null when the category had no row.
        return runtimeObjMap.get("CT" + catId);
    }

    public DynamicObject taxUnitObj(Long unitId) {
        // Uses the same "UT" prefix as taxTask(DynamicObject); null when the unit had no row.
        return runtimeObjMap.get("UT" + unitId);
    }

    public String cacheKey()
    {
        return "itc_taxtask_" + id;
    }

    public boolean isEnd()
    {
        return endStatus;
    }

    public boolean isAvailable()
    {
        // True only when the task is enabled and the data status is neither "D" nor "E"; a null
        // status passes the status test.
        return enable && !"D".equals(dataStatus) && !"E".equals(dataStatus);
    }

    /**
     * 是否是mock task
     */
    public boolean isMock() {
        // Zero is the id that initBy and lightWeightInitBy assign when they are given a null
        // record.
        return getId() == 0L;
    }

    public boolean isDeclared() {
        return TaxTaskStatusEnum.DATA_DECLARED.match(taskStatus);
    }

    public boolean isPrepared() {
        // A task of the import type counts as prepared whatever its status; other types need the
        // prepared status.
        return TaxTaskTypeEnum.TAX_IMPORT.getCode().equals(getTaxTaskType()) || TaxTaskStatusEnum.SAD_PREPARED.match(taskStatus);
    }

    public boolean isLocalCal() {
        String taxTaskType = getTaxTaskType();
        // Matches any of the three local-calculation type codes; a null type matches none of them.
        return TaxTaskTypeEnum.LOCAL_CAL.getCode().equals(taxTaskType)
                || TaxTaskTypeEnum.LOCAL_CAL_SIMPE.getCode().equals(taxTaskType)
                || TaxTaskTypeEnum.LOCAL_CAL_SIMPE_2.getCode().equals(taxTaskType);
    }

    /**
     * 是否支持当前币种
     */
    public boolean isSupportCurrency(Long currency) {
        // A null or zero currency id is accepted without consulting the set; any other id must be
        // in fCurrencyId, which initBy fills from the foreign-currency rows.
        if (currency == null || currency == 0L) {
            return true;
        }
        return fCurrencyId.contains(currency);
    }

    //TODO implements

    public String getBizStatusName()
    {
        return null;
    }


    /**
     * 获取申报时间（年月）
     */
    public int yearMonth() {
        // Zero when no period was loaded; otherwise delegates to the period entity.
        if (taxPeriodEntity == null) {
            return 0;
        }
        return taxPeriodEntity.yearMonth();
    }

    public Long[] taxUnitIds() {
        if (taxUnitMap == null) {
            return new Long[0];
        }
        // Copies the keys into a new array, so changing the array leaves taxUnitMap untouched; the
        // order follows the map's iteration order.
        return new ArrayList<>(taxUnitMap.keySet()).toArray(new Long[]{});
    }


    /**
     * 根据code获取品目
     * @param key 品目code
     */
    public TaxCategoryEntity getTaxCategory(String key) {
        // A null or empty key returns the first category; otherwise numbers are compared ignoring
        // case, and the first match wins.
        if (CollectionUtils.isEmpty(taxCategoryEntityList)) {
            return null;
        }
        if (StringUtils.isEmpty(key)) {
            return taxCategoryEntityList.get(0);
        }
        for (TaxCategoryEntity item : taxCategoryEntityList) {
            if (key.equalsIgnoreCase(item.getNumber())) {
                return item;
            }
        }
        return null;
    }

    public List<TaxItemEntity> getTaxItemOfGroup(Long groupId) {
        ArrayList<TaxItemEntity> result = new ArrayList<>(0);
        // Reads taxCategoryEntityList directly, so categories must be loaded. It first collects
        // the ids of categories whose group id equals groupId, then keeps each item that belongs
        // to any of them. Example: categories 1 and 2 both in group 5 and an item in both; the
        // break adds that item once.
        Set<Long> cats = new HashSet<>(taxCategoryEntityList.size());

        for (TaxCategoryEntity entity : taxCategoryEntityList) {
            if (groupId.equals(entity.getGroupId())) {
                cats.add(entity.getId());
            }
        }

        Map<Long, TaxItemEntity> taxItemMap = getTaxItemMap();
        for (Map.Entry<Long, TaxItemEntity> entry : taxItemMap.entrySet()) {
            TaxItemEntity value = entry.getValue();
            for (Long cat : cats) {
                if (value.isCategory(cat)) {
                    result.add(value);
                    break;
                }
            }
        }
        return result;
    }

    public List<TaxItemEntity> getTaxItemOfCat(Long catId) {
        ArrayList<TaxItemEntity> result = new ArrayList<>(0);

        // Goes through the lazy getter, so with no items the result is an empty list.
        Map<Long, TaxItemEntity> taxItemMap = getTaxItemMap();

        for (Map.Entry<Long, TaxItemEntity> entry : taxItemMap.entrySet()) {
            TaxItemEntity value = entry.getValue();
            if (value.isCategory(catId)) {
                result.add(value);
            }
        }
        return result;
    }

    /**
     * 获取品目
     * @param categoryId 0或null:第一条数据
     */
    public TaxCategoryEntity getTaxCategory(Long categoryId) {
        if (CollectionUtils.isEmpty(taxCategoryEntityList)) {
            return null;
        }
        if (categoryId == null || categoryId.equals(0L)) {
            return taxCategoryEntityList.get(0);
        }
        for (TaxCategoryEntity item : taxCategoryEntityList) {
            if (categoryId.equals(item.getId())) {
                return item;
            }
        }
        return null;
    }

    public boolean categoriesDiv(Set<Long> newCategories) {
        // Tells whether newCategories holds any category missing from calRuleBoIdMap. It removes
        // the known ones from the caller's set in place, so afterwards the set holds only the new
        // categories. Example: map keys {1,2} and input {2,3} leave {3} and return true. With no
        // rule map the set is untouched, and the result is whether it has elements.
        if (CollectionUtils.isEmpty(calRuleBoIdMap)) {
            return !CollectionUtils.isEmpty(newCategories);
        }
        newCategories.removeAll(calRuleBoIdMap.keySet());
        return !newCategories.isEmpty();
    }



    /**
     * 根据code获取品目组
     * @param key 品目组code
     */
    public TaxGroupEntity getTaxGroup(String key) {
        // Same rules as the category lookup by number: an empty key gives the first group,
        // otherwise a case-insensitive match on number.
        if (CollectionUtils.isEmpty(taxGroupList)) {
            return null;
        }
        if (StringUtils.isEmpty(key)) {
            return taxGroupList.get(0);
        }
        for (TaxGroupEntity item : taxGroupList) {
            if (key.equalsIgnoreCase(item.getNumber())) {
                return item;
            }
        }
        return null;
    }

    /**
     * 根据id获取品目组
     */
    public TaxGroupEntity getTaxGroup(Long id) {
        if (CollectionUtils.isEmpty(taxGroupList)) {
            return null;
        }
        // An id that ObjectUtils.isEmpty reports as empty selects the first group, in line with
        // the category lookup by id.
        if (ObjectUtils.isEmpty(id)) {
            return taxGroupList.get(0);
        }
        for (TaxGroupEntity item : taxGroupList) {
            if (id.equals(item.getId()))
                return item;
        }
        return null;
    }


    public TaxTaskEntity initBy(DynamicObject taxTask) {

        // A null record only sets id 0 and returns, leaving every other field as it was.
        if (taxTask == null) {
            setId(0L);
            return this;
        }

        setId(taxTask.getLong("id"));
        setEndStatus(taxTask.getBoolean("endstatus"));
        setTaxTaskType(taxTask.getString("taxtasktype"));
        setNumber(taxTask.getString("number"));
        setName(taxTask.getLocaleString("name"));
        setCreateOrgId(taxTask.getLong("createorg.id"));
        setEnable(taxTask.getBoolean("enable"));
        setDataStatus(taxTask.getString("status"));
        setTaskStatus(taxTask.getString("taskstatus"));
        setDeclareEndDate(taxTask.getDate("declareenddate"));
        setNeedDeclare(taxTask.getBoolean("isneeddeclare"));

        // The unit map is replaced only when unit rows exist; otherwise it keeps its earlier
        // value, which is null on a fresh instance.
        DynamicObjectCollection taxTaskUnitEnt = taxTask.getDynamicObjectCollection("taxtaskunitentry");
        if (!CollectionUtils.isEmpty(taxTaskUnitEnt)) {
            taxUnitMap = new HashMap<>(taxTaskUnitEnt.size());
            for (DynamicObject obj : taxTaskUnitEnt) {
                TaxUnitEntity taxUnit = TaxUnitEntity.newInstance(obj);
                taxUnitMap.put(taxUnit.getId(), taxUnit);
            }
        }

        DynamicObjectCollection taxTaskCatEnt = taxTask.getDynamicObjectCollection("taxtaskcatgentry");

        // All per-category structures are rebuilt together from the category rows, so they share
        // the same category ids as keys.
        if (!CollectionUtils.isEmpty(taxTaskCatEnt)) {
            taxCategoryEntityList = new ArrayList<>(taxTaskCatEnt.size());
            taxGroupList = new ArrayList<>(3);
            // Holds the group numbers that already have a TaxGroupEntity.
            Set<String> groupKeys = new HashSet<>(4);
            taxItemSplitEntityMapMap = new HashMap<>(taxTaskCatEnt.size());
            calRuleIdMap = new HashMap<>(taxTaskCatEnt.size());
            calRuleBoIdMap = new HashMap<>(taxTaskCatEnt.size());

            for (DynamicObject obj : taxTaskCatEnt) {
                TaxCategoryEntity categoryEntity = new TaxCategoryEntity();
                taxCategoryEntityList.add(categoryEntity);
                long catId = obj.getLong("taxcategory.id");
                categoryEntity.setId(catId);
                categoryEntity.setNumber(obj.getString("taxcategory.number"));
                categoryEntity.setName(obj.getLocaleString("taxcategory.name"));
                categoryEntity.setTaxpayerTypeId(obj.getLong("taxcategory.taxpayertype.id"));


                String groupNumber = obj.getString("taxcategory.group.number");
                categoryEntity.setGroupNumber(groupNumber);
                categoryEntity.setGroupId(obj.getLong("taxcategory.group.id"));
                // Only the first row of each group creates it, so the group's id, name and payer
                // type come from that row. Example: rows in groups G1, G1, G2 give two groups, and
                // G1 is taken from the first row.
                if (groupKeys.add(groupNumber)) {
                    TaxGroupEntity taxGroup = new TaxGroupEntity();
                    taxGroupList.add(taxGroup);
                    taxGroup.setNumber(groupNumber);
                    long groupId = obj.getLong("taxcategory.group.id");
                    taxGroup.setId(groupId);
                    taxGroup.setName(obj.getLocaleString("taxcategory.group.name"));
                    taxGroup.setTaxpayerTypeId(obj.getLong("taxcategory.taxpayertype.id"));
                }

                // Every category row adds to both rule maps, whether or not it has item detail
                // rows.
                long calRuleId = obj.getLong("calrule.id");
                long calRuleBoId = obj.getLong("calrulebo.id");
                calRuleIdMap.put(catId, calRuleId);
                calRuleBoIdMap.put(catId, calRuleBoId);
                //明细项目
                DynamicObjectCollection itemDetail = obj.getDynamicObjectCollection("taxtaskitemdetail");
                // A category with no detail rows gets no split map here; getTaxItemSplitEntityMap
                // supplies an empty one when asked.
                if (!CollectionUtils.isEmpty(itemDetail)) {
                    Map<Long, String> taxItemSplitEntityMap = new HashMap<>(itemDetail.size());
                    taxItemSplitEntityMapMap.put(catId, taxItemSplitEntityMap);
                    for (DynamicObject item : itemDetail) {
                        long itemId = item.getLong("taxitem.id");
                        taxItemSplitEntityMap.put(itemId, item.getString("splitalgo.implclasskey"));
                    }
                }
            }
        }

        // Without a period reference the period entity is not set, so getStartDate and getEndDate
        // return null and yearMonth returns 0.
        DynamicObject taxPeriod = taxTask.getDynamicObject("taxperiod");
        if (taxPeriod != null) {
            setTaxPeriodEntity(new TaxPeriodEntity(taxPeriod));
        }

        setExrateDate(taxTask.getDate("exratedate"));
        setExrateTableId(taxTask.getLong("exratetable.id"));
        DynamicObjectCollection foreignCurrency = taxTask.getDynamicObjectCollection("foreigncurrency");
        // The new set replaces fCurrencyId even when empty, and isSupportCurrency then accepts
        // only null or zero ids.
        Set<Long> fCurrencyIds = new HashSet<>(foreignCurrency.size());
        for (DynamicObject dy : foreignCurrency) {
            long id = dy.getLong("fbasedataid_id");
            fCurrencyIds.add(id);
        }
        setfCurrencyId(fCurrencyIds);
        // Indexing runs after all fields are set and replaces any earlier runtime map.
        initRunTimeObj(2).taxTask(taxTask);
        return this;
    }

    public TaxTaskEntity lightWeightInitBy(DynamicObject taxTask) {
        // Reads only the id, number, name, statuses, type, units and period. Categories, groups,
        // rule and split maps, currencies, exchange-rate fields and declare settings stay as they
        // were, so lookups that need them require initBy.
        if (taxTask == null) {
            setId(0L);
            return this;
        }
        setId(taxTask.getLong("id"));
        setNumber(taxTask.getString("number"));
        setName(taxTask.getLocaleString("name"));
        setTaskStatus(taxTask.getString("taskstatus"));
        setEndStatus(taxTask.getBoolean("endstatus"));
        setTaxTaskType(taxTask.getString("taxtasktype"));

        DynamicObjectCollection taxTaskUnitEnt = taxTask.getDynamicObjectCollection("taxtaskunitentry");
        if (!CollectionUtils.isEmpty(taxTaskUnitEnt)) {
            taxUnitMap = new HashMap<>(taxTaskUnitEnt.size());
            for (DynamicObject obj : taxTaskUnitEnt) {
                TaxUnitEntity taxUnit = TaxUnitEntity.newInstance(obj);
                taxUnitMap.put(taxUnit.getId(), taxUnit);
            }
        }
        DynamicObject taxPeriod = taxTask.getDynamicObject("taxperiod");
        if (taxPeriod != null) {
            setTaxPeriodEntity(new TaxPeriodEntity(taxPeriod));
        }
        // The runtime index still covers the category and unit rows, because taxTask indexes
        // whatever entry rows the record holds.
        initRunTimeObj(2).taxTask(taxTask);
        return this;
    }


    public boolean categoryInGroup(String category, String group) {
        // Looks the category up by number, where an empty number means the first category, then
        // compares its group number with group; an unknown category is in no group.
        TaxCategoryEntity taxCategory = getTaxCategory(category);
        return taxCategory != null && ObjectUtils.nullSafeEquals(taxCategory.getGroupNumber(), group);
    }

    public TaxItemEntity getTaxItem(Long itemId) {
        // Returns null both when no item map exists and when the id is absent; it does not create
        // the map.
        if (taxItemMap == null) {
            return null;
        }
        return taxItemMap.get(itemId);
    }

    public Date getStartDate() {
        if (taxPeriodEntity == null) {
            return null;
        }
        return taxPeriodEntity.getStartDate();
    }

    public Date getEndDate() {
        if (taxPeriodEntity == null) {
            return null;
        }
        return taxPeriodEntity.getEndDate();
    }

    /**
     * 计算[品目Id]-[价格条件]-公式 id
     */
    public Map<Long, Map<Long, Long>> computeCalFormulaIdMapIfAbsent(int size) {
        // size only sets the capacity on first creation; later calls ignore it and return the same
        // live map for callers to fill.
        if (taxCategoryCalFormulaIdMap == null) {
            taxCategoryCalFormulaIdMap = Maps.newHashMapWithExpectedSize(size);
        }
        return taxCategoryCalFormulaIdMap;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Map<String, String> getName() {
        return this.name;
    }

    public LocaleString getNameLocalString() {
        // Without a name map it builds a LocaleString from the number, so a display text still
        // exists.
        if (this.name == null) {
            return new LocaleString(this.number);
        }
        return LocaleString.fromMap(this.name);
    }

    public void setName(Map<String, String> name) {
        this.name = name;
    }

    public Long getCountryId() {
        return this.countryId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public TaxPeriodEntity getTaxPeriodEntity() {
        return this.taxPeriodEntity;
    }

    public void setTaxPeriodEntity(TaxPeriodEntity taxPeriodEntity) {
        this.taxPeriodEntity = taxPeriodEntity;
    }

    public List<TaxCategoryEntity> getTaxCategoryEntityList() {
        // Lazy getters like this one create and keep an empty collection, so additions to the
        // returned object persist.
        if (this.taxCategoryEntityList == null) {
            this.taxCategoryEntityList = Lists.newArrayList();
        }
        return this.taxCategoryEntityList;
    }

    public void setTaxCategoryEntityList(List<TaxCategoryEntity> taxCategoryEntityList) {
        this.taxCategoryEntityList = taxCategoryEntityList;
    }

    public Map<Long, Map<Long, String>> getTaxItemSplitEntityMapMap() {
        if (this.taxItemSplitEntityMapMap == null) {
            this.taxItemSplitEntityMapMap = Maps.newHashMapWithExpectedSize(8);
        }
        return this.taxItemSplitEntityMapMap;
    }

    public void setTaxItemSplitEntityMapMap(Map<Long, Map<Long, String>> taxItemSplitEntityMapMap) {
        this.taxItemSplitEntityMapMap = taxItemSplitEntityMapMap;
    }

    public List<TaxGroupEntity> getTaxGroupList() {
        if (this.taxGroupList == null) {
            this.taxGroupList = Lists.newArrayList();
        }
        return this.taxGroupList;
    }

    public void setTaxGroupList(List<TaxGroupEntity> taxGroupList) {
        this.taxGroupList = taxGroupList;
    }

    public Map<Long, TaxUnitEntity> getTaxUnitMap() {
        if (this.taxUnitMap == null) {
            this.taxUnitMap = Maps.newHashMap();
        }
        return this.taxUnitMap;
    }

    public void setTaxUnitMap(Map<Long, TaxUnitEntity> taxUnitMap) {
        this.taxUnitMap = taxUnitMap;
    }

    public boolean isEndStatus() {
        return this.endStatus;
    }

    public void setEndStatus(boolean endStatus) {
        this.endStatus = endStatus;
    }

    public String getTaskStatus() {
        return this.taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getDataStatus() {
        return this.dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getTaxTaskType() {
        return this.taxTaskType;
    }

    public void setTaxTaskType(String taxTaskType) {
        this.taxTaskType = taxTaskType;
    }

    public boolean isEnable() {
        return this.enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public Date getDeclareEndDate() {
        return this.declareEndDate;
    }

    public void setDeclareEndDate(Date declareEndDate) {
        this.declareEndDate = declareEndDate;
    }


    public Map<Long, String> getNetTaxAlgoMap() {
        return netTaxAlgoMap;
    }

    public void setNetTaxAlgoMap(Map<Long, String> netTaxAlgoMap) {
        this.netTaxAlgoMap = netTaxAlgoMap;
    }

    public Map<Long, TaxItemEntity> getTaxItemMap() {
        if (taxItemMap == null) {
            // Created insertion-ordered, so items iterate in the order they were put.
            taxItemMap = Maps.newLinkedHashMapWithExpectedSize(32);
        }
        return taxItemMap;
    }


    public Map<Long, Long> getCalRuleIdMap() {
        return this.calRuleIdMap;
    }

    public void setCalRuleIdMap(Map<Long, Long> calRuleIdMap) {
        this.calRuleIdMap = calRuleIdMap;
    }

    public void setTaxItemMap(Map<Long, TaxItemEntity> taxItemMap) {
        // Stores the map first, then writes each income item's name onto its category. Only the
        // first category id is used, and the id lookup treats 0 or null as the first category.
        // Categories must be loaded beforehand, or no name is written.
        this.taxItemMap = taxItemMap;
        if (CollectionUtils.isEmpty(taxItemMap)) {
            return;
        }
        for (Map.Entry<Long, TaxItemEntity> entry : taxItemMap.entrySet()) {
            TaxItemEntity value = entry.getValue();
            if (value.isIncomeItem()) {
                List<Long> categories = value.getCategories();
                //收入项目对应税目只有一个
                Long catId = categories.get(0);
                TaxCategoryEntity taxCategory = getTaxCategory(catId);
                if (taxCategory != null) {
                    taxCategory.setIncomeItem(value.getName());
                }
            }
        }
    }

    public void addTaxItemMap(Map<Long, TaxItemEntity> taxItemMap) {
        // A null or empty argument changes nothing. With no current map, the argument itself
        // becomes the stored map, so later additions also write into the caller's map. Otherwise
        // putAll merges the entries, and new values replace old ones with the same id. No
        // income-item names are copied to categories here.
        if (CollectionUtils.isEmpty(taxItemMap)) {
            return;
        }
        if (this.taxItemMap == null) {
            this.taxItemMap = taxItemMap;
        } else {
            this.taxItemMap.putAll(taxItemMap);
        }
    }

    public List<Long> getRawCalTaskIds() {
        return this.rawCalTaskIds;
    }

    public void setRawCalTaskIds(List<Long> rawCalTaskIds) {
        this.rawCalTaskIds = rawCalTaskIds;
    }

    public TaxItemEntity[] getTaxItems(DataFilter<TaxItemEntity> filter) {
        // Reads the field rather than the lazy getter, so it returns an empty array without
        // creating a map; accepted items keep the map's iteration order.
        if (CollectionUtils.isEmpty(taxItemMap)) {
            return new TaxItemEntity[0];
        }
        List<TaxItemEntity> result = new ArrayList<>(taxItemMap.size());
        for (Map.Entry<Long, TaxItemEntity> entry : taxItemMap.entrySet()) {
            if (filter.accept(entry.getValue())) {
                result.add(entry.getValue());
            }
        }
        return result.toArray(new TaxItemEntity[0]);

    }

    public Set<Long> getAccSet() {
        return this.accSet;
    }

    public void setAccSet(Set<Long> accSet) {
        this.accSet = accSet;
    }

    public Long getExrateTableId() {
        return this.exrateTableId;
    }

    public void setExrateTableId(Long exrateTableId) {
        this.exrateTableId = exrateTableId;
    }
    @JsonIgnore
    public Map<Long, ExchangeRateInfo> getExchangeRateInfoMap() {
        return this.exchangeRateInfoMap;
    }
    @JsonIgnore
    public void setExchangeRateInfoMap(Map<Long, ExchangeRateInfo> exchangeRateInfoMap) {
        this.exchangeRateInfoMap = exchangeRateInfoMap;
    }

    public Set<Long> getfCurrencyId() {
        return this.fCurrencyId;
    }

    public void setfCurrencyId(Set<Long> fCurrencyId) {
        this.fCurrencyId = fCurrencyId;
    }

    public Date getExrateDate() {
        return this.exrateDate;
    }

    public void setExrateDate(Date exrateDate) {
        this.exrateDate = exrateDate;
    }

    public String getFromAppId() {
        return fromAppId;
    }

    public void setFromAppId(String fromAppId) {
        this.fromAppId = fromAppId;
    }

    public boolean isNeedDeclare() {
        return this.needDeclare;
    }

    public void setNeedDeclare(boolean needDeclare) {
        this.needDeclare = needDeclare;
    }

    public Map<Long, Map<Long, Long>> getTaxCategoryCalFormulaIdMap() {
        return this.taxCategoryCalFormulaIdMap;
    }

    public void setTaxCategoryCalFormulaIdMap(Map<Long, Map<Long, Long>> taxCategoryCalFormulaIdMap) {
        this.taxCategoryCalFormulaIdMap = taxCategoryCalFormulaIdMap;
    }

    public Long getCreateOrgId() {
        return this.createOrgId;
    }

    public void setCreateOrgId(Long createOrgId) {
        this.createOrgId = createOrgId;
    }

    public Map<Long, Long> getCalRuleBoIdMap() {
        return this.calRuleBoIdMap;
    }

    public void setCalRuleBoIdMap(Map<Long, Long> calRuleBoIdMap) {
        this.calRuleBoIdMap = calRuleBoIdMap;
    }

    public Map<Long, Set<Long>> getItemsOfCat() {
        if (itemsOfCat == null) {
            itemsOfCat = Maps.newHashMapWithExpectedSize(8);
        }
        return itemsOfCat;
    }

    public void setItemsOfCat(Map<Long, Set<Long>> itemsOfCat) {
        this.itemsOfCat = itemsOfCat;
    }

}
