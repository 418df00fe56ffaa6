/*
 * Resolves PE-prefixed items from the position relation linked to each insurance file. fecthData
 * first loads the hcsi_sinsurfile rows whose boid is one of the file ids and that are either
 * drafts and submissions or audited versions valid on the start date. It maps each boid to its
 * empposorgrel id. It then loads those empposorgrel rows with the requested properties and copies
 * the non-null values into each file's value map under the field's uniCode.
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
 * 雇佣信息相关参数
 */
public class ISInsurEmpExpUniCodeResolverService extends ISInsurFieldUniCodeResolverService {

    @Override
    public String prefix() {
        return "PE";
    }

    /**
     * @param paramIdToParamMap id与参数的映射
     * @param errMap 错误消息
     * @param files 数据文件
     * @param fields 字段信息
     * @param startDate 开始时间
     */
    public void fecthData(Map<String, Map<String, Object>> paramIdToParamMap,
        Map<Long, Map<String, String>> errMap,
        DynamicObjectCollection files,
        Set<String> fields,
        Date startDate) {
        Map<String, String> props = getProps(fields);
        Set<String> queryprops = new HashSet<>(props.values());
        // id is selected so the loaded relation rows can be keyed by it.
        queryprops.add("id");
        String selectprops = String.join(",", queryprops);

        Set<Long> sinSurFileIds = new HashSet<>(fields.size());
        for (DynamicObject file : files) {
            sinSurFileIds.add(file.getLong("id"));
        }

        HRBaseServiceHelper sinSurFileHelper = new HRBaseServiceHelper("hcsi_sinsurfile");
        QFilter sinSurFileFilter = new QFilter("boid", "in", sinSurFileIds);// 员工社保档案主数据BOID = 参保人员
        QFilter sinSurFileStatusFilter = new QFilter("status", "in", Arrays.asList("A", "B"));// 数据状态 = 暂存、提交
        QFilter sinSurFileAuditFilter = new QFilter("status", "=", "C");// 数据状态 = 已审核
        sinSurFileAuditFilter.and("bsed", "<=", startDate);// 生效日期 <= 起算时间
        sinSurFileAuditFilter.and("bsled", ">=", startDate);// 截止日期 >= 起算时间
        sinSurFileAuditFilter.and("iscurrentversion", "=", Boolean.FALSE);// 是否当前版本 = 否
        sinSurFileAuditFilter.and("datastatus", "in", Arrays.asList("0", "1"));// 业务状态 = 0，1（0-记录过期，1-生效中）
        // The combined filter is: boid in ids AND (status in A, B OR (status C AND bsed <=
        // startDate <= bsled AND not the current version AND datastatus 0 or 1)).
        sinSurFileStatusFilter.or(sinSurFileAuditFilter);
        sinSurFileFilter.and(sinSurFileStatusFilter);
        DynamicObject[] sinSurFiles = sinSurFileHelper.load("boid,empposorgrel.id", new QFilter[] {sinSurFileFilter});

        HRBaseServiceHelper helper = new HRBaseServiceHelper("hsbs_empposorgrel");// 获取人员任职经历服务

        // id与empposorgrel.id的映射
        Map<Long, Long> siFileBoIdAndEmpposorgrelMap = new HashMap<>(sinSurFiles.length);
        for (DynamicObject sinSurFile : sinSurFiles) {
            // When several versions match one boid, put keeps the last one loaded.
            siFileBoIdAndEmpposorgrelMap.put(sinSurFile.getLong("boid"), sinSurFile.getLong("empposorgrel.id"));
        }

        // 查询参数任职经历id
        QFilter empposorgrelFilter = new QFilter("id", "in", siFileBoIdAndEmpposorgrelMap.values());
        DynamicObject[] empposorgrelArr = helper.load(selectprops, empposorgrelFilter.toArray());
        Map<Long, DynamicObject> empposorgrelArrMap = Arrays.stream(empposorgrelArr)
            .collect(Collectors.toMap(row -> row.getLong("id"), row -> row, (first, second) -> first));

        for (DynamicObject file : files) {
            long fileId = file.getLong("id");
            // A file with no matching version gets a null id, the lookup then returns null, and
            // the file ends with an empty value map.
            Long empposorgrelId = siFileBoIdAndEmpposorgrelMap.get(fileId);
            DynamicObject empposorgrel = empposorgrelArrMap.get(empposorgrelId);
            Map<String, Object> valueMap =
                paramIdToParamMap.computeIfAbsent(String.valueOf(fileId), key -> new HashMap<>(16));
            if (empposorgrel == null) {
                continue;
            }
            for (Map.Entry<String, String> entry : props.entrySet()) {
                Object value = empposorgrel.get(entry.getValue());
                // Null property values are skipped, so the key stays absent instead of being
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
