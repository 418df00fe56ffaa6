/*
 * Resolves insurance base fetch items, whose unicodes carry the FI prefix, for formula
 * calculation. It names them, builds numeric calculation items for them, and fills per-file values
 * from accumulator results or salary standard records. fecthData reads the enabled current fetch
 * configurations, groups them by source and query time, turns each query time into a date range,
 * and hands each group to getAccResult or getStandResult. Those helpers fill one shared nested map
 * that fecthData reads back per file, sending numbers to the parameter map and messages to the
 * error map under the fetch item's unicode. Item names come from a process-wide cache loaded once
 * through GlobalParam.
 */
package kd.sit.sitbp.common.cal.impl.unicode.insurance;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.ILocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.service.formula.cal.vo.CalItemVO;
import kd.hr.hbp.business.service.formula.enums.DataTypeEnum;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sdk.sit.hcsi.common.BaseCalParam;
import kd.sdk.sit.sitbp.business.internal.spi.ISInsurCalItemUniCodeResolverService;
import kd.sdk.sit.sitbp.common.Pair;
import kd.sit.sitbp.common.util.GlobalParam;
import kd.sit.sitbp.common.util.SITDateTimeUtils;
import kd.sit.sitbp.common.util.SITStringUtils;
import kd.sit.sitbp.common.util.SitDateUtil;

/**
 * Holds no instance state; working data lives in method locals and the caller's maps, and the only
 * shared state is the GlobalParam name cache.
 */
public class ISInsurBaseFetchItemUniCodeResolverService implements ISInsurCalItemUniCodeResolverService {

    /**
     * Returns a map from base fetch item id, as decimal text, to its localized name. The first
     * call builds it from every sitbs_basefetchitem record and later calls reuse it from
     * GlobalParam. The unlocked read avoids locking once the cache exists, and the second read
     * inside the lock stops two threads that both saw null from loading twice.
     */
    public static Map<String, ILocaleString> getItemNameMap() {
        Map<String, ILocaleString> fetchItemNameMap =  (Map)GlobalParam.get("fetchItemNameMap");
        if (fetchItemNameMap == null) {
            // The lock is taken on ISInsurFieldUniCodeResolverService.class, so this load is
            // serialized with any other code that locks that same class object.
            synchronized (ISInsurFieldUniCodeResolverService.class) {
                fetchItemNameMap =  (Map)GlobalParam.get("fetchItemNameMap");
                if (fetchItemNameMap == null) {
                    fetchItemNameMap = new HashMap<>(16);
                    final HRBaseServiceHelper helper = HRBaseServiceHelper.create("sitbs_basefetchitem");
                    // The always-true filter 1 = 1 loads every fetch item with only id and name;
                    // nothing here reloads the map once it is stored.
                    final DynamicObject[] fetchItems = helper.load("id,name", new QFilter("1", "=", 1).toArray());
                    for (final DynamicObject fetchItem : fetchItems) {
                        // Keys use String.valueOf on the id so they match the text item id that
                        // getUnicodeName extracts from a unicode.
                        fetchItemNameMap.put(String.valueOf(fetchItem.get("id")), fetchItem.getLocaleString("name"));
                    }
                    GlobalParam.set("fetchItemNameMap", fetchItemNameMap);
                }
            }
        }
        return fetchItemNameMap;
    }

    /**
     * Turns a unicode into a display name in the current locale; when the extracted item id is not
     * in the cache, the unicode itself is returned instead of a name.
     */
    public String getUnicodeName(String unicode) {
        String itemId = getItemId(unicode);
        ILocaleString itemLocalString = getItemNameMap().get(itemId);
        if (itemLocalString != null) {
            return itemLocalString.getLocaleValue();
        }
        return unicode;
    }

    private String getItemId(String unicode) {
        // The value half of the pair returned by bizCode is taken as the item id part of the
        // unicode.
        Pair<String, String> pair = ISInsurCalItemUniCodeResolverService.bizCode(unicode);
        return pair.getValue();
    }

    @Override
    public String prefix() {
        // Unicodes starting with FI are the ones handled by this resolver.
        return "FI";
    }

