/*
 * Test form view: a page with its page cache, recording the forms and errors it is asked to
 * show.
 */
package kd.sit.sitbp.common.taxfile;

import java.util.ArrayList;
import java.util.List;

import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.mvc.cache.PageCache;

public class TestView implements IFormView {

    final String pageId;
    final PageCache pageCache;
    final FormShowParameter showParameter = new FormShowParameter();
    /**
     * Holds every FormShowParameter passed to showForm and every message passed to
     * showErrorNotification in call order, so a test can check both what was opened and what was
     * reported in one list.
     */
    final List<Object> shown = new ArrayList<>();

    public TestView(String pageId) {
        this.pageId = pageId;
        this.pageCache = new PageCache(pageId);
    }

    @Override
    public <T> T getService(Class<T> type) {
        // Only IPageCache is served, backed by the page cache built for this page id; a request
        // for any other service type gets null.
        return type == IPageCache.class ? type.cast(pageCache) : null;
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    @Override
    public FormShowParameter getFormShowParameter() {
        return showParameter;
    }

    @Override
    public void showForm(FormShowParameter parameter) {
        shown.add(parameter);
    }

    @Override
    public void showErrorNotification(String message) {
        shown.add(message);
    }
}
