/*
 * A plain BizMessage: a status code and a text. from copies any BizMessage into one, so a
 * failure kept in a context can be cached as JSON.
 */
package kd.sit.sitbp.common.model;

import java.io.Serializable;

import kd.sit.sitbp.common.api.BizMessage;

public class DefaultBizMessage implements BizMessage, Serializable {
    private static final long serialVersionUID = -1718092437442911356L;

    private int status;

    private String message;

    public DefaultBizMessage() {
    }

    public DefaultBizMessage(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public static DefaultBizMessage from(BizMessage message) {
        if (message instanceof DefaultBizMessage) {
            return (DefaultBizMessage) message;
        }
        return new DefaultBizMessage(message.getStatus(), message.getMessage());
    }

    @Override
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
