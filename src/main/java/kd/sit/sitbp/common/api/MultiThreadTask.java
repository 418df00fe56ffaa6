/*
 * Contract for a batch task run on threads. prepareDataBatch and handleDataBatch each come in a
 * platform ThreadPool form and an ExecutorService form, updateProgress and isCompleted track
 * progress, and syncExecute is the synchronous entry.
 */
package kd.sit.sitbp.common.api;

import java.util.concurrent.ExecutorService;

import kd.bos.threads.ThreadPool;
import kd.sit.sitbp.common.util.BaseResult;
import kd.sit.sitbp.common.util.BatchResult;
import kd.sit.sitbp.common.util.async.enums.MultiThreadCase;

/**
 * @description 多线程任务接口
 */
public interface MultiThreadTask<T> {

    default String taskKey() {
        // Tasks that do not override this share the same key.
        return "MultiThreadTask";
    }

    BaseResult<T> prepareDataBatch(ThreadPool threadPool);

    BaseResult<T> prepareDataBatch(ExecutorService executor);

    /**
     * 同步执行过程，会调整handleCase
     */
    BatchResult<T> handleDataBatch(ThreadPool threadPool, boolean isFinal);

    /**
     * 同步执行过程，会调整handleCase
     */
    BatchResult<T> handleDataBatch(ExecutorService executor, boolean isFinal);

    /**
     * 更新进度
     */
    void updateProgress();

    boolean isCompleted();

    void setHandleCase(MultiThreadCase multiThreadCase);

    BaseResult<T> syncExecute();
}
