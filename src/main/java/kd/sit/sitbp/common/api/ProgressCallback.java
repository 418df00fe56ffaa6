/*
 * Runs a named progress callback against a form view, looking the implementation up by name
 * through the platform extension factory.
 */
package kd.sit.sitbp.common.api;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.extension.ExtensionFactory;
import kd.bos.form.IFormView;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

public interface ProgressCallback {

    Log LOGGER = LogFactory.getLog(ProgressCallback.class);

    ExtensionFactory<ProgressCallback> CALLBACK_MAP =
            ExtensionFactory.getExtensionFacotry(ProgressCallback.class);

    static void commCallback(String name, IFormView iFormView) {
        try {
            LOGGER.warn("Robin call back {}", name);
            CALLBACK_MAP.getExtension(name).callback(iFormView);
        }catch (Exception e) {
            LOGGER.warn("Robin call back error", e);
            // Unknown names and callback errors both end here: they are logged and rethrown as
            // KDBizException with the cause's message only.
            throw new KDBizException(ResManager.loadKDString("回调异常：{0}", "ProgressCallback_0", "sit-sitbp-common", e.getMessage()));
        }
    }

    void callback(IFormView iFormView);
}
