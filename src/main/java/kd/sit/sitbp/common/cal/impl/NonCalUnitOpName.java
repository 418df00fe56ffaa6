/*
 * The top-level unit of an expression: it has no start or end code and never ends, and white
 * space splits its operands.
 */
package kd.sit.sitbp.common.cal.impl;

import kd.sit.sitbp.common.cal.api.CalUnitOpName;

public class NonCalUnitOpName implements CalUnitOpName {

    private static final NonCalUnitOpName INSTANCE = new NonCalUnitOpName();

    private NonCalUnitOpName() {
    }

    public static NonCalUnitOpName getInstance() {
        return INSTANCE;
    }

    @Override
    public String code() {
        return "";
    }

    @Override
    public int priority() {
        return 0;
    }

    @Override
    public char[] startCode() {
        return new char[0];
    }

    @Override
    public char[] endCode() {
        return new char[0];
    }
}
