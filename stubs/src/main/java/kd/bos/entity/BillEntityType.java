/*
 * Stand-in for the platform's type of a bill entity, with the key of its bill status field.
 */
package kd.bos.entity;

public class BillEntityType extends MainEntityType {

    private final String billStatus;

    public BillEntityType(String name, String billStatus) {
        super(name);
        this.billStatus = billStatus;
    }

    public String getBillStatus() {
        return billStatus;
    }
}
