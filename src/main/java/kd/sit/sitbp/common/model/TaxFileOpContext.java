/*
 * The context of one operation on tax files (save, import, delete...): its operation key, the
 * information of other entities attached to the files (extra info: entity number, then file id,
 * then the record), and the files that failed with their messages.
 */
package kd.sit.sitbp.common.model;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import kd.bos.dataentity.entity.DynamicObject;

public class TaxFileOpContext {

    private final String opKey;

    /**
     * Stays null until the first addExtraInfo call, so getInfo and getExtraInfo return null before
     * then.
     */
    private Map<String, Map<Long, DynamicObject>> extraInfo;

    private final Map<Long, String> failMessages = new HashMap<>(16);

    public TaxFileOpContext(String opKey) {
        this.opKey = opKey;
    }

    public String getOpKey() {
        return opKey;
    }

    /**
     * 实体已加载到上下文的信息，key为档案id；未加载时为null
     */
    public Map<Long, DynamicObject> getInfo(String entityNumber) {
        return extraInfo == null ? null : extraInfo.get(entityNumber);
    }

    /**
     * 以记录自身实体为key加入，档案id由fileIdFunc取得
     */
    public void addExtraInfo(DynamicObject[] infos, Function<DynamicObject, Long> fileIdFunc) {
        // If two records share a file id, the later one is kept, because put overwrites.
        Map<Long, DynamicObject> fileToInfo = new HashMap<>(infos.length);
        for (DynamicObject info : infos) {
            fileToInfo.put(fileIdFunc.apply(info), info);
        }
        // The entity number is taken from the first record. infos must therefore be non-empty,
        // since an empty array throws, and all records must be of one entity.
        addExtraInfo(infos[0].getDataEntityType().getName(), fileToInfo);
    }

    public void addExtraInfo(String entityNumber, Map<Long, DynamicObject> fileToInfo) {
        if (extraInfo == null) {
            extraInfo = new HashMap<>(8);
        }
        // Merges into any map already held for the entity, and new entries replace old ones for
        // the same file id.
        extraInfo.computeIfAbsent(entityNumber, key -> new HashMap<>(fileToInfo.size())).putAll(fileToInfo);
    }

    public Map<String, Map<Long, DynamicObject>> getExtraInfo() {
        return extraInfo;
    }

    /**
     * 该实体中id为infoId的记录所属的档案id，没有时为null
     */
    public Long getFileId(String entityNumber, Long infoId) {
        Map<Long, DynamicObject> infos = getInfo(entityNumber);
        if (infos != null) {
            for (Map.Entry<Long, DynamicObject> entry : infos.entrySet()) {
                // infoId is unboxed to compare with the record's long id, which is why it is
                // checked for null. Each call scans every record of the entity.
                if (infoId != null && infoId == entry.getValue().getLong("id")) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /**
     * 档案失败，保留第一条信息
     */
    public void taxFileFail(long taxFileId, String message) {
        // A later failure of the same file is ignored. For example, messages A then B leave A.
        failMessages.putIfAbsent(taxFileId, message);
    }

    public Map<Long, String> getFailMessages() {
        return failMessages;
    }
}
