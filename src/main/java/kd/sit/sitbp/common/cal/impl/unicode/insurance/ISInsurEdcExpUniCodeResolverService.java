/*
 * Resolves EE-prefixed items from each insured person's highest-degree education record. fecthData
 * maps the requested fields to record properties through getProps and loads the education records
 * of every employee in the files with one query. It then copies the non-null property values into
 * each file's value map under the field's uniCode.
 */
package kd.sit.sitbp.common.cal.impl.unicode.insurance;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 当前缴纳人员最高学历
 */
public class ISInsurEdcExpUniCodeResolverService extends ISInsurFieldUniCodeResolverService {

    @Override
    public String prefix() {
        return "EE";
    }

    public void fecthData(Map<String, Map<String, Object>> paramIdToParamMap,
        Map<Long, Map<String, String>> errMap,
        DynamicObjectCollection files,
        Set<String> fields,
        Date startDate) {
        Map<String, String> props = getProps(fields);
        Set<String> queryprops = new HashSet<>(props.values());
        // employee.id is always selected because the loaded rows are keyed by it below.
        queryprops.add("employee.id");
        String selectprops = String.join(",", queryprops);

        // fields.size() is only an initial capacity, and an employee shared by several files
        // appears once in the set.
        Set<Long> employeeIds = new HashSet<>(fields.size());
        for (DynamicObject file : files) {
            employeeIds.add(file.getLong("employee.id"));
        }
        HRBaseServiceHelper helper = new HRBaseServiceHelper("hsbs_pereduexp");// 获取人员教育经历服务
        // 查询参数人员员工档案
        QFilter filter = new QFilter("employee", "in", employeeIds);
        filter.and("ishighestdegree", "=", Boolean.TRUE);// 是否最高学历 = 是
        DynamicObject[] pereduexpArr = helper.load(selectprops, filter.toArray());
        // If an employee has several highest-degree rows, the merge function keeps the first one
        // loaded.
        Map<Long, DynamicObject> pereduexMap = Arrays.stream(pereduexpArr)
            .collect(Collectors.toMap(row -> row.getLong("employee.id"), row -> row, (first, second) -> first));

        for (DynamicObject file : files) {
            long employeeId = file.getLong("employee.id");
            long fileId = file.getLong("id");
            DynamicObject pereduex = pereduexMap.get(employeeId);
            // The map entry is created before the null check, so a file with no education record
            // still ends with an empty value map.
            Map<String, Object> valueMap =
                paramIdToParamMap.computeIfAbsent(String.valueOf(fileId), key -> new HashMap<>(16));
            if (pereduex == null) {
                continue;
            }
            for (Map.Entry<String, String> entry : props.entrySet()) {
                Object value = pereduex.get(entry.getValue());
                // Null property values are skipped, so the key stays absent rather than being
                // mapped to null.
                if (value == null) {
                    continue;
                }
                String unicode = uniCode(entry.getKey());
                valueMap.put(unicode, value);
            }
        }
    }

}
