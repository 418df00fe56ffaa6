/*
 * Stand-in for the platform's bill status property: reads its value from a record.
 */
package kd.bos.entity.property;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;

public class BillStatusProp extends DynamicSimpleProperty {

    public Object getValue(DynamicObject dataEntity) {
        return dataEntity.get(getName());
    }
}
