/*
 * Discovers every TaxFileInfoService plugin through ServiceLoader once, at class load, and indexes
 * the plugins three ways: by entity number, by app id and name, and by app id and property. Code
 * that handles a main tax file can then fan out to each related service. Callers pass the main tax
 * file objects and often a TaxFileOpContext; the methods pick the services registered for the
 * file's app id and run load, query, validate, operate, abandon or delete calls on each in
 * priority order. Results come back as flat maps of prefixed keys for a form, as maps grouped by
 * entity number, or as failures recorded on the context. validateSubInfo fills the context's extra
 * info that invokeSubInfoOp later reads, so it has to run first.
 */
package kd.sit.sitbp.common.model;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.ArrayUtils;
import kd.bos.entity.BasedataEntityType;
import kd.bos.entity.operate.result.IOperateInfo;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.util.CollectionUtils;
import kd.sdk.sit.sitbp.common.Pair;
import kd.sit.sitbp.common.api.TaxFileInfoService;
import kd.sit.sitbp.common.cache.SITPageCache;
import kd.sit.sitbp.common.enums.DataEditStatusEnum;
import kd.sit.sitbp.common.util.BaseResult;
import kd.sit.sitbp.common.util.SITMServiceUtils;
import kd.sit.sitbp.common.util.datatype.BaseDataConverter;

/**
 * The three static maps are filled only by the static initializer, and the methods below only read
 * them.
 */
public class TaxFileInfoServiceFactory {

    private static final Log LOGGER = LogFactory.getLog(TaxFileInfoService.class);

    /**
     * app-制单页面信息服务,顺序map
     */
    private static final Map<String, Map<String, TaxFileInfoService>> TAX_FILE_INFO_SERVICES_MAP =
            Maps.newHashMapWithExpectedSize(16);

    /**
     * entityNumber-制单页面信息服务
     */
    private static final Map<String, TaxFileInfoService> TAX_FILE_INFO_SERVICE_MAP =
            Maps.newHashMapWithExpectedSize(16);

    /**
     * For each app id, maps a property name (a key from a service's propMappings) to a pair built
     * from the mapped property and the owning entity number; propGroup reads it to send a
     * requested property to its entity.
     */
    private static final Map<String,Map<String,Pair<String,String>>> PROP_MAPPING =
            Maps.newHashMapWithExpectedSize(16);

    static {
        // Services are copied into a list first so they can be sorted, because ServiceLoader
        // yields them in discovery order.
        ServiceLoader<TaxFileInfoService> load = ServiceLoader.load(TaxFileInfoService.class);
        List<TaxFileInfoService> list = new ArrayList<TaxFileInfoService>(10);
        load.forEach(list::add);
        // Ascending priority decides every conflict below. For the same entity number, the last
        // put, which has the highest priority value, stays in TAX_FILE_INFO_SERVICE_MAP. In
        // PROP_MAPPING, computeIfAbsent keeps the first, lowest value. Example: if services with
        // priority 1 and 2 both map property x, the pair from priority 1 is kept.
        Collections.sort(list, Comparator.comparingInt(TaxFileInfoService::priority));
        for (TaxFileInfoService next : list) {
            String entityNumber = next.entityNumber();
            TAX_FILE_INFO_SERVICE_MAP.put(entityNumber, next);

            String appId = next.supportAppId();
            // LinkedHashMap keeps one app's services in ascending priority order, and every later
            // loop over an app's services follows that order; a repeated generaName replaces the
            // service but keeps its first position.
            Map<String, TaxFileInfoService> serviceMap = TAX_FILE_INFO_SERVICES_MAP.computeIfAbsent(appId,
                    key -> new LinkedHashMap<>(16));
            serviceMap.put(next.generaName(), next);

            Map<String, Pair<String, String>> propMap = PROP_MAPPING.computeIfAbsent(appId, ky -> new HashMap<>(16));
            Map<String, String> mappings = next.propMappings();
            // A service without property mappings is still registered in the two service maps; it
            // only adds nothing to its app's property map.
            if (!CollectionUtils.isEmpty(mappings)) {
                for (Map.Entry<String, String> mappingEntry : mappings.entrySet()) {
                    propMap.computeIfAbsent(mappingEntry.getKey(), ky->new Pair<>(mappingEntry.getValue(),entityNumber));
                }
            }
        }
    }

