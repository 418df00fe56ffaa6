/*
 * Tests of the formula designer metadata and the record-to-map conversions.
 */
package kd.sit.sitbp.common.util;

import static kd.sit.sitbp.common.Records.of;
import static kd.sit.sitbp.common.cal.InsuranceFixture.prop;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.ComboProp;
import kd.bos.entity.property.IntegerProp;
import kd.bos.entity.property.TextProp;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.hr.hbp.business.service.formula.enums.CalItemTypeEnum;
import kd.hr.hbp.business.service.formula.enums.DataTypeEnum;
import kd.sdk.sit.sitbp.common.SInsurFormulaConditionDTO;
import kd.sit.sitbp.common.entity.SInsurCalItemEntity;

/**
 * Registers two entity types once for all tests, then checks how SInsurFormulaCalUtils types
 * formula items from them and how DynamicTransformUtil turns records into maps and select strings.
 */
class FormulaMetadataAndRecordMapsTest {

    @BeforeAll
    static void metadata() {
        MainEntityType payer = new MainEntityType("sitbs_welfarepayer");
        for (String name : Arrays.asList("number", "status", "enable", "iscurrentversion", "ctrlstrategy", "org", "country", "vid")) {
            prop(payer, new TextProp(), name);
        }
        MetadataServiceHelper.register(payer);
        MainEntityType detail = new MainEntityType("hcsi_formuladetail");
        // The 200 set here is the data length that plainAndComboFields expects for remark.
        prop(detail, new TextProp(), "remark").setMaxLenth(200);
        prop(detail, new IntegerProp(), "months");
        prop(detail, new ComboProp(), "paytype");
        prop(detail, new TextProp(), "payer_id");
        // payer references the sitbs_welfarepayer type, so paths such as payer.number resolve
        // through it.
        BasedataProp ref = prop(detail, new BasedataProp(), "payer");
        ref.setBaseEntityId("sitbs_welfarepayer");
        ref.setComplexType(payer);
        MetadataServiceHelper.register(detail);
    }

    static SInsurFormulaConditionDTO dto() {
        SInsurFormulaConditionDTO dto = new SInsurFormulaConditionDTO();
        // Create org 100 and country 1 are the ids the default base-data filter in
        // baseDataFieldFiltersAndShowFields matches against a payer record's org and country.
        dto.setCreateOrgId(100L);
        dto.setCountryId(1L);
        return dto;
    }

    @Test
    void plainAndComboFields() {
        // The entity number padded with spaces still finds hcsi_formuladetail; a plain text field
        // gets TEXT with its length and no item type.
        SInsurCalItemEntity text = SInsurFormulaCalUtils.getCalDataType(" hcsi_formuladetail ", "remark", null, dto());
        assertEquals(DataTypeEnum.TEXT, text.getCalItemVO().getDataType());
        assertEquals(200, text.getCalItemVO().getDataLength());
        assertNull(text.getItemType());

        SInsurCalItemEntity combo = SInsurFormulaCalUtils.getCalDataType("hcsi_formuladetail", "paytype", null, dto());
        assertEquals(CalItemTypeEnum.ENUM, combo.getItemType());
        assertEquals("hcsi_formuladetail", combo.getEntityNumber());
        assertEquals("paytype", combo.getPropertyField());

        // A dotted path below a field that is not a reference yields an entity whose CalItemVO is
        // null, while payer.number is followed into the payer type, where number is text.
        assertNull(SInsurFormulaCalUtils.getCalDataType("hcsi_formuladetail", "remark.x", null, dto()).getCalItemVO());
        assertEquals(DataTypeEnum.INT, SInsurFormulaCalUtils.getCalItemVO("hcsi_formuladetail", "months", new java.util.HashMap<>()).getDataType());
        assertEquals(DataTypeEnum.TEXT, SInsurFormulaCalUtils.getCalItemVO("hcsi_formuladetail", "payer.number", new java.util.HashMap<>()).getDataType());
    }

