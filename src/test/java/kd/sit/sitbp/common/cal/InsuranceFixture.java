/*
 * Test data of the insurance calc-item resolvers, seeded into the platform stand-ins once: entity
 * metadata, the records the resolvers query, and the insured files the host hands in.
 */
package kd.sit.sitbp.common.cal;

import static kd.sit.sitbp.common.Records.of;
import static kd.sit.sitbp.common.Records.rows;

import java.math.BigDecimal;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.ServiceLoader;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.ComboProp;
import kd.bos.entity.property.DateTimeProp;
import kd.bos.entity.property.DecimalProp;
import kd.bos.entity.property.TextProp;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sdk.sit.sitbp.business.internal.spi.ISInsurCalItemUniCodeResolverService;

/**
 * The records and metadata go into MetadataServiceHelper and HRBaseServiceHelper, which are shared
 * by every test in the run. seed stores them at most once, so any test that needs them can call
 * it.
 */
public final class InsuranceFixture {

    /** The date the calculation fetches for. */
    public static final Date START = date(2024, 3, 15);

    /**
     * Read and written only inside synchronized seed, so concurrent callers seed once, and every
     * later call returns at once.
     */
    private static boolean seeded;

    private InsuranceFixture() {
    }

    public static Date date(int year, int month, int day) {
        // GregorianCalendar months count from 0, so month - 1 lets callers write calendar months:
        // date(2024, 3, 15) is 15 March 2024 at midnight, default time zone.
        return new GregorianCalendar(year, month - 1, day).getTime();
    }

    /**
     * Each property gets the alias "f" plus its name, so "school" becomes "fschool". The result of
     * addProperty comes back typed as T, so callers can chain setters such as setScale.
     */
    public static <T extends DynamicProperty> T prop(MainEntityType type, T property, String name) {
        property.setName(name);
        property.setAlias("f" + name);
        return type.addProperty(property);
    }

    /**
     * Adds a text property of maximum length 100 for each field name, then registers the type with
     * MetadataServiceHelper.
     */
    static MainEntityType type(String name, String... textFields) {
        MainEntityType type = new MainEntityType(name);
        for (String field : textFields) {
            prop(type, new TextProp(), field).setMaxLenth(100);
        }
        MetadataServiceHelper.register(type);
        return type;
    }

    /**
     * Scans the ServiceLoader providers and returns the first whose prefix equals the argument; an
     * unknown prefix throws IllegalArgumentException with the prefix as its message.
     */
    public static ISInsurCalItemUniCodeResolverService resolver(String prefix) {
        for (ISInsurCalItemUniCodeResolverService resolver : ServiceLoader.load(ISInsurCalItemUniCodeResolverService.class)) {
            if (resolver.prefix().equals(prefix)) {
                return resolver;
            }
        }
        throw new IllegalArgumentException(prefix);
    }

    /**
     * Every employee gets the same gender record: id 1, number "M".
     */
    static DynamicObject employee(long id, String name, long personId) {
        return of("hsbs_employee", "id", id, "name", name, "globalperson", of("hrpi_person", "id", personId),
                "gender", of("hbss_sex", "id", 1L, "number", "M", "name", new LocaleString("男")));
    }

    /** The insured files of a calculation, as the host hands them to fecthData. */
    public static DynamicObjectCollection files() {
        // Files 101, 102 and 103 belong to employees 1, 2 and 3, with assignments 11 to 13 and
        // position relations 21 to 23, all with orgrelseq 1. seed stores no employee, file version
        // or job record for employee 3 or file 103.
        return rows(
                of("hcsi_sinsurfile", "id", 101L, "employee", employee(1L, "Li Lei", 1001L),
                        "assignment", of("assignment", "id", 11L), "empposorgrel", of("rel", "id", 21L, "orgrelseq", 1)),
                of("hcsi_sinsurfile", "id", 102L, "employee", employee(2L, "Han Meimei", 1002L),
                        "assignment", of("assignment", "id", 12L), "empposorgrel", of("rel", "id", 22L, "orgrelseq", 1)),
                of("hcsi_sinsurfile", "id", 103L, "employee", employee(3L, "Wang Wu", 1003L),
                        "assignment", of("assignment", "id", 13L), "empposorgrel", of("rel", "id", 23L, "orgrelseq", 1)));
    }

