/*
 * Test TaxFileInfoService: contact rows hung under each tax file (sub info), priority 1.
 */
package kd.sit.sitbp.common.taxfile;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class ContactInfoService extends BaseTestInfoService {

    /**
     * The constructor stores the most recently built instance here, which gives tests a handle on
     * the object that ServiceLoader creates.
     */
    public static ContactInfoService instance;

    public ContactInfoService() {
        instance = this;
    }

    @Override
    public String entityNumber() {
        return "itc_taxfilecontact";
    }

    @Override
    public int priority() {
        return 1;
    }

    @Override
    public Map<String, String> propMappings() {
        // Maps the outside prop "phone" to this entity's "phonenum".
        return Collections.singletonMap("phone", "phonenum");
    }

    @Override
    public Map<String, Set<String>> relatedEntityNumber() {
        // Declares that the bank entity's "accountno" is related. The factory test expects
        // getRelatedInfo on the bank service to receive [accountno].
        return Collections.singletonMap("itc_taxfilebank", Collections.singleton("accountno"));
    }
}
