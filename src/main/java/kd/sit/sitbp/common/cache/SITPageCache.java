/*
 * Wraps a page cache so values are stored as JSON strings and read back into a requested class.
 * saveChanges calls a saveChanges method found by reflection on the wrapped cache's runtime class.
 */
package kd.sit.sitbp.common.cache;

import java.lang.reflect.Method;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.exception.KDBizException;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.mvc.cache.PageCache;

import org.apache.commons.lang3.StringUtils;

public class SITPageCache {

	private IPageCache pageCache;

	@Deprecated
	public SITPageCache(String pageId) {
		pageCache = new PageCache(pageId);
	}

	public SITPageCache(IPageCache cache) {
		this.pageCache = cache;
	}

	public SITPageCache(IFormView view) {
		this.pageCache = view.getService(IPageCache.class);
	}
	
	public void put(String keyName, Object value) {
		pageCache.put(keyName, SerializationUtils.toJsonString(value));
	}
	
	/**
	 * Returns null when the key is absent or holds an empty string; otherwise it deserializes the
	 * stored JSON into clazz.
	 */
	public <T> T get(String keyName, Class<T> clazz) {		
		String json = this.pageCache.get(keyName);
		if (StringUtils.isEmpty(json)) {
			return null;
		}
		return SerializationUtils.fromJsonString(json, clazz);
	}
    	
	public void remove(String keyName) {
		this.pageCache.remove(keyName);
	}

	public Map<String,String> getAll() {
		return pageCache.getAll();
	}

	public void saveChanges() {
		try {
			// Looks up a public no-argument saveChanges on the concrete cache class. Any failure,
			// whether a missing method or an exception thrown by the call, is rethrown as a
			// KDBizException carrying the message.
			Method method = pageCache.getClass().getMethod("saveChanges");
			method.invoke(pageCache);
		} catch (Exception ex) {
			throw new KDBizException(ResManager.loadKDString("保存缓存异常：{0}", "SITPageCache_0", "sit-sitbp-common", ex.getMessage()));
		}
	}
	
}
