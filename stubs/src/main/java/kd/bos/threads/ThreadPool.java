/*
 * Stand-in for the platform's thread pool, as MultiThreadTask takes it.
 */
package kd.bos.threads;

public interface ThreadPool {
}
