/*
 * Resolves a dotted field path against entity metadata into calculation-item descriptions for a
 * formula condition designer and a formula editor. Each dot is followed through a base-data
 * reference property into the referenced entity, recursively, until one field remains; its
 * property class decides the data type. getCalDataType fills an SInsurCalItemEntity, then merges
 * extra filters and display fields that the DTO keys by the same path. getCalItemVO returns a
 * plain CalItemVO and caches entity types in the caller's map. Base-data leaves also get a query
 * filter built from the referenced entity's properties.
 */
package kd.sit.sitbp.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.BigIntProp;
import kd.bos.entity.property.BooleanProp;
import kd.bos.entity.property.ComboProp;
import kd.bos.entity.property.DateTimeProp;
import kd.bos.entity.property.DecimalProp;
import kd.bos.entity.property.IntegerProp;
import kd.bos.entity.property.TextProp;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.service.IBaseDataService;
import kd.bos.service.ServiceFactory;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.hr.hbp.business.service.formula.cal.vo.CalItemVO;
import kd.hr.hbp.business.service.formula.enums.CalItemTypeEnum;
import kd.hr.hbp.business.service.formula.enums.DataTypeEnum;
import kd.sdk.sit.sitbp.common.SInsurFormulaConditionDTO;
import kd.sit.sitbp.common.entity.SInsurCalItemEntity;

/**
 * 公式条件设计器 及 公式编辑器 字段选择器获取元数据
 */
public class SInsurFormulaCalUtils {

    private static Log logger = LogFactory.getLog(SInsurFormulaCalUtils.class);

	/**
	 * @param metaTag
	 *            实体标识
	 * @param fields
	 *            字段标识
	 * @return 返回字段对应的 元数据信息
	 */
	public static SInsurCalItemEntity getCalDataType(String metaTag, String fields, String showFields,
													 SInsurFormulaConditionDTO sInsurFormulaConditionDTO) {
		// The entity starts empty and stays so when metaTag or fields is empty, the entity type is
		// not found, or the path crosses a non-base-data property.
		SInsurCalItemEntity sinsurCalItemEntity = new SInsurCalItemEntity();
		assembleCalVO(metaTag, fields, sinsurCalItemEntity, false, sInsurFormulaConditionDTO);
		// Custom filters are looked up by the path exactly as passed in, untrimmed, while the
		// metadata walk trims it.
		List<QFilter> filters = sInsurFormulaConditionDTO.getNodeNumAndRefQFiltersMap().get(fields);
		if (filters != null && !filters.isEmpty()) {
			boolean isOnlyUseCustomQFilter = Boolean.TRUE.equals(sInsurFormulaConditionDTO.getNodeNumAndOnlyUseCustomQFilterMap().get(fields));
			QFilter[] qFilters = sinsurCalItemEntity.getqFilters();
			List<QFilter> lastQFilters = new ArrayList<>(10);
			// Unless the DTO marks this path as custom-only, metadata filters come first and
			// custom ones are appended: metadata [status] plus custom [f1] gives [status, f1];
			// with the flag set the result is [f1].
			if (!isOnlyUseCustomQFilter) {
				lastQFilters.addAll(Arrays.asList(qFilters));
			}
			lastQFilters.addAll(filters);
			sinsurCalItemEntity.setqFilters(lastQFilters.toArray(new QFilter[0]));
		}
		// 用户自定义展示字段
		String currShowFields = sInsurFormulaConditionDTO.getNodeNumAndShowFieldsMap().getOrDefault(fields, "");
		// A blank DTO value falls back to the showFields argument. A non-blank result overrides
		// the propertyField set during assembly ("name" for base data, the field key for combos).
		// Example: DTO "" and showFields " number " give "number".
		if (currShowFields.trim().isEmpty()) {
			currShowFields = showFields;
		}
		if (null != currShowFields && !currShowFields.trim().isEmpty()) {
			showFields = currShowFields;
			sinsurCalItemEntity.setPropertyField(showFields.trim());
		}
		return sinsurCalItemEntity;
	}

	/**
	 * 公式编辑器 获取元数据
	 *
	 * @param metaTag 实体标识
	 *            实体标识
	 * @param fields
	 *            字段标识
	 * @return 返回字段对应的 元数据信息
	 */
	public static CalItemVO getCalItemVO(String metaTag, String fields, Map<String, MainEntityType> typeMap) {
		return assembleCalVO(metaTag, fields, typeMap, false);
	}

