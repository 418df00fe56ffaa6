/*
 * What a formula condition designer needs of a field path (SInsurFormulaCalUtils.getCalDataType):
 * its calc item, the kind of item and the entity and property it picks from, and the filters of
 * the base data offered.
 */
package kd.sit.sitbp.common.entity;

import java.io.Serializable;

import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.service.formula.cal.vo.CalItemVO;
import kd.hr.hbp.business.service.formula.enums.CalItemTypeEnum;

public class SInsurCalItemEntity implements Serializable {
    private static final long serialVersionUID = -2059911632917345120L;

    private CalItemVO calItemVO;

    private CalItemTypeEnum itemType;

    private String entityNumber;

    private String propertyField;

    private transient QFilter[] qFilters = new QFilter[0];

    public CalItemVO getCalItemVO() {
        return calItemVO;
    }

    public void setCalItemVO(CalItemVO calItemVO) {
        this.calItemVO = calItemVO;
    }

    public CalItemTypeEnum getItemType() {
        return itemType;
    }

    public void setItemType(CalItemTypeEnum itemType) {
        this.itemType = itemType;
    }

    public String getEntityNumber() {
        return entityNumber;
    }

    public void setEntityNumber(String entityNumber) {
        this.entityNumber = entityNumber;
    }

    public String getPropertyField() {
        return propertyField;
    }

    public void setPropertyField(String propertyField) {
        this.propertyField = propertyField;
    }

    public QFilter[] getqFilters() {
        return qFilters;
    }

    public void setqFilters(QFilter[] qFilters) {
        this.qFilters = qFilters;
    }
}
