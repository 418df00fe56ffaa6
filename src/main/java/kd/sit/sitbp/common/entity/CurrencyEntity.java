/*
 * A currency of a tax calculation: the result currency and the task's currency are compared by
 * id to tell whether an exchange is needed.
 */
package kd.sit.sitbp.common.entity;

import java.io.Serializable;

public class CurrencyEntity implements Serializable {
    private static final long serialVersionUID = -6000871296178779711L;

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
