/*
 * Supplies a split value handler; the default implementation always throws a MethodNotSupport
 * business exception.
 */
package kd.sit.sitbp.common.api.algo;

import kd.bos.exception.KDBizException;

public interface SplitAlgoParamInitializer {

	default <T, R> SplitValueHandler<T, R> splitValueHandler() {
		throw new KDBizException("MethodNotSupport");
	}

}
