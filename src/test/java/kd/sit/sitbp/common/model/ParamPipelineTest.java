/*
 * Tests of the parameter pipeline and the cached context.
 */
package kd.sit.sitbp.common.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.entity.cache.AppCache;
import kd.bos.entity.cache.IAppCache;
import kd.bos.extension.ExtensionFactory;
import kd.sit.sitbp.common.api.BizHandler;
import kd.sit.sitbp.common.util.BaseResult;
import kd.sit.sitbp.common.util.ParamAdapterFactory;

/**
 * Handler records the pipeline steps it is asked to run, so each test checks order and omissions
 * from the calls string.
 */
public class ParamPipelineTest {

    /**
     * The parameter context passed through every step; data values are strings.
     */
    public static class Context extends ApiParam<String> {
        private static final long serialVersionUID = 1L;
    }

    /**
     * A root config with one persisted map parameter, head, under children key 0. Head has one
     * required child, unit, under its own key 1.
     */
    static class Config extends BaseMapRootConfig<Context> {
        private static final long serialVersionUID = 1L;

        Config() {
            super(true);
            ParamConfig<?> head = new ParamConfig<>();
            computeChildrenIfAbsent(0).add(head);
            head.setName("head");
            head.setDataType("map");
            head.setPersist(true);
            ParamConfig<?> unit = new ParamConfig<>();
            head.computeChildrenIfAbsent(1).add(unit);
            unit.setName("unit");
            unit.setRequired(true);
        }
    }

    /**
     * The test handler appends a marker per step to calls. newParam, prepareHead and prepareBody
     * record in the first adapt; recoveryFromCache replaces prepareHead on a cache hit; and
     * release ends the run.
     */
    static class Handler implements BizHandler<String, Map<String, Object>, Context> {
        final List<String> calls = new ArrayList<>();

        @Override
        public Context newParam(Map<String, Object> params) {
            calls.add("new");
            return new Context();
        }

        @Override
        public Class<? extends Context> paramClass() {
            return Context.class;
        }

        @Override
        public void prepareHead(Context params) {
            calls.add("head");
        }

        @Override
        public void prepareBody(Context params) {
            calls.add("body");
        }

        @Override
        public void dealData(Context params) {
        }

        @Override
        public void recoveryFromCache(Context params, Map<String, Object> calParam) {
            calls.add("recover");
        }

        @Override
        public void releaseOpResource(Context context) {
            calls.add("release");
        }
    }

    /**
     * A non-caching adapter that marks each new context as changed and sets its srcType to "01".
     */
    public static class Adapter extends BaseParamAdapter<String, Map<String, Object>, Context> {
        @Override
        public Context getParamContext(Map<String, Object> params, BizHandler<String, Map<String, Object>, Context> handler) {
            Context context = handler.newParam(params);
            context.changed();
            return context;
        }

        @Override
        protected void decorateParamContext(Context paramContext, Map<String, Object> rawParam) {
            paramContext.setSrcType("01");
        }
    }

    /**
     * Caches the context in the "sit" app cache under "ctx_" plus the request's batch value, so
     * requests with batch 1 share the key ctx_1.
     */
    static class CachedAdapter extends CacheParamAdapter<String, Map<String, Object>, Context> {
        @Override
        protected void decorateParamContext(Context paramContext, Map<String, Object> rawParam) {
        }

        @Override
        protected IAppCache cache() {
            return AppCache.get("sit");
        }

        @Override
        protected String cacheKey(Map<String, Object> request) {
            return "ctx_" + request.get("batch");
        }
    }

    @BeforeAll
    static void register() {
        // Registered once before the tests so ParamAdapterFactory can find the adapter; its name
        // ends in the srcType "01" the default request carries.
        ExtensionFactory.getExtensionFacotry(Adapter.class).register("Adapter01", new Adapter());
    }

