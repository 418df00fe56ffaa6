/*
 * Contract for one kind of business information attached to tax files. Implementations name their
 * entity and related entities; find, validate and operate on info rows for a batch of files;
 * abandon or delete them along with the files; and gather current or changed values into keyed
 * maps. Default helpers build entity-qualified property keys, read and set the file reference on
 * an info row, and group files by an attached sub-info id. Priority defaults to 100 and isSubInfo
 * to true.
 */
package kd.sit.sitbp.common.api;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.orm.util.StringUtils;
import kd.sit.sitbp.common.entity.TaxPeriodEntity;
import kd.sit.sitbp.common.model.TaxFileOpContext;
import kd.sit.sitbp.common.util.BaseResult;
import kd.sit.sitbp.common.util.datatype.BaseDataConverter;

/**
 * @description 个税档案中维护的业务信息操作
 */
public interface TaxFileInfoService {

    String generaName();

    String entityNumber();

    Map<String, Set<String>> relatedEntityNumber();

    String supportAppId();

    /**
     * 根据档案查询关键信息
     *
     * @return key=infoProp，value=infoProp值
     */
    Map<String, Object> findKeyInfoByFileBoId(DynamicObject taxFileDf);

    Map<Long, Long> findLatestVersionByFileBoIdsAndDate(List<Long> taxFileIds, Date startDate, Date endDate);

    /**
     * 查询个税档案中对应的业务信息
     *
     * @param props props查询的属性
     * @return 不存在则返回Null
     */
    DynamicObject findInfoByVid(long vid, Set<String> props);

    /**
     * 查询个税档案中对应的业务信息
     *
     * @param props props查询的属性
     * @return 不存在则返回Null
     */
    Map<String, Object> findMapByVid(long vid, Set<String> props);

    /**
     * 查询个税档案中对应的业务信息，结果不根据档案ID汇总
     *
     * @param props props查询的属性
     * @return key=vid值，value=对应查询到的信息
     */
    Map<Long, Map<String, Object>> findInfoByVidSet(Set<Long> vids, Set<String> props);

    /**
     * 查询个税档案中对应的业务信息，并根据档案主键汇总
     *
     * @param props props查询的属性
     * @return key=taxFileBoId值，value=对应查询到的信息
     */
    Map<Long, Map<String, Object>> findInfoByVidSetResultByFile(Set<Long> vids, Set<String> props);

    /**
     * 准备要保存或删除的个税档案的附属信息
     */
    DynamicObject[] findInfo(Map<Long, DynamicObject> originBoMap, TaxFileOpContext context);

    /**
     * 批量校验准备要保存或删除的个税档案附属信息
     */
    OperationResult validate(Map<Long, DynamicObject> originBoMap, Map<Long, DynamicObject> extraInfoMap, TaxFileOpContext context);

    /**
     * operate receives the original file map and the info rows together with the shared
     * TaxFileOpContext, which findInfo and validate also take.
     */
    OperationResult operate(Map<Long, DynamicObject> originBoMap, DynamicObject[] infos, TaxFileOpContext context);

    /**
     * 废弃档案所在挂接表
     */
    BaseResult<?> abandonByFiles(Map<Long, DynamicObject> originBoMap);

    /**
     * 删除档案所在挂接表
     */
    BaseResult<?> deleteByFiles(Map<Long, DynamicObject> originBoMap);

    /**
     * 收集个税档案当前信息
     *
     * @param queryResultMap   查询后的结果Map
     * @param entityFileInfoNumber 个税档案属性key规则为entityNum.prop
     */
    void gatherInfoOf(Map<Long, Map<String, Object>> infoDfMap, Map<Long, List<DynamicObject>> queryResultMap,
                      Map<String, String> entityFileInfoNumber, TaxPeriodEntity taxPeriod, boolean isFillSub);

    default void gatherInfoFrom(TaxFileOpContext context, DynamicObject[] existInfos, Map<Long, DynamicObject> originBoMap) {
        // Defaults isSetAttr to false.
        gatherInfoFrom(context, existInfos, originBoMap, false);
    }

