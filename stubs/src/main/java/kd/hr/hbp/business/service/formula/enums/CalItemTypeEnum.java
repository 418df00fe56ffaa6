/*
 * Stand-in for the HR formula engine's kinds of calc item that a condition designer picks from.
 */
package kd.hr.hbp.business.service.formula.enums;

public enum CalItemTypeEnum {
    BASE_DATA, ENUM
}