    /**
     * Asks the remote IndividualTaxFileService for a ready FormShowParameter and shows it on the
     * parent view, or shows the returned message as an error notification when the call reports no
     * success.
     */
    public static void openTaxFile(DynamicObject taxFile, DataEditStatusEnum status, IFormView parentView,
            long referFileId) {
        SITPageCache pageCache = new SITPageCache(parentView);
        // If the parent page has a positive basic id cached for this tax file id, the by-vid
        // preview is used and takes that id in place of referFileId; a null or non-positive value
        // falls back to the plain preview with referFileId.
        Long basicId = pageCache.get("taxDataBasicForOpenTaxFile" + taxFile.getLong("id"), Long.class);
        Map<String, Object> result = null;
        if (null != basicId && basicId > 0) {
            result = (Map) SITMServiceUtils.invokeSITService("iit", "IndividualTaxFileService",
                    "taxFilePreviewFormParameterByVid", new Object[] { taxFile.getLong("taxregion.id"),
                            taxFile.getLong("id"), status.getCode(), basicId, parentView.getPageId() });
        } else {
            result = (Map) SITMServiceUtils.invokeSITService("iit", "IndividualTaxFileService",
                    "taxFilePreviewFormParameter", new Object[] { taxFile.getLong("taxregion.id"),
                            taxFile.getLong("id"), status.getCode(), referFileId, parentView.getPageId() });
        }
        // A missing or unconvertible success flag converts to false, so only an explicit true
        // reaches showForm.
        boolean success = BaseDataConverter.convert(result.get("success"), Boolean.class, Boolean.FALSE);
        if (!success) {
            parentView.showErrorNotification(BaseDataConverter.toString(result.get("message")));
            return;
        }
        parentView.showForm((FormShowParameter) result.get("data"));
    }

    /**
     * 加载关联的信息
     */
    public static Map<String, Object> loadTaxFileKeyInfo(Map<String, Object> relateIds, final DynamicObject taxFile,
            int status) {
        // Builds a flat map for the form. Its keys are each service's entity number plus
        // ".editStatus", or property keys made full by that service's fullPropKey; the caller's
        // relateIds map is added under "relateIds" at the end.
        Map<String, Object> relateFileKeyInfo = Maps.newHashMapWithExpectedSize(32);
        Map<String, TaxFileInfoService> taxFileInfoServices =
                TAX_FILE_INFO_SERVICES_MAP.get(((BasedataEntityType) taxFile.getDataEntityType()).getAppId());
        if (!CollectionUtils.isEmpty(taxFileInfoServices)) {
            for (Map.Entry<String, TaxFileInfoService> entry : taxFileInfoServices.entrySet()) {
                TaxFileInfoService taxFileInfoService = entry.getValue();
                String entityNumber = taxFileInfoService.entityNumber();
                // In WRITE status, an entity already present in relateIds is marked CAN_WRITE and
                // its data is not reloaded; every other service gets the requested status and has
                // its key info read through the main file.
                if (status == DataEditStatusEnum.WRITE.getCode()
                        && relateIds.containsKey(taxFileInfoService.entityNumber())) {
                    relateFileKeyInfo.put(entityNumber + ".editStatus", DataEditStatusEnum.CAN_WRITE.getCode());
                    continue;
                } else {
                    relateFileKeyInfo.put(entityNumber + ".editStatus", status);
                }
                Map<String, Object> keyInfoByFileBoId = taxFileInfoService.findKeyInfoByFileBoId(taxFile);
                if (CollectionUtils.isEmpty(keyInfoByFileBoId)) {
                    continue;
                }
                for (Map.Entry<String, Object> valueEntry : keyInfoByFileBoId.entrySet()) {
                    relateFileKeyInfo.put(taxFileInfoService.fullPropKey(valueEntry.getKey()), valueEntry.getValue());
                    // When a service returns an "id" entry, that value is written back into the
                    // caller's relateIds under the entity number, so the same map both feeds this
                    // method and receives the ids. A later WRITE call then skips reloading that
                    // entity.
                    if ("id".equals(valueEntry.getKey())) {
                        relateIds.put(entityNumber, valueEntry.getValue());
                    }
                }
            }
        }
        relateFileKeyInfo.put("relateIds", relateIds);
        return relateFileKeyInfo;
    }

