/*
 * Test base of the TaxFileInfoService implementations handed to TaxFileInfoServiceFactory
 * through ServiceLoader: records every call, answers from plain maps the tests fill.
 */
package kd.sit.sitbp.common.taxfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.sit.sitbp.common.api.TaxFileInfoService;
import kd.sit.sitbp.common.entity.TaxPeriodEntity;
import kd.sit.sitbp.common.model.TaxFileOpContext;
import kd.sit.sitbp.common.util.BaseResult;

public abstract class BaseTestInfoService implements TaxFileInfoService {

    /**
     * CALLS is static, so both services write into one list in the order the factory calls them.
     * Tests clear it before each run and match entries by index or by content.
     */
    public static final List<String> CALLS = new ArrayList<>();

    /**
     * Both findKeyInfoByFileBoId and findMapByVid return this very map, not a copy, so tests fill
     * or clear it to steer both calls.
     */
    public final Map<String, Object> keyInfo = new HashMap<>();
    public DynamicObject[] infos = new DynamicObject[0];
    /**
     * One OperationResult instance is reused across calls. Tests must clear its errors before
     * adding new ones, or errors from earlier tests would remain.
     */
    public OperationResult validateResult = new OperationResult();
    public BaseResult<?> abandonResult = BaseResult.success(null);

    @Override
    public String supportAppId() {
        return "iit";
    }

    @Override
    public String generaName() {
        return entityNumber();
    }

    @Override
    public Map<String, Set<String>> relatedEntityNumber() {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, Object> findKeyInfoByFileBoId(DynamicObject taxFile) {
        CALLS.add(entityNumber() + " key " + taxFile.getLong("id"));
        return keyInfo;
    }

    @Override
    public Map<Long, Long> findLatestVersionByFileBoIdsAndDate(List<Long> taxFileIds, Date startDate, Date endDate) {
        // Answers only for the first file id, as id times 10 (7 gives 70). An empty list throws
        // IndexOutOfBoundsException.
        return Collections.singletonMap(taxFileIds.get(0), taxFileIds.get(0) * 10);
    }

    @Override
    public DynamicObject findInfoByVid(long vid, Set<String> props) {
        return null;
    }

    @Override
    public Map<String, Object> findMapByVid(long vid, Set<String> props) {
        CALLS.add(entityNumber() + " vid " + vid + " " + props);
        return keyInfo;
    }

    @Override
    public Map<Long, Map<String, Object>> findInfoByVidSet(Set<Long> vids, Set<String> props) {
        // Maps the first vid to a sorted copy of the requested props, which makes the printed
        // result stable, for example {301={props=[id, phonenum]}}. An empty vid set throws
        // NoSuchElementException.
        return Collections.singletonMap(vids.iterator().next(), Collections.singletonMap("props", new java.util.TreeSet<>(props)));
    }

    @Override
    public Map<Long, Map<String, Object>> findInfoByVidSetResultByFile(Set<Long> vids, Set<String> props) {
        // Each requested prop gets the value "entity.prop", and the whole row is put under file 1
        // for every service. This lets a test see which service answered each prop once the rows
        // are merged.
        Map<String, Object> row = new HashMap<>();
        for (String prop : props) {
            row.put(prop, entityNumber() + "." + prop);
        }
        return Collections.singletonMap(1L, row);
    }

    @Override
    public DynamicObject[] findInfo(Map<Long, DynamicObject> originBoMap, TaxFileOpContext context) {
        // The keys are sorted before logging so the line reads the same for any map order, for
        // example "itc_taxfilecontact find [1]".
        CALLS.add(entityNumber() + " find " + new java.util.TreeSet<>(originBoMap.keySet()));
        return infos;
    }

    @Override
    public OperationResult validate(Map<Long, DynamicObject> originBoMap, Map<Long, DynamicObject> extraInfoMap, TaxFileOpContext context) {
        CALLS.add(entityNumber() + " validate " + originBoMap.size());
        return validateResult;
    }

    @Override
    public OperationResult operate(Map<Long, DynamicObject> originBoMap, DynamicObject[] infos, TaxFileOpContext context) {
        CALLS.add(entityNumber() + " operate " + originBoMap.size());
        return new OperationResult();
    }

    @Override
    public BaseResult<?> abandonByFiles(Map<Long, DynamicObject> originBoMap) {
        // The key set is printed in the caller's map order. Tests pass a List-backed order that
        // gives "[1, 2]".
        CALLS.add(entityNumber() + " abandon " + originBoMap.keySet());
        return abandonResult;
    }

    @Override
    public BaseResult<?> deleteByFiles(Map<Long, DynamicObject> originBoMap) {
        CALLS.add(entityNumber() + " delete " + originBoMap.keySet());
        return BaseResult.success(null);
    }

    @Override
    public void gatherInfoOf(Map<Long, Map<String, Object>> infoDfMap, Map<Long, List<DynamicObject>> queryResultMap,
                             Map<String, String> entityFileInfoNumber, TaxPeriodEntity taxPeriod, boolean isFillSub) {
    }

    @Override
    public void gatherInfoFrom(TaxFileOpContext context, DynamicObject[] existInfos, Map<Long, DynamicObject> originBoMap, boolean isSetAttr) {
        CALLS.add(entityNumber() + " gather " + existInfos.length);
    }

    /**
     * Every test service reports "id" as its key prop. The factory test expects it to be added to
     * requested props, as in [id, phonenum].
     */
    @Override
    public Set<String> keyProps() {
        return Collections.singleton("id");
    }

    @Override
    public Map<Long, DynamicObject> getRelatedInfo(Set<Long> fileIds, Map<Long, Date> taxFileBoIdAndBsed, Set<String> customProps) {
        CALLS.add(entityNumber() + " related " + fileIds + " " + customProps);
        return Collections.emptyMap();
    }

    @Override
    public List<DynamicObject> findAttInfoByFile(List<DynamicObject> taxFiles, Set<String> props) {
        return Collections.emptyList();
    }
}
