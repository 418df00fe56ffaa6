/*
 * Tests of the tax file info services and opening a tax file form, with the two
 * services of this folder handed in through ServiceLoader.
 */
package kd.sit.sitbp.common.taxfile;

import static kd.sit.sitbp.common.Records.of;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.BasedataEntityType;
import kd.bos.entity.operate.result.IOperateInfo;
import kd.bos.form.FormShowParameter;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sit.sitbp.common.cache.SITPageCache;
import kd.sit.sitbp.common.enums.DataEditStatusEnum;
import kd.sit.sitbp.common.model.TaxFileInfoServiceFactory;
import kd.sit.sitbp.common.model.TaxFileOpContext;
import kd.sit.sitbp.common.util.BaseResult;

class TaxFileInfoServiceFactoryTest {

    /**
     * Shared tax file type under app "iit", which matches the supportAppId of both test services.
     */
    static final BasedataEntityType TAX_FILE = new BasedataEntityType("itc_taxfile", "iit");

    /**
     * Sets the id, then the given property name and value pairs. An odd number of arguments throws
     * ArrayIndexOutOfBoundsException.
     */
    static DynamicObject taxFile(long id, Object... pairs) {
        DynamicObject file = new DynamicObject(TAX_FILE);
        file.set("id", id);
        for (int i = 0; i < pairs.length; i += 2) {
            file.set((String) pairs[i], pairs[i + 1]);
        }
        return file;
    }

    static IOperateInfo error(Object pkValue, String message) {
        return new IOperateInfo() {
            @Override
            public Object getPkValue() {
                return pkValue;
            }

            @Override
            public String getMessage() {
                return message;
            }
        };
    }

    @BeforeEach
    void reset() {
        // Looking up a service by entity first makes the factory build both services, so their
        // static instance fields are set before they are reset below.
        TaxFileInfoServiceFactory.byEntityNumber("itc_taxfilecontact");
        // The call log and the contact service's fields are static or long-lived, so they are
        // reset before every test.
        BaseTestInfoService.CALLS.clear();
        ContactInfoService.instance.keyInfo.clear();
        ContactInfoService.instance.abandonResult = BaseResult.success(null);
    }

    @Test
    void keyInfoOfATaxFile() {
        ContactInfoService.instance.keyInfo.put("id", 301L);
        ContactInfoService.instance.keyInfo.put("phonenum", "138");
        Map<String, Object> relateIds = new HashMap<>();
        // In view mode, contact values come back prefixed with the entity number, and the bank,
        // which has no key info, reports edit status 0. Only the contact's id 301 is recorded in
        // relateIds.
        Map<String, Object> info = TaxFileInfoServiceFactory.loadTaxFileKeyInfo(relateIds, taxFile(1L), DataEditStatusEnum.VIEW.getCode());
        assertEquals("138", info.get("itc_taxfilecontact.phonenum"));
        assertEquals(0, info.get("itc_taxfilebank.editStatus"));
        assertEquals(Collections.singletonMap("itc_taxfilecontact", 301L), relateIds);

        Map<String, Object> write = TaxFileInfoServiceFactory.loadTaxFileKeyInfo(relateIds, taxFile(1L), DataEditStatusEnum.WRITE.getCode());
        assertEquals(DataEditStatusEnum.CAN_WRITE.getCode(), write.get("itc_taxfilecontact.editStatus"));
        assertFalse(write.containsKey("itc_taxfilecontact.phonenum"));
        // Three key lookups are expected in all. The second, write-mode load asks only the bank
        // service.
        assertEquals(Arrays.asList("itc_taxfilecontact key 1", "itc_taxfilebank key 1", "itc_taxfilebank key 1"), BaseTestInfoService.CALLS);

        // The vid lookup uses the id 301 saved in relateIds and asks for the mapped prop name
        // [phonenum], not "phone".
        Map<String, Object> byVid = TaxFileInfoServiceFactory.loadTaxFileKeyInfoByVid(relateIds, taxFile(1L), 1);
        assertEquals("138", byVid.get("itc_taxfilecontact.phonenum"));
        assertEquals("itc_taxfilecontact vid 301 [phonenum]", BaseTestInfoService.CALLS.get(3));

        FormShowParameter parameter = new FormShowParameter();
        // Decorating copies the edit statuses into the form's custom params, with the bank set to
        // 1, and adds the file's status as "mainStatus". The bank key is not written back into
        // byVid.
        TaxFileInfoServiceFactory.decorateFormShowParameter(parameter, taxFile(1L, "status", "C"), byVid);
        assertEquals(1, parameter.getCustomParams().get("itc_taxfilebank.editStatus"));
        assertEquals("C", parameter.getCustomParams().get("mainStatus"));
        assertFalse(byVid.containsKey("itc_taxfilebank.editStatus"));
    }

