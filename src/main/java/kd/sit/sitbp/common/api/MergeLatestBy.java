/*
 * Takes from a piece of data the value that tells which of two is the latest when merging.
 */
package kd.sit.sitbp.common.api;

@FunctionalInterface
public interface MergeLatestBy<T, R extends Comparable> {

    R latestBy(T data);
}
