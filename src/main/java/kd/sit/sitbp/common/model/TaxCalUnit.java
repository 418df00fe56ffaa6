/*
 * Groups what one tax file needs for calculation: the current tax data in taxData, the declared
 * raw-data versions in taxRawDataMap keyed by rawdatakey, prepared parameter rows per category,
 * and the keys under calculation in srcDataKeys, whose first element is the current version.
 * Callers fill it in order: setTaxDataBasic before addTaxData, and addTaxRawDataBasic for a key
 * before addTaxRawData for rows of that key. The query methods then compare the current key
 * against the other versions, skipping any version or category whose status is "E".
 */
package kd.sit.sitbp.common.model;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.ObjectUtils;
import kd.bos.orm.util.CollectionUtils;
import kd.sit.sitbp.common.enums.YesOrNoEnum;

/**
 * 计税单元，由一份或多份税款数据组成
 */
public class TaxCalUnit implements Serializable {
	/**
	 * Only taxFileId, taxUnitId, taxOrgId, srcDataKeys and catIds are serialized; the other fields
	 * are transient and come back null, which is why their accessors check or create them lazily.
	 */
	private static final long serialVersionUID = 686748458800042600L;

	/**
	 * 税款档案id
	 */
	private long taxFileId;
	/**
	 * 分区税款档案id
	 */
	private Long taxUnitId;
	/**
	 * 核算主体id
	 */
	private Long taxOrgId;
	/**
	 * 数据标识符列表
	 */
	private List<String> srcDataKeys;
	/**
	 * 计算的附加项id列表
	 */
	private Set<Long> catIds;
	/**
	 * 源数据
	 */
	private transient Map<String, Object> srcData;
	/**
	 * 额外参数
	 */
	private transient Map<String, Object> extraParam;
	/**
	 * 当前税款数据
	 */
	private transient TaxDataWrapper taxData;

	/**
	 * 申报数据的各个版本,key:rawDataKey 值是数据包装器,包含数据的基础数据和附加项数据
	 */
	private transient LinkedHashMap<String, TaxDataWrapper> taxRawDataMap;
	/**
	 * 附加项参数准备数据,key:taxCatId
	 */
	private transient Map<Long, DynamicObject> prepareData;

	/**
	 * True when the current basic data has a changetype other than "0" and a declarestatus that
	 * YesOrNoEnum treats as yes. Otherwise it is true when some version other than the current key
	 * is not marked "E". Missing taxData or basic data gives false.
	 */
	public boolean fileVersionConfirmed(){
		if (taxData == null){
			return false;
		}
		DynamicObject basicData = taxData.getBasicData();
		if (basicData == null){
			return false;
		}

		String changeType = basicData.getString("changetype");
		if (!"0".equals(changeType) && YesOrNoEnum.isYes(basicData.getString("declarestatus"))){
			return true;
		}

		if (CollectionUtils.isEmpty(taxRawDataMap)){
			return false;
		}

		// 判断是否存在当前版本以外的非作废数据
		for (Map.Entry<String, TaxDataWrapper> entry : taxRawDataMap.entrySet()) {
			DynamicObject data = entry.getValue().getBasicData();
			if (!"E".equals(data.getString("status")) && !entry.getKey().equals(getSrcDataKey())){
				return true;
			}
		}

		return false;
	}

	public TaxDataWrapper currentRawData(){
		return taxRawDataMap == null ? null : taxRawDataMap.get(getSrcDataKey());
	}

	/**
	 * Counts versions not marked "E" and caps the result: "0" for none, "1" for one, and "2" as
	 * soon as a second is found. For statuses A, E, B the count reaches 2 at B and the loop stops
	 * there.
	 */
	public String srcRefNum(){
		if (CollectionUtils.isEmpty(taxRawDataMap)) {
			return "0";
		}
		int count = 0;
		for (Map.Entry<String, TaxDataWrapper> entry : taxRawDataMap.entrySet()) {
			if ("E".equals(entry.getValue().getBasicProp("status"))) {
				continue;
			}
			count++;
			if (count > 1) {
				return "2";
			}
		}
		return count+"";
	}

