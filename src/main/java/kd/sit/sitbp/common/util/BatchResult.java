/*
 * The result of a call on a batch of rows: a BaseResult whose data is the list of rows.
 */
package kd.sit.sitbp.common.util;

import java.util.List;

public class BatchResult<T> extends BaseResult<List<T>> {
    private static final long serialVersionUID = -2993614950950478925L;
}
