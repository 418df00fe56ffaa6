/*
 * Stand-in for the platform's result of an operation: its errors and validation messages.
 */
package kd.bos.entity.operate.result;

import java.util.ArrayList;
import java.util.List;

public class OperationResult {

    private final List<IOperateInfo> infos = new ArrayList<>();

    public void addErrorInfo(IOperateInfo info) {
        infos.add(info);
    }

    public List<IOperateInfo> getAllErrorOrValidateInfo() {
        return infos;
    }
}
