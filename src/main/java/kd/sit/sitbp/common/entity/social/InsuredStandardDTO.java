/*
 * An insurance standard prepared before a calculation (see PreCalCfgDTO, which keys them by welfare city key).
 */
package kd.sit.sitbp.common.entity.social;

import java.io.Serializable;

public class InsuredStandardDTO implements Serializable {
    private static final long serialVersionUID = 8562259033035850682L;
}