    /**
     * Builds a valid default request, then applies the pairs in order. A pair with a null value
     * stores null rather than removing the key. The pairs must come in twos, or the loop reads
     * past the end of the array.
     */
    static Map<String, Object> request(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        map.put("srcType", "01");
        map.put("operateKey", "calc");
        map.put("operator", 9L);
        map.put("dataBatchKey", "b1");
        Map<String, Object> head = new HashMap<>();
        head.put("unit", "U1");
        map.put("head", head);
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    void adaptFillsTheContext() {
        Handler handler = new Handler();
        // operateKey, operator and the persisted head land in fixed params, while dataBatchKey
        // goes only to temp params. No cache is involved, so the calls are just new, head, body.
        BaseResult<Context> result = ParamAdapterFactory.adapter(Adapter.class, handler, new Config(), request());

        assertTrue(result.isSuccess());
        Context context = result.getData();
        assertEquals("calc", context.getFixParam("operateKey"));
        assertEquals(9L, (Long) context.getFixParam("operator"));
        assertEquals("b1", context.getTempParam("dataBatchKey"));
        assertNull(context.getFixParam("dataBatchKey"));
        assertEquals("U1", context.<Map<String, Object>>getFixParam("head").get("unit"));
        assertEquals("01", context.getSrcType());
        assertEquals("[new, head, body]", handler.calls.toString());
    }

    @Test
    void missingValuesFail() {
        // A missing srcType fails with one message that has no trailing semicolon.
        BaseResult<Context> noSrcType = ParamAdapterFactory.adapter(Adapter.class, new Handler(), new Config(),
                request("srcType", null));
        assertFalse(noSrcType.isSuccess());
        assertEquals("参数srcType不可为空。", noSrcType.getMessage());

        Handler handler = new Handler();
        // The empty operateKey and the null operator are both reported, each followed by a
        // semicolon. The status is 400, and only "new" ran: validation stops the pipeline before
        // prepareHead.
        BaseResult<Context> noOperator = ParamAdapterFactory.adapter(Adapter.class, handler, new Config(),
                request("operateKey", "", "operator", null));
        assertFalse(noOperator.isSuccess());
        assertEquals("参数operateKey不可为空。;参数operator不可为空。;", noOperator.getMessage());
        assertEquals(400, noOperator.getData().getStatus());
        assertEquals("[new]", handler.calls.toString());

        // A missing required child does not fail the request. Instead the head map itself gets
        // success false and the message.
        BaseResult<Context> noUnit = ParamAdapterFactory.adapter(Adapter.class, new Handler(), new Config(),
                request("head", new HashMap<>(java.util.Collections.singletonMap("other", 1))));
        assertTrue(noUnit.isSuccess());
        Map<String, Object> head = noUnit.getData().getFixParam("head");
        assertEquals(Boolean.FALSE, head.get("success"));
        assertEquals("参数unit不可为空。", head.get("message"));
    }

    @Test
    void cachedContextIsReusedAndDroppedOnRelease() {
        CachedAdapter adapter = new CachedAdapter();
        Handler handler = new Handler();
        // The first adapt misses the cache, runs the full path and stores the context as JSON
        // under ctx_1.
        Context first = adapter.adapt(new Config(), request("batch", 1), handler);
        first.addBizData("k1", "data");
        assertTrue(first.isChanged());
        assertTrue(AppCache.get("sit").get("ctx_1", String.class).contains("\"operateKey\":\"calc\""));

        // The same batch hits the cache. The handler recovers, then runs prepareBody without
        // prepareHead. The new operateKey overrides the cached one, business data is not restored,
        // and the context is not marked changed.
        Context second = adapter.adapt(new Config(), request("batch", 1, "operateKey", "again"), handler);
        assertFalse(second.isChanged());
        assertNull(second.bizData());
        assertEquals("again", second.getFixParam("operateKey"));
        assertEquals("[new, head, body, recover, body]", handler.calls.toString());

        // Release calls the handler's release last and removes the ctx_1 entry from the cache.
        adapter.releaseOpResource(new Config(), request("batch", 1), handler);
        assertTrue(handler.calls.get(handler.calls.size() - 1).equals("release"));
        assertNull(AppCache.get("sit").get("ctx_1", String.class));
    }
}
