/*
 * Tests of the page cache and the lockable combo field.
 */
package kd.sit.sitbp.common.taxfile;

import static kd.sit.sitbp.common.Records.of;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.EntryType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.property.BillStatusProp;
import kd.bos.entity.property.ComboProp;
import kd.bos.exception.KDBizException;
import kd.bos.form.IPageCache;
import kd.bos.mvc.cache.PageCache;
import kd.sit.sitbp.common.cache.SITPageCache;
import kd.sit.sitbp.common.field.LockableComboEdit;

class PageCacheAndComboTest {

    @Test
    void pageCacheRoundTrip() {
        // saveChanges is expected to write the pending values into the page cache keyed "page2",
        // so a fresh wrapper over a new PageCache("page2") reads the same map back.
        SITPageCache cache = new SITPageCache(new TestView("page2"));
        cache.put("ids", Collections.singletonMap("a", 1));
        assertEquals(Collections.singletonMap("a", 1), cache.get("ids", Map.class));
        cache.saveChanges();
        assertEquals(Collections.singletonMap("a", 1), new SITPageCache(new PageCache("page2")).get("ids", Map.class));
        cache.remove("ids");
        assertTrue(cache.getAll().isEmpty());

        // A bare IPageCache whose getAll returns null. Wrapping it and saving is expected to throw
        // KDBizException with the message prefix checked below.
        IPageCache plain = new IPageCache() {
            @Override
            public String get(String key) {
                return null;
            }

            @Override
            public void put(String key, String value) {
            }

            @Override
            public void remove(String key) {
            }

            @Override
            public Map<String, String> getAll() {
                return null;
            }
        };
        KDBizException ex = assertThrows(KDBizException.class, () -> new SITPageCache(plain).saveChanges());
        assertTrue(ex.getMessage().startsWith("保存缓存异常："));
    }

    /**
     * checkfieldlock is a JVM-wide system property, so it is set before each test and cleared
     * afterwards to keep tests independent.
     */
    @BeforeEach
    void lockOn() {
        System.setProperty("checkfieldlock", "true");
    }

    @AfterEach
    void lockOff() {
        System.clearProperty("checkfieldlock");
    }

    /**
     * Builds a combo field "paytype" bound to a view with the given form status and a model
     * returning the given type and record. It adds the property to that type and sets the given
     * lock bits, which may be null.
     */
    static LockableComboEdit field(MainEntityType type, DynamicObject record, int status, Integer lock) {
        LockableComboEdit field = new LockableComboEdit();
        TestView view = new TestView("page3");
        view.getFormShowParameter().setStatusValue(status);
        field.setView(view);
        field.setModel(new IDataModel() {
            @Override
            public MainEntityType getDataEntityType() {
                return type;
            }

            @Override
            public DynamicObject getDataEntity() {
                return record;
            }
        });
        ComboProp prop = type.addProperty(new ComboProp());
        prop.setName("paytype");
        field.setProperty(prop);
        field.setFieldKey("paytype");
        field.setLock(lock);
        return field;
    }

    @Test
    void statusFromTheBillRecord() {
        BillEntityType bill = new BillEntityType("hcsi_bill", "billstatus");
        BillStatusProp status = bill.addProperty(new BillStatusProp());
        status.setName("billstatus");
        // audit is status 4, bit 16
        assertFalse(field(bill, of("bill", "billstatus", "C"), 1, 16).checkEditFieldStatus());
        assertTrue(field(bill, of("bill", "billstatus", "A"), 4, 16).checkEditFieldStatus());
        assertFalse(field(new MainEntityType("plain"), null, 2, null).checkEditFieldStatus());

        // With the property cleared, the same combination that was locked is editable, so the lock
        // check applies only while checkfieldlock is "true".
        System.clearProperty("checkfieldlock");
        assertTrue(field(bill, of("bill", "billstatus", "C"), 1, 16).checkEditFieldStatus());
    }

    @Test
    void entryFieldLockBits() {
        // Moving the property into an entry row: lock 5 with form status 2 is locked until the
        // client state sets "l" to 4. A new form (status 0) with lock 1 stays locked.
        LockableComboEdit field = field(new MainEntityType("hcsi_form"), null, 2, 5);
        EntryType rows = new EntryType("entryentity");
        ComboProp prop = rows.addProperty(new ComboProp());
        prop.setName("paytype");
        field.setProperty(prop);
        assertFalse(field.checkEditFieldStatus());
        field.getClientViewProxy().setControlMetaState("paytype", Collections.singletonMap("l", 4));
        assertTrue(field.checkEditFieldStatus());
        LockableComboEdit newBill = field(new MainEntityType("hcsi_form"), null, 0, 1);
        newBill.setProperty(prop);
        assertFalse(newBill.checkEditFieldStatus());
    }

    @Test
    void clientStatesOverride() {
        // Client meta states are applied in sequence. Each assertion sees every state set before
        // it, because later calls replace the state of the same control key.
        LockableComboEdit field = field(new MainEntityType("hcsi_form"), null, 1, 2);
        assertFalse(field.checkEditFieldStatus());
        field.getClientViewProxy().setControlMetaState("paytype", Collections.singletonMap("l", 4));
        assertTrue(field.checkEditFieldStatus());
        field.getClientViewProxy().setControlMetaState("status", Collections.singletonMap("status", 2));
        assertFalse(field.checkEditFieldStatus());
        field.getClientViewProxy().setControlMetaState("paytype", Collections.singletonMap("lockControl", true));
        assertTrue(field.checkEditFieldStatus());
        field.getClientViewProxy().setControlMetaState("status", Collections.singletonMap("status", 0));
        field.getClientViewProxy().setControlMetaState("paytype", Collections.singletonMap("l", 1));
        assertFalse(field.checkEditFieldStatus());
        field.getClientViewProxy().setControlMetaState("status", Collections.singletonMap("status", -1));
        field.getClientViewProxy().setControlMetaState("paytype", Collections.singletonMap("lockControl", false));
        assertFalse(field.checkEditFieldStatus());
    }
}
