/*
 * Stand-in for the tax SDK's accumulator information, as the calculation context keeps it.
 */
package kd.sdk.sit.itc.common;

import java.io.Serializable;

public class AccumulatorInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
