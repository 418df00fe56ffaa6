/*
 * Wraps one tax-data basic object together with its category objects, indexed by tax category id,
 * and their entryentity rows, indexed by category id and then tax item id. addCategoryData fills
 * both indexes from a category object. getOrAddItem creates a missing row inside the category's
 * entryentity before indexing it, so the objects and the indexes stay aligned. Null category or
 * item ids are stored and looked up as 0 in the row index.
 */
package kd.sit.sitbp.common.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.orm.util.CollectionUtils;
import kd.sit.sitbp.common.util.datatype.BaseDataConverter;

public class TaxDataWrapper {

	/**
	 * 报税数据基础对象
	 */
	private DynamicObject basicData;

	/**
	 * 报税数据税种信息，key为tax_category的id
	 */
	private Map<Long, DynamicObject> categoryData;

	/**
	 * 报税数据项目信息，key为tax_category的id，值以tax_item的id为key
	 */
	private Map<Long, Map<Long, DynamicObject>> itemData;

	/**
	 * 额外参数
	 */
	private Map<String, Object> extraParams;

	/**
	 * Every given category passes through addCategoryData so its rows are indexed; a null list
	 * gives empty indexes.
	 */
	public TaxDataWrapper(DynamicObject basicData, List<DynamicObject> categoryData) {
		super();
		this.basicData = basicData;
		extraParams = new HashMap<>(16);
		if (categoryData != null) {
			this.categoryData = new HashMap<>(categoryData.size());
			itemData = new HashMap<>(categoryData.size() * 4);
			for (DynamicObject taxSrcData : categoryData) {
				addCategoryData(taxSrcData);
			}
		} else {
			this.categoryData = new HashMap<>(4);
			itemData = new HashMap<>(16);
		}
	}


	public TaxDataWrapper(DynamicObject basicObject) {
		basicData = basicObject;
		categoryData = new HashMap<>(4);
		itemData = new HashMap<>(16);
		extraParams = new HashMap<>(16);
	}

	/**
	 * Empties the category's rows and drops its row index, but leaves the category object in
	 * categoryData with its status unchanged.
	 */
	public void clearCategoryAtFirst(Long categoryId){
		DynamicObject object = categoryData.get(categoryId);
		if (object != null){
			DynamicObjectCollection entryEntity = object.getDynamicObjectCollection("entryentity");
			entryEntity.clear();
		}
		itemData.remove(categoryId);
	}

	/**
	 * Unlike clearCategoryAtFirst, every category is also marked "E" yet kept in categoryData, so
	 * getCategory still returns it. srcrefnum is reset only when the entity type has that
	 * property.
	 */
	public void clearItems(){
		if (basicData.getDataEntityType().getProperties().containsKey("srcrefnum")){
			basicData.set("srcrefnum","0");
		}
		for (Map.Entry<Long, DynamicObject> entry : categoryData.entrySet()) {
			DynamicObject value = entry.getValue();
			// 附加项失效
			value.set("status","E");
			DynamicObjectCollection entryEntity = value.getDynamicObjectCollection("entryentity");
			entryEntity.clear();
		}
		itemData.clear();
	}

	/**
	 * Returns the highest bizstatus in string order, skipping null values: for "10", "30", "20"
	 * the result is "30". Returns null with no categories and "" when every bizstatus is null.
	 */
	public String getMaxStatus(){
		if (CollectionUtils.isEmpty(categoryData)){
			return null;
		}
		String status = "";
		for (DynamicObject cat : categoryData.values()) {
			if (cat.getString("bizstatus") == null || status.compareTo(cat.getString("bizstatus")) >= 0){
				continue;
			}
			status = cat.getString("bizstatus");
		}
		return status;
	}

	/**
	 * Needs a status strictly above "10" in string order: a maximum of "10" or "" gives false,
	 * while "20" gives true. Categories marked "E" still take part.
	 */
	public boolean effect(){
		if (basicData == null || CollectionUtils.isEmpty(categoryData)){
			return false;
		}

		String maxStatus = getMaxStatus();
		return maxStatus != null && "10".compareTo(maxStatus) < 0;
	}

	public DynamicObject getBasicData() {
		return basicData;
	}

	/**
	 * The item id comes first, so itemKey(5L, 7L) is "5_7".
	 */
	public static String itemKey(Long itemId, Long categoryId) {
		return itemId + "_" +categoryId;
	}

	public DynamicObject getCategory(Long taxCategoryId){
		return categoryData.get(taxCategoryId);
	}

	public Map<Long, DynamicObject> getCategoryData() {
		return categoryData;
	}

	public DynamicObject getItem(Long taxItemId,Long taxCategoryId) {
		taxCategoryId = taxCategoryId == null ? 0L : taxCategoryId;
		taxItemId = taxItemId == null ? 0L : taxItemId;
		Map<Long, DynamicObject> itemMap = itemData.get(taxCategoryId);
		return itemMap == null ? null : itemMap.get(taxItemId);
	}

	public void addItem(DynamicObject item,Long taxCategoryId, Long taxItemId) {
		taxCategoryId = taxCategoryId == null ? 0L : taxCategoryId;
		taxItemId = taxItemId == null ? 0L : taxItemId;
		Map<Long, DynamicObject> itemMap = itemData.computeIfAbsent(taxCategoryId, key -> new HashMap<>(16));
		itemMap.put(taxItemId, item);
	}

