/*
 * Stand-in for the tax SDK's settings of a formula condition designer: the create org and
 * country, and per node path the custom filters, whether only they apply, and the show fields.
 */
package kd.sdk.sit.sitbp.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.orm.query.QFilter;

public class SInsurFormulaConditionDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long createOrgId;

    private Long countryId;

    private final Map<String, List<QFilter>> nodeNumAndRefQFiltersMap = new HashMap<>(16);

    private final Map<String, Boolean> nodeNumAndOnlyUseCustomQFilterMap = new HashMap<>(16);

    private final Map<String, String> nodeNumAndShowFieldsMap = new HashMap<>(16);

    public Long getCreateOrgId() {
        return createOrgId;
    }

    public void setCreateOrgId(Long createOrgId) {
        this.createOrgId = createOrgId;
    }

    public Long getCountryId() {
        return countryId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public Map<String, List<QFilter>> getNodeNumAndRefQFiltersMap() {
        return nodeNumAndRefQFiltersMap;
    }

    public Map<String, Boolean> getNodeNumAndOnlyUseCustomQFilterMap() {
        return nodeNumAndOnlyUseCustomQFilterMap;
    }

    public Map<String, String> getNodeNumAndShowFieldsMap() {
        return nodeNumAndShowFieldsMap;
    }
}
