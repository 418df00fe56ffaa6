/*
 * The README's example: does the host's part for the insurance calc-item resolvers. It puts a
 * few records into the stand-in store, finds the resolvers through ServiceLoader as the platform
 * does, asks a field resolver (BP) and the base fetch resolver (FI) for their calc items and
 * values, and prints them.
 */
package kd.sit.sitbp.common.example;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import kd.hr.hbp.business.service.formula.cal.vo.CalItemVO;
import kd.sdk.sit.hcsi.common.BaseCalParam;
import kd.sdk.sit.sitbp.business.internal.spi.ISInsurCalItemUniCodeResolverService;
import kd.sit.sitbp.common.cal.InsuranceFixture;

public class HostedResolverExample {

    public static void main(String[] args) {
        InsuranceFixture.seed();
        run(InsuranceFixture.resolver("BP"), "hsbs_employee.name", "hsbs_employee.gender.name");
        run(InsuranceFixture.resolver("FI"), "9001", "9003", "9004");
    }

    private static void run(ISInsurCalItemUniCodeResolverService resolver, String... itemKeys) {
        Set<String> keys = new HashSet<>(Arrays.asList(itemKeys));
        Map<String, CalItemVO> items = new TreeMap<>();
        resolver.genCalItemVO(null, keys, items, new BaseCalParam());
        for (CalItemVO item : items.values()) {
            System.out.println(resolver.prefix() + " item " + item.getUniqueCode() + " (" + resolver.getUnicodeName(item.getUniqueCode())
                    + "): " + item.getDataType());
        }
        Map<String, Map<String, Object>> values = new TreeMap<>();
        Map<Long, Map<String, String>> errors = new HashMap<>();
        resolver.fecthData(values, errors, InsuranceFixture.files(), keys, InsuranceFixture.START);
        for (Map.Entry<String, Map<String, Object>> file : values.entrySet()) {
            System.out.println(resolver.prefix() + " file " + file.getKey() + ": " + new TreeMap<>(file.getValue())
                    + (errors.getOrDefault(Long.valueOf(file.getKey()), new HashMap<>()).isEmpty() ? ""
                    : " errors " + errors.get(Long.valueOf(file.getKey()))));
        }
    }
}
