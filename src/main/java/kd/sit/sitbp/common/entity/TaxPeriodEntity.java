/*
 * Wrapper for one declaration period record of the sitbs_taxperiod entity. It copies the record's
 * ID, period date, start date, end date and number into fields and keeps the source DynamicObject
 * next to them. Date checks go through SitDateUtil, using the period date for the year-month and
 * the start and end dates for coverage. The sense field is never read from the record and must be
 * set separately before isCalSense is useful.
 */
package kd.sit.sitbp.common.entity;

import java.io.Serializable;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sit.sitbp.common.util.SitDateUtil;

/**
 * 申报期间业务实体
 */
public class TaxPeriodEntity implements Serializable {

    public static final String ENTITY_NUMBER = "sitbs_taxperiod";
    private static final long serialVersionUID = 3961669433542175208L;

    private long id;

    private Date startDate;

    private Date endDate;

    private Date periodDate;

    private String number;

    private String sense;

    private DynamicObject dynamicObject;

    public TaxPeriodEntity() {

    }

    /**
     * The source object is stored even when it is null; in that case the ID stays 0 and the dates
     * and number stay null.
     */
    public TaxPeriodEntity(DynamicObject dynamicObject) {
        this.dynamicObject = dynamicObject;
        if (dynamicObject == null) {
            return;
        }
        this.id = dynamicObject.getLong("id");
        this.periodDate = dynamicObject.getDate("perioddate");
        this.startDate = dynamicObject.getDate("startdate");
        this.endDate = dynamicObject.getDate("enddate");
        this.number = dynamicObject.getString("number");
    }

    /**
     * Relies on periodDate, so the constructor must have received a record, or setPeriodDate must
     * have been called, before this runs.
     */
    public int yearMonth() {
        return SitDateUtil.toYearMonth(this.periodDate);
    }

    public DynamicObject dynamicObject() {
        return this.dynamicObject;
    }

    /**
     * Replaces only the stored object; the fields copied by the constructor keep their old values.
     */
    public void dynamicObject(DynamicObject dynamicObject) {
        this.dynamicObject = dynamicObject;
    }

    public boolean isCover(Date date) {
        return SitDateUtil.isCover(date, startDate, endDate);
    }

    /**
     * startDate and endDate must be set, since they are dereferenced directly. Date.equals
     * compares millisecond timestamps, so two dates on the same day but at different times do not
     * match.
     */
    public boolean isEquals(Date taxStartDate, Date taxEndDate){
        return startDate.equals(taxStartDate) && endDate.equals(taxEndDate);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getPeriodDate() {
        return periodDate;
    }

    public void setPeriodDate(Date periodDate) {
        this.periodDate = periodDate;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSense() {
        return sense;
    }

    public void setSense(String sense) {
        this.sense = sense;
    }

    /**
     * Only the exact string "1" counts; a null or any other sense returns false.
     */
    public boolean isCalSense(){
        return "1".equals(this.sense);
    }
}
