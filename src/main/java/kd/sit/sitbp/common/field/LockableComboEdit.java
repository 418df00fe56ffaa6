/*
 * Decides whether a combo field may be edited, using lock bits keyed by operation status, and only
 * when the "checkfieldlock" configuration is "true". checkEditFieldStatus resolves a status in
 * this order: the client's "status" meta state, then the bill status field mapped by
 * convertStatus, then the form's show parameter. That status picks one bit of the lock value. A
 * per-control "lockControl" or "l" client meta state can override the lock value. Any exception
 * inside the check is swallowed, and the method returns whatever verdict had been reached by then.
 */
package kd.sit.sitbp.common.field;

import java.util.Map;

import kd.bos.bill.BillOperationStatus;
import kd.bos.dataentity.utils.ObjectUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.EntryType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.BillStatusProp;
import kd.bos.form.field.ComboEdit;
import kd.bos.util.ConfigurationUtil;

/**
 * 可锁定的单选字段控件
 */
public class LockableComboEdit extends ComboEdit {

    @Override
    public boolean checkEditFieldStatus() {
        // Starts as editable, so a disabled switch, an unmatched branch or a swallowed exception
        // all end up allowing edits.
        boolean checkCanEdit = true;
        /**
         * 获取控件的锁定状态
         */
        Integer lock = getLockIntegerVal();

        /**
         * 判断控制开关是否开启
         */
        if (!"true".equals(ConfigurationUtil.getString("checkfieldlock"))) {
            return checkCanEdit;
        }

        try {

            /**
             * 判断当前操作状态
             */
            int status = this.getView().getFormShowParameter().getStatusValue();
            BillStatusProp statusProp = null;
            boolean unInit = true;
            // A status the client already holds overrides the show parameter and stops the
            // bill-status lookup below.
            Map<String, Object> metaStatusMap = clientViewProxy.getControlMetaState("status");
            if (metaStatusMap != null) {
                Object staObj = metaStatusMap.get("status");
                if (staObj instanceof Integer) {
                    status = (Integer) staObj;
                    unInit = false;
                }
            }
            // Falls back to the bill's own status field, but only for bill entities that declare
            // one.
            if (unInit) {
                MainEntityType mainEntityType = this.getModel().getDataEntityType();
                if (mainEntityType instanceof BillEntityType) {
                    String billStatusKey = ((BillEntityType) mainEntityType).getBillStatus();
                    if (StringUtils.isNotBlank(billStatusKey)) {
                        statusProp = (BillStatusProp) mainEntityType.getProperty(billStatusKey);
                    }
                }
                if (statusProp != null) {
                    String dbStatus = (String) statusProp.getValue(this.getModel().getDataEntity());
                    status = this.convertStatus(dbStatus);
                }
            }

            // Per-control client state, looked up by this field's key and used by every branch
            // below.
            Map<String, Object> controlMetaState = clientViewProxy.getControlMetaState(getFieldKey());

            if (status != -1) {
                if ((getProperty() != null) && getProperty().getParent() instanceof EntryType) {
                    // In an entry, the lock bit is tested only when the client holds no state for
                    // this control. For example, status 2 tests 2 << 1 = 4, so a lock of 5 blocks
                    // editing.
                    if (controlMetaState == null) {
                        /**
                         * 控件在分录中时，锁定值中当前状态对应的位被置上则不可编辑，否则可编辑。
                         */
                        checkCanEdit = (lock & (status == 0 ? 1 : (2 << (status - 1)))) > 0 ? false : true;
                    }
                } else {

                    unInit = true;
                    // A Boolean "lockControl" is used as the verdict directly. Otherwise an
                    // Integer "l" replaces the field's lock value in the same bit test.
                    if (controlMetaState != null) {
                        Object stateTemp = controlMetaState.get("lockControl");
                        if (stateTemp instanceof Boolean) {
                            checkCanEdit = (Boolean) stateTemp;
                            unInit = false;
                        } else {
                            stateTemp = controlMetaState.get("l");
                            if (stateTemp instanceof Integer) {
                                Integer lockVal = (Integer) stateTemp;
                                checkCanEdit = (lockVal & (status == 0 ? 1 : (2 << (status - 1)))) > 0 ? false : true;
                                unInit = false;
                            }
                        }
                    }
                    // Without client state, VIEW status always blocks editing. Status 0 tests bit
                    // value 1 and status n tests 2 << (n - 1), so status 1 tests 2 and status 3
                    // tests 8.
                    if (unInit) {
                        if (status == BillOperationStatus.VIEW.getValue()) {
                            checkCanEdit = false;
                        } else if (!ObjectUtils.isEmpty(lock)) {
                            checkCanEdit = (lock & (status == 0 ? 1 : (2 << (status - 1)))) > 0 ? false : true;
                        }
                    }

                }
            } else {
                // With status -1 only a client "lockControl" value can change the default, and no
                // lock bits are read.
                if (controlMetaState != null) {
                    Object stateTemp = controlMetaState.get("lockControl");
                    if (stateTemp != null) {
                        checkCanEdit = (Boolean) stateTemp;
                    }
                }
            }
        } catch (Exception e) {
        }

        return checkCanEdit;
    }

    /**
     * Maps both the word and the single-letter status codes to operation status values. Any other
     * string yields 0, which in the fallback branch tests lock bit 1.
     */
    private int convertStatus(String status) {
        int result = 0;
        switch (status) {

            case "new":
            case "A":
                result = BillOperationStatus.ADDNEW.getValue();
                break;
            case "edit":
                result = BillOperationStatus.EDIT.getValue();
                break;
            case "view":
                result = BillOperationStatus.VIEW.getValue();
                break;
            case "submit":
            case "B":
                result = BillOperationStatus.SUBMIT.getValue();
                break;
            case "audit":
            case "C":
                result = BillOperationStatus.AUDIT.getValue();
                break;

        }

        return result;
    }
}