    /**
     * 收集个税档案更改的信息
     *
     * @param originBoMap originBoMap批量匹配后，key为获取不到时表头为Null记得做兼容。
     */
    void gatherInfoFrom(TaxFileOpContext context, DynamicObject[] existInfos, Map<Long, DynamicObject> originBoMap, boolean isSetAttr);

    Set<String> keyProps();

    Map<String, String> propMappings();

    /**
     * 获取个税档案关联业务数据
     * key=taxFileBoId
     *
     * @param fileIds 档案ID
     * @param taxFileBoIdAndBsed key=taxFileBoId，val=所属期，为空时返回Empty
     */
    Map<Long, DynamicObject> getRelatedInfo(Set<Long> fileIds, Map<Long, Date> taxFileBoIdAndBsed, Set<String> customProps);

    default Map<Long, DynamicObject> getRelatedInfo(Map<Long, Date> taxFileBoIdAndBsed, Set<String> customProps) {
        // Null or empty input returns an empty map without calling the implementation; otherwise
        // the map's keys serve as the file ids.
        if (CollectionUtils.isEmpty(taxFileBoIdAndBsed)) {
            return Maps.newHashMapWithExpectedSize(0);
        }
        return getRelatedInfo(taxFileBoIdAndBsed.keySet(), taxFileBoIdAndBsed, customProps);
    }

    default int priority() {
        // Default priority value for implementations that do not override it.
        return 100;
    }

    default String fullPropKey(String prop) {
        // Builds the entityNum.prop key that gatherInfoOf expects; for example, entity number abc
        // and prop name give abc.name.
        return entityNumber() + "." + prop;
    }

    default boolean isSubInfo() {
        return true;
    }

    default void setFile(DynamicObject info, DynamicObject taxFile) {
        info.set("taxFile", taxFile);
    }

    default long getFileId(DynamicObject info) {
        // Reads property taxfile, which may hold a loaded object or a raw id. A loaded object
        // yields its id field, and anything else goes through BaseDataConverter to Long.
        Object file = info.get("taxfile");
        if (file instanceof DynamicObject) {
            return ((DynamicObject) file).getLong("id");
        } else {
            return BaseDataConverter.convert(file, Long.class);
        }
    }

    default String subPropName() {
        // Null by default, which makes subIdToFile return an empty map.
        return null;
    }

    /**
     * 若档案直接挂接了多个个税档案附加信息，请覆盖此方法
     *
     * @param taxFiles 附加信息对应的档案
     * @return key：附加信息Id，value：档案Id
     */
    default Map<Long, List<Long>> subIdToFile(Collection<DynamicObject> taxFiles) {
        String subPropName = this.subPropName();
        // Without a sub property name there is nothing to group by, so an empty map is returned.
        if (StringUtils.isEmpty(subPropName)) {
            return Maps.newHashMap();
        }
        Map<Long, List<Long>> subIdToFileIds = Maps.newHashMapWithExpectedSize(taxFiles.size());
        for (DynamicObject taxFile : taxFiles) {
            Object subValue = taxFile.get(subPropName);
            // Files with no attached sub value are skipped and appear in no list.
            if (subValue == null) {
                continue;
            }
            long subId;
            if (subValue instanceof DynamicObject) {
                // Same id rule as getFileId: a loaded object yields its id, and any other value is
                // converted to Long.
                subId = ((DynamicObject) subValue).getLong("id");
            } else {
                subId = BaseDataConverter.convert(subValue, Long.class);
            }
            // Several files may share one sub value: files 1 and 2 pointing to sub 5 and file 3
            // pointing to sub 6 give {5: [1, 2], 6: [3]}.
            List<Long> fileIds = subIdToFileIds.computeIfAbsent(subId, ky -> Lists.newArrayListWithExpectedSize(4));
            fileIds.add(taxFile.getLong("id"));
        }
        return subIdToFileIds;
    }

    /**
     * 根据档案查询附加信息
     * @param taxFiles 附加信息对应的档案
     */
    List<DynamicObject> findAttInfoByFile(List<DynamicObject> taxFiles, Set<String> props);
}
