/*
 * Stand-in for the tax SDK's event of the truncation extension point: the value and truncation
 * code handed in, and the result the plug-in writes back.
 */
package kd.sdk.sit.hcsi.business.extpoint;

import java.math.BigDecimal;

public class ItemDataEventArgs {

    private final BigDecimal value;

    private final String truncationCode;

    private BigDecimal resultValue;

    public ItemDataEventArgs(BigDecimal value, String truncationCode) {
        this.value = value;
        this.truncationCode = truncationCode;
    }

    public BigDecimal getValue() {
        return value;
    }

    public String getTruncationCode() {
        return truncationCode;
    }

    public BigDecimal getResultValue() {
        return resultValue;
    }

    public void setResultValue(BigDecimal resultValue) {
        this.resultValue = resultValue;
    }
}
