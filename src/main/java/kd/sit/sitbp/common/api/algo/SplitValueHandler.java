/*
 * Takes from a piece of data the value that a split algorithm splits.
 */
package kd.sit.sitbp.common.api.algo;

@FunctionalInterface
public interface SplitValueHandler<T, R> {

    R value(T data);
}