    @Test
    void baseDataFieldFiltersAndShowFields() {
        SInsurFormulaConditionDTO dto = dto();
        // For a base-data field the entity number becomes the referenced entity and the property
        // field is name, even though name is not registered on the payer type.
        SInsurCalItemEntity payer = SInsurFormulaCalUtils.getCalDataType("hcsi_formuladetail", "payer", null, dto);
        assertEquals(CalItemTypeEnum.BASE_DATA, payer.getItemType());
        assertEquals("sitbs_welfarepayer", payer.getEntityNumber());
        assertEquals("name", payer.getPropertyField());
        QFilter filter = payer.getqFilters()[0];
        // This record passes the default filter: status C, enable "1", current version, org and
        // create org 100, country 1; moving org to 200 makes the same filter reject it.
        DynamicObject usable = of("sitbs_welfarepayer", "status", "C", "enable", "1", "iscurrentversion", true,
                "createorg", of("org", "id", 100L), "org", of("org", "id", 100L), "country", of("country", "id", 1L));
        assertTrue(filter.test(usable));
        usable.set("org", of("org", "id", 200L));
        assertFalse(filter.test(usable));

        QFilter custom = new QFilter("number", "=", "P1");
        // A custom filter for the payer node is added to the default one, giving two filters.
        dto.getNodeNumAndRefQFiltersMap().put("payer", Collections.singletonList(custom));
        dto.getNodeNumAndShowFieldsMap().put("payer", " ");
        // With a blank show field in the dto and the argument " number " padded with spaces, the
        // resulting property field is number.
        SInsurCalItemEntity both = SInsurFormulaCalUtils.getCalDataType("hcsi_formuladetail", "payer", " number ", dto);
        assertEquals(2, both.getqFilters().length);
        assertEquals("number", both.getPropertyField());
        // Once the node is marked to use only custom filters, the default filter is dropped and
        // just the custom one remains.
        dto.getNodeNumAndOnlyUseCustomQFilterMap().put("payer", true);
        assertArrayEquals(new QFilter[]{custom}, SInsurFormulaCalUtils.getCalDataType("hcsi_formuladetail", "payer", null, dto).getqFilters());
    }

    /**
     * The remark is a LocaleString and payer is a nested record with id 5, so the conversions
     * below must both read the text and flatten the reference.
     */
    static DynamicObject record() {
        return of("hcsi_formuladetail", "id", 1L, "remark", new LocaleString("备注"), "vid", 7L,
                "payer", of("sitbs_welfarepayer", "id", 5L, "number", "P1", "name", new LocaleString("缴费单位")));
    }

    @Test
    void recordsToMaps() {
        Map<String, Object> map = DynamicTransformUtil.dynamicObjectToMap(record());
        // Comparing toString also fixes the key order: the remark text replaces its LocaleString,
        // payer becomes payer_id, payer_number and payer_name, and vid is not in this map.
        assertEquals("{id=1, remark=备注, payer_id=5, payer_number=P1, payer_name=缴费单位}", map.toString());
        // Excluding remark and passing the list with payer_id leaves payer_id as the only entry.
        assertEquals(Collections.singletonMap("payer_id", 5L),
                DynamicTransformUtil.dynamicObjectToMap(record(), new HashSet<>(Collections.singleton("remark")), Collections.singletonList("payer_id")));

        // The null element yields no map, so two inputs give one result, and this conversion keeps
        // vid (7).
        List<Map<String, Object>> all = DynamicTransformUtil.dynamicAllPropListToMap(Arrays.asList(record(), null));
        assertEquals(1, all.size());
        assertEquals(7L, all.get(0).get("vid"));
        // Unlike dynamicAllPropListToMap, dynamicListToMap leaves vid out.
        assertFalse(DynamicTransformUtil.dynamicListToMap(Collections.singletonList(record())).get(0).containsKey("vid"));
        // dynamicListToDyMap keeps the payer reference as a DynamicObject instead of flattening
        // it.
        assertTrue(DynamicTransformUtil.dynamicListToDyMap(Collections.singletonList(record())).get(0).get("payer") instanceof DynamicObject);
        // Over three records, payer_id 5 and payer_number P1 come from the first; the later P2 and
        // the reference with id 77 and P7 do not replace them.
        Map<String, Object> first = DynamicTransformUtil.dynamicObjectsToMap(Arrays.asList(record(), of("x", "payer_number", "P2"),
                of("x", "payer", of("sitbs_welfarepayer", "id", 77L, "number", "P7"))));
        assertEquals(Arrays.asList(5L, "P1"), Arrays.asList(first.get("payer_id"), first.get("payer_number")));

        Map<String, Object> base = new java.util.HashMap<>();
        DynamicTransformUtil.setBaseData("unit", record().getDynamicObject("payer"), base);
        // setBaseData stores the name under the bare prefix plus prefix_id and prefix_number; the
        // TreeMap sorts the keys so the string is stable.
        assertEquals("{unit=缴费单位, unit_id=5, unit_number=P1}", new java.util.TreeMap<>(base).toString());
    }

    @Test
    void selectStringFromMetadata() {
        // Properties come in declaration order and payer_id, though registered, is left out; the
        // second call also drops the excluded remark.
        assertEquals("remark,months,paytype,payer", DynamicTransformUtil.getDynamicPropString("hcsi_formuladetail"));
        assertEquals("months,paytype,payer", DynamicTransformUtil.getDynamicPropString("hcsi_formuladetail", Collections.singleton("remark")));
        // Excluding the unregistered name removes nothing, yet vid, registered on the payer type,
        // is not in the string.
        assertEquals("number,status,enable,iscurrentversion,ctrlstrategy,org,country",
                DynamicTransformUtil.getDynamicPropString("sitbs_welfarepayer", new HashSet<>(Collections.singleton("name"))));
        // An entity with no registered metadata gives just id.
        assertEquals("id", DynamicTransformUtil.getDynamicPropString("no_such_entity"));
    }
}