	/**
	 * The item id is taken from taxitem, either as the id of a DynamicObject or as a raw value
	 * converted to Long.
	 */
	public void addItem(DynamicObject item, Long taxCategoryId){
		Object taxItem = item.get("taxitem");
		Long itemId;
		if (taxItem instanceof DynamicObject) {
			itemId = ((DynamicObject) taxItem).getLong("id");
		}else{
			itemId = BaseDataConverter.convert(taxItem, Long.class);
		}
		addItem(item, taxCategoryId,itemId);
	}

	/**
	 * 获取或添加申报项目
	 *
	 * @param itemId 申报项目Id
	 * @param catId  附加项Id
	 * @return 申报项目
	 */
	public DynamicObject getOrAddItem(Long itemId, Long catId) {
		// Returns null when the category is not loaded. A new row copies the category's yearmonth
		// into entryyearmonth and stores itemId as taxitem. Both existing and new rows are then
		// indexed under catId.
		DynamicObject item = getItem(itemId, catId);
		if (item == null) {
			DynamicObject object = categoryData.get(catId);
			if (object == null) {
				return null;
			}

			DynamicObjectCollection entry = object.getDynamicObjectCollection("entryentity");
			item = entry.addNew();
			item.set("entryyearmonth", object.get("yearmonth"));
			item.set("taxitem",itemId);
		}
		addItem(item, catId,itemId);
		return item;
	}

	public Map<Long, Map<Long, DynamicObject>> getItemData() {
		return itemData;
	}

	/**
	 * 返回对应附加项的项目数据记录
	 *
	 * @param taxCategoryId 附加项Id
	 * @return 项目数据记录
	 */
	public Map<Long, DynamicObject> getItemData(Long taxCategoryId) {
		return itemData.get(taxCategoryId);
	}

	final public void addCategoryData(DynamicObject taxData) {
		Object taxCategory = taxData.get("taxcategory");
		Long catId;
		if (taxCategory instanceof DynamicObject) {
			catId = ((DynamicObject) taxCategory).getLong("id");
		}else{
			catId = BaseDataConverter.convert(taxCategory, Long.class);
		}
		// A second object for the same category id replaces the first. Rows already indexed under
		// that id stay, and are overwritten only where item ids repeat.
		categoryData.put(catId, taxData);

		// 只处理子表entryentity
		if (taxData.getDataEntityType().getProperties().get("entryentity") != null) {
			DynamicObjectCollection entryEntity = taxData.getDynamicObjectCollection("entryentity");
			if (CollectionUtils.isEmpty(entryEntity)){
				return;
			}
			for (DynamicObject entry : entryEntity) {
				addItem(entry, catId);
			}
		}
	}

	/**
	 * basicData must be non-null here, unlike getIdFromBasic, which returns 0 in that case.
	 */
	public Object getBasicProp(String propName) {
		return basicData.get(propName);
	}

	/**
	 * 获取基础数据中的id值
	 *
	 * 这里在获取值是需要注意：
	 * 1。字段的命名格式类型为【父实体_字段】，取下划线后的部分
	 * 2。字段不存在而存在同名vid字段时取vid字段
	 * 3。返回值是long
	 *
	 * @param propName 属性名字
	 * @return 属性的值
	 */
	public long getIdFromBasic(String propName) {
		if (basicData == null){
			return 0;
		}
		propName = propMapping(propName);
		Object res = basicData.get(propName);
		if (res == null){
			return 0;
		}

		if (res instanceof DynamicObject) {
			return ((DynamicObject) res).getLong("id");
		}

		return BaseDataConverter.convert(res,Long.class);
	}

	/**
	 * Only names with an underscore after the first character are mapped: for "x_org" the part
	 * "org" is used, or "orgvid" when the basic type lacks org but has orgvid. Names such as "org"
	 * or "_org" pass through unchanged.
	 */
	private String propMapping(String srcProp){
		int index = srcProp.indexOf('_');
		if (index > 0){
			srcProp = srcProp.substring(index + 1);
			DataEntityPropertyCollection properties = basicData.getDynamicObjectType().getProperties();
			if (!properties.containsKey(srcProp) && properties.containsKey(srcProp + "vid")){
				return srcProp + "vid";
			}
		}
		return srcProp;
	}

	public void setBasicProp(String key, Object value) {
		basicData.set(key, value);
	}

	public void setBasicData(DynamicObject basicData) {
		this.basicData = basicData;
	}

	public Map<String, Object> getExtraParams() {
		return extraParams;
	}

	public void setExtraParams(Map<String, Object> extraParams) {
		this.extraParams = extraParams;
	}

	/**
	 * 获取用户自定义的额外属性
	 *
	 * @param key 属性键
	 * @return 属性键对应的值
	 */
	@SuppressWarnings("unchecked")
	public <P> P getExtraParam(String key) {
		// The cast is unchecked, so a type mismatch shows up as a ClassCastException at the
		// caller's assignment.
		return (P)extraParams.get(key);
	}

	public void setExtraParam(String key, Object value) {
		extraParams.put(key,value);
	}
}