	private static CalItemVO assembleCalVO(String metaTag, String fields, Map<String, MainEntityType> typeMap,
			boolean isBasedataType) {
		// Entity types are cached in the caller's map per metaTag, so repeated calls sharing one
		// map load each entity's metadata once.
		MainEntityType mainEntityType = typeMap.computeIfAbsent(metaTag, key -> MetadataServiceHelper.getDataEntityType(metaTag));
		// Only the first dot splits the path; the rest recurses. "company.org.name" looks up
		// "company" here, then "org.name" on company's base entity.
		int index = fields.indexOf('.');
		if (index < 0) {
			// A field absent from the entity yields null, which reaches the final else and is
			// typed as TEXT.
			Object property = mainEntityType.getAllFields().get(fields);
			// 获取字段元数据
			CalItemVO calItemVO = new CalItemVO();
			// Base-data leaves get only the BASE type, with no name.
			if (property instanceof BasedataProp) {
				calItemVO.setDataType(DataTypeEnum.BASE);
			} else if (property instanceof TextProp) {
				calItemVO.setName(((TextProp) property).getName());
				calItemVO.setDataType(DataTypeEnum.TEXT);
				calItemVO.setDataLength(((TextProp) property).getMaxLenth());
			} else if (property instanceof IntegerProp) {
				calItemVO.setName(((IntegerProp) property).getName());
				calItemVO.setDataType(DataTypeEnum.INT);
				calItemVO.setScale(((IntegerProp) property).getScale());
			} else if (property instanceof BigIntProp) {
				calItemVO.setName(((BigIntProp) property).getName());
				calItemVO.setDataType(DataTypeEnum.INT);
				calItemVO.setScale(((BigIntProp) property).getScale());
			} else if (property instanceof DecimalProp) {
				calItemVO.setName(((DecimalProp) property).getName());
				calItemVO.setDataType(DataTypeEnum.NUM);
				calItemVO.setScale(((DecimalProp) property).getScale());
			} else if (property instanceof DateTimeProp) {
				calItemVO.setName(((DateTimeProp) property).getName());
				calItemVO.setDataType(DataTypeEnum.DATE);
			} else if (property instanceof BooleanProp) {
				calItemVO.setName(((BooleanProp) property).getName());
				calItemVO.setDataType(DataTypeEnum.BOOLEAN);
			} else if (property instanceof ComboProp) {
				calItemVO.setDataType(DataTypeEnum.TEXT);
			} else {
				calItemVO.setDataType(DataTypeEnum.TEXT);
			}
			return calItemVO;
		} else {
			Object property = mainEntityType.getAllFields().get(fields.substring(0, index));
			if (property instanceof BasedataProp) {
				return assembleCalVO(((BasedataProp) property).getBaseEntityId(), fields.substring(index + 1), typeMap,
						true);
			} else {
				// A prefix that is not base data cannot be followed, so an empty CalItemVO is
				// returned.
				return new CalItemVO();
			}
		}
	}

	private static void assembleCalVO(String metaTag, String fields, SInsurCalItemEntity calItemEntity,
			boolean isBasedataType, SInsurFormulaConditionDTO sInsurFormulaConditionDTO) {
		// Blank input leaves calItemEntity untouched.
		if (SITStringUtils.isEmpty(metaTag) || SITStringUtils.isEmpty(fields)) {
			return;
		}
		fields = fields.trim();
		metaTag = metaTag.trim();
		// The split is on a literal dot, after trimming. For "person.name" the parts are
		// ["person","name"] and the recursion gets substring(7), which is "name".
		String[] fieldParts = fields.split("[.]");
		MainEntityType mainEntityType = null;
		try {
			// A failing lookup is logged and rethrown as a localized KDBizException carrying the
			// cause's message; a null result is only logged.
			mainEntityType = MetadataServiceHelper.getDataEntityType(metaTag);
		} catch (Exception ex) {
			logger.error("SInsurFormulaCalUtils.assembleCalVO： getDataEntityType error, ", ex);
			throw new KDBizException(
					ResManager.loadKDString("程序异常：{0}", "SInsurFormulaCalUtils_0", "sit-sitbp-common", ex.getMessage()));
		}
		if (mainEntityType == null) {
			logger.error("SInsurFormulaCalUtils.assembleCalVO： metaTag of {} is null", metaTag);
			return;
		}
		Object property = mainEntityType.getAllFields().get(fieldParts[0]);
		if (fieldParts.length == 1) {
			// 获取字段元数据
			CalItemVO calItemVO = new CalItemVO();
			// A base-data leaf becomes a BASE_DATA item on the referenced entity, shown by "name"
			// by default, with filters built from that entity's properties.
			if (property instanceof BasedataProp) {
				calItemVO.setDataType(DataTypeEnum.BASE);
				calItemEntity.setItemType(CalItemTypeEnum.BASE_DATA);
				calItemEntity.setEntityNumber(((BasedataProp) property).getBaseEntityId());
				calItemEntity.setPropertyField("name");
				QFilter filter = getBaseDataFilter(
						MetadataServiceHelper.getDataEntityType((((BasedataProp) property).getBaseEntityId())),
						sInsurFormulaConditionDTO);
				calItemEntity.setqFilters(filter.toArray());
			} else if (property instanceof TextProp) {
				calItemVO.setName(((TextProp) property).getName());
				calItemVO.setDataType(DataTypeEnum.TEXT);
				calItemVO.setDataLength(((TextProp) property).getMaxLenth());
			} else if (property instanceof IntegerProp) {
				calItemVO.setName(((IntegerProp) property).getName());
				calItemVO.setDataType(DataTypeEnum.INT);
				calItemVO.setScale(((IntegerProp) property).getScale());
			} else if (property instanceof BigIntProp) {
				calItemVO.setName(((BigIntProp) property).getName());
				calItemVO.setDataType(DataTypeEnum.INT);
				calItemVO.setScale(((BigIntProp) property).getScale());
			} else if (property instanceof DecimalProp) {
				calItemVO.setName(((DecimalProp) property).getName());
				calItemVO.setDataType(DataTypeEnum.NUM);
				calItemVO.setScale(((DecimalProp) property).getScale());
			} else if (property instanceof DateTimeProp) {
				calItemVO.setName(((DateTimeProp) property).getName());
				calItemVO.setDataType(DataTypeEnum.DATE);
			} else if (property instanceof BooleanProp) {
				calItemVO.setName(((BooleanProp) property).getName());
				calItemVO.setDataType(DataTypeEnum.BOOLEAN);
			} else if (property instanceof ComboProp) {
				calItemVO.setDataType(DataTypeEnum.TEXT);
				// A combo leaf is an ENUM item whose entity number is the current entity and whose
				// field is the leaf key, because after recursion fields holds only the remainder.
				calItemEntity.setItemType(CalItemTypeEnum.ENUM);
				calItemEntity.setEntityNumber(mainEntityType.getName());
				calItemEntity.setPropertyField(fields);
			} else {
				calItemVO.setDataType(DataTypeEnum.TEXT);
			}
			// Every leaf sets a VO; a non-leaf whose prefix is not base data sets nothing.
			calItemEntity.setCalItemVO(calItemVO);
		} else {
			if (property instanceof BasedataProp) {
				// The same calItemEntity is passed down, so the leaf reached last fills it.
				assembleCalVO(((BasedataProp) property).getBaseEntityId(),
						fields.substring(fieldParts[0].length() + 1), calItemEntity, true, sInsurFormulaConditionDTO);
			}
		}
	}

