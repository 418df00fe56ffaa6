/*
 * Stand-in for the platform's thread limit kind of its unified thread pool.
 */
package kd.bos.unifiedthreadpool.tasktype;

public enum ThreadLimitedModel {
    NUMBER
}
