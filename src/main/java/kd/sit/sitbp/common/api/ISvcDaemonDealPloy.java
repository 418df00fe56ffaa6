/*
 * Resolves deal ploys by code through the platform extension factory; a ploy processes data for a
 * business type and deal code and can unlock business keys taken under an operation uuid.
 */
package kd.sit.sitbp.common.api;

import java.util.Collection;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.extension.ExtensionFactory;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

public interface ISvcDaemonDealPloy {

    public static final Log LOGGER = LogFactory.getLog(ISvcDaemonDealPloy.class);

    String DEALPLOY_DELETEDATA = "deletedata";
    String DEALPLOY_CLEARFIELD = "clearfield";
    String DEALPLOY_UPDATEFIELD = "updatefield";
    ExtensionFactory<ISvcDaemonDealPloy> DEALPLOY_MAP = ExtensionFactory.getExtensionFacotry(ISvcDaemonDealPloy.class);

    static ISvcDaemonDealPloy genSvcDaemonDealPloy(String code){
        try {
            return DEALPLOY_MAP.getExtension(code);
        }catch (Exception e){
            // Any lookup failure, including an unknown code, is logged and rethrown as
            // KDBizException carrying only the cause's message, not the cause itself.
            LOGGER.error("ISvcDaemonDealPloy[{}] not supported : {}", code, e);
            throw new KDBizException(ResManager.loadKDString("获取处理器异常：{0}", "ISvcDaemonDealPloy_0", "sit-sitbp-common",
                    e.getMessage()));
        }
    }

    void dealData(String bizType, String dealCode);

    void unlock(String bizType, String dealCode, String sourceName, String operateUuid, Collection<Object> bizKeys,
                Map<String, Object> commParams, Map<Object, Map<String, Object>> bizParams);
}
