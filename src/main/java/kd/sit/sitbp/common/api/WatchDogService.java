/*
 * Service contract, ranked through PriorityBizService, that exposes a flag value and registers
 * entity objects for watching, optionally with an extra key.
 */
package kd.sit.sitbp.common.api;

public interface WatchDogService extends PriorityBizService {

	@Override
	default String name() {
		return "WatchDogService";
	}

	long flag();

	void registerWatchObject(String entityNumber, String objectId);

	void registerWatchObject(String entityNumber, String objectId, String extraKey);
}
