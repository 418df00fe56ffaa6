/*
 * Stand-in for the HR platform's data service of one entity, over an in-memory record store
 * (seed puts records in). load returns the matching records; queryOriginalCollection returns
 * flat rows of the selected fields, a referenced record given by its id, in the given order.
 */
package kd.hr.hbp.business.servicehelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.orm.query.QFilter;

public class HRBaseServiceHelper {

    private static final Map<String, List<DynamicObject>> STORE = new ConcurrentHashMap<>();

    private final String entityName;

    public HRBaseServiceHelper(String entityName) {
        this.entityName = entityName;
    }

    public static HRBaseServiceHelper create(String entityName) {
        return new HRBaseServiceHelper(entityName);
    }

    /**
     * Puts records of an entity into the store, as saving them on the platform would; they then
     * report that they come from the database.
     */
    public static void seed(String entityName, DynamicObject... records) {
        Arrays.stream(records).forEach(record -> record.getDataEntityState().setFromDatabase(true));
        STORE.computeIfAbsent(entityName, key -> new CopyOnWriteArrayList<>()).addAll(Arrays.asList(records));
    }

    private List<DynamicObject> find(QFilter[] filters) {
        List<DynamicObject> result = new ArrayList<>();
        for (DynamicObject record : STORE.getOrDefault(entityName, new ArrayList<>())) {
            if (Arrays.stream(filters).allMatch(filter -> filter.test(record))) {
                result.add(record);
            }
        }
        return result;
    }

    /**
     * The selectProperties argument is ignored in this stub, which returns each matching stored
     * record whole, unlike the platform's load, which reads only the listed properties.
     */
    public DynamicObject[] load(String selectProperties, QFilter[] filters) {
        return find(filters).toArray(new DynamicObject[0]);
    }

    public DynamicObject loadDynamicObject(QFilter filter) {
        List<DynamicObject> records = find(filter.toArray());
        return records.isEmpty() ? null : records.get(0);
    }

    public DynamicObjectCollection queryOriginalCollection(String selectFields, QFilter[] filters) {
        return queryOriginalCollection(selectFields, filters, null);
    }

    public DynamicObjectCollection queryOriginalCollection(String selectFields, QFilter[] filters, String orderBy) {
        List<DynamicObject> records = find(filters);
        if (orderBy != null) {
            Comparator<DynamicObject> order = null;
            for (String part : orderBy.split(",")) {
                String[] words = part.trim().split("\\s+");
                Comparator<DynamicObject> next = Comparator.comparing(record -> (Comparable) flat(record.get(words[0])),
                        Comparator.nullsFirst(Comparator.naturalOrder()));
                if (words.length > 1 && "desc".equalsIgnoreCase(words[1])) {
                    next = next.reversed();
                }
                order = order == null ? next : order.thenComparing(next);
            }
            records.sort(order);
        }
        DynamicObjectType rowType = new DynamicObjectType(entityName);
        DynamicObjectCollection rows = new DynamicObjectCollection(rowType);
        for (DynamicObject record : records) {
            DynamicObject row = rows.addNew();
            for (String field : selectFields.split(",")) {
                row.set(field.trim(), flat(record.get(field.trim())));
            }
        }
        return rows;
    }

    private static Object flat(Object value) {
        return value instanceof DynamicObject ? ((DynamicObject) value).get("id") : value;
    }
}