    @Test
    void propertiesByTheirEntity() {
        // Props are grouped by owning entity. "phone" is expected to go only to the contact
        // service (priority 1), although the bank also maps it. In "account.name" only the prefix
        // is mapped, and "nickname" matches no service and is dropped.
        Map<String, Map<String, String>> group = TaxFileInfoServiceFactory.propGroup(
                new HashSet<>(Arrays.asList("phone", "account.name", "nickname")), "iit");
        assertEquals("{itc_taxfilebank={account.name=accountno.name}, itc_taxfilecontact={phone=phonenum}}", new TreeMap<>(group).toString());
        assertTrue(TaxFileInfoServiceFactory.propGroup(Collections.singleton("phone"), "other").isEmpty());

        Map<String, Set<String>> props = new HashMap<>();
        props.put("itc_taxfilecontact", new HashSet<>(Collections.singleton("phonenum")));
        props.put("unknown", new HashSet<>());
        // The unknown entity is skipped, and the contact's key prop "id" is added to the requested
        // props.
        Map<String, Map<Long, Map<String, Object>>> found = TaxFileInfoServiceFactory.findPropOfTaxFile("iit",
                Collections.singletonMap("itc_taxfilecontact", Collections.singleton(301L)), props);
        assertEquals("{itc_taxfilecontact={301={props=[id, phonenum]}}}", found.toString());

        // Rows from both services for the same file are merged into one map, so file 1 holds
        // values from each.
        Map<Long, Map<String, Object>> byFile = TaxFileInfoServiceFactory.findPropOfTaxFileResultByFile("iit",
                Collections.singletonMap("itc_taxfilebank", Collections.singleton(401L)), new HashMap<>(group));
        assertEquals("itc_taxfilebank.accountno.name", byFile.get(1L).get("accountno.name"));
        assertEquals("itc_taxfilecontact.phonenum", byFile.get(1L).get("phonenum"));
    }

    @Test
    void validateThenOperateSubInfo() {
        DynamicObject file1 = taxFile(1L, "bank", of("bank", "id", 401L));
        DynamicObject file2 = taxFile(2L, "bank", of("bank", "id", 401L));
        // Contact 301 refers to its file by object and contact 302 only by id 2. Both forms are
        // expected to resolve to a file.
        ContactInfoService.instance.infos = new DynamicObject[]{
                of("itc_taxfilecontact", "id", 301L, "taxfile", file1), of("itc_taxfilecontact", "id", 302L, "taxfile", 2L)};
        BankInfoService.instance.infos = new DynamicObject[]{of("itc_taxfilebank", "id", 401L)};
        ContactInfoService.instance.validateResult.getAllErrorOrValidateInfo().clear();
        // Both errors belong to contact 302, so they are joined into one message stored under its
        // file, 2.
        ContactInfoService.instance.validateResult.addErrorInfo(error(302L, "电话为空；"));
        ContactInfoService.instance.validateResult.addErrorInfo(error(302L, "电话重复。"));
        Map<Long, DynamicObject> files = new TreeMap<>();
        files.put(1L, file1);
        files.put(2L, file2);
        TaxFileOpContext context = new TaxFileOpContext("import");

        TaxFileInfoServiceFactory.validateSubInfo(files, context);
        assertEquals(Collections.singletonMap(2L, "电话为空；电话重复。"), context.getFailMessages());
        // The bank info is keyed per file through each file's "bank" reference. File 2 gets bank
        // 401.
        assertEquals(401L, context.getInfo("itc_taxfilebank").get(2L).getLong("id"));
        assertSame(ContactInfoService.instance.infos[0], context.getInfo("itc_taxfilecontact").get(1L));

        TaxFileInfoServiceFactory.invokeSubInfoOp(files.values().toArray(new DynamicObject[0]), context);
        // Operating on sub info is expected to call both services with both files.
        assertTrue(BaseTestInfoService.CALLS.containsAll(Arrays.asList("itc_taxfilecontact operate 2", "itc_taxfilebank operate 2")));

        TaxFileOpContext mainOnly = new TaxFileOpContext("import");
        mainOnly.addExtraInfo("itc_taxfile", files);
        // When the context already holds the main entity's info, that map is expected to stay as
        // it was.
        TaxFileInfoServiceFactory.invokeSubInfoOp(files.values().toArray(new DynamicObject[0]), mainOnly);
        assertEquals(files, mainOnly.getInfo("itc_taxfile"));
    }

    @Test
    void saveLooksUpOnlyFilesFromTheDatabase() {
        DynamicObject saved = taxFile(1L);
        // Only file 1 is seeded as stored, and for a "save" the contact lookup is expected to
        // receive [1] alone.
        HRBaseServiceHelper.seed("itc_taxfile", saved);
        Map<Long, DynamicObject> files = new TreeMap<>();
        files.put(1L, saved);
        files.put(2L, taxFile(2L));
        TaxFileInfoServiceFactory.validateSubInfo(files, new TaxFileOpContext("save"));
        assertTrue(BaseTestInfoService.CALLS.contains("itc_taxfilecontact find [1]"));
    }

