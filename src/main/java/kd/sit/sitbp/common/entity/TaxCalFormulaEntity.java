/*
 * Serializable holder for one tax calculation formula: its ID, the item it calculates, its
 * language, its script expression and its parsed FormulaVO, together with the functions it uses,
 * the variable dependencies, the items it references (keyed by unique code) and data grade
 * entries. Code that builds a formula gets each collection through a computeXxxIfAbsent method and
 * fills the returned live instance in place, so later getters see the same objects. The data grade
 * map starts out populated, while the other three collections stay null until their compute method
 * or setter runs.
 */
package kd.sit.sitbp.common.entity;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.hr.hbp.business.service.formula.cal.vo.CalItemVO;
import kd.hr.hbp.business.service.formula.cal.vo.DataGradeVO;
import kd.hr.hbp.business.service.formula.cal.vo.FormulaVO;
import kd.hr.hbp.business.service.formula.cal.vo.FunctionVO;
import kd.hr.hbp.common.util.concurrent.NullableConcurrentHashMap;

public class TaxCalFormulaEntity implements Serializable {

    /**
     * Instances written with this serialization ID can only be read back while the value and the
     * field layout stay compatible.
     */
    private static final long serialVersionUID = -4237143762766832560L;

    /**
     * 公式Id
     */
    private Long id;
    /**
     * 计算项目Id
     */
    private Long resultItemId;
    /**
     * 语言
     */
    private String langCode;
    /**
     * 脚本执行表达式
     */
    private String executeExp;
    /**
     * 计算公式
     */
    private FormulaVO calFormula;
    /**
     * 函数集合
     */
    private List<FunctionVO> functionVOList;

    /**
     * 公式变量依赖项
     */
    private Map<String, Set<String>> dependentMap;

    /**
     * <p>计算项目引用项目信息
     * <p>key:计算项目唯一编码
     * <p>value:计算项目
     */
    private Map<String, CalItemVO> uniqueCodeCalItemMap;

    /**
     * Created eagerly as a NullableConcurrentHashMap with capacity 16, so
     * computeDataGradeVOMapIfAbsent only creates a map when a setter has put null here, and in
     * that case it creates a plain HashMap.
     */
    private Map<String, DataGradeVO> dataGradeVOMap = new NullableConcurrentHashMap<>(16, true);


    /**
     * Creates the list only when the field is null, and the size is only a capacity hint. For
     * example, a first call with 5 returns an empty list that can grow beyond 5, and a later call
     * with 10 returns that same list with its contents.
     */
    public List<FunctionVO> computeFunctionVOListIfAbsent(int size) {
        if (functionVOList == null) {
            functionVOList = Lists.newArrayListWithCapacity(size);
        }
        return functionVOList;
    }

    /**
     * Same lazy pattern as the function list: the first call creates a map pre-sized for the
     * expected number of variables, and later calls ignore the size and return the existing map.
     */
    public Map<String, Set<String>> computeDependentMapIfAbsent(int size) {
        if (dependentMap == null) {
            dependentMap = Maps.newHashMapWithExpectedSize(size);
        }
        return dependentMap;
    }

    /**
     * The returned map is the stored field itself, so entries a caller puts into it for referenced
     * items become part of this formula.
     */
    public Map<String, CalItemVO> computeUniqueCodeCalItemMapIfAbsent(int size) {
        if (uniqueCodeCalItemMap == null) {
            uniqueCodeCalItemMap = Maps.newHashMapWithExpectedSize(size);
        }
        return uniqueCodeCalItemMap;
    }

    public Map<String, DataGradeVO> computeDataGradeVOMapIfAbsent(int size) {
        if (dataGradeVOMap == null) {
            dataGradeVOMap = Maps.newHashMapWithExpectedSize(size);
        }
        return dataGradeVOMap;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getResultItemId() {
        return resultItemId;
    }

    public void setResultItemId(Long resultItemId) {
        this.resultItemId = resultItemId;
    }

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public String getExecuteExp() {
        return executeExp;
    }

    public void setExecuteExp(String executeExp) {
        this.executeExp = executeExp;
    }

    public Map<String, Set<String>> getDependentMap() {
        return dependentMap;
    }

    public void setDependentMap(Map<String, Set<String>> dependentMap) {
        this.dependentMap = dependentMap;
    }

    public Map<String, CalItemVO> getUniqueCodeCalItemMap() {
        return uniqueCodeCalItemMap;
    }

    public void setUniqueCodeCalItemMap(Map<String, CalItemVO> uniqueCodeCalItemMap) {
        this.uniqueCodeCalItemMap = uniqueCodeCalItemMap;
    }

    public FormulaVO getCalFormula() {
        return calFormula;
    }

    public void setCalFormula(FormulaVO calFormula) {
        this.calFormula = calFormula;
    }

    public List<FunctionVO> getFunctionVOList() {
        return functionVOList;
    }

    public void setFunctionVOList(List<FunctionVO> functionVOList) {
        this.functionVOList = functionVOList;
    }

    public Map<String, DataGradeVO> getDataGradeVOMap() {
        return dataGradeVOMap;
    }

    public void setDataGradeVOMap(Map<String, DataGradeVO> dataGradeVOMap) {
        this.dataGradeVOMap = dataGradeVOMap;
    }
}
