/*
 * Singleton CalOperator placeholder whose operate always throws MethodNotSupport. isInstance
 * compares identity with the single instance, so callers can recognise it without instanceof.
 */
package kd.sit.sitbp.common.cal.impl.operator;

import java.util.List;
import java.util.Map;

import kd.bos.exception.KDBizException;
import kd.sit.sitbp.common.cal.api.CalOperator;

public class NonOperator implements CalOperator<Void> {

    private NonOperator() {

    }

    private static final NonOperator INSTANCE = new NonOperator();

    public static NonOperator getInstance() {
        return INSTANCE;
    }

    public static boolean isInstance(Object object) {
        return INSTANCE == object;
    }

    @Override
    public Void operate(List<?> leftParams, List<?> rightParams, Map<?, ?> params) {
        throw new KDBizException("MethodNotSupport");
    }

}
