/*
 * Stand-in for the platform's property of an integer field.
 */
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;

public class IntegerProp extends DynamicSimpleProperty {

    /**
     * An integer field has no decimals.
     */
    public int getScale() {
        return 0;
    }
}
