/*
 * A tax item (个税项目): its name, the categories it belongs to, and whether it is the income
 * item of its category, its data type, precision and rounding, and its split algorithm.
 */
package kd.sit.sitbp.common.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.LocaleString;

/**
 * The serialVersionUID is kept fixed so that Java-serialized items can still be read after the
 * class changes.
 */
public class TaxItemEntity implements Serializable {
    private static final long serialVersionUID = -4515224104183711427L;

    private Long id;

    private Map<String, String> name;

    /**
     * 所属个税种类id
     */
    private List<Long> categories;

    /**
     * 是否收入项目
     */
    private boolean incomeItem;

    /**
     * 数据类型id，见SitDataTypeEnum
     */
    private long datatypeId;

    /**
     * 精度
     */
    private int dataPrecisionScale;

    /**
     * 舍入方式id，见DataRoundEnum
     */
    private long dataRoundId;

    /**
     * 拆分算法
     */
    private String splitAlgo;

    /**
     * 是否属于该个税种类
     */
    public boolean isCategory(Long categoryId) {
        // Returns false while no categories are set. contains compares by equals, so a categoryId
        // of 5 matches a stored 5 even when the two are different Long objects.
        return categories != null && categories.contains(categoryId);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Map<String, String> getName() {
        return name;
    }

    public void setName(Map<String, String> name) {
        this.name = name;
    }

    /**
     * Makes a new LocaleString from the name map each time it is called.
     */
    public LocaleString getNameLocaleString() {
        return LocaleString.fromMap(name);
    }

    public List<Long> getCategories() {
        return categories;
    }

    public void setCategories(List<Long> categories) {
        this.categories = categories;
    }

    public boolean isIncomeItem() {
        return incomeItem;
    }

    public void setIncomeItem(boolean incomeItem) {
        this.incomeItem = incomeItem;
    }

    /**
     * SitDataTypeEnum.getEnumById maps this id to a type, for example 1030 gives DECIMAL, whose
     * default merge is sumMerge. An unset id reads as 0 and gives null there.
     */
    public long getDatatypeId() {
        return datatypeId;
    }

    public void setDatatypeId(long datatypeId) {
        this.datatypeId = datatypeId;
    }

    /**
     * Used as the scale when rounding by dataRoundId. An unset value reads as 0.
     */
    public int getDataPrecisionScale() {
        return dataPrecisionScale;
    }

    public void setDataPrecisionScale(int dataPrecisionScale) {
        this.dataPrecisionScale = dataPrecisionScale;
    }

    /**
     * DataRoundEnum.nameById turns this id into a BigDecimal rounding name, for example 1020 gives
     * ROUND_UP. An unset id of 0 gives null.
     */
    public long getDataRoundId() {
        return dataRoundId;
    }

    public void setDataRoundId(long dataRoundId) {
        this.dataRoundId = dataRoundId;
    }

    public String getSplitAlgo() {
        return splitAlgo;
    }

    public void setSplitAlgo(String splitAlgo) {
        this.splitAlgo = splitAlgo;
    }
}
