/*
 * A tax category group of a tax task, built by TaxTaskEntity.initBy from the first category row
 * of each group.
 */
package kd.sit.sitbp.common.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * The serialVersionUID is fixed for the same reason as in the other tax entities: serialized forms
 * stay readable.
 */
public class TaxGroupEntity implements Serializable {
    private static final long serialVersionUID = -2280416432985734710L;

    /**
     * Identifies the group, which a TaxCategoryEntity names by its groupId and groupNumber.
     */
    private Long id;

    private String number;

    /**
     * Holds name texts keyed by language. Unlike the category and item entities, this class has no
     * LocaleString getter.
     */
    private Map<String, String> name;

    private Long taxpayerTypeId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Map<String, String> getName() {
        return name;
    }

    public void setName(Map<String, String> name) {
        this.name = name;
    }

    public Long getTaxpayerTypeId() {
        return taxpayerTypeId;
    }

    public void setTaxpayerTypeId(Long taxpayerTypeId) {
        this.taxpayerTypeId = taxpayerTypeId;
    }
}