    @Test
    void abandonStopsAtTheFirstFailure() {
        List<DynamicObject> files = Arrays.asList(taxFile(1L), taxFile(2L));
        assertTrue(TaxFileInfoServiceFactory.deleteTaxFiles(files).isSuccess());
        BaseTestInfoService.CALLS.clear();
        // The contact service runs first (priority 1) and fails, so the bank service is never
        // asked to abandon.
        ContactInfoService.instance.abandonResult = BaseResult.fail("referenced");
        BaseResult<?> result = TaxFileInfoServiceFactory.abandonTaxFiles(files);
        assertEquals("referenced", result.getMessage());
        assertEquals(Collections.singletonList("itc_taxfilecontact abandon [1, 2]"), BaseTestInfoService.CALLS);

        // Each service's answer is kept under its entity number, with 7 mapped to 70 by the stub.
        assertEquals("{itc_taxfilebank={7=70}, itc_taxfilecontact={7=70}}", new TreeMap<>(
                TaxFileInfoServiceFactory.findLatestVersionByFileBoIdsAndDate("iit", Collections.singletonList(7L), null, null)).toString());
        TaxFileInfoServiceFactory.getRelatedInfo(Collections.singleton(1L), Collections.emptyMap(), "itc_taxfilecontact", "itc_taxfilebank");
        // Index 0 still holds the abandon call. The bank lookup is expected to receive the
        // contact's related props [accountno] as its custom props.
        assertEquals("itc_taxfilebank related [1] [accountno]", BaseTestInfoService.CALLS.get(1));
    }

    @Test
    void serviceDefaults() {
        DynamicObject info = of("itc_taxfilecontact", "id", 301L);
        ContactInfoService.instance.setFile(info, taxFile(8L));
        assertEquals(8L, ContactInfoService.instance.getFileId(info));
        // The contact service is sub info and maps no sub ids. The bank service groups files by
        // bank id, whether "bank" holds an object or a bare id, and skips file 4, which has no
        // bank.
        assertTrue(ContactInfoService.instance.subIdToFile(Collections.singletonList(taxFile(1L))).isEmpty());
        assertEquals("{401=[1, 2]}", new TreeMap<>(BankInfoService.instance.subIdToFile(Arrays.asList(
                taxFile(1L, "bank", of("bank", "id", 401L)), taxFile(2L, "bank", 401L), taxFile(4L)))).toString());
        assertTrue(ContactInfoService.instance.getRelatedInfo(Collections.emptyMap(), null).isEmpty());
    }

    /**
     * Stub that is registered with DispatchServiceHelper under "iit". It records which variant was
     * called and with what arguments, and returns the shared answer map.
     */
    public static class IndividualTaxFileService {
        final Map<String, Object> answer = new HashMap<>();
        final java.util.List<Object> args = new java.util.ArrayList<>();

        public Map<String, Object> taxFilePreviewFormParameter(Long regionId, Long fileId, int status, long referFileId, String pageId) {
            args.addAll(Arrays.asList("plain", fileId, status, referFileId, pageId));
            return answer;
        }

        public Map<String, Object> taxFilePreviewFormParameterByVid(Long regionId, Long fileId, int status, Long basicId, String pageId) {
            args.addAll(Arrays.asList("vid", fileId, status, basicId, pageId));
            return answer;
        }
    }

    @Test
    void openTaxFileShowsTheFormOrTheError() {
        IndividualTaxFileService service = new IndividualTaxFileService();
        DispatchServiceHelper.register("iit", "IndividualTaxFileService", service);
        TestView view = new TestView("page1");
        FormShowParameter form = new FormShowParameter();
        service.answer.put("success", true);
        service.answer.put("data", form);
        DynamicObject file = taxFile(5L, "taxregion", of("region", "id", 1L));

        // Write mode passes status 1, the refer file id 9 and the view's page id, and shows the
        // returned form.
        TaxFileInfoServiceFactory.openTaxFile(file, DataEditStatusEnum.WRITE, view, 9L);
        assertEquals(Collections.singletonList(form), view.shown);
        assertEquals(Arrays.asList("plain", 5L, 1, 9L, "page1"), service.args);

        // Once the page cache holds a basic id under "taxDataBasicForOpenTaxFile" plus the file
        // id, the vid variant is expected to be called with that id, 77.
        new SITPageCache(view).put("taxDataBasicForOpenTaxFile5", 77L);
        // The string "false" counts as failure, so the returned message is shown instead of a
        // form.
        service.answer.put("success", "false");
        service.answer.put("message", "no right");
        TaxFileInfoServiceFactory.openTaxFile(file, DataEditStatusEnum.VIEW, view, 9L);
        assertEquals("no right", view.shown.get(1));
        assertEquals(Arrays.asList("vid", 5L, 0, 77L, "page1"), service.args.subList(5, 10));
    }
}