	/**
	 * 获取有效的附加项数据
	 *
	 * @param taxCatId 指定的附加项id
	 * @return 有效的附加项数据
	 */
	public List<DynamicObject> getEffectRawData(Long taxCatId){
		if (CollectionUtils.isEmpty(taxRawDataMap)) {
			return Lists.newArrayList();
		}
		// Collects the category across every version, not only the current one, in map order; a
		// version marked "E", a missing category or a category marked "E" adds nothing.
		List<DynamicObject> result = Lists.newArrayListWithCapacity(taxRawDataMap.size());
		for (Map.Entry<String, TaxDataWrapper> entry : taxRawDataMap.entrySet()) {
			// 忽略作废的rawData
			if ("E".equals(entry.getValue().getBasicProp("status"))) {
				continue;
			}
			DynamicObject category = entry.getValue().getCategory(taxCatId);
			if (category == null || "E".equals(category.getString("status"))){
				continue;
			}

			result.add(category);
		}
		return result;
	}

	/**
	 * 附加项taxCatId是否包含在该计税数据单元中
	 *
	 * @param taxCatId 附加项id
	 * @return 该附加项数据存在于计税数据单元rawData中为true，否则为false
	 */
	public boolean isCurrentCalCat(Long taxCatId){
		if (srcDataKeys == null || taxRawDataMap == null){
			return false;
		}
		for (String srcDataKey : srcDataKeys) {
			TaxDataWrapper wrapper = taxRawDataMap.get(srcDataKey);
			if (wrapper == null){
				continue;
			}

			// Checks every key in srcDataKeys, not just the first, and counts a category as
			// present whatever its status.
			DynamicObject category = wrapper.getCategory(taxCatId);
			if (category != null){
				return true;
			}
		}
		return false;
	}

	/**
	 * 当前的taxDatakey是否被计算
	 *
	 * @param dataKey taxDatakey
	 * @return 是否计算
	 */
	public boolean isCurrentCal(String dataKey){
		return srcDataKeys != null && srcDataKeys.contains(dataKey);
	}

	/**
	 * 当前计算的版本是否为最新
	 *
	 * @return 当前计算的版本是否为最新
	 */
	public boolean isCurrentLatest(){
		// The first map entry is taken as the newest version, which holds when the map came
		// through setTaxRawDataMap's createtime sort or was filled newest first. A current version
		// without caldate, or a current key missing from the map, counts as latest.
		String srcDataKey = getSrcDataKey();

		if (CollectionUtils.isEmpty(taxRawDataMap) || !taxRawDataMap.containsKey(srcDataKey)){
			return true;
		}

		TaxDataWrapper wrapper = taxRawDataMap.get(srcDataKey);
		if (wrapper != null && wrapper.getBasicProp("caldate") != null){
			return taxRawDataMap.entrySet().iterator().next().getKey().equals(srcDataKey);
		}

		return true;
	}

	/**
	 * 如果已存在税款数据则替换其基础数据
	 *
	 * @param taxDataBasicObj 税款数据基础信息
	 * @return 税款数据
	 */
	public TaxDataWrapper setTaxDataBasic(DynamicObject taxDataBasicObj){
		// The basic data starts with srcrefnum "0", and addTaxRawData may later raise it to "1".
		// Replacing the basic data of an existing wrapper keeps that wrapper's category and item
		// indexes.
		taxDataBasicObj.set("srcrefnum","0");
		if (taxData != null){
			taxData.setBasicData(taxDataBasicObj);
		}else{
			taxData = new TaxDataWrapper(taxDataBasicObj);
		}

		setExtraParam("declareStatus", taxDataBasicObj.getString("declareStatus"));
		setExtraParam("prepareStatus",taxDataBasicObj.getString("prepareStatus"));
		return taxData;
	}

	/**
	 * 增加税款数据
	 *
	 * @param taxDataObj 附加项数据
	 * @return 是否添加成功
	 */
	public boolean addTaxData(DynamicObject taxDataObj){
		// Returns false until setTaxDataBasic has created taxData; otherwise the row is indexed
		// under its tax category.
		if (taxData == null){
			return false;
		}
		taxData.addCategoryData(taxDataObj);
		return true;
	}

	public Map<String, TaxDataWrapper> computeTaxRawDataMapIfAbsent(int size){
		// size only applies when the map is created; an existing map is returned unchanged.
		if (taxRawDataMap == null){
			taxRawDataMap = Maps.newLinkedHashMapWithExpectedSize(size);
		}
		return taxRawDataMap;
	}
	/**
	 * 增加申报数据
	 *
	 * @param taxRawDataBasicObj 申报数据基础信息
	 * @return 包装后的taxRawData
	 */
	public TaxDataWrapper addTaxRawDataBasic(DynamicObject taxRawDataBasicObj){
		if (taxRawDataMap == null){
			taxRawDataMap = Maps.newLinkedHashMapWithExpectedSize(8);
		}

		// A repeated rawdatakey replaces the earlier wrapper and its categories, and the
		// LinkedHashMap keeps that key at its original position.
		String dataKey = taxRawDataBasicObj.getString("rawdatakey");
		TaxDataWrapper result = new TaxDataWrapper(taxRawDataBasicObj);
		taxRawDataMap.put(dataKey,result);
		return result;
	}