    public static synchronized void seed() {
        if (seeded) {
            return;
        }
        // Set before any seeding, so if a step throws, later calls do not retry it.
        seeded = true;
        MainEntityType sex = type("hbss_sex", "number", "name");
        MainEntityType employee = type("hsbs_employee", "name");
        // gender refers to hbss_sex base data, with the sex type as its complex type, so the
        // number and name fields of sex are defined on it.
        BasedataProp gender = prop(employee, new BasedataProp(), "gender");
        gender.setBaseEntityId("hbss_sex");
        gender.setComplexType(sex);
        prop(employee, new DateTimeProp(), "birthday");
        prop(employee, new ComboProp(), "marriage");
        prop(employee, new DecimalProp(), "height").setScale(2);
        // nodb has its alias cleared after prop set one, which makes it the only employee field
        // without an alias.
        prop(employee, new TextProp(), "nodb").setAlias(null);
        type("hsbs_pereduexp", "school");
        type("hsbs_empposorgrel", "position");
        type("hsbs_empjobrel", "joblevel");
        // The entry relation type has no text fields, only the entrydate date.
        prop(type("hsbs_empentrel"), new DateTimeProp(), "entrydate");
        type("hcsi_sinsurfile", "number");

        // Only employees 1 and 2 get employee records.
        HRBaseServiceHelper.seed("hsbs_employee", employee(1L, "Li Lei", 1001L), employee(2L, "Han Meimei", 1002L));
        // Employee 1 has two education rows, and only one is marked highest degree; employee 2 has
        // a single row that is not marked highest.
        HRBaseServiceHelper.seed("hsbs_pereduexp",
                of("edu", "employee", of("e", "id", 1L), "ishighestdegree", true, "school", "PKU"),
                of("edu", "employee", of("e", "id", 1L), "ishighestdegree", false, "school", "No. 1 High"),
                of("edu", "employee", of("e", "id", 2L), "ishighestdegree", false, "school", "No. 2 High"));
        // File 101 has a 2024 version (datastatus "1", relation 21) and a 2023 version (datastatus
        // "0", relation 20), and neither is current. File 102 has only a current version with
        // status "A" and no date range. START lies in the 2024 range of file 101 only.
        HRBaseServiceHelper.seed("hcsi_sinsurfile",
                of("filev", "boid", 101L, "status", "C", "bsed", date(2024, 1, 1), "bsled", date(2024, 12, 31),
                        "iscurrentversion", false, "datastatus", "1", "empposorgrel", of("rel", "id", 21L), "number", "F101-2024"),
                of("filev", "boid", 101L, "status", "C", "bsed", date(2023, 1, 1), "bsled", date(2023, 12, 31),
                        "iscurrentversion", false, "datastatus", "0", "empposorgrel", of("rel", "id", 20L), "number", "F101-2023"),
                of("filev", "boid", 102L, "status", "A", "iscurrentversion", true, "empposorgrel", of("rel", "id", 22L),
                        "number", "F102-draft"));
        // Relations 20, 21 and 22 match the relations the file versions point to.
        HRBaseServiceHelper.seed("hsbs_empposorgrel", of("rel", "id", 20L, "position", "Trainee"),
                of("rel", "id", 21L, "position", "Clerk"), of("rel", "id", 22L, "position", "Manager"));
        // For assignment 11, START falls only in the 2024 row (P3). For assignment 12, both rows
        // cover it, one starting 1 January (M1) and one 1 February (M2).
        HRBaseServiceHelper.seed("hsbs_empjobrel",
                of("job", "assignment", of("a", "id", 11L), "orgrelseq", 1, "startdate", date(2024, 1, 1), "enddate", date(2024, 12, 31), "joblevel", "P3"),
                of("job", "assignment", of("a", "id", 11L), "orgrelseq", 1, "startdate", date(2023, 1, 1), "enddate", date(2023, 12, 31), "joblevel", "P2"),
                of("job", "assignment", of("a", "id", 12L), "orgrelseq", 1, "startdate", date(2024, 1, 1), "enddate", date(2024, 12, 31), "joblevel", "M1"),
                of("job", "assignment", of("a", "id", 12L), "orgrelseq", 1, "startdate", date(2024, 2, 1), "enddate", date(2024, 12, 31), "joblevel", "M2"));
        // Employee 1's entry relation covers START; employee 2's starts on 1 April 2024, after
        // START.
        HRBaseServiceHelper.seed("hsbs_empentrel",
                of("ent", "employee", of("e", "id", 1L), "startdate", date(2020, 1, 1), "enddate", date(2099, 12, 31), "entrydate", date(2020, 1, 1)),
                of("ent", "employee", of("e", "id", 2L), "startdate", date(2024, 4, 1), "enddate", date(2099, 12, 31), "entrydate", date(2024, 4, 1)));
        // One formula configuration whose entry holds two nodes under parent "BP": name with
        // nodetype "1" and gender with nodetype "0".
        HRBaseServiceHelper.seed("sitbs_siformulacfg", of("sitbs_siformulacfg", "number", "1010_S", "entryentity", rows(
                of("node", "parentnodevalue", "BP", "fieldvalue", "name", "nodename", new LocaleString("姓名"), "nodetype", "1"),
                of("node", "parentnodevalue", "BP", "fieldvalue", "gender", "nodename", new LocaleString("性别"), "nodetype", "0"))));
        seedBaseFetch();
    }

