/*
 * Stand-in for the tax SDK's contract of an insurance calc-item resolver, which the host finds
 * through ServiceLoader and picks by prefix. A calc item's unicode is its prefix, "_" and its
 * encoded biz code (a dotted field path or an item id); bizCode splits it back.
 */
package kd.sdk.sit.sitbp.business.internal.spi;

import java.util.Date;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.hr.hbp.business.service.formula.cal.vo.CalItemVO;
import kd.sdk.sit.hcsi.common.BaseCalParam;
import kd.sdk.sit.sitbp.common.Pair;

public interface ISInsurCalItemUniCodeResolverService {

    String prefix();

    default String uniCode(String bizCode) {
        return prefix() + "_" + encode(bizCode);
    }

    /**
     * (prefix, biz code) of a unicode
     */
    static Pair<String, String> bizCode(String uniCode) {
        int index = uniCode.indexOf('_');
        return new Pair<>(uniCode.substring(0, index), uniCode.substring(index + 1).replace('$', '.'));
    }

    default String encode(String bizCode) {
        return bizCode;
    }

    default String decode(String bizCode) {
        return bizCode;
    }

    default String getUnicodeName(String unicode) {
        return unicode;
    }

    void genCalItemVO(DynamicObject formulaDynamicObj, Set<String> itemKeys, Map<String, CalItemVO> uniqueCodeCalItemMap,
                      BaseCalParam param);

    void fecthData(Map<String, Map<String, Object>> paramIdToParamMap, Map<Long, Map<String, String>> errMap,
                   DynamicObjectCollection files, Set<String> fields, Date startDate);

    default boolean calItemUnicodeNeedBaseDataConvert(String prop) {
        return false;
    }
}