    public static Map<String, Object> loadTaxFileKeyInfoByVid(Map<String, Object> relateIds, DynamicObject taxFile,
            int status) {
        // Unlike loadTaxFileKeyInfo, this never changes relateIds; it reads each entity's known
        // version id from it and queries only the properties named as values in that service's
        // propMappings.
        Map<String, Object> relateFileKeyInfo = Maps.newHashMapWithExpectedSize(32);
        Map<String, TaxFileInfoService> taxFileInfoServices =
                TAX_FILE_INFO_SERVICES_MAP.get(((BasedataEntityType) taxFile.getDataEntityType()).getAppId());
        if (!CollectionUtils.isEmpty(taxFileInfoServices)) {
            for (Map.Entry<String, TaxFileInfoService> entry : taxFileInfoServices.entrySet()) {
                TaxFileInfoService taxFileInfoService = entry.getValue();
                String entityNumber = taxFileInfoService.entityNumber();
                // The edit status is set for every service, even when no data is loaded for it.
                relateFileKeyInfo.put(entityNumber + ".editStatus", status);
                Object id = relateIds.get(entityNumber);
                // A missing or non-positive id, or the iit_employee entity, leaves only the edit
                // status for that service.
                if (null != id && (long) id > 0 && !"iit_employee".equals(entityNumber)) {
                    Set<String> props = new HashSet<>(taxFileInfoService.propMappings().values());
                    Map<String, Object> keyInfoByFile = taxFileInfoService.findMapByVid((long) id, props);
                    if (CollectionUtils.isEmpty(keyInfoByFile)) {
                        continue;
                    }
                    for (Map.Entry<String, Object> valueEntry : keyInfoByFile.entrySet()) {
                        relateFileKeyInfo.put(taxFileInfoService.fullPropKey(valueEntry.getKey()),
                                valueEntry.getValue());
                    }
                }
            }
        }
        relateFileKeyInfo.put("relateIds", relateIds);
        return relateFileKeyInfo;
    }

    /**
     * For each key in propGroup, queries the requested properties for that key's version ids and
     * returns the rows grouped by that key, then by the Long key that findInfoByVidSet returns.
     */
    public static Map<String, Map<Long, Map<String, Object>>> findPropOfTaxFile(String appId,
            Map<String, Set<Long>> idGroup, Map<String, Set<String>> propGroup) {

        Map<String, Map<Long, Map<String, Object>>> result = Maps.newHashMapWithExpectedSize(idGroup.size());

        Map<String, TaxFileInfoService> infoServiceMap = TAX_FILE_INFO_SERVICES_MAP.get(appId);

        for (Map.Entry<String, Set<String>> entry : propGroup.entrySet()) {

            // A key is first looked up as an entity number and, failing that, as a service name
            // within the app; keys matching neither are left out of the result.
            TaxFileInfoService infoService = TAX_FILE_INFO_SERVICE_MAP.get(entry.getKey());
            infoService = infoService == null ? infoServiceMap.get(entry.getKey()) : infoService;
            if (infoService == null) {
                continue;
            }

            Set<Long> vIds = idGroup.get(entry.getKey());

            // "id" is added to the caller's own property set, so the set passed in is changed by
            // this call and id is always queried along with the requested properties.
            entry.getValue().add("id");

            Map<Long, Map<String, Object>> res = infoService.findInfoByVidSet(vIds, entry.getValue());

            result.put(entry.getKey(), res);

        }
        return result;

    }

