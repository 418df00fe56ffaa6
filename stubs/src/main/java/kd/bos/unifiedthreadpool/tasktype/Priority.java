/*
 * Stand-in for the platform's task priority of its unified thread pool.
 */
package kd.bos.unifiedthreadpool.tasktype;

public enum Priority {
    FIVE
}
