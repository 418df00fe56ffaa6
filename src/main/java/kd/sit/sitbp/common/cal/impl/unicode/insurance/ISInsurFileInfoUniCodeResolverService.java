/*
 * Resolver for the FB prefix that reads social insurance file fields. fecthData resolves the
 * requested keys to property paths and loads the file versions whose boid is one of the given file
 * ids. It then writes each non-null value into the per-file value map under the item's unique
 * code.
 */
package kd.sit.sitbp.common.cal.impl.unicode.insurance;

import java.util.Arrays;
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
import kd.sit.sitbp.common.constants.SITBaseConstants;

/**
 * @description 计算项实现类，符号为社保档案信息
 */
public class ISInsurFileInfoUniCodeResolverService extends ISInsurFieldUniCodeResolverService {

    @Override
    public String prefix() {
        return "FB";
    }



    @Override
    public void fecthData(Map<String, Map<String, Object>> paramIdToParamMap, Map<Long, Map<String, String>> errMap, DynamicObjectCollection files, Set<String> fields, Date startDate) {
        Map<String, String> props = getProps(fields);
        Set<String> queryprops = new HashSet<>(props.values());
        queryprops.add("id");
        queryprops.add("boid");
        String selectprops = String.join(",", queryprops);
        List<Long> fileIds = files.stream().map(o -> o.getLong("id")).collect(Collectors.toList());
        HRBaseServiceHelper helper = new HRBaseServiceHelper("hcsi_sinsurfile");
        QFilter boidfilter = new QFilter("boid", "in", fileIds);
        QFilter hisfilter = new QFilter("status", "=", "C");
        // A version qualifies in one of two ways. It can be a non-current history version with
        // status C, an allowed data status and an effective range covering startDate. Or it can be
        // the current version with status A.
        hisfilter.and("bsed", "<=", startDate).and("bsled", ">=", startDate).and("iscurrentversion","=",false).and("datastatus","in",SITBaseConstants.getValidStatus());
        QFilter savefilter = new QFilter("status", "=", "A");
        savefilter.and("iscurrentversion","=",true);
        hisfilter.or(savefilter);
        // The combined condition requires boid in the ids and one of the two version kinds.
        boidfilter.and(hisfilter);
        DynamicObject[] filevArr = helper.load(selectprops, boidfilter.toArray());
        // If several versions share a boid, the first one returned is kept.
        Map<Long, DynamicObject> filevMap = Arrays.stream(filevArr).collect(Collectors.toMap(o -> o.getLong("boid"), o -> o, (v1, v2) -> v1));
        for (DynamicObject file : files) {
            long fileId = file.getLong("id");
            DynamicObject filev = filevMap.get(fileId);
            // The value map is created for every file, even one with no matching version.
            Map<String, Object> valueMap = paramIdToParamMap.computeIfAbsent(String.valueOf(fileId), o -> new HashMap<>(16));
            if (filev != null) {
                for (Map.Entry<String, String> entry : props.entrySet()) {
                    Object value = filev.get(entry.getValue());
                    if (value != null) {
                        String unicode = uniCode(entry.getKey());
                        valueMap.put(unicode,value);
                    }
                }
            }
        }
    }
}
