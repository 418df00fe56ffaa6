/*
 * Stand-in for the platform's query filter: a condition on a property (=, in, <=, >=; "1 = 1"
 * matches all) with further filters joined by and/or, taken left to right. test evaluates it on
 * a record, reading dotted paths through references; a referenced record compares by its id,
 * a boolean as "1"/"0".
 */
package kd.bos.orm.query;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {

    private final String property;

    private final String cp;

    private final Object value;

    private final List<Object[]> nests = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public QFilter and(String property, String cp, Object value) {
        return and(new QFilter(property, cp, value));
    }

    public QFilter and(QFilter filter) {
        nests.add(new Object[]{Boolean.TRUE, filter});
        return this;
    }

    public QFilter or(QFilter filter) {
        nests.add(new Object[]{Boolean.FALSE, filter});
        return this;
    }

    public QFilter[] toArray() {
        return new QFilter[]{this};
    }

    public boolean test(DynamicObject record) {
        boolean result = "1".equals(property) || matches(record.get(property));
        for (Object[] nest : nests) {
            boolean next = ((QFilter) nest[1]).test(record);
            result = (Boolean) nest[0] ? result && next : result || next;
        }
        return result;
    }

    private boolean matches(Object actual) {
        Object left = normalize(actual);
        switch (cp) {
            case "=":
                return equal(left, normalize(value));
            case "in":
                Collection<?> values = value instanceof Object[] ? Arrays.asList((Object[]) value) : (Collection<?>) value;
                for (Object one : values) {
                    if (equal(left, normalize(one))) {
                        return true;
                    }
                }
                return false;
            case "<=":
                return left != null && compare(left, normalize(value)) <= 0;
            case ">=":
                return left != null && compare(left, normalize(value)) >= 0;
            default:
                // This stub accepts only "=", "in", "<=" and ">=" and throws for any other
                // operator, unlike the platform's QFilter, which also takes operators such as
                // "!=", ">", "<" and "like".
                throw new IllegalArgumentException("Unsupported compare " + cp);
        }
    }

    private static Object normalize(Object value) {
        if (value instanceof DynamicObject) {
            return normalize(((DynamicObject) value).get("id"));
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        if (value instanceof Number) {
            return new BigDecimal(value.toString());
        }
        return value;
    }

    private static boolean equal(Object left, Object right) {
        if (left instanceof BigDecimal && right instanceof BigDecimal) {
            return ((BigDecimal) left).compareTo((BigDecimal) right) == 0;
        }
        return left == null ? right == null : left.equals(right);
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object left, Object right) {
        return ((Comparable<Object>) left).compareTo(right);
    }
}
