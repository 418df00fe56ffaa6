/*
 * Stand-in for the platform's log factory: loggers write through java.util.logging.
 */
package kd.bos.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogFactory {

    public static Log getLog(Class<?> clazz) {
        Logger logger = Logger.getLogger(clazz.getName());
        return new Log() {
            @Override
            public void info(String message, Object... args) {
                logger.log(Level.INFO, format(message, args));
            }

            @Override
            public void warn(String message, Object... args) {
                logger.log(Level.WARNING, format(message, args));
            }

            @Override
            public void error(String message, Object... args) {
                logger.log(Level.SEVERE, format(message, args));
            }

            @Override
            public void error(String message, Throwable ex) {
                logger.log(Level.SEVERE, message, ex);
            }
        };
    }

    private static String format(String message, Object... args) {
        StringBuilder result = new StringBuilder(String.valueOf(message));
        for (Object arg : args) {
            int at = result.indexOf("{}");
            if (at < 0) {
                break;
            }
            result.replace(at, at + 2, String.valueOf(arg));
        }
        return result.toString();
    }
}
