/*
 * Writes timing logs tagged with a thread key and a scene name. start records a timestamp per
 * point name, and end removes it and logs the elapsed milliseconds, so each start should be
 * matched by one end with the same name.
 */
package kd.sit.sitbp.common.model;

import java.text.MessageFormat;
import java.util.Map;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.common.util.concurrent.NullableConcurrentHashMap;

public class EffectLogger {

    private final Log log;

    private final String sense;

    private final String threadKey;

    /**
     * Start times keyed by point name; end removes an entry once it has been measured.
     */
    private final Map<String, Long> startTimeOfPoint = new NullableConcurrentHashMap<>(16, true);

    /**
     * 常规日志
     * @see LogFactory#getLog(Class)
     */
    public EffectLogger(String sense, String threadKey) {
        this.sense = sense;
        this.threadKey = threadKey;
        this.log = LogFactory.getLog(EffectLogger.class);
    }

    /**
     * 使用调用方提供的日志对象，为空时使用默认日志
     */
    public EffectLogger(String sense, String threadKey, Log log) {
        this.sense = sense;
        this.threadKey = threadKey;
        this.log = log == null ? LogFactory.getLog(EffectLogger.class) : log;
    }

    public void log(String message) {
        log.info(MessageFormat.format("{0} start at {1} in {2}", message, threadKey, sense));
    }

    public void error(String message,Throwable ex) {
        log.error(MessageFormat.format("{0} start at {1} in {2}", message, threadKey, sense),ex);
    }

    /**
     * putIfAbsent keeps the first start time if the same point is started again before it ends.
     */
    public void start(String point) {
        long start = System.currentTimeMillis();
        this.startTimeOfPoint.putIfAbsent(point, start);
        log.info(MessageFormat.format("{0} start at {1} in {2} @ {3}", point, this.threadKey, this.sense, start));
    }

    /**
     * For example, a start at 1000 and an end at 1250 logs "spend 250". An end without a matching
     * start logs 0.
     */
    public void end(String point) {
        Long start = this.startTimeOfPoint.remove(point);
        long end = System.currentTimeMillis();
        long spend;
        if (start != null) {
            spend = end - start;
        } else {
            spend = 0;
        }
        log.info(MessageFormat.format("{0} end at {1} in {2} @ {3}, spend {4}", point, this.threadKey, this.sense, end, spend));
    }

    /**
     * Logs the message through log(String) before the timing line; the parameter name shadows the
     * log field.
     */
    public void end(String point, String log) {
        log(log);
        end(point);
    }

}
