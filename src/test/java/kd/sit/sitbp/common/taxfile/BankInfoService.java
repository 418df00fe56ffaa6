/*
 * Test TaxFileInfoService: bank accounts the tax files point to through their "bank" property
 * (not sub info), priority 2.
 */
package kd.sit.sitbp.common.taxfile;

import java.util.HashMap;
import java.util.Map;

public class BankInfoService extends BaseTestInfoService {

    public static BankInfoService instance;

    public BankInfoService() {
        instance = this;
    }

    @Override
    public String entityNumber() {
        return "itc_taxfilebank";
    }

    @Override
    public int priority() {
        return 2;
    }

    @Override
    public boolean isSubInfo() {
        return false;
    }

    @Override
    public String subPropName() {
        return "bank";
    }

    @Override
    public Map<String, String> propMappings() {
        Map<String, String> mappings = new HashMap<>();
        mappings.put("account", "accountno");
        mappings.put("phone", "mobile");
        return mappings;
    }
}
