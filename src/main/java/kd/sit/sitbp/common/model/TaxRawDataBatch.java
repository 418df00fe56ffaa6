/*
 * A batch of raw tax data handed in by another system, keyed by data key (see ApiAdapter and
 * SitBsService.queryCurrencyRate).
 */
package kd.sit.sitbp.common.model;

import java.util.Map;

public class TaxRawDataBatch extends TaxDataBaseContext<Map<String, Object>> {

    private static final long serialVersionUID = 2874157793513367718L;
}
