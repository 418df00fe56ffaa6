/*
 * Resolver for the OC prefix that reads employee entry relation records effective on startDate.
 * Each file is matched through its employee id. Each non-null resolved property of that record is
 * stored under the item's unique code in the file's value map.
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

public class ISInsurOccInfoUniCodeResolverService  extends ISInsurFieldUniCodeResolverService {


    @Override
    public String prefix() {
        return "OC";
    }

    @Override
    public void fecthData(Map<String, Map<String, Object>> paramIdToParamMap, Map<Long, Map<String, String>> errMap, DynamicObjectCollection files, Set<String> fields, Date startDate) {
        Map<String, String> props = getProps(fields);
        Set<String> queryprops = new HashSet<>(props.values());
        // employee.id is selected so that loaded records can be keyed back to employees.
        queryprops.add("employee.id");
        String selectprops = String.join(",", queryprops);
        Set<Long> employeeIds = new HashSet<>(fields.size());
        for (DynamicObject file : files) {
            employeeIds.add(file.getLong("employee.id"));
        }
        HRBaseServiceHelper helper = new HRBaseServiceHelper("hsbs_empentrel");
        QFilter filter = new QFilter("employee", "in", employeeIds);
        filter.and("startdate", "<=", startDate);
        // Both bounds are inclusive, so a record that starts or ends on startDate counts.
        filter.and("enddate", ">=", startDate);

        DynamicObject[] empentrelArr = helper.load(selectprops, filter.toArray());
        // When an employee has several effective records, the first one returned is kept.
        Map<Long, DynamicObject>  empentrelMap = Arrays.stream(empentrelArr).collect(Collectors.toMap(o -> o.getLong("employee.id"),o->o,(v1,v2)->v1));
        for (DynamicObject file : files) {
            long employeeId = file.getLong("employee.id");
            long fileId = file.getLong("id");
            DynamicObject empentrel = empentrelMap.get(employeeId);
            // Created for every file, even one with no record.
            Map<String, Object> valueMap = paramIdToParamMap.computeIfAbsent(String.valueOf(fileId), o -> new HashMap<>(16));
            if (empentrel != null) {
                for (Map.Entry<String, String> entry : props.entrySet()) {
                    Object value = empentrel.get(entry.getValue());
                    if (value != null) {
                        String unicode = uniCode(entry.getKey());
                        valueMap.put(unicode,value);
                    }
                }
            }
        }
    }
}
