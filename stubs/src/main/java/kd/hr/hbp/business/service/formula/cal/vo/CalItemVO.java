/*
 * Stand-in for the HR formula engine's CalItemVO.
 */
package kd.hr.hbp.business.service.formula.cal.vo;

import java.io.Serializable;

public class CalItemVO implements Serializable {
    private static final long serialVersionUID = 1L;
}