	/**
	 * 增加税款原始数据
	 *
	 * @param taxRawDataObj 附加项数据
	 * @return 是否添加成功
	 */
	public boolean addTaxRawData(DynamicObject taxRawDataObj){
		if (taxRawDataMap == null){
			return false;
		}

		// Rows find their version through taxdatabasic.rawdatakey, so addTaxRawDataBasic must
		// already have registered that key; otherwise nothing is stored and false is returned.
		String dataKey = taxRawDataObj.getString("taxdatabasic.rawdatakey");
		TaxDataWrapper wrapper = taxRawDataMap.get(dataKey);
		if (wrapper == null){
			return false;
		}
		// After indexing, srcrefnum on the current tax data becomes "1" when the row is not marked
		// "E", belongs to a version other than the current key, and has a bizstatus of at least
		// "10" in string order. For example, "20" passes and "05" does not. taxData must be set
		// before such a row arrives.
		wrapper.addCategoryData(taxRawDataObj);
		// 查看是否有有效的附加项目
		if (!"E".equals(taxRawDataObj.get("status")) && !ObjectUtils.nullSafeEquals(dataKey,this.getSrcDataKey())
				&& "10".compareTo(taxRawDataObj.getString("bizstatus")) <= 0) {
			taxData.setBasicProp("srcrefnum","1");
		}

		return true;
	}

	/**
	 * 收集附加项参数准备数据
	 *
	 * @param data 附加项参数准备数据
	 */
	public void addPrepareData(DynamicObject data) {
		// The category id comes from taxcategory.id, and a second row for the same category
		// replaces the first.
		this.addPrepareData(data.getLong("taxcategory.id"), data);
	}

	/**
	 * 收集附加项参数准备数据
	 *
	 * @param categoryId 附加项id
	 * @param data 附加项参数准备数据
	 */
	public void addPrepareData(Long categoryId,DynamicObject data){
		prepareData = prepareData == null ? Maps.newHashMapWithExpectedSize(8) : prepareData;
		prepareData.put(categoryId,data);
	}

	/**
	 * 添加计算的附加项id
	 * @param catIds 附加项id
	 */
	public void addCatIds(Long... catIds){
		if (catIds == null || catIds.length == 0){
			return;
		}
		// Null or empty input returns early without creating the set, and the set drops repeated
		// ids.
		this.catIds = this.catIds == null ? Sets.newHashSetWithExpectedSize(16) : this.catIds;
		for (Long catId : catIds) {
			this.catIds.add(catId);
		}
	}

	/**
	 * 添加计算的附加项id
	 * @param catIds 附加项id集合
	 */
	public void addCatIds(Collection<Long> catIds){
		if (CollectionUtils.isEmpty(catIds)){
			return;
		}
		this.catIds = this.catIds == null ? Sets.newHashSetWithExpectedSize(16) : this.catIds;
		this.catIds.addAll(catIds);
	}

	/**
	 * 获取税款数据基础信息中的id值
	 *
	 * @param propName 属性名字
	 * @return 属性的值
	 */
	public long getIdFromBasic(String propName) {
		// Returns 0 when taxData is unset; otherwise the name goes through the wrapper's
		// underscore and vid mapping.
		return taxData == null ? 0 : taxData.getIdFromBasic(propName);
	}


	/**
	 * 获取附加项参数准备数据
	 *
	 * @param taxCatId 附加项id
	 * @return 附加项数据
	 */
	public DynamicObject getPrepareData(Long taxCatId) {
		return prepareData == null ? null : prepareData.get(taxCatId);
	}



	/**
	 * 获取key对应的申报数据
	 *
	 * @return key对应的申报数据
	 */
	public TaxDataWrapper getTaxRawDataBasic(String key){
		if (taxRawDataMap == null){
			return null;
		}

		return taxRawDataMap.get(key);
	}

	/**
	 * 设置额外参数
	 *
	 * @param key 额外参数key
	 * @param value 额外参数值
	 */
	public void setExtraParam(String key, Object value) {
		if (extraParam == null){
			extraParam = Maps.newHashMapWithExpectedSize(16);
		}
		extraParam.put(key,value);
	}