	/**
	 * 获取基础资料的过滤条件
	 *
	 * @param mainEntityType mainEntityType
	 * @return QFilter
	 */
	private static QFilter getBaseDataFilter(MainEntityType mainEntityType,
			SInsurFormulaConditionDTO sInsurFormulaConditionDTO) {
		DataEntityPropertyCollection properties = mainEntityType.getProperties();
		// The 1=1 filter matches everything and gives later and() calls a base when an entity has
		// no status property.
		QFilter filter = new QFilter("1", "=", 1);
		if (properties == null || properties.isEmpty()) {
			return filter;
		}
		String entityTypeName = mainEntityType.getName();
		// A status property replaces the match-all with status C; later clauses are and-ed onto
		// it. An entity with status and enable gives status='C' AND enable='1'.
		if (properties.containsKey("status")) {
			filter = new QFilter("status", "=", "C");
		}
		if (properties.containsKey("enable")) {
			filter.and("enable", "=", "1");
		}
		// iscurrentversion wins over iscurrentdata; at most one of them is added.
		if (properties.containsKey("iscurrentversion")) {
			filter.and("iscurrentversion", "=", Boolean.TRUE);
		} else if (properties.containsKey("iscurrentdata")) {
			filter.and("iscurrentdata", "=", Boolean.TRUE);
		}
		boolean hasCtrlStrategy = properties.containsKey("ctrlstrategy");
		if (hasCtrlStrategy) {
			// Entities with a control strategy get the org-scoped filter from the base data
			// service for the DTO's create org.
			filter.and(SInsurFormulaCalUtils.getBaseDataFilter(entityTypeName, sInsurFormulaConditionDTO.getCreateOrgId()));
		}
		// Without an entity name no entity-specific clause can be matched, so the filter is
		// returned as built so far.
		if (entityTypeName == null) {
			return filter;
		}
		// Only these three entities are narrowed further, by the DTO's country id and, for the
		// welfare payer, also by its create org id.
		switch (entityTypeName) {
			case "bd_country":
				filter.and("id", "=", sInsurFormulaConditionDTO.getCountryId());
				break;
	        case "sitbs_welfarepayer":
	            filter.and("org", "=", sInsurFormulaConditionDTO.getCreateOrgId());
	            filter.and("country", "=", sInsurFormulaConditionDTO.getCountryId());
	            break;
			case "sitbs_placeofwelfare":
				filter.and("country", "=", sInsurFormulaConditionDTO.getCountryId());
				break;
			default:break;
		}
		return filter;
	}

	/**
	 * 基础资料获取过滤条件
	 *
	 * @param entityID entityID
	 * @param orgID    orgID
	 * @return QFilter
	 */
	private static QFilter getBaseDataFilter(String entityID, Long orgID) {
		// The scoping logic itself is delegated to the IBaseDataService obtained from
		// ServiceFactory.
		return ((IBaseDataService) ServiceFactory.getService(IBaseDataService.class)).getBaseDataFilter(entityID,
				orgID);
	}
}