    /**
     * idGroup key: entityNumber val: idSet propGroup key: entityNumber val: prop map key: newKey val: oldKey
     */
    public static Map<Long, Map<String, Object>> findPropOfTaxFileResultByFile(String appId,
            Map<String, Set<Long>> idGroup, Map<String, Map<String, String>> propGroup) {

        // Merges rows from every entity into one map keyed by the Long that
        // findInfoByVidSetResultByFile returns, so properties of different entities for the same
        // key land in one inner map; if two entities return the same property key, the later one
        // wins.
        Map<Long, Map<String, Object>> result = Maps.newHashMapWithExpectedSize(idGroup.size());

        Map<String, TaxFileInfoService> infoServiceMap = TAX_FILE_INFO_SERVICES_MAP.get(appId);

        for (Map.Entry<String, Map<String, String>> entry : propGroup.entrySet()) {

            TaxFileInfoService infoService = TAX_FILE_INFO_SERVICE_MAP.get(entry.getKey());
            infoService = infoService == null ? infoServiceMap.get(entry.getKey()) : infoService;
            if (infoService == null) {
                continue;
            }

            Set<Long> vIds = idGroup.get(entry.getKey());

            // Adds a mapping from entityNumber + ".id" to "id" into the caller's map, so the map
            // keeps that entry after the call; only the old keys, the map's values, are passed to
            // the service. Example: for entity e with {a: b}, the service is asked for b and id.
            entry.getValue().put(entry.getKey() + ".id", "id");

            Map<Long, Map<String, Object>> res =
                    infoService.findInfoByVidSetResultByFile(vIds, Sets.newHashSet(entry.getValue().values()));

            for (Map.Entry<Long, Map<String, Object>> resEntry : res.entrySet()) {
                Map<String, Object> map = result.computeIfAbsent(resEntry.getKey(), ky -> Maps.newHashMapWithExpectedSize(32));
                map.putAll(resEntry.getValue());
            }

        }
        return result;

    }

