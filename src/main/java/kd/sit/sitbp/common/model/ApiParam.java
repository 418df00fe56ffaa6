/*
 * Carries one request through the parameter pipeline: an outcome (success flag, status, messages),
 * persistent fixed and extra parameters, and transient per-request data. Per-data results live in
 * bizDataMap keyed by data key, with failure and warning messages kept per key so that a failure
 * always outranks a warning. Fields marked transient and @JsonIgnore are left out when the object
 * is cached as JSON. clearBizData resets them, while the parameters survive for reuse.
 */
package kd.sit.sitbp.common.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import kd.bos.dataentity.utils.StringUtils;
import kd.bos.orm.util.CollectionUtils;
import kd.sit.sitbp.common.api.BizMessage;
import kd.sit.sitbp.common.enums.ResultStatusEnum;

public class ApiParam<T> implements Serializable {

    private static final long serialVersionUID = -3391441088253716396L;

    public ApiParam() {
        this(16);
    }

    /**
     * The fixed, extra and temp maps are created here. The data and message maps are created
     * lazily by the methods that need them.
     */
    public ApiParam(int size) {
        fixParams = new HashMap<>(size);
        extraParams = new HashMap<>(size);
        tempParams = new HashMap<>(size);
    }

    /* 业务成功标识 */
    private boolean success = true;

    /**
     * Starts at 200; requestStatus only ever raises it.
     */
    private int status = ResultStatusEnum.INFO.getCode();

    private List<String> message;

    /**
     * 源类型
     */
    private String srcType;

    private String operateType;

    private String operateKey;

    private String cacheKey;

    /**
     * Kept out of JSON and Java serialization, so a context restored from cache arrives without
     * it.
     */
    @JsonIgnore
    private transient String dataBatchKey;

    private Long operator;

    private Long country;

    private String appId;

    private String langCode;

    /**
     * 固定参数
     */
    private Map<String, Object> fixParams;

    private Map<String, Object> extraParams;

    /**
     * Marks the context as needing a head rebuild and a cache rewrite; clearBizData resets it to
     * false.
     */
    @JsonIgnore
    private transient boolean changed;

    @JsonIgnore
    private transient Map<String, Object> tempParams;

    @JsonIgnore
    private transient Map<String, BizMessage> bizFailMsg;

    @JsonIgnore
    private transient Map<String, BizMessage> bizWarnMsg;

    /* 以数据的key为KEY */
    @JsonIgnore
    private transient Map<String, T> bizDataMap;

    /**
     * Builds the response map. Several messages are joined with commas, so ["a","b"] becomes
     * "a,b". "data" is added only when data is requested and the request succeeded.
     */
    public Map<String, Object> toMap(boolean withData) {
        Map<String, Object> result = Maps.newHashMapWithExpectedSize(8);
        result.put("success", this.success);
        if (!CollectionUtils.isEmpty(message)) {
            if (message.size() == 1) {
                result.put("message", message.get(0));
            } else {
                StringBuilder joined = new StringBuilder();
                for (String part : message) {
                    joined.append(part).append(',');
                }
                joined.deleteCharAt(joined.length() - 1);
                result.put("message", joined.toString());
            }
        }
        result.put("status", this.status);
        if (withData && success) {
            result.put("data", this.resultData());
        }
        return result;
    }

    @Deprecated
    public void requestFail(String message, int status) {
        requestStatus(message, status);
    }

    @Deprecated
    public void requestStatus(String message) {
        this.requestStatus(message, ResultStatusEnum.ERROR.getCode());
    }

    public void requestFail(String message) {
        this.requestStatus(message, ResultStatusEnum.ERROR.getCode());
    }

