/*
 * Stand-in for the platform's form view: its page, its services (such as its IPageCache), the
 * parameter it was shown with, and showing another form or an error.
 */
package kd.bos.form;

public interface IFormView {

    <T> T getService(Class<T> type);

    String getPageId();

    FormShowParameter getFormShowParameter();

    void showForm(FormShowParameter parameter);

    void showErrorNotification(String message);
}