    /**
     * Moves every ".editStatus" entry from relateFileKeyInfo into the form's custom parameters,
     * then adds the related ids and the tax file's status.
     */
    public static void decorateFormShowParameter(FormShowParameter formShowParameter, DynamicObject taxFile,
            Map<String, Object> relateFileKeyInfo) {
        Iterator<Map.Entry<String, Object>> iterator = relateFileKeyInfo.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> next = iterator.next();
            if (next.getKey().endsWith(".editStatus")) {
                formShowParameter.setCustomParam(next.getKey(), next.getValue());
                // Removing through the iterator avoids a ConcurrentModificationException, and the
                // caller's map has no edit-status keys afterwards.
                iterator.remove();
            }
        }
        formShowParameter.setCustomParam("relateFileIds", relateFileKeyInfo.get("relateIds"));
        formShowParameter.setCustomParam("status", taxFile.get("status"));
        // status and mainStatus both take the tax file's status value.
        formShowParameter.setCustomParam("mainStatus", taxFile.get("status"));
    }

    /**
     * Loads existing sub information for the given main tax files into the context, lets each
     * service gather data from all files, then validates each entity's records and marks the
     * owning files as failed with the joined messages.
     */
    public static void validateSubInfo(Map<Long, DynamicObject> taxFileMap, TaxFileOpContext taxFileOpContext) {
        EffectLogger effectLogger = new EffectLogger("taxfile import","TaxFileInfoServiceFactory",LOGGER);
        effectLogger.start("TaxFileInfoServiceFactory validateSubInfo");
        effectLogger.start("TaxFileInfoServiceFactory before validateSubInfo");
        // The first file's entity type decides the app id for the whole batch, so taxFileMap must
        // not be empty; otherwise iterator().next() throws NoSuchElementException.
        DynamicObject value = taxFileMap.entrySet().iterator().next().getValue();
        BasedataEntityType mainEntityType = (BasedataEntityType) value.getDataEntityType();
        Map<String, TaxFileInfoService> taxFileInfoServices =
                TAX_FILE_INFO_SERVICES_MAP.get(mainEntityType.getAppId());
        if (CollectionUtils.isEmpty(taxFileInfoServices)) {
            return;
        }
        Map<Long, DynamicObject> taxFileMapOld;
        // On save, files not yet loaded from the database are dropped from the copy used to look
        // up existing sub information; they still take part in gathering and validation below,
        // which use the full taxFileMap.
        if ("save".equals(taxFileOpContext.getOpKey())) {
            // 保存时只保留已从数据库加载的制单
            taxFileMapOld = Maps.newHashMap(taxFileMap);
            for (Map.Entry<Long, DynamicObject> entry : taxFileMap.entrySet()) {
                if (!entry.getValue().getDataEntityState().getFromDatabase()) {
                    taxFileMapOld.remove(entry.getKey());
                }
            }
        } else {
            taxFileMapOld = taxFileMap;
        }
        effectLogger.start("TaxFileInfoServiceFactory addExtraInfo");
        if (!CollectionUtils.isEmpty(taxFileMapOld)) {
            for (Map.Entry<String, TaxFileInfoService> entry : taxFileInfoServices.entrySet()) {
                TaxFileInfoService infoService = entry.getValue();
                Map<Long, DynamicObject> info = taxFileOpContext.getInfo(infoService.entityNumber());
                Map<Long, DynamicObject> taxFileTemp;
                // Files that already have info for this entity in the context are left out of the
                // lookup, so they are not queried again.
                if (!CollectionUtils.isEmpty(info)) {
                    taxFileTemp = Maps.newHashMap(taxFileMapOld);
                    taxFileTemp.keySet().removeAll(info.keySet());
                } else {
                    taxFileTemp = taxFileMapOld;
                }
                DynamicObject[] infoArr = infoService.findInfo(taxFileTemp, taxFileOpContext);
                if (ArrayUtils.isEmpty(infoArr)) {
                    continue;
                }
                // Sub-info records are added keyed through each record's own file id from
                // getFileId. Other records are linked to files through subIdToFile, which can map
                // one record id to several file ids.
                if (infoService.isSubInfo()) {
                    // 如果是子记录，直接复用制单信息表的id
                    taxFileOpContext.addExtraInfo(infoArr, infoService::getFileId);
                } else {
                    Map<Long, List<Long>> subIdToFile = infoService.subIdToFile(taxFileTemp.values());
                    Map<Long, DynamicObject> fileToSub = Maps.newHashMapWithExpectedSize(taxFileTemp.size());
                    // Inverts the record-to-files mapping. For example, record 7 mapped to files
                    // [1, 2] gives fileToSub {1: record 7, 2: record 7}; records with no linked
                    // files are dropped.
                    for (DynamicObject object : infoArr) {
                        long id = object.getLong("id");
                        List<Long> taxFileIds = subIdToFile.get(id);
                        if (!CollectionUtils.isEmpty(taxFileIds)) {
                            for (Long taxFileId : taxFileIds) {
                                fileToSub.put(taxFileId, object);
                            }
                        }
                    }
                    taxFileOpContext.addExtraInfo(infoService.entityNumber(), fileToSub);
                }
            }
        }
        effectLogger.end("TaxFileInfoServiceFactory addExtraInfo");
        Map<String, Map<Long, DynamicObject>> extraInfo = taxFileOpContext.getExtraInfo();
        // Without any extra info in the context there is nothing to gather or validate.
        if (extraInfo == null) {
            return;
        }

        effectLogger.start("TaxFileInfoServiceFactory before gatherInfoFrom");

        // Every gather step finishes before any validation starts, so each entity's validation
        // sees the context after all gathering. Entity numbers without a registered service are
        // skipped here and in the loop below.
        for (Map.Entry<String, Map<Long, DynamicObject>> entry : extraInfo.entrySet()) {
            TaxFileInfoService infoService = TaxFileInfoServiceFactory.byEntityNumber(entry.getKey());
            if (infoService == null) {
                continue;
            }
            infoService.gatherInfoFrom(taxFileOpContext, taxFileMap.values().toArray(new DynamicObject[] {}),
                    entry.getValue());
        }

        effectLogger.end("TaxFileInfoServiceFactory before gatherInfoFrom");

        effectLogger.end("TaxFileInfoServiceFactory before validateSubInfo");
        for (Map.Entry<String, Map<Long, DynamicObject>> entry : extraInfo.entrySet()) {
            String entityCode = entry.getKey();
            TaxFileInfoService infoService = TaxFileInfoServiceFactory.byEntityNumber(entityCode);
            effectLogger.log("TaxFileInfoServiceFactory validateSubInfo validate start EntityNumber:"+entityCode);
            if (infoService == null) {
                continue;
            }
            Map<Long, DynamicObject> extraMap = entry.getValue();
            effectLogger.start("TaxFileInfoServiceFactory validateSubInfo validate EntityNumber:"+entityCode);
            OperationResult result = infoService.validate(extraMap, taxFileMap, taxFileOpContext);
            effectLogger.end("TaxFileInfoServiceFactory validateSubInfo validate EntityNumber:"+entityCode);
            List<IOperateInfo> validateInfo = result.getAllErrorOrValidateInfo();
            if (!CollectionUtils.isEmpty(validateInfo)) {
                // Messages are grouped by the primary key of the failing record and appended
                // without a separator. Each key is mapped back through the context to the extra
                // record and then to its owning tax file, which is marked failed once with the
                // combined text.
                Map<Long, StringBuilder> errorMsgMap = Maps.newHashMapWithExpectedSize(validateInfo.size());
                for (IOperateInfo info : validateInfo) {
                    StringBuilder msg = errorMsgMap.computeIfAbsent((Long)info.getPkValue(),ky->new StringBuilder());
                    msg.append(info.getMessage());
                }
                for (Map.Entry<Long, StringBuilder> msgEntry : errorMsgMap.entrySet()) {
                    DynamicObject object = extraMap.get(taxFileOpContext.getFileId(entityCode,msgEntry.getKey()));
                    taxFileOpContext.taxFileFail(infoService.getFileId(object),msgEntry.getValue().toString());
                    LOGGER.info("by dev validateSubInfo {}  error msg {}",entityCode,msgEntry.getValue());
                }
            }
        }
        effectLogger.end("TaxFileInfoServiceFactory validateSubInfo");
    }

    /**
     * Runs each registered service's operate on that entity's extra records in the context, for
     * all given main files; result messages are only logged and do not fail any file.
     */
    public static void invokeSubInfoOp(DynamicObject[] taxFiles, TaxFileOpContext taxFileOpContext) {
        EffectLogger effectLogger = new EffectLogger("taxfile import","TaxFileInfoServiceFactory",LOGGER);
        effectLogger.start("TaxFileInfoServiceFactory invokeSubInfoOp");
        if (ArrayUtils.isEmpty(taxFiles)) {
            return;
        }
        Map<String, Map<Long, DynamicObject>> extraInfo = taxFileOpContext.getExtraInfo();
        if (extraInfo == null) {
            return;
        }
        String mainEntity = taxFiles[0].getDataEntityType().getName();
        // The main entity's own entry is taken out of the extra info during the loop so that only
        // other entities are operated on, and it is put back afterwards.
        Map<Long, DynamicObject> mainEntityInfo = extraInfo.remove(mainEntity);

        for (Map.Entry<String, Map<Long, DynamicObject>> entry : extraInfo.entrySet()) {
            String entityCode = entry.getKey();
            TaxFileInfoService infoService = TaxFileInfoServiceFactory.byEntityNumber(entityCode);
            effectLogger.log("TaxFileInfoServiceFactory invokeSubInfoOp start entityCode："+entityCode);
            if (infoService == null) {
                continue;
            }
            // Entities with no records are skipped before operate is called.
            if (CollectionUtils.isEmpty(entry.getValue())) {
                continue;
            }
            int size = entry.getValue().size();
            effectLogger.start("TaxFileInfoServiceFactory invokeSubInfoOp operate entityCode："+entityCode+" size = "+size);
            OperationResult result = infoService.operate(entry.getValue(), taxFiles, taxFileOpContext);
            effectLogger.end("TaxFileInfoServiceFactory invokeSubInfoOp operate entityCode："+entityCode+" size = "+size);
            List<IOperateInfo> validateInfo = result.getAllErrorOrValidateInfo();
            for (IOperateInfo info: validateInfo) {
                LOGGER.info("TaxFileInfoServiceFactory invokeSubInfoOp operate result :{} entityCode:{}",info.getMessage(),entityCode);
            }
        }

        if (mainEntityInfo != null) {
            extraInfo.put(mainEntity, mainEntityInfo);
        }
        effectLogger.end("TaxFileInfoServiceFactory invokeSubInfoOp");
    }

    /**
     * Applies abandonByFiles through every service of the files' app in priority order, stopping
     * at the first unsuccessful result.
     */
    public static BaseResult<?> abandonTaxFiles(List<DynamicObject> taxFiles) {
        return doExecute(taxFiles, TaxFileInfoService::abandonByFiles);
    }

    /**
     * Applies deleteByFiles with the same order and stopping rule as abandonTaxFiles.
     */
    public static BaseResult<?> deleteTaxFiles(List<DynamicObject> taxFiles) {
        return doExecute(taxFiles, TaxFileInfoService::deleteByFiles);
    }

    /**
     * Returns null for an unknown entity number, and the callers in this class check for it.
     */
    public static TaxFileInfoService byEntityNumber(String entityNumber) {
        return TAX_FILE_INFO_SERVICE_MAP.get(entityNumber);
    }

    /**
     * Splits each property at its first dot, looks up the head in the app's PROP_MAPPING, and
     * returns, per owning entity number, the original property mapped to the renamed one with the
     * tail kept. Example: with a mapped to pair (x, e), "a.b" gives index 1, head "a", tail ".b"
     * and the result {e: {"a.b": "x.b"}}; a plain "a" gives {e: {"a": "x"}}.
     */
    public static Map<String,Map<String,String>> propGroup(Set<String> props,String appId) {
        Map<String, Pair<String, String>> pairMap = PROP_MAPPING.get(appId);
        if (CollectionUtils.isEmpty(pairMap)) {
            // An app without mappings yields an empty map rather than null.
            return Maps.newHashMap();
        }
        Map<String,Map<String,String>> result = Maps.newHashMapWithExpectedSize(16);
        for (String prop : props) {
            String first;
            String second;
            int index = prop.indexOf('.');
            // A dot at position 0 is not treated as a separator, so the whole property becomes the
            // head.
            if (index > 0) {
                first = prop.substring(0,index);
                second = prop.substring(index);
            } else {
                first = prop;
                second = "";
            }
            Pair<String, String> pair = pairMap.get(first);
            if (pair == null) {
                continue;
            }
            Map<String,String> propSet = result.computeIfAbsent(pair.getValue(), ky -> new HashMap<>(16));
            propSet.put(prop,pair.getKey()+second);
        }
        return result;
    }

    /**
     * Runs bizFunc for each service of the first file's app, in priority order, over the same
     * id-keyed file map. The first unsuccessful result is returned at once and later services are
     * not called. Empty input, or an app without services, counts as success with no data.
     */
    static <R> BaseResult<R> doExecute(List<DynamicObject> files,
            BiFunction<TaxFileInfoService, Map<Long, DynamicObject>, BaseResult<R>> bizFunc) {
        if (CollectionUtils.isEmpty(files)) {
            return BaseResult.success(null);
        }
        Map<String, TaxFileInfoService> taxFileInfoServices =
                TAX_FILE_INFO_SERVICES_MAP.get(((BasedataEntityType) files.get(0).getDataEntityType()).getAppId());
        if (CollectionUtils.isEmpty(taxFileInfoServices)) {
            return BaseResult.success(null);
        }
        Map<Long, DynamicObject> taxFileMap = files.stream()
                .collect(Collectors.toMap(ele -> ele.getLong("id"), ele -> ele, (k1, k2) -> k1));
        for (Map.Entry<String, TaxFileInfoService> entry : taxFileInfoServices.entrySet()) {
            BaseResult<R> res = bizFunc.apply(entry.getValue(), taxFileMap);
            if (!res.isSuccess()) {
                return res;
            }
        }
        return BaseResult.success(null);
    }

    /**
     * Collects, per entity number, the map each service of the app returns for the given file bo
     * ids and date range; entities with empty results are left out.
     */
    public static Map<String, Map<Long, Long>> findLatestVersionByFileBoIdsAndDate(String appId,
            List<Long> taxFileBoids, Date start, Date end) {
        Map<String, Map<Long, Long>> versionResult = Maps.newHashMapWithExpectedSize(32);
        Map<String, TaxFileInfoService> taxFileInfoServices = TAX_FILE_INFO_SERVICES_MAP.get(appId);
        if (!CollectionUtils.isEmpty(taxFileInfoServices)) {
            for (Map.Entry<String, TaxFileInfoService> entry : taxFileInfoServices.entrySet()) {
                TaxFileInfoService taxFileInfoService = entry.getValue();
                String entityNumber = taxFileInfoService.entityNumber();
                Map<Long, Long> versionMap = taxFileInfoService.findLatestVersionByFileBoIdsAndDate(taxFileBoids, start, end);
                if (CollectionUtils.isEmpty(versionMap)) {
                    continue;
                }
                versionResult.put(entityNumber, versionMap);
            }
        }
        return versionResult;
    }

    public static void updateDeclareStatus(String entityNumber, List<DynamicObject> list) {
        TaxFileInfoService infoService = byEntityNumber(entityNumber);
        if (infoService == null || CollectionUtils.isEmpty(list)) {
            return;
        }
    }

    /**
     * Looks up the properties that entityNumber's service lists for relateEntityNumber and asks
     * the related entity's service for records with those properties; a missing service, id set or
     * property set gives an empty map.
     */
    public static Map<Long,DynamicObject> getRelatedInfo(Set<Long> taxFileBoIds, Map<Long,Date> taxFileBoIdAndBsed,
                                                            String entityNumber, String relateEntityNumber) {
        TaxFileInfoService infoService = byEntityNumber(entityNumber);
        if (infoService == null || CollectionUtils.isEmpty(taxFileBoIds)) {
            return Maps.newHashMapWithExpectedSize(0);
        }
        Map<String, Set<String>> relateEntityNumberMap = infoService.relatedEntityNumber();
        if (CollectionUtils.isEmpty(relateEntityNumberMap)) {
            return Maps.newHashMapWithExpectedSize(0);
        }
        Set<String> props = relateEntityNumberMap.get(relateEntityNumber);
        if (CollectionUtils.isEmpty(props)) {
            return Maps.newHashMapWithExpectedSize(0);
        }
        TaxFileInfoService relateService = byEntityNumber(relateEntityNumber);
        if (relateService == null) {
            return Maps.newHashMapWithExpectedSize(0);
        }
        return relateService.getRelatedInfo(taxFileBoIds,taxFileBoIdAndBsed,props);
    }

    /**
     * Queries one entity's records for the given file bo ids, using the service's keyProps when no
     * properties are given.
     */
    public static Map<Long,DynamicObject> getRelatedInfo(Set<Long> taxFileBoIds, Map<Long,Date> taxFileBoIdAndBsed,
                                                            String entityNumber,Set<String> props) {
        TaxFileInfoService infoService = byEntityNumber(entityNumber);
        if (infoService == null || CollectionUtils.isEmpty(taxFileBoIds)) {
            return Maps.newHashMapWithExpectedSize(0);
        }

        if (CollectionUtils.isEmpty(props)) {
            props = infoService.keyProps();
        }
        return infoService.getRelatedInfo(taxFileBoIds,taxFileBoIdAndBsed,props);
    }

    /**
     * For each entity number in propsOfEntity, returns the records found for the given tax files
     * with the requested properties; entities without a registered service are left out.
     */
    public static Map<String,List<DynamicObject>> getRelatedInfo(List<DynamicObject> taxFiles, Map<String, Set<String>> propsOfEntity) {

        Map<String,List<DynamicObject>> result = Maps.newHashMapWithExpectedSize(propsOfEntity.size());
        for (Map.Entry<String, Set<String>> entry : propsOfEntity.entrySet()) {
            TaxFileInfoService infoService = byEntityNumber(entry.getKey());
            if (infoService == null) {
                continue;
            }
            List<DynamicObject> infoMap = infoService.findAttInfoByFile(taxFiles, entry.getValue());
            result.put(entry.getKey(),infoMap);
        }

        return result;
    }
}
