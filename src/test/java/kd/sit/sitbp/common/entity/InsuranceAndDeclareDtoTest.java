/*
 * Tests of the insurance and declare objects built from records.
 */
package kd.sit.sitbp.common.entity;

import static kd.sit.sitbp.common.Records.of;
import static kd.sit.sitbp.common.Records.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sit.sitbp.common.entity.declare.DclRecordCalDTO;
import kd.sit.sitbp.common.entity.social.SocialDetailDTO;

/**
 * Records are built with Records.of as an entity name followed by key/value pairs. Nested records
 * stand for references, and Records.rows builds entry rows.
 */
class InsuranceAndDeclareDtoTest {

    @Test
    void socialDetailFromTheInsuredFile() {
        DynamicObject employee = of("hrpi_employee", "id", 3L, "name", "Li Lei", "empnumber", "E003");
        // The file's boid (30) differs from its id (31), so the assertions can tell which getter
        // reads which field.
        DynamicObject file = of("hcsi_sinsurfile", "id", 31L, "boid", 30L, "employee", employee,
                "empposorgrel", of("hrpi_empposorgrel", "id", 4L, "adminorg", of("haos_adminorg", "id", 5L)),
                "welfarepayer", of("welfarepayer", "id", 6L), "org", of("org", "id", 7L),
                "manageregion", of("region", "id", 8L), "empgroup", of("empgroup", "id", 9L),
                "sinsurstatus", "1", "number", "F030");
        Date periodDate = new Date();
        HrpiPersonInfoDTO person = new HrpiPersonInfoDTO();
        person.setPercrenum("110");

        SocialDetailDTO detail = SocialDetailDTO.newInstance(file, 70L,
                of("hcsi_sinsurperiod", "id", 60L, "perioddate", periodDate), 80L, person);

        // getSinsurfilevId returns the record id 31 and getSinsurfileId returns the boid 30. The
        // admin org 5 is reached through empposorgrel.adminorg.
        assertEquals(31L, detail.getSinsurfilevId());
        assertEquals(30L, detail.getSinsurfileId());
        assertEquals(5L, detail.getAdminorgId());
        assertEquals(periodDate, detail.getPeriodDate());
        assertEquals("110", detail.getPercrenum());
        assertEquals("E003", detail.getEmpnumber());
        // A new detail starts with calculation status "0".
        assertEquals("0", detail.getCalstatus());
        // With no person info, percrenum stays null. A period record without perioddate still
        // builds a detail.
        assertNull(SocialDetailDTO.newInstance(file, 70L, of("period", "id", 60L), 80L, null).getPercrenum());
    }

    @Test
    void declareRecordFromItsRecord() {
        // Org 4 and insured area 5 sit two levels down, under insuredcompany.org and
        // insuredcompany.placeofwelfare.
        DynamicObject record = of("hcsi_dclrecord", "id", 1L, "name", "March",
                "period", of("period", "id", 2L, "startdate", new Date(0L)),
                "insuredcompany", of("company", "id", 3L, "org", of("org", "id", 4L),
                        "placeofwelfare", of("place", "id", 5L)),
                "haswelfaretype", true,
                "insurtypemul", rows(of("mul", "fbasedataid", of("type", "id", 11L)),
                        of("mul", "fbasedataid", of("type", "id", 12L))));
        DclRecordCalDTO dto = new DclRecordCalDTO();
        dto.convertDclRecordDyToDto(record);

        assertEquals(2L, dto.getCurrPeriodId());
        assertEquals(4L, dto.getOrgId());
        assertEquals(5L, dto.getInsuredAreaId());
        // The insurance types are the fbasedataid ids of the insurtypemul rows, in row order.
        assertEquals(Arrays.asList(11L, 12L), dto.getInsurTypes());
        assertTrue(dto.isHasInsurType());
    }
}
