/*
 * Resolver for the BP prefix that reads employee fields. It collects the employee ids referenced
 * by the files and loads those employees with the resolved property paths plus id. Each non-null
 * value is copied into the file's value map, keyed by file id rather than employee id.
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

public class ISInsurHRPersonInfoUniCodeResolverService  extends ISInsurFieldUniCodeResolverService {

    @Override
    public String prefix() {
        return "BP";
    }


    @Override
    public void fecthData(Map<String, Map<String, Object>> paramIdToParamMap, Map<Long, Map<String, String>> errMap, DynamicObjectCollection files, Set<String> fields, Date startDate) {
        Map<String, String> props = getProps(fields);
        Set<String> queryprops = new HashSet<>(props.values());
        queryprops.add("id");
        String selectprops = String.join(",", queryprops);
        // Several files may point to one employee. The set keeps each id once, and each of those
        // files still receives the values.
        Set<Long> employeeIds = new HashSet<>(fields.size());
        for (DynamicObject file : files) {
            employeeIds.add(file.getLong("employee.id"));
        }
        HRBaseServiceHelper helper = new HRBaseServiceHelper("hsbs_employee");
        QFilter filter = new QFilter("id", "in", employeeIds);
        DynamicObject[] employeeArr = helper.load(selectprops, filter.toArray());
        Map<Long, DynamicObject> employeeMap = Arrays.stream(employeeArr).collect(Collectors.toMap(o -> o.getLong("id"), o -> o, (v1, v2) -> v1));
        for (DynamicObject file : files) {
            long employeeId = file.getLong("employee.id");
            long fileId = file.getLong("id");
            DynamicObject employee = employeeMap.get(employeeId);
            // Created even when the employee was not found, so every file has an entry.
            Map<String, Object> valueMap = paramIdToParamMap.computeIfAbsent(String.valueOf(fileId), o -> new HashMap<>(16));
            if (employee != null) {
                for (Map.Entry<String, String> entry : props.entrySet()) {
                    Object value = employee.get(entry.getValue());
                    if (value != null) {
                        String unicode = uniCode(entry.getKey());
                        valueMap.put(unicode,value);
                    }
                }
            }
        }
    }
}
