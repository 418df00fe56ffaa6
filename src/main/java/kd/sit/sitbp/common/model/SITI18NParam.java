/*
 * A translatable text of this product: the default text, its resource key and the resource
 * project, loaded through ResManager in the current language when asked for.
 */
package kd.sit.sitbp.common.model;

import java.io.Serializable;

import kd.bos.dataentity.resource.ResManager;

public class SITI18NParam implements Serializable {
    private static final long serialVersionUID = 2403326482531384262L;

    private final String description;

    private final String resourceID;

    private final String systemType;

    public SITI18NParam(String description, String resourceID, String systemType) {
        this.description = description;
        this.resourceID = resourceID;
        this.systemType = systemType;
    }

    public String loadKDString() {
        return ResManager.loadKDString(description, resourceID, systemType);
    }

    /**
     * 加载并填充{0}、{1}等占位符
     */
    public String loadKDString(Object... args) {
        return ResManager.loadKDString(description, resourceID, systemType, args);
    }

    public String getDescription() {
        return description;
    }

    public String getResourceID() {
        return resourceID;
    }
}
