/*
 * Tests of a calculation unit's data.
 */
package kd.sit.sitbp.common.model;

import static kd.sit.sitbp.common.Records.of;
import static kd.sit.sitbp.common.Records.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;

class TaxCalUnitTest {

    /**
     * Builds raw data for category 1 that belongs to the given data key, with one row for item 100
     * and year-month 202403. Status and business status vary between calls.
     */
    static DynamicObject rawRow(String key, String status, String bizStatus) {
        return of("itc_taxrawdata", "taxdatabasic", of("basic", "rawdatakey", key), "taxcategory", of("cat", "id", 1L),
                "status", status, "bizstatus", bizStatus, "yearmonth", 202403,
                "entryentity", rows(of("row", "taxitem", of("item", "id", 100L))));
    }

    @Test
    void unitFedWithBasicAndRawData() {
        TaxCalUnit unit = new TaxCalUnit();
        unit.setSrcDataKey("v2");
        // Tax data is refused before a tax data basic exists.
        assertFalse(unit.addTaxData(of("itc_taxdata", "taxcategory", 1L)));
        // The basic's "declarestatus" and "prepareStatus" are expected to reappear as the extra
        // params "declareStatus" and "prepareStatus".
        TaxDataWrapper taxData = unit.setTaxDataBasic(of("itc_taxdatabasic", "changetype", "0", "declarestatus", "1",
                "prepareStatus", "3"));
        assertTrue(unit.addTaxData(of("itc_taxdata", "taxcategory", 1L)));
        assertEquals("1", unit.getExtraParam("declareStatus"));
        assertEquals("3", unit.getExtraParam("prepareStatus"));
        // Change type "0" with declare status "1" does not confirm the file version. See
        // declaredChangeConfirmsTheVersion for change type "1".
        assertFalse(unit.fileVersionConfirmed());

        // Registers three data keys: v3 and v2 with status C and a calculation date, and v1 with
        // status E and no date.
        unit.addTaxRawDataBasic(of("basic", "rawdatakey", "v3", "status", "C", "caldate", new Date()));
        unit.addTaxRawDataBasic(of("basic", "rawdatakey", "v2", "status", "C", "caldate", new Date()));
        unit.addTaxRawDataBasic(of("basic", "rawdatakey", "v1", "status", "E"));
        assertTrue(unit.addTaxRawData(rawRow("v2", "C", "20")));
        // Raw data is accepted only for a data key that has a basic, so v9 is refused.
        assertFalse(unit.addTaxRawData(rawRow("v9", "C", "20")));
        // srcrefnum stays "0" for v2 (the current key), for v3 with business status 05, and for v3
        // with status E. It becomes "1" only after a v3 row with status C and business status 10.
        assertEquals("0", taxData.getBasicProp("srcrefnum"));
        assertTrue(unit.addTaxRawData(rawRow("v3", "C", "05")));
        assertEquals("0", taxData.getBasicProp("srcrefnum"));
        assertTrue(unit.addTaxRawData(rawRow("v3", "E", "20")));
        assertEquals("0", taxData.getBasicProp("srcrefnum"));
        assertTrue(unit.addTaxRawData(rawRow("v3", "C", "10")));
        assertEquals("1", taxData.getBasicProp("srcrefnum"));

        assertTrue(unit.fileVersionConfirmed());
        // After the four rows above, the version is confirmed and srcRefNum is "2".
        assertEquals("2", unit.srcRefNum());
        // Four raw rows were accepted, yet only two count as effective for category 1.
        assertEquals(2, unit.getEffectRawData(1L).size());
        assertTrue(unit.isCurrentCalCat(1L));
        assertFalse(unit.isCurrentCalCat(2L));
        // The current key v2 is not the latest. Switching the current key to v3 makes it the
        // latest.
        assertFalse(unit.isCurrentLatest());
        unit.setSrcDataKey("v3");
        assertTrue(unit.isCurrentLatest());
    }

    @Test
    void declaredChangeConfirmsTheVersion() {
        TaxCalUnit unit = new TaxCalUnit();
        // Change type "1" with declare status "1" confirms the version without any raw data, and
        // srcRefNum then stays "0".
        unit.setTaxDataBasic(of("itc_taxdatabasic", "changetype", "1", "declarestatus", "1"));
        assertTrue(unit.fileVersionConfirmed());
        assertEquals("0", unit.srcRefNum());
    }

    @Test
    void getOrAddItemMakesTheMissingRow() {
        TaxCalUnit unit = new TaxCalUnit();
        unit.setSrcDataKey("v1");
        unit.addTaxRawDataBasic(of("basic", "rawdatakey", "v1"));
        unit.addTaxRawData(rawRow("v1", "C", "20"));
        TaxDataWrapper wrapper = unit.currentRawData();

        // An existing item row is returned as the same object rather than a new one.
        assertSame(wrapper.getItem(100L, 1L), wrapper.getOrAddItem(100L, 1L));
        DynamicObject added = wrapper.getOrAddItem(200L, 1L);
        // The added row takes its entry year-month, 202403, from the raw data's year-month, and
        // category 1 then holds two rows.
        assertEquals(202403, added.get("entryyearmonth"));
        assertEquals(2, wrapper.getCategory(1L).getDynamicObjectCollection("entryentity").size());
        // Category 2 is not in this raw data, so no row can be added and the result is null.
        assertNull(wrapper.getOrAddItem(200L, 2L));
    }
}
