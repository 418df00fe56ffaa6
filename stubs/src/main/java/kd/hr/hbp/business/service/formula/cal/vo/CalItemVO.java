/*
 * Stand-in for the HR formula engine's calc item: the id, unique code, name and data type of an
 * item a formula refers to, with its length, scale and rounding.
 */
package kd.hr.hbp.business.service.formula.cal.vo;

import java.io.Serializable;
import java.math.RoundingMode;

import kd.hr.hbp.business.service.formula.enums.DataTypeEnum;

public class CalItemVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;

    private String uniqueCode;

    private String name;

    private DataTypeEnum dataType;

    private int dataLength;

    private int scale;

    private RoundingMode roundingMode;

    public void setId(String id) {
        this.id = id;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DataTypeEnum getDataType() {
        return dataType;
    }

    public void setDataType(DataTypeEnum dataType) {
        this.dataType = dataType;
    }

    public int getDataLength() {
        return dataLength;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setRoundingMode(RoundingMode roundingMode) {
        this.roundingMode = roundingMode;
    }
}
