/*
 * A calculation rule (算法实现) that a tax calculation context looks up by id.
 */
package kd.sit.sitbp.common.entity;

import java.io.Serializable;

public class CalRuleEntity implements Serializable {
    private static final long serialVersionUID = 3357096337151393125L;
}
