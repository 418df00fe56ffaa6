/*
 * Resolver for the II prefix, whose items refer to other calculation items by id rather than to
 * entity fields. It builds a numeric CalItemVO for each key and seeds every requested item with
 * zero for every file.
 */
package kd.sit.sitbp.common.cal.impl.unicode.insurance;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.hr.hbp.business.service.formula.cal.vo.CalItemVO;
import kd.hr.hbp.business.service.formula.enums.DataTypeEnum;
import kd.sdk.sit.hcsi.common.BaseCalParam;
import kd.sdk.sit.sitbp.business.internal.spi.ISInsurCalItemUniCodeResolverService;

/**
 * @description 计算项实现类，符号为计算项（计算项ID）
 */
public class ISInsurItemUniCodeResolverService implements ISInsurCalItemUniCodeResolverService {

    @Override
    public String prefix() {
        return "II";
    }

    @Override
    public void genCalItemVO(DynamicObject formulaDynamicObj, Set<String> itemKeys, Map<String, CalItemVO> uniqueCodeCalItemMap, BaseCalParam param) {
        // Keys already defined in the map are kept as they are. New ones are numeric, rounded half
        // up, with length 24 and scale 2. They are named from the parameter's item name map and
        // use the unique code as id.
        for (String itemKey : itemKeys) {
            String uniCode = uniCode(itemKey);
            CalItemVO calItemVO = uniqueCodeCalItemMap.get(uniCode);
            if (calItemVO != null) {
                continue;
            }
            calItemVO = new CalItemVO();
            calItemVO.setName(param.getItemNameMap().get(itemKey));
            calItemVO.setDataType(DataTypeEnum.NUM);
            calItemVO.setUniqueCode(uniCode);
            calItemVO.setId(uniCode);
            calItemVO.setRoundingMode(RoundingMode.HALF_UP);
            calItemVO.setDataLength(24);
            calItemVO.setScale(2);
            uniqueCodeCalItemMap.put(calItemVO.getUniqueCode(), calItemVO);
        }
    }





    @Override
    public void fecthData(Map<String, Map<String, Object>> paramIdToParamMap, Map<Long, Map<String, String>> errMap, DynamicObjectCollection files, Set<String> fields, Date startDate) {
        for (DynamicObject file : files) {
            Map<String, Object> valueMap = paramIdToParamMap.computeIfAbsent(String.valueOf(file.getLong("id")), o -> new HashMap<>(16));
            for (String field : fields) {
                // putIfAbsent keeps any value already stored for this file and item, so zero is
                // only a default.
                valueMap.putIfAbsent(uniCode(field), BigDecimal.ZERO);
            }
        }
    }


}