	/**
	 * 根据key获取税款源数据。
	 *
	 * @param key 税款源数据的key
	 * @return 税款源数据
	 */
	public TaxDataWrapper getRawData(String key) {
		return taxRawDataMap == null ? null : taxRawDataMap.get(key);
	}
	/**
	 * 获取srcData的值
	 *
	 * @param key 参数id
	 * @return 参数值
	 */
	@SuppressWarnings("unchecked")
	public <T> T getSrcData(String key) {
		return srcData == null ? null : (T) srcData.get(key);
	}

	/**
	 * 获取键对应的额外参数
	 *
	 * @param key 额外参数key
	 * @return 额外参数value
	 */
	@SuppressWarnings("unchecked")
	public <T> T getExtraParam(String key) {
		return extraParam == null ? null : (T)extraParam.get(key);
	}

	public long getTaxFileId() {
		return taxFileId;
	}

	public void setTaxFileId(long taxFileId) {
		this.taxFileId = taxFileId;
	}

	public Long getTaxUnitId() {
		return taxUnitId;
	}

	public void setTaxUnitId(Long taxUnitId) {
		this.taxUnitId = taxUnitId;
	}

	public Long getTaxOrgId() {
		return taxOrgId;
	}

	public void setTaxOrgId(Long taxOrgId) {
		this.taxOrgId = taxOrgId;
	}

	public String getSrcDataKey() {
		// The first key is the current version; the result is null when no key is set.
		if (!CollectionUtils.isEmpty(srcDataKeys)){
			return srcDataKeys.get(0);
		}
		return null;
	}

	public void setSrcDataKey(String srcDataKey) {
		// Clears the list in place, so a list earlier passed to setSrcDataKeys changes too; a null
		// key leaves the list empty.
		List<String> dataKeys = getSrcDataKeys();
		dataKeys.clear();
		if (srcDataKey != null){
			dataKeys.add(srcDataKey);
		}
	}

	public List<String> getSrcDataKeys() {
		if (srcDataKeys == null){
			srcDataKeys = Lists.newArrayListWithExpectedSize(1);
		}
		return srcDataKeys;
	}

	public void setSrcDataKeys(List<String> srcDataKeys) {
		this.srcDataKeys = srcDataKeys;
	}

	public Map<String, Object> getSrcData() {
		return srcData;
	}

	public void setSrcData(Map<String, Object> srcData) {
		this.srcData = srcData;
	}

	public TaxDataWrapper getTaxData() {
		return taxData;
	}

	public void setTaxData(TaxDataWrapper taxData) {
		this.taxData = taxData;
	}
	public Map<String, TaxDataWrapper> getTaxRawDataMap() {
		if (taxRawDataMap == null){
			taxRawDataMap = Maps.newLinkedHashMap();
		}
		return taxRawDataMap;
	}

	public void setTaxRawDataMap(Map<String, TaxDataWrapper> taxRawDataMap) {
		if (taxRawDataMap == null){
			this.taxRawDataMap = Maps.newLinkedHashMap();
			return;
		}

		// 要求是按有序的
		if (taxRawDataMap instanceof LinkedHashMap){
			// A LinkedHashMap is adopted as given and keeps its own order without re-sorting.
			this.taxRawDataMap = (LinkedHashMap<String, TaxDataWrapper>) taxRawDataMap;
			return;
		}

		// 按创建时间倒序排列
		ArrayList<Map.Entry<String, TaxDataWrapper>> list = Lists.newArrayList(taxRawDataMap.entrySet());

		// Sorts newest createtime first, so an entry created on day 2 comes before one created on
		// day 1. Every entry's basic data needs a non-null Date in createtime.
		list.sort((o1, o2) -> ((Date) o2.getValue().getBasicProp("createtime")).compareTo((Date) o1.getValue().getBasicProp("createtime")));

		LinkedHashMap<String, TaxDataWrapper> sortedMap = Maps.newLinkedHashMapWithExpectedSize(list.size());
		for (Map.Entry<String, TaxDataWrapper> entry : list) {
			sortedMap.put(entry.getKey(), entry.getValue());
		}
		this.taxRawDataMap = sortedMap;
	}

	public Set<Long> getCatIds() {
		return catIds;
	}

	public void setCatIds(Set<Long> catIds) {
		this.catIds = catIds;
	}
}
