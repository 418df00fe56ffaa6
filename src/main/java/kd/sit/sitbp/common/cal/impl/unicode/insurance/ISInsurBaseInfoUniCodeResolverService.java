/*
 * Resolves calculation items with the IB prefix. Every requested field is reported as a date item,
 * and its value for each file is the calculation start date. fecthData fills per-file value maps
 * keyed by the file id as a string, while genCalItemVO registers a CalItemVO for each item key
 * under its uniCode.
 */
package kd.sit.sitbp.common.cal.impl.unicode.insurance;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.hr.hbp.business.service.formula.cal.vo.CalItemVO;
import kd.hr.hbp.business.service.formula.enums.DataTypeEnum;
import kd.sdk.sit.hcsi.common.BaseCalParam;
import kd.sdk.sit.sitbp.business.internal.spi.ISInsurCalItemUniCodeResolverService;

/**
 * 基数信息相关参数
 */
public class ISInsurBaseInfoUniCodeResolverService implements ISInsurCalItemUniCodeResolverService {

    @Override
    public String prefix() {
        return "IB";
    }

    public void fecthData(Map<String, Map<String, Object>> paramIdToParamMap,
        Map<Long, Map<String, String>> errMap,
        DynamicObjectCollection files,
        Set<String> fields,
        Date startDate) {
        for (DynamicObject file : files) {
            long fileId = file.getLong("id");
            Map<String, Object> valueMap =
                paramIdToParamMap.computeIfAbsent(String.valueOf(fileId), key -> new HashMap<>(16));

            for (String prop : fields) {
                // Every field gets the same startDate, so the field only decides the key. An empty
                // fields set leaves just an empty map for each file.
                String unicode = uniCode(prop);
                valueMap.put(unicode, startDate);
            }
        }
    }

    public void genCalItemVO(DynamicObject formulaDynamicObj,
        Set<String> itemKeys,
        Map<String, CalItemVO> uniqueCodeCalItemMap,
        BaseCalParam param) {
        for (String itemKey : itemKeys) {
            CalItemVO calItemVO = new CalItemVO();
            String uniCode = uniCode(itemKey);
            calItemVO.setDataType(DataTypeEnum.DATE);
            // All items share one localized name and the DATE type, and the uniCode serves as both
            // the unique code and the id.
            calItemVO.setName(ResManager.loadKDString(
                "基数生效日期",
                "SInsurBaseInfoUniCodeResolver_0",
                "sit-sitbp-common"));
            calItemVO.setUniqueCode(uniCode);
            calItemVO.setId(uniCode);
            uniqueCodeCalItemMap.put(uniCode, calItemVO);
        }
    }

}
