/*
 * A tax category (个税种类) of a tax task: its number, name, group and taxpayer type, and the
 * name of its income item once TaxTaskEntity.setTaxItemMap has written it.
 */
package kd.sit.sitbp.common.entity;

import java.io.Serializable;
import java.util.Map;

import kd.bos.dataentity.entity.LocaleString;

/**
 * The serialVersionUID is kept fixed so that instances written by Java serialization can still be
 * read after the class changes.
 */
public class TaxCategoryEntity implements Serializable {
    private static final long serialVersionUID = 6140233415926519011L;

    private Long id;

    private String number;

    /**
     * Holds name texts keyed by language. getName returns this map as held, and
     * getNameLocaleString makes a LocaleString from it.
     */
    private Map<String, String> name;

    /**
     * TaxGroupEntity carries a taxpayer type id of its own next to this one.
     */
    private Long taxpayerTypeId;

    /**
     * A TaxGroupEntity is built from the first category row of each group, so these group fields
     * are where a category names its group.
     */
    private String groupNumber;

    private Long groupId;

    /**
     * 收入项目名称
     */
    private Map<String, String> incomeItem;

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

    /**
     * Makes a new LocaleString from the name map each time it is called.
     */
    public LocaleString getNameLocaleString() {
        return LocaleString.fromMap(name);
    }

    public Long getTaxpayerTypeId() {
        return taxpayerTypeId;
    }

    public void setTaxpayerTypeId(Long taxpayerTypeId) {
        this.taxpayerTypeId = taxpayerTypeId;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Map<String, String> getIncomeItem() {
        return incomeItem;
    }

    public void setIncomeItem(Map<String, String> incomeItem) {
        this.incomeItem = incomeItem;
    }
}