    /**
     * Creates one calculation item per item key, identified by the unicode built from that key and
     * typed as a number with length 24, scale 6 and half-up rounding. The name comes from the
     * caller's BaseCalParam map, not the GlobalParam cache, so it is null when that map lacks the
     * key. A unicode already present in uniqueCodeCalItemMap is replaced.
     */
    public void genCalItemVO(DynamicObject formulaDynamicObj, Set<String> itemKeys, Map<String, CalItemVO> uniqueCodeCalItemMap, BaseCalParam param) {
        for (String itemKey : itemKeys) {
            String uniCode = uniCode(itemKey);
            CalItemVO calItemVO = new CalItemVO();
            calItemVO.setId(uniCode);
            calItemVO.setName((String) param.getFetchItemNameMap().get(itemKey));
            calItemVO.setDataType(DataTypeEnum.NUM);
            calItemVO.setUniqueCode(uniCode);
            calItemVO.setRoundingMode(RoundingMode.HALF_UP);
            calItemVO.setDataLength(24);
            calItemVO.setScale(6);
            uniqueCodeCalItemMap.put(calItemVO.getUniqueCode(), calItemVO);
        }
    }

    /**
     * Fills paramIdToParamMap, keyed by file id as text, and fileUnicodeErrMap, keyed by file id
     * as a long, for every file; both inner maps are created even when a file gets nothing. Each
     * entry of fields must be a base fetch item id in decimal text, because it is parsed with
     * Long.valueOf.
     */
    public void fecthData(Map<String, Map<String, Object>> paramIdToParamMap, Map<Long, Map<String, String>> fileUnicodeErrMap, DynamicObjectCollection files, Set<String> fields, Date startDate) {
        Set<Long> fetchItemIds = new HashSet<>(fields.size());
        for (String field : fields) {
            fetchItemIds.add(Long.valueOf(field));
        }

        // Only configurations with status C, enable 1 and the current version take part; a fetch
        // item without such a row gets neither a value nor an error.
        final HRBaseServiceHelper helper = new HRBaseServiceHelper("hsbs_sinsbsfetchcfg");
        QFilter filter = new QFilter("basefetchitem", "in", fetchItemIds);
        filter.and("status", "=", "C");
        filter.and("enable", "=", "1");
        filter.and("iscurrentversion", "=", Boolean.TRUE);
        final DynamicObject[] cfgs = helper.load("basefetchitem,fetchsrc,accumulator,standarditem,querytime", filter.toArray());
        // Grouping by source and then query time means each distinct pair triggers one batched
        // query below instead of one per configuration.
        Map<String, Map<String, List<DynamicObject>>> cfgMap = Arrays.stream(cfgs).collect(
                Collectors.groupingBy(row -> row.getString("fetchsrc"),
                        Collectors.groupingBy(row -> row.getString("querytime"))));
        Set<Long> employeIds = new HashSet<>(fields.size());
        Set<Long> globalPersonIds = new HashSet<>(fields.size());
        Map<Long, List<Long>> personEmpMap = new HashMap<>(fields.size());
        // One pass over the files collects the ids both sources need. personEmpMap lets a
        // person-level accumulator result be copied to every employee of that global person among
        // these files. An employee with several files is listed once per file, which only repeats
        // identical writes later.
        for (DynamicObject file : files) {
            final long globalPersonId = file.getLong("employee.globalperson.id");
            final long employeeId = file.getLong("employee.id");
            employeIds.add(employeeId);
            globalPersonIds.add(globalPersonId);
            List<Long> employees = personEmpMap.computeIfAbsent(globalPersonId, (key) -> new ArrayList<>(10));
            employees.add(employeeId);
        }
        // Shared result map from employee id to source, then query time, then accumulator or
        // standard item id, ending in either a BigDecimal or a localized message saying no single
        // value could be chosen.
        Map<Long, Map<String, Map<String, Map<Long, Object>>>> fetchResult = new HashMap<>(16);
        for (Map.Entry<String, Map<String, List<DynamicObject>>> srcEntry : cfgMap.entrySet()) {
            String src = srcEntry.getKey();
            Map<String, List<DynamicObject>> timeCfgMap = srcEntry.getValue();

            for (Map.Entry<String, List<DynamicObject>> timeEntry : timeCfgMap.entrySet()) {
                String queryTime = timeEntry.getKey();
                Date startdate = startDate;
                Date enddate = startDate;
                // Turns the query time into an inclusive range: cy is the year containing
                // startDate, ly the year before, cm the month containing it and lm the month
                // before. Any other code leaves both ends at startDate, so only records
                // overlapping that single day qualify. For example, with startDate in month M, lm
                // runs from the first to the last day of month M - 1.
                switch (queryTime) {
                    case "cy":
                        startdate = SitDateUtil.firstDayOfYear(startDate);
                        enddate = SitDateUtil.lastDayOfYear(startDate);

                        break;
                    case "ly":
                        Date lastYear = SITDateTimeUtils.addYear(startDate, -1);
                        startdate = SitDateUtil.firstDayOfYear(lastYear);
                        enddate = SitDateUtil.lastDayOfYear(lastYear);
                        break;
                    case "lm":
                        Date lastMonth = SITDateTimeUtils.addMonth(startDate, -1);
                        startdate = SitDateUtil.firstDayOfMonth(lastMonth);
                        enddate = SitDateUtil.lastDateOfMonth(lastMonth);
                        break;
                    case "cm":
                        startdate = SitDateUtil.firstDayOfMonth(startDate);
                        enddate = SitDateUtil.lastDateOfMonth(startDate);
                        break;
                }
                final List<DynamicObject> batchCfgs = timeEntry.getValue();
                // Sources other than accumulator and standarditem are skipped, so nothing is
                // stored for them and their configurations find no value in the second pass.
                switch (src) {
                    case "accumulator":
                        getAccResult(employeIds, fetchResult, src, queryTime, startdate, enddate, batchCfgs, globalPersonIds, personEmpMap);
                        break;
                    case "standarditem":
                        getStandResult(employeIds, fetchResult, src, queryTime, startdate, enddate, batchCfgs);
                        break;
                    default:
                        break;
                }
            }
        }
        // Second pass: every configuration is checked against every file, so the work grows with
        // files times configurations, though each check is only map lookups.
        for (final DynamicObject file : files) {
            final long employeeId = file.getLong("employee.id");
            long fileId = file.getLong("id");
            Map<String, Object> valueMap = paramIdToParamMap.computeIfAbsent(String.valueOf(fileId),
                    (key) -> new HashMap<>(16));
            Map<String, String> errMap = fileUnicodeErrMap.computeIfAbsent(fileId,
                    (key) -> new HashMap<>(16));
            for (DynamicObject cfg : cfgs) {
                final long basefetchitemId = cfg.getLong("basefetchitem");
                final String fetchsrc = cfg.getString("fetchsrc");
                final String querytime = cfg.getString("querytime");
                long itemId = 0;
                // The lookup key must be the accumulator or standard item id, because that is how
                // the helpers stored values; for any other source itemId stays 0 and the lookup
                // finds nothing.
                switch (fetchsrc) {
                    case "accumulator":
                        itemId = cfg.getLong("accumulator.id");
                        break;
                    case "standarditem":
                        itemId = cfg.getLong("standarditem.id");
                        break;
                    default:
                }
                // Chained getOrDefault with empty maps turns a missing level at any depth into a
                // null value instead of an exception.
                final Object value = fetchResult.getOrDefault(employeeId, Collections.emptyMap())
                        .getOrDefault(fetchsrc, Collections.emptyMap())
                        .getOrDefault(querytime, Collections.emptyMap())
                        .get(itemId);
                // A BigDecimal is a usable value and a String is a helper's message; null leaves
                // both maps untouched. When several configurations share one base fetch item, a
                // later one replaces what an earlier one stored under the same unicode.
                if (value instanceof BigDecimal) {
                    valueMap.put(uniCode(String.valueOf(basefetchitemId)), value);
                } else if (value instanceof String) {
                    errMap.put(uniCode(String.valueOf(basefetchitemId)), (String) value);
                }
            }
        }
    }

