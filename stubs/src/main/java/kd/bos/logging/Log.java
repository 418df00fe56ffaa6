/*
 * Stand-in for the platform's logger; "{}" in a message takes the arguments in turn.
 */
package kd.bos.logging;

public interface Log {

    void info(String message, Object... args);

    void warn(String message, Object... args);

    void error(String message, Object... args);

    void error(String message, Throwable ex);
}
