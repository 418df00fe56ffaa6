/*
 * Supplies optional merge settings: a value handler, a latest-by key and an append separator. Each
 * default throws KDBizException, so implementations override only the settings they provide.
 */
package kd.sit.sitbp.common.api;

import kd.bos.exception.KDBizException;

/**
 * @description 合并算法参数接口
 */
public interface MergeAlgorithmParamInitializer<T> {

    default <R> MergeValueHandler<T, R> mergeValueHandler() {
        throw new KDBizException("MethodNotSupport");
    }

    default <R extends Comparable> MergeLatestBy<T, R> mergeLatestBy() {
        throw new KDBizException("MethodNotSupport");
    }

    default String mergeAppendSplit() {
        throw new KDBizException("MethodNotSupport");
    }
}
