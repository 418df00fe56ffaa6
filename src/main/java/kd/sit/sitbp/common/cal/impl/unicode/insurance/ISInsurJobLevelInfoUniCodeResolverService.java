/*
 * Resolver for the JL prefix that reads job relation records. Each file is matched to a record by
 * assignment id and by the organization relation sequence of its position relation. The record
 * must be effective on startDate. Only a file with exactly one matching record receives values.
 */
package kd.sit.sitbp.common.cal.impl.unicode.insurance;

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
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class ISInsurJobLevelInfoUniCodeResolverService  extends ISInsurFieldUniCodeResolverService {


    @Override
    public String prefix() {
        return "JL";
    }

    @Override
    public void fecthData(Map<String, Map<String, Object>> paramIdToParamMap, Map<Long, Map<String, String>> errMap, DynamicObjectCollection files, Set<String> fields, Date startDate) {
        Map<String, String> props = getProps(fields);
        Set<String> queryprops = new HashSet<>(props.values());
        // assignment.id and orgrelseq are always selected because the grouping key below is built
        // from them.
        queryprops.add("assignment.id");
        queryprops.add("orgrelseq");
        String selectprops = String.join(",", queryprops);
        Set<Long> assignmentIds = new HashSet<>(fields.size());
        Set<Integer> orgrelseqs = new HashSet<>(16);
        for (DynamicObject file : files) {
            assignmentIds.add(file.getLong("assignment.id"));
            orgrelseqs.add(file.getInt("empposorgrel.orgrelseq"));
        }
        HRBaseServiceHelper helper = new HRBaseServiceHelper("hsbs_empjobrel");
        QFilter empJobrelQFilter = new QFilter("assignment", "in", assignmentIds);
        // The two in-lists are independent, so pairs that no file has can also be loaded. Grouping
        // by the exact pair filters them out.
        empJobrelQFilter.and("orgrelseq", "in", orgrelseqs);
        empJobrelQFilter.and("startdate", "<=", startDate);
        empJobrelQFilter.and("enddate", ">=", startDate);

        DynamicObject[] empjobrelArr = helper.load(selectprops, empJobrelQFilter.toArray());
        // The key format is assignmentId,orgrelseq, for example 1001,2.
        Map<String, List<DynamicObject>> entityDiesGroupByAssignmentIdAndOrgrelseq = Arrays.stream(empjobrelArr).collect(Collectors.groupingBy(entityDy -> entityDy.getLong("assignment.id") + "," + entityDy.getInt("orgrelseq")));
        for (DynamicObject file : files) {
            long assignmentId = file.getLong("assignment.id");
            // Widening the int to long keeps its digits, so this key matches the one built from
            // the loaded records.
            long orgrelseq = file.getInt("empposorgrel.orgrelseq");
            String groupKey = assignmentId + "," + orgrelseq;
            List<DynamicObject> empjobrelDyColl = entityDiesGroupByAssignmentIdAndOrgrelseq.getOrDefault(groupKey, Collections.emptyList());
            // With zero or several matches the file is skipped entirely. Unlike the other
            // resolvers, no value map is created for it.
            if (empjobrelDyColl.size() != 1) {
                continue;
            }
            long fileId = file.getLong("id");
            DynamicObject empjobrel = empjobrelDyColl.get(0);
            Map<String, Object> valueMap = paramIdToParamMap.computeIfAbsent(String.valueOf(fileId), o -> new HashMap<>(16));
            for (Map.Entry<String, String> entry : props.entrySet()) {
                Object value = empjobrel.get(entry.getValue());
                if (value != null) {
                    String unicode = uniCode(entry.getKey());
                    valueMap.put(unicode,value);
                }
            }
        }
    }
}
