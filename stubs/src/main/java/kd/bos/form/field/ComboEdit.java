/*
 * Stand-in for the platform's combo field control: its view, model, property, field key, lock
 * value and client view proxy. A field is editable unless a subclass decides otherwise.
 */
package kd.bos.form.field;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.ClientViewProxy;
import kd.bos.form.IFormView;

public class ComboEdit {

    protected ClientViewProxy clientViewProxy = new ClientViewProxy();

    private IFormView view;

    private IDataModel model;

    private IDataEntityProperty property;

    private String fieldKey;

    private Integer lock;

    public boolean checkEditFieldStatus() {
        return true;
    }

    public IFormView getView() {
        return view;
    }

    public void setView(IFormView view) {
        this.view = view;
    }

    public IDataModel getModel() {
        return model;
    }

    public void setModel(IDataModel model) {
        this.model = model;
    }

    public IDataEntityProperty getProperty() {
        return property;
    }

    public void setProperty(IDataEntityProperty property) {
        this.property = property;
    }

    public String getFieldKey() {
        return fieldKey;
    }

    public void setFieldKey(String fieldKey) {
        this.fieldKey = fieldKey;
    }

    public Integer getLockIntegerVal() {
        return lock;
    }

    public void setLock(Integer lock) {
        this.lock = lock;
    }

    public ClientViewProxy getClientViewProxy() {
        return clientViewProxy;
    }
}
