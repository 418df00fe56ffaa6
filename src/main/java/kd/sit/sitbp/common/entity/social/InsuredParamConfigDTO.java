/*
 * An insurance parameter configuration prepared before a calculation (see PreCalCfgDTO).
 */
package kd.sit.sitbp.common.entity.social;

import java.io.Serializable;

public class InsuredParamConfigDTO implements Serializable {
    private static final long serialVersionUID = 5404219403600337833L;
}
