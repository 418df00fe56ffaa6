/*
 * Takes from a piece of data the value that a merge algorithm merges.
 */
package kd.sit.sitbp.common.api;

@FunctionalInterface
public interface MergeValueHandler<T, R> {

    R value(T data);
}
