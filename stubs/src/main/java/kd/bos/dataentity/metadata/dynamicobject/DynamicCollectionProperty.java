/*
 * Stand-in for the platform's property holding entry rows (a DynamicObjectCollection).
 */
package kd.bos.dataentity.metadata.dynamicobject;

public class DynamicCollectionProperty extends DynamicProperty {
}