    /**
     * 标准项目 - 更新标准项目取值
     * @param employeIds 人员id
     * @param fetchResult 存放结果
     * @param src 数据源
     * @param queryTime 时间维度
     * @param startdate 开始日期
     * @param enddate 结束日期
     * @param batchCfgs 基数取值配置
     */
    private void getStandResult(Set<Long> employeIds, Map<Long, Map<String, Map<String, Map<Long, Object>>>> fetchResult, String src, String queryTime, Date startdate, Date enddate, List<DynamicObject> batchCfgs) {
        // Records are grouped by employee, then standard item, then adjfile.id. That last key is
        // matched below against adjustment file boids, so both are treated as the same file
        // identity.
        DynamicObjectCollection standarditemResults = queryStandResult(employeIds, startdate, enddate, batchCfgs);
        Map<Long, Map<Long, Map<Long, List<DynamicObject>>>> employeeIdAndStdItemIdAndAdjFileIdAndRefStdItemRecordMap = standarditemResults.stream()
                .collect(Collectors.groupingBy(row -> row.getLong("adjfile.employee.id"),
                        Collectors.groupingBy(row -> row.getLong("standarditem.id"),
                                Collectors.groupingBy(row -> row.getLong("adjfile.id")))));
        // Loads adjustment file versions effective anywhere in the range, where bsed <= enddate
        // and bsled >= startdate. It keeps only non-current versions with datastatus 1 or 0. Each
        // row gives the boid, the owning employee and whether its assignment is primary.
        HRBaseServiceHelper fileHelper = new HRBaseServiceHelper("hcdm_adjfileinfo");
        QFilter filter = new QFilter("employee", "in", employeIds);
        filter.and("bsed", "<=", enddate);
        filter.and("bsled", ">=", startdate);
        filter.and("iscurrentversion", "=", false);
        filter.and("datastatus", "in", Arrays.asList("1", "0"));
        DynamicObjectCollection files = fileHelper.queryOriginalCollection("boid,employee.id,assignment.isprimary", filter.toArray());
        // 剔除作废的定调薪档案记录
        Set<Long> fileBoIds = files.stream().map(file -> file.getLong("boid")).collect(Collectors.toSet());
        // Boids found with status E are dropped before the primary and non-primary sets are built,
        // so they count toward neither.
        filter = new QFilter("id", "in", fileBoIds);
        filter.and("status", "=", "E");
        Set<Long> abandonFileBoIds = fileHelper.queryOriginalCollection("id", filter.toArray())
                .stream().map(file -> file.getLong("id")).collect(Collectors.toSet());
        files.removeIf(file -> abandonFileBoIds.contains(file.getLong("boid")));
        // A boid counts as primary if any of its remaining versions has a primary assignment.
        Set<Long> adjFileBoIdsWithPrimaryAssignment = files.stream()
                .filter(row -> row.getBoolean("assignment.isprimary"))
                .map(row -> row.getLong("boid")).collect(Collectors.toSet());
        // Non-primary boids are kept per employee because getStdItemVal decides by how many the
        // employee has. The count covers all of that employee's files in range, not only those
        // with records for the item.
        Map<Long, Set<Long>> employeeIdAndAdjFileBoIdsWithoutPrimaryAssignment = files.stream()
                .filter(row -> !adjFileBoIdsWithPrimaryAssignment.contains(row.getLong("boid")))
                .collect(Collectors.groupingBy(row -> row.getLong("employee.id"),
                        Collectors.mapping(row -> row.getLong("boid"), Collectors.toSet())));
        // An employee with no records gets no entry, so fecthData later finds nothing for that
        // employee.
        for (Long employeId : employeIds) {
            Set<Long> adjFileBoIdsWithoutPrimaryAssignment = employeeIdAndAdjFileBoIdsWithoutPrimaryAssignment.getOrDefault(employeId, Collections.emptySet());
            Map<Long, Map<Long, List<DynamicObject>>> stdItemIdAndAdjFileIdAndRefStdItemRecordMap = employeeIdAndStdItemIdAndAdjFileIdAndRefStdItemRecordMap.getOrDefault(employeId, Collections.emptyMap());
            for (Map.Entry<Long, Map<Long, List<DynamicObject>>> stdItemIdAndAdjFileIdAndRefStdItemRecordEntry : stdItemIdAndAdjFileIdAndRefStdItemRecordMap.entrySet()) {
                Map<Long, List<DynamicObject>> adjFileIdAndRefStdItemRecordMap = stdItemIdAndAdjFileIdAndRefStdItemRecordEntry.getValue();
                Long standarditemId = stdItemIdAndAdjFileIdAndRefStdItemRecordEntry.getKey();
                if (adjFileIdAndRefStdItemRecordMap != null) {
                    Object value = getStdItemVal(adjFileBoIdsWithPrimaryAssignment, adjFileBoIdsWithoutPrimaryAssignment, adjFileIdAndRefStdItemRecordMap);
                    if (value != null) {
                        Map<String, Map<String, Map<Long, Object>>> srcMap = fetchResult
                                .computeIfAbsent(employeId, (key) -> new HashMap<>(16));
                        Map<String, Map<Long, Object>> queryTimeMap = srcMap
                                .computeIfAbsent(src, (key) -> new HashMap<>(16));
                        Map<Long, Object> itemValueMap = queryTimeMap.computeIfAbsent(queryTime,
                                (key) -> new HashMap<>(16));
                        // Each standard item appears once per employee in this loop, and each
                        // source and query time pair is handled by one call, so putIfAbsent never
                        // meets an existing value here.
                        itemValueMap.putIfAbsent(standarditemId, value);
                    }
                }
            }
        }
    }

