/*
 * Stand-in for the platform's type of a base data entity, with the app it belongs to.
 */
package kd.bos.entity;

public class BasedataEntityType extends MainEntityType {

    private final String appId;

    public BasedataEntityType(String name, String appId) {
        super(name);
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
