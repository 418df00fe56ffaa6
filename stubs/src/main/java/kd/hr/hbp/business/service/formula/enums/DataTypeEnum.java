/*
 * Stand-in for the HR formula engine's data types of a calc item.
 */
package kd.hr.hbp.business.service.formula.enums;

public enum DataTypeEnum {
    TEXT, INT, NUM, DATE, BOOLEAN, BASE
}
