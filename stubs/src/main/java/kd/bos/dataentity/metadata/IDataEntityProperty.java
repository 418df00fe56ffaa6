/*
 * Stand-in for the platform's property contract: a property's name and its database alias (a
 * property with no alias is not stored in a table of its own entity), and the type it belongs to.
 */
package kd.bos.dataentity.metadata;

public interface IDataEntityProperty {

    String getName();

    String getAlias();

    IDataEntityType getParent();
}
