/*
 * Exchange-rate data of one currency that a tax task carries in memory (see
 * TaxTaskEntity.getExchangeRateInfoMap).
 */
package kd.sit.sitbp.common.exchangerate;

import java.io.Serializable;

public class ExchangeRateInfo implements Serializable {
    private static final long serialVersionUID = -3605418476330834913L;
}
