package kd.sit.sitbp.common.api;

/**
 * @description 有优先级的业务服务
 */
public interface PriorityBizService extends BizService {

    /**
     * 优先级
     */
    int priority();
}