    private static void seedBaseFetch() {
        HRBaseServiceHelper.seed("sitbs_basefetchitem", of("item", "id", 9001L, "name", new LocaleString("个人缴费基数")));
        // Six configurations. 9001 and 9005 both use accumulator 501 with "cm", but 9005 has
        // status "B" rather than "C"; 9004 fetches from standard item 601.
        HRBaseServiceHelper.seed("hsbs_sinsbsfetchcfg",
                cfg(9001L, "accumulator", 501L, "cm", "C"), cfg(9002L, "accumulator", 502L, "cm", "C"),
                cfg(9003L, "accumulator", 503L, "lm", "C"), cfg(9004L, "standarditem", 601L, "cy", "C"),
                cfg(9005L, "accumulator", 501L, "cm", "B"), cfg(9006L, "accumulator", 504L, "cy", "C"));
        // Accumulators 501 and 504 share accdimension "0"; 502 has "1" and 503 has "2".
        DynamicObject person = of("acc", "id", 501L, "accdimension", "0");
        DynamicObject byEmployee = of("acc", "id", 502L, "accdimension", "1");
        DynamicObject byFile = of("acc", "id", 503L, "accdimension", "2");
        DynamicObject byPersonInYear = of("acc", "id", 504L, "accdimension", "0");
        // Every result ends on 31 March 2024. Accumulator 503 has two results for employee 1 on
        // salary file 801 (300 from 1 February, 350 from 10 February) and one for employee 2 on
        // file 802. Accumulator 504 has two results for employee 1 (900 from 1 January, 1100 from
        // 1 March). The results of 501 and 502 have no salary file.
        HRBaseServiceHelper.seed("hsas_accresult",
                acc(person, "1000", date(2024, 3, 1), 1L, 1001L, null),
                acc(byEmployee, "2000", date(2024, 3, 1), 1L, 1001L, null),
                acc(byFile, "300", date(2024, 2, 1), 1L, 1001L, 801L),
                acc(byFile, "350", date(2024, 2, 10), 1L, 1001L, 801L),
                acc(byFile, "400", date(2024, 2, 1), 2L, 1002L, 802L),
                acc(byPersonInYear, "900", date(2024, 1, 1), 1L, 1001L, null),
                acc(byPersonInYear, "1100", date(2024, 3, 1), 1L, 1001L, null));
        // File 801 belongs to employee 1 on a primary assignment. Files 802 and 803 both belong to
        // employee 2 on non-primary assignments.
        HRBaseServiceHelper.seed("hsas_salaryfile", salaryFile(801L, 1L, true), salaryFile(802L, 2L, false),
                salaryFile(803L, 2L, false));
        // Two adjustments of standard item 601 on adjustment file 701: 5000 from 1 January to 30
        // June and 5200 from 1 March to 31 December, so both cover START.
        HRBaseServiceHelper.seed("hcdm_decadjrecord",
                of("adj", "adjfile", of("adjfile", "id", 701L, "employee", of("e", "id", 1L)), "standarditem", of("std", "id", 601L),
                        "amount", new BigDecimal("5000"), "startdate", date(2024, 1, 1), "enddate", date(2024, 6, 30), "isdeleted", false),
                of("adj", "adjfile", of("adjfile", "id", 701L, "employee", of("e", "id", 1L)), "standarditem", of("std", "id", 601L),
                        "amount", new BigDecimal("5200"), "startdate", date(2024, 3, 1), "enddate", date(2024, 12, 31), "isdeleted", false));
        // Version 7011 of file 701, valid for 2024 with datastatus "1" and not current, plus the
        // file itself with status "C".
        HRBaseServiceHelper.seed("hcdm_adjfileinfo",
                of("adjfilev", "id", 7011L, "boid", 701L, "employee", of("e", "id", 1L), "assignment", of("a", "isprimary", true),
                        "bsed", date(2024, 1, 1), "bsled", date(2024, 12, 31), "iscurrentversion", false, "datastatus", "1"),
                of("adjfile", "id", 701L, "status", "C"));
    }

    /**
     * fetchsrc names the source, and the same name is the key of the source reference: cfg(9001L,
     * "accumulator", 501L, "cm", "C") sets accumulator to a record with id 501. Every
     * configuration has enable "1" and is the current version.
     */
    static DynamicObject cfg(long item, String src, long srcId, String queryTime, String status) {
        return of("cfg", "basefetchitem", item, "fetchsrc", src, src, of(src, "id", srcId), "querytime", queryTime,
                "status", status, "enable", "1", "iscurrentversion", true);
    }

    /**
     * globalperson is stored as a plain id, not as a record. The salary file reference, with
     * status "C", is set only when fileId is not null, and enddate is always 31 March 2024.
     */
    static DynamicObject acc(DynamicObject acc, String value, Date start, long employeeId, long personId, Long fileId) {
        return of("accresult", "acc", acc, "resultvalue", new BigDecimal(value), "startdate", start,
                "enddate", date(2024, 3, 31), "employee", of("e", "id", employeeId), "globalperson", personId,
                "salaryfile", fileId == null ? null : of("salaryfile", "id", fileId, "status", "C"));
    }

    /**
     * The version's boid and the id of its nested salaryfile are the same number, and every
     * version is valid for 2024 with datastatus "1".
     */
    static DynamicObject salaryFile(long boid, long employeeId, boolean primary) {
        return of("salaryfilev", "boid", boid, "employee", of("e", "id", employeeId), "assignment", of("a", "isprimary", primary),
                "bsed", date(2024, 1, 1), "bsled", date(2024, 12, 31), "iscurrentversion", false,
                "salaryfile", of("salaryfile", "id", boid, "status", "C"), "datastatus", "1");
    }
}