    /**
     * Returns a BigDecimal, a message String, or null when nothing applies. Example: primary file
     * A has amounts 100 and 120 with start dates d1 < d2, so 120 is returned. If the employee has
     * no primary record but two non-primary files in range, the message is returned even if only
     * one of those files has records for this item.
     */
    private Object getStdItemVal(Set<Long> adjFileBoIdsWithPrimaryAssignment, Set<Long> adjFileBoIdsWithoutPrimaryAssignment, Map<Long, List<DynamicObject>> adjFileIdAndRefStdItemRecordMap) {
        // 优先取主岗定调薪档案中开始日期最新的金额；
        // 无主岗值时，若只有一份非主岗档案则取其开始日期最新的金额，若有多份则返回提示信息。
        Date latestStartDate = null;
        Object value = null;
        for (Map.Entry<Long, List<DynamicObject>> entry : adjFileIdAndRefStdItemRecordMap.entrySet()) {
            Long fileId = entry.getKey();
            List<DynamicObject> stdItemRecords = entry.getValue();
            if (adjFileBoIdsWithPrimaryAssignment.contains(fileId) && stdItemRecords != null) {
                for (DynamicObject standard : stdItemRecords) {
                    Date tmpStartDate = standard.getDate("startdate");
                    // A record replaces the current pick only if its start date is strictly later,
                    // so on equal dates the first one read wins. Records without a start date are
                    // ignored, and the latest date is tracked across all primary files together.
                    if (tmpStartDate != null && (latestStartDate == null || tmpStartDate.after(latestStartDate))) {
                        value = standard.getBigDecimal("amount");
                        latestStartDate = tmpStartDate;
                    }
                }
            }
        }
        latestStartDate = null;
        // A null amount on the latest primary record also leaves value null, which lets the
        // non-primary rule run.
        if (value == null) {
            // With no non-primary file the result stays null and nothing is stored for the item.
            if (adjFileBoIdsWithoutPrimaryAssignment.size() == 1) {
                Long adjFileBoId = adjFileBoIdsWithoutPrimaryAssignment.iterator().next();
                List<DynamicObject> stdItemRecords = adjFileIdAndRefStdItemRecordMap.getOrDefault(adjFileBoId, Collections.emptyList());
                for (DynamicObject file : stdItemRecords) {
                    Date tmpStartDate = file.getDate("startdate");
                    // 把非作废的定调薪档案中最新那条项目值取出来用来做表达式取值
                    if (file.getLong("adjfile.id") == adjFileBoId && tmpStartDate != null && (latestStartDate == null || tmpStartDate.after(latestStartDate))) {
                        value = file.getBigDecimal("amount");
                        latestStartDate = tmpStartDate;
                    }
                }
            } else if (adjFileBoIdsWithoutPrimaryAssignment.size() > 1) {
                // The message is returned in place of a number; fecthData sends String results to
                // the error map.
                value = ResManager.loadKDString("该人员存在多份定调薪档案，无法匹配唯一定调薪项目，请手动维护该险种基数。", "SInsurBaseFetchItemUniCodeResolver_0",
                        "sit-sitbp-common");
            }
        }
        return value;
    }

