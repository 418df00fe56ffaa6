/*
 * Base of the contexts that carry tax data (TaxCalContext, TaxRawDataBatch): an ApiParam that
 * also holds the tax period and the pay date the data belongs to.
 */
package kd.sit.sitbp.common.model;

import java.util.Date;

import kd.sit.sitbp.common.entity.TaxPeriodEntity;

public class TaxDataBaseContext<T> extends ApiParam<T> {

    private static final long serialVersionUID = -5232381094815062306L;

    /**
     * 申报期间
     */
    private TaxPeriodEntity taxPeriod;

    /**
     * 支付日期
     */
    private Date payDate;

    public TaxPeriodEntity getTaxPeriod() {
        return taxPeriod;
    }

    public void setTaxPeriod(TaxPeriodEntity taxPeriod) {
        this.taxPeriod = taxPeriod;
    }

    public Date getPayDate() {
        return payDate;
    }

    public void setPayDate(Date payDate) {
        this.payDate = payDate;
    }
}
