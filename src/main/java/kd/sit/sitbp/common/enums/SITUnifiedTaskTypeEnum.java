/*
 * Declares the single SIT task type handed to the unified thread pool through the
 * ISWCUnifiedTaskType interface, whose getters return the constructor values. Those values are the
 * name sit.commonasynctask, priority FIVE, thread limit model NUMBER with value 10, and a task
 * queue cap of 1000.
 */
package kd.sit.sitbp.common.enums;

import kd.bos.ext.hrswc.thread.ISWCUnifiedTaskType;
import kd.bos.unifiedthreadpool.tasktype.Priority;
import kd.bos.unifiedthreadpool.tasktype.ThreadLimitedModel;

/**
 * SIT统一线程池任务类型枚举
 *
 */
public enum SITUnifiedTaskTypeEnum implements ISWCUnifiedTaskType {
    /**
     * SIT通用异步任务类
     */
    SIT_COMMONASYNCTASK("sit.commonasynctask", Priority.FIVE, ThreadLimitedModel.NUMBER, 10, 1000);

    /**
     * 任务类型名字
     */
    private final String name;
    /**
     * 任务执行优先级
     */
    private final Priority priority;
    /**
     * 线程限制类型
     */
    private final ThreadLimitedModel threadLimitedModel;
    /**
     * 业务线程个数上限
     */
    private final int threadLimitedValue;
    /**
     * 任务队列最大数目
     */
    private final int taskQueueMaxSize;

    /**
     * All five values are final and fixed per constant, so a task type with different limits needs
     * a new constant.
     */
    SITUnifiedTaskTypeEnum(String name, Priority priority, ThreadLimitedModel threadLimitedModel, int threadLimitedValue, int taskQueueMaxSize) {
        this.name = name;
        this.priority = priority;
        this.threadLimitedModel = threadLimitedModel;
        this.threadLimitedValue = threadLimitedValue;
        this.taskQueueMaxSize = taskQueueMaxSize;
    }

    @Override
    public String getName() {
        // The name is the string key of this task type, shared by every submitter that uses
        // SIT_COMMONASYNCTASK.
        return name;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public ThreadLimitedModel getThreadLimitedModel() {
        return threadLimitedModel;
    }

    @Override
    public int getThreadLimitedValue() {
        return threadLimitedValue;
    }

    @Override
    public int getTaskQueueMaxSize() {
        return taskQueueMaxSize;
    }
}