    /**
     * Marks the request failed, appends the message and keeps the higher status. For example, 200
     * then 400 gives 400, and a later 300 leaves 400. If business data exists, the same failure is
     * also recorded against every data key.
     */
    public void requestStatus(String message, int status) {
        this.success = false;
        if (this.message == null) {
            this.message = Lists.newArrayListWithCapacity(10);
        }
        this.message.add(message);
        this.status = Math.max(status, this.status);

        if (bizDataMap != null) {
            this.bizFailByDataKeys(new DefaultBizMessage(status, message), this.bizDataMap.keySet());
        }
    }

    /**
     * An empty key with a Map value adopts that map as the fixed parameters after copying the
     * current entries into it. Existing values win on key clashes, and the caller's map is changed
     * and kept.
     */
    public void addFixParam(String key, Object value) {
        if (StringUtils.isEmpty(key) && value instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) value;
            map.putAll(this.fixParams);
            this.fixParams = map;
        } else {
            this.fixParams.put(key, value);
        }
    }

    public T bizDataOf(String srcDataKey) {
        return this.bizDataMap == null ? null : this.bizDataMap.get(srcDataKey);
    }

    public void addBizData(String dataKey, T data) {
        this.bizDataMap = this.bizDataMap == null ? Maps.newHashMapWithExpectedSize(16) : this.bizDataMap;
        this.bizDataMap.put(dataKey, data);
    }

    /**
     * Returns the live map, creating it with the given expected size if absent.
     */
    public Map<String, T> computeBizDataIfAbsent(int size) {
        this.bizDataMap = this.bizDataMap == null ? Maps.newHashMapWithExpectedSize(size) : this.bizDataMap;
        return this.bizDataMap;
    }

    public T computeBizDataIfAbsent(String dataKey, Function<String, T> function) {
        this.bizDataMap = this.bizDataMap == null ? Maps.newHashMapWithExpectedSize(16) : this.bizDataMap;
        return this.bizDataMap.computeIfAbsent(dataKey, function);
    }

    /**
     * The unchecked cast means R must match whatever type the function stored first for that key.
     */
    @SuppressWarnings("unchecked")
    public <R> R computeTempParamIfAbsent(String dataKey, Function<String, R> function) {
        this.tempParams = this.tempParams == null ? Maps.newHashMapWithExpectedSize(8) : this.tempParams;
        return (R) this.tempParams.computeIfAbsent(dataKey, function);
    }

    public void computeBizMsgIfAbsent(int size) {
        if (this.bizFailMsg == null) {
            this.bizFailMsg = Maps.newHashMapWithExpectedSize(size);
        }
        if (this.bizWarnMsg == null) {
            this.bizWarnMsg = Maps.newHashMapWithExpectedSize(size);
        }
    }

    /**
     * Ensures both message maps exist, then records the message for each key by the rules of
     * doBizFailByDataKey.
     */
    public void bizFailByDataKeys(BizMessage message, Collection<String> dataKeys) {
       this.computeBizMsgIfAbsent(dataKeys.size());
       dataKeys.forEach(ele -> doBizFailByDataKey(message, ele));
    }

    /**
     * An error removes any warning for the key, and only the first error per key is kept. A
     * warning is ignored once the key has failed, and only the first warning is kept.
     */
    public void doBizFailByDataKey(BizMessage message, String dataKey) {
        if (message.isError()) {
            if (this.bizWarnMsg != null) {
                this.bizWarnMsg.remove(dataKey);
            }
            if (this.bizFailMsg == null) {
                this.bizFailMsg = Maps.newHashMapWithExpectedSize(16);
            }
            this.bizFailMsg.putIfAbsent(dataKey, message);
        } else {
            if (this.bizFailMsg != null && this.bizFailMsg.containsKey(dataKey)) {
                return;
            }
            if (this.bizWarnMsg == null) {
                this.bizWarnMsg = Maps.newHashMapWithExpectedSize(16);
            }
            this.bizWarnMsg.putIfAbsent(dataKey, message);
        }
    }

    public boolean isBizFail(String dataKey) {
        return this.bizFailMsg != null && this.bizFailMsg.containsKey(dataKey);
    }

    public boolean isBizWarn(String dataKey) {
        return this.bizWarnMsg != null && this.bizWarnMsg.containsKey(dataKey);
    }

    /**
     * A failure message takes precedence over a warning; null when neither exists.
     */
    public BizMessage bizMessage(String dataKey) {
        BizMessage result = this.bizFailMsg == null ? null : this.bizFailMsg.get(dataKey);
        if (result != null) {
            return result;
        }
        return this.bizWarnMsg == null ? null : this.bizWarnMsg.get(dataKey);
    }

    public <R> R getFixParam(String key) {
        return (R) this.fixParams.get(key);
    }

    public <R> R removeFixParam(String paramName) {
        return (R) this.fixParams.remove(paramName);
    }

    public void addExtraParam(String key, Object value) {
        if (StringUtils.isEmpty(key) && value instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) value;
            map.putAll(this.extraParams);
            this.extraParams = map;
        } else {
            this.extraParams.put(key, value);
        }
    }

    public <R> R removeExtraParam(String paramName) {
        return (R) this.extraParams.remove(paramName);
    }

    public <R> R getExtraParam(String key) {
        return (R) this.extraParams.get(key);
    }

    /**
     * 在构建此ParamContext的过程中，可以使用临时参数配合其他方式实现内部之间的数据传输
     */
    public void addTempParam(String key, Object value) {
        if (StringUtils.isEmpty(key) && value instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) value;
            map.putAll(this.tempParams);
            this.tempParams = map;
        } else {
            this.tempParams.put(key, value);
        }
    }

    public <R> R getTempParam(String key) {
        return (R) this.tempParams.get(key);
    }

    public <R> R removeTempParam(String paramName) {
        return (R) this.tempParams.remove(paramName);
    }

    /**
     * Clears per-request data, messages and the changed flag. It keeps the parameters and the
     * success, status and message fields.
     */
    public void clearBizData() {
        this.changed = false;
        if (this.bizDataMap != null) {
            this.bizDataMap.clear();
        }
        if (this.bizFailMsg != null) {
            this.bizFailMsg.clear();
        }
        if (this.bizWarnMsg != null) {
            this.bizWarnMsg.clear();
        }
    }

    /**
     * Live map, null until data is first added.
     */
    @JsonIgnore
    public Map<String, T> bizData() {
        return this.bizDataMap;
    }

    @JsonIgnore
    public Object resultData() {
        return this.bizData();
    }

    @JsonIgnore
    public void changed() {
        this.changed = true;
    }

    @JsonIgnore
    public boolean isChanged() {
        return this.changed;
    }

    @JsonIgnore
    public Map<String, BizMessage> bizFailMsg() {
        return this.bizFailMsg;
    }

    @JsonIgnore
    public void bizFailMsg(Map<String, BizMessage> bizFailMsg) {
        this.bizFailMsg = bizFailMsg;
    }

    @JsonIgnore
    public Map<String, BizMessage> bizWarnMsg() {
        return bizWarnMsg;
    }

    @JsonIgnore
    public void bizWarnMsg(Map<String, BizMessage> bizWarnMsg) {
        this.bizWarnMsg = bizWarnMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getMessage() {
        return message;
    }

    public void setMessage(List<String> message) {
        this.message = message;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getOperateKey() {
        return operateKey;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setOperateKey(String operateKey) {
        this.operateKey = operateKey;
    }

    public String dataBatchKey() {
        return dataBatchKey;
    }

    public void dataBatchKey(String dataBatchKey) {
        this.dataBatchKey = dataBatchKey;
    }

    public Long getOperator() {
        return operator;
    }

    public void setOperator(Long operator) {
        this.operator = operator;
    }

    public Long getCountry() {
        return country;
    }

    public void setCountry(Long country) {
        this.country = country;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public Map<String, Object> getFixParams() {
        return fixParams;
    }

    public void setFixParams(Map<String, Object> fixParams) {
        this.fixParams = fixParams;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }
}
