/*
 * Test helper: builds platform records from name/value pairs.
 */
package kd.sit.sitbp.common;

import java.util.Arrays;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public final class Records {

    private Records() {
    }

    /**
     * pairs alternates property name and value, so of("e", "id", 1L) sets id to 1. An odd count
     * throws ArrayIndexOutOfBoundsException on the last name, and a name that is not a String
     * throws ClassCastException.
     */
    public static DynamicObject of(String entity, Object... pairs) {
        DynamicObject record = new DynamicObject(new DynamicObjectType(entity));
        for (int i = 0; i < pairs.length; i += 2) {
            record.set((String) pairs[i], pairs[i + 1]);
        }
        return record;
    }

    public static DynamicObjectCollection rows(DynamicObject... rows) {
        // Every collection gets the type "entry", whatever the type of its rows.
        return new DynamicObjectCollection(new DynamicObjectType("entry"), Arrays.asList(rows));
    }
}
