/*
 * Stand-in for the platform's task type of its unified thread pool.
 */
package kd.bos.ext.hrswc.thread;

import kd.bos.unifiedthreadpool.tasktype.Priority;
import kd.bos.unifiedthreadpool.tasktype.ThreadLimitedModel;

public interface ISWCUnifiedTaskType {

    String getName();

    Priority getPriority();

    ThreadLimitedModel getThreadLimitedModel();

    int getThreadLimitedValue();

    int getTaskQueueMaxSize();
}
