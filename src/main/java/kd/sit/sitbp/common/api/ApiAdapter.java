/*
 * Describes how a third-party request becomes a typed data batch B with body records D.
 * createParam builds the batch from the request map, decorateParam may enrich it,
 * validateAndConvertHead checks and converts the head fields, and validateAndConvertBody does the
 * same for the record list; each returns a result. The key sets and name methods tell the caller
 * which head fields are fixed or left unconverted, which field keys each body row, and under which
 * property the body list and its items sit. Status codes are built as offsets from the warning and
 * error base codes of ResultStatusEnum.
 */
package kd.sit.sitbp.common.api;

import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.common.util.guava.ImmutableSetUtil;
import kd.sit.sitbp.common.enums.ResultStatusEnum;
import kd.sit.sitbp.common.model.ApiParam;
import kd.sit.sitbp.common.util.BaseResult;
import kd.sit.sitbp.common.util.BatchResult;

/**
 * @description 接口适配器/转换器，适配第三方接口
 */
public interface ApiAdapter<B extends ApiParam, D> {

    /**
     * Base codes are read from ResultStatusEnum when the interface loads; every code below is one
     * of them plus a fixed offset.
     */
    int BASE_WARN_CODE = ResultStatusEnum.WARN.getCode();
    int BASE_ERROR_CODE = ResultStatusEnum.ERROR.getCode();

    int RETURN_ITEM_NOT_FULL = BASE_WARN_CODE + 1; //返回项目不全，不影响业务处理
    /**
     * Error codes are grouped by offset: with error base E, head failures are E+1 and E+2, body
     * and item failures are E+11 to E+14, and matching failures are E+21 to E+23.
     */
    int HEAD_NOT_COMPLETE = BASE_ERROR_CODE + 1; //表头校验不通过
    int BAD_SRC_TYPE = BASE_ERROR_CODE + 2; //来源类型不正确
    int BODY_NOT_COMPLETE = BASE_ERROR_CODE + 11; //表体校验不通过
    int ITEM_NOT_COMPLETE = BASE_ERROR_CODE + 13; //某项目不完整
    int MUST_ITEM_NOT_FULL = BASE_ERROR_CODE + 14; //必要项目不全，不能成功处理
    int FILE_NOT_MATCH = BASE_ERROR_CODE + 21; //档案不匹配
    int ITEM_REL_NOT_MATCH = BASE_ERROR_CODE + 22; //项目映射失败
    int STATUS_NOT_MATCH = BASE_ERROR_CODE + 23; //状态不匹配

    String PARAM_NAME_DATA_BATCH = "#dataBatch";
    String PARAM_NAME_LANG_CODE = "langCode";
    String PARAM_NAME_SRC_TYPE = "srcType";
    String PARAM_NAME_EXTRA = "extra";

    Set<String> TEMP_PARAM_KEY = ImmutableSetUtil.of("data");
    String PARAM_NAME_SRC_ADAPTER = "srcAdapter";

    /**
     * 转换&校验表头
     *
     * @param dataBatch 请求的数据批
     * @param param 表头的字段和值
     */
    BaseResult<B> validateAndConvertHead(B dataBatch, Map<String, Object> param);

    /**
     * 转换&校验表体
     *
     * @param dataBatch 请求的数据批
     * @param recordList 表体的字段和值
     */
    BatchResult<D> validateAndConvertBody(B dataBatch, List<D> recordList);

    /**
     * 表头固定字段
     */
    Set<String> fixKeys();

    /**
     * 不需要转换/校验的表头字段
     */
    Set<String> tempKeys();

    /**
     * 表体每行的唯一key字段名
     */
    String bodyKeyName();

    /**
     * 表体每行的固定字段
     */
    Set<String> bodyFixKeys();

    /**
     * 表体单个行的项目字段
     */
    default Set<String> itemFixKeys() {
        return Sets.newHashSet();
    }

    /**
     * 表体属性key
     */
    default String bodyPropName() {
        return "data";
    }

    /**
     * 表体的项目字段信息在Body中的属性名
     */
    default String bodyItemName() {
        return null;
    }

    /**
     * 补充B的数据
     */
    default void decorateParam(B dataBatch, DynamicObject appInfo) {
        // do nothing
    }

    default void decorateParam(B dataBatch) {
        // do nothing
    }

    /**
     * 构造dataBatch:请求的数据批，Not null
     */
    B createParam(Map<String, Object> paramMap);

    /**
     * 设置校验code,表头不完整code  默认为系统错误，需要覆盖这个方法
     * dataKey参数仅在表头表体字段key名不一致时有实际意义
     */
    default int paramUnCompleteStatus(B taxRawDataBatch, Map<String, Object> paramMap, String dataKey) {
       // Returns the plain error code, not HEAD_NOT_COMPLETE, unless an adapter overrides this
       // method.
       return ResultStatusEnum.ERROR.getCode();
    }

    default int successStatus(B taxRawDataBatch, Map<String, Object> paramMap, String dataKey) {
        return ResultStatusEnum.INFO.getCode();
    }

    default  <D> void validateDataClass(Class<D> dataClazz) {
        return;
    }
}
