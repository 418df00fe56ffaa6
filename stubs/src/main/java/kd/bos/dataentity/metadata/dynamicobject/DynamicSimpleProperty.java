/*
 * Stand-in for the platform's property holding a plain value.
 */
package kd.bos.dataentity.metadata.dynamicobject;

public class DynamicSimpleProperty extends DynamicProperty {
}
