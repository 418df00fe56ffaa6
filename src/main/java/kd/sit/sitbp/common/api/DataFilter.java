/*
 * Tells whether a piece of data is kept, as TaxTaskEntity.getTaxItems asks.
 */
package kd.sit.sitbp.common.api;

@FunctionalInterface
public interface DataFilter<T> {

    boolean accept(T data);
}