    /**
     * Fetches non-deleted standard item records of the given employees and items whose own start
     * and end dates overlap the range. The amount, start date and file ids feed the choice made in
     * getStdItemVal.
     */
    private DynamicObjectCollection queryStandResult(Set<Long> employeIds, Date startdate, Date enddate, List<DynamicObject> batchCfgs) {
        List<Long> standarditemIds = batchCfgs.stream().map(row -> row.getLong("standarditem.id")).collect(Collectors.toList());
        QFilter filter = new QFilter("adjfile.employee.id", "in", employeIds);
        filter.and("startdate", "<=", enddate);
        filter.and("enddate", ">=", startdate);
        filter.and("standarditem", "in", standarditemIds);
        filter.and("isdeleted", "=", false);
        final HRBaseServiceHelper helper = new HRBaseServiceHelper("hcdm_decadjrecord");
        return helper.queryOriginalCollection("amount,standarditem.id,startdate,enddate,adjfile.id,adjfile.employee.id", filter.toArray());
    }

    /**
     * 累积器 - 更新累积器取值
     * @param employeIds 人员id
     * @param fetchResult 存放结果
     * @param src 数据源
     * @param queryTime 时间维度
     * @param startdate 开始日期
     * @param enddate 结束日期
     * @param batchCfgs 基数取值配置
     * @param globalPersonIds 自然人id集合
     * @param personEmpMap 自然人-人项的映射关系
     */
    private void getAccResult(Set<Long> employeIds, Map<Long, Map<String, Map<String, Map<Long, Object>>>> fetchResult,
                              String src, String queryTime, Date startdate, Date enddate,
                              List<DynamicObject> batchCfgs, Set<Long> globalPersonIds, Map<Long, List<Long>> personEmpMap) {
        // Accumulator results are selected by global person rather than employee, so rows of other
        // employees of the same person also arrive.
        List<Long> accumulatorIds = batchCfgs.stream().map(row -> row.getLong("accumulator.id")).collect(Collectors.toList());
        QFilter qfilter = new QFilter("globalperson", "in", globalPersonIds);
        qfilter.and("startdate", "<=", enddate);
        qfilter.and("enddate", ">=", startdate);
        qfilter.and("acc", "in", accumulatorIds);
        final HRBaseServiceHelper accHelper = new HRBaseServiceHelper("hsas_accresult");
        // Sorting by global person and then start date descending fixes the order the loops below
        // read rows. Since they use putIfAbsent, the row read first for an employee and
        // accumulator, the one with the latest start date, is kept.
        final DynamicObjectCollection accResults = accHelper.queryOriginalCollection("acc.id,acc.accdimension," +
                "resultvalue,startdate,employee.id,globalperson,salaryfile.id,salaryfile.status", qfilter.toArray(), "globalperson,startdate desc");
        // The accumulator's dimension decides how a result reaches employees: 0 is handled per
        // global person, 1 per employee and 2 per salary file. Rows with any other dimension are
        // ignored.
        Map<String, List<DynamicObject>> dimensionResultsMap = accResults.stream()
                .collect(Collectors.groupingBy(row -> row.getString("acc.accdimension")));
        final List<DynamicObject> personDimensionResults = dimensionResultsMap.get("0");
        final List<DynamicObject> employeeDimensionResults = dimensionResultsMap.get("1");
        final List<DynamicObject> fileDimensionResults = dimensionResultsMap.get("2");

        if (personDimensionResults != null) {
            for (final DynamicObject accResult : personDimensionResults) {
                long globalPersonId = accResult.getLong("globalperson");
                // Copies the person-level result to every employee of that person found among the
                // files; a person with no such employee is skipped.
                List<Long> employeeIds = personEmpMap.get(globalPersonId);
                if (employeeIds != null) {
                    for (Long employeeId : employeeIds) {
                        long accItemId = accResult.getLong("acc.id");
                        Map<String, Map<String, Map<Long, Object>>> srcMap = fetchResult
                                .computeIfAbsent(employeeId, (key) -> new HashMap<>(16));
                        Map<String, Map<Long, Object>> queryTimeMap = srcMap
                                .computeIfAbsent(src, (key) -> new HashMap<>(16));
                        Map<Long, Object> itemValueMap = queryTimeMap.computeIfAbsent(queryTime,
                                (key) -> new HashMap<>(16));
                        itemValueMap.putIfAbsent(accItemId, accResult.getBigDecimal("resultvalue"));
                    }
                }
            }
        }
        if (employeeDimensionResults != null) {
            for (final DynamicObject accResult : employeeDimensionResults) {
                // Stored under the result's own employee id; an employee not among the files gets
                // an entry that fecthData never reads.
                long employeeId = accResult.getLong("employee.id");
                long accItemId = accResult.getLong("acc.id");
                Map<String, Map<String, Map<Long, Object>>> srcMap = fetchResult
                        .computeIfAbsent(employeeId, (key) -> new HashMap<>(16));
                Map<String, Map<Long, Object>> queryTimeMap = srcMap
                        .computeIfAbsent(src, (key) -> new HashMap<>(16));
                Map<Long, Object> itemValueMap = queryTimeMap.computeIfAbsent(queryTime,
                        (key) -> new HashMap<>(16));
                itemValueMap.putIfAbsent(accItemId, accResult.getBigDecimal("resultvalue"));
            }
        }
        if (fileDimensionResults != null) {
            // Grouped by employee, then accumulator, then salary file id, matching the standard
            // item path so getAccResultVal can apply the same primary-first choice.
            Map<Long, Map<Long, Map<Long, List<DynamicObject>>>> employeeAndAccAndSalaryFileAndRefAccResultMap = fileDimensionResults.stream()
                    // 过滤薪资档案状态不为C的累积器结果
                    .filter(row -> SITStringUtils.equals(row.getString("salaryfile.status"), "C"))
                    .collect(Collectors.groupingBy(row -> row.getLong("employee.id"),
                            Collectors.groupingBy(row -> row.getLong("acc.id"),
                                    Collectors.groupingBy(row -> row.getLong("salaryfile.id")))));
            // Salary file versions effective in the range are loaded as adjustment files are. Here
            // salaryfile.status C is required in the query itself, with no separate pass removing
            // boids afterwards.
            HRBaseServiceHelper fileHelper = new HRBaseServiceHelper("hsas_salaryfile");
            QFilter salaryFileFilter = new QFilter("employee", "in", employeIds);
            salaryFileFilter.and("bsed", "<=", enddate);
            salaryFileFilter.and("bsled", ">=", startdate);
            salaryFileFilter.and("iscurrentversion", "=", false);
            salaryFileFilter.and("salaryfile.status", "=", "C");
            salaryFileFilter.and("datastatus", "in", Arrays.asList("1", "0"));
            DynamicObjectCollection files = fileHelper.queryOriginalCollection("boid,employee.id,assignment.isprimary", salaryFileFilter.toArray());
            // Primary and non-primary salary file boids are split as in getStandResult; the
            // per-employee non-primary set covers all of that employee's salary files in range.
            Set<Long> salaryFileBoIdsWithPrimaryAssignment = files.stream()
                    .filter(row -> row.getBoolean("assignment.isprimary"))
                    .map(row -> row.getLong("boid")).collect(Collectors.toSet());
            Map<Long, Set<Long>> employeeAndSalaryFileBoIdsWithoutPrimaryAssignmentMap = files.stream()
                    .filter(row -> !salaryFileBoIdsWithPrimaryAssignment.contains(row.getLong("boid")))
                    .collect(Collectors.groupingBy(row -> row.getLong("employee.id"),
                            Collectors.mapping(row -> row.getLong("boid"), Collectors.toSet())));
            for (Long employeId : employeIds) {
                Set<Long> salaryFileIdsWithoutPrimaryAssignment = employeeAndSalaryFileBoIdsWithoutPrimaryAssignmentMap.getOrDefault(employeId, Collections.emptySet());
                Map<Long, Map<Long, List<DynamicObject>>> accAndSalaryFileAndRefAccResultMap = employeeAndAccAndSalaryFileAndRefAccResultMap.getOrDefault(employeId, Collections.emptyMap());
                for (Map.Entry<Long, Map<Long, List<DynamicObject>>> accAndSalaryFileAndRefAccResultEntry : accAndSalaryFileAndRefAccResultMap.entrySet()) {
                    Long accId = accAndSalaryFileAndRefAccResultEntry.getKey();
                    Map<Long, List<DynamicObject>> salaryFileAndRefAccResultMap = accAndSalaryFileAndRefAccResultEntry.getValue();
                    if (salaryFileAndRefAccResultMap != null) {
                        Object value = getAccResultVal(salaryFileBoIdsWithPrimaryAssignment, salaryFileIdsWithoutPrimaryAssignment, salaryFileAndRefAccResultMap);
                        if (value != null) {
                            Map<String, Map<String, Map<Long, Object>>> srcMap = fetchResult
                                    .computeIfAbsent(employeId, (key) -> new HashMap<>(16));
                            Map<String, Map<Long, Object>> queryTimeMap = srcMap
                                    .computeIfAbsent(src, (key) -> new HashMap<>(16));
                            Map<Long, Object> itemValueMap = queryTimeMap.computeIfAbsent(queryTime,
                                    (key) -> new HashMap<>(16));
                            // put is used here, but each accumulator id occurs once per employee
                            // in this loop. An accumulator has a single dimension, so no person or
                            // employee dimension value shares this key.
                            itemValueMap.put(accId, value);
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes the same choice as getStdItemVal over salary files, but returns at once when a primary
     * value is found. Example: primary results 5 and 8 with start dates d1 < d2 give 8. With no
     * primary result and one non-primary file holding 3 at d1 and 4 at d2, the result is 4.
     */
    private Object getAccResultVal(Set<Long> salaryFileBoIdsWithPrimaryAssignment, Set<Long> salaryFileIdsWithoutPrimaryAssignment, Map<Long, List<DynamicObject>> salaryFileAndRefAccResultMap) {
        // 优先取主岗薪资档案中开始日期最新的累积器结果；
        // 无主岗值时，若只有一份非主岗薪资档案则取其开始日期最新的结果，若有多份则返回提示信息。
        Date latestStartDate = null;
        Object value = null;
        for (Map.Entry<Long, List<DynamicObject>> entry : salaryFileAndRefAccResultMap.entrySet()) {
            Long salaryFileId = entry.getKey();
            if (salaryFileBoIdsWithPrimaryAssignment.contains(salaryFileId) && entry.getValue() != null) {
                for (DynamicObject accResult : entry.getValue()) {
                    Date currStartdate = accResult.getDate("startdate");
                    // Only a strictly later start date replaces the pick, so ties keep the first
                    // row read and rows without a start date are skipped.
                    if (currStartdate != null && (latestStartDate == null || currStartdate.after(latestStartDate))) {
                        value = accResult.getBigDecimal("resultvalue");
                        latestStartDate = currStartdate;
                    }
                }
            }
        }
        if (value != null) {
            return value;
        }
        latestStartDate = null;
        // The loop body runs exactly once because the set holds a single element.
        if (salaryFileIdsWithoutPrimaryAssignment.size() == 1) {
            for (Long salaryFileId : salaryFileIdsWithoutPrimaryAssignment) {
                List<DynamicObject> fileAccResults = salaryFileAndRefAccResultMap.get(salaryFileId);
                // The only non-primary file may have no results for this accumulator, which leaves
                // value null.
                if (fileAccResults != null) {
                    for (DynamicObject fileAccResult : fileAccResults) {
                        Date bsed = fileAccResult.getDate("startdate");
                        // 把非作废的薪资档案中最新那条累积器结果取出来用来做表达式取值
                        if (fileAccResult.getLong("salaryfile.id") == salaryFileId && bsed != null && (latestStartDate == null || bsed.after(latestStartDate))) {
                            value = fileAccResult.getBigDecimal("resultvalue");
                            latestStartDate = bsed;
                        }
                    }
                }
            }
        } else if (salaryFileIdsWithoutPrimaryAssignment.size() > 1) {
            // Returned as a String so that fecthData records it in the error map for the file.
            value = ResManager.loadKDString("该人员存在多份薪资档案，无法匹配唯一累加结果，请手动维护该险种基数。", "SInsurBaseFetchItemUniCodeResolver_1",
                    "sit-sitbp-common");
        }
        return value;
    }
}
