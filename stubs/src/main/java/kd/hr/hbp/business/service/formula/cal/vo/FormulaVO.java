/*
 * Stand-in for the HR formula engine's FormulaVO.
 */
package kd.hr.hbp.business.service.formula.cal.vo;

import java.io.Serializable;

public class FormulaVO implements Serializable {
    private static final long serialVersionUID = 1L;
}
