/*
 * A business service that other modules implement and look up by its name.
 */
package kd.sit.sitbp.common.api;

public interface BizService {

    String name();
}
