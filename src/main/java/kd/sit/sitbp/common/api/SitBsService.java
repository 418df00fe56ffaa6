/*
 * Declares the lookup and locking services the tax library uses internally. These cover app
 * parameters per country, currency rates filled into a raw data batch, tax units, tax periods,
 * categories, items, data grades and accumulators, plus mutex locking of calculation data. One
 * lockTaxCalData overload takes ids and returns those it could not lock; the other works on a
 * whole calculation context. Locks are released by data flags together with the same operation
 * uuid. Several methods return nothing and fill the passed batch or context instead.
 */
package kd.sit.sitbp.common.api;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.service.formula.cal.vo.DataGradeVO;
import kd.sdk.sit.itc.common.AccumulatorInfo;
import kd.sit.sitbp.common.entity.CurrencyEntity;
import kd.sit.sitbp.common.entity.TaxCategoryEntity;
import kd.sit.sitbp.common.entity.TaxItemEntity;
import kd.sit.sitbp.common.entity.TaxPeriodEntity;
import kd.sit.sitbp.common.entity.TaxTaskEntity;
import kd.sit.sitbp.common.entity.TaxUnitEntity;
import kd.sit.sitbp.common.model.TaxCalContext;
import kd.sit.sitbp.common.model.TaxRawDataBatch;

/**
 * @description 个税库内部使用的常用服务接口
 */
public interface SitBsService extends BizService {

    /**
     * 根据国家/地区查询个税本地化包应用参数
     *
     * @param countryId 国家/地区ID
     * @return 个税本地化包应用参数 结果(可能为Null)
     */
    DynamicObject queryAppInfoByCountryId(Long countryId);

    /**
     * 批量汇率查询
     *
     * @param dataBatch 请求的数据批
     * @param taxTasks  本次请求涉及到的个税任务
     */
    void queryCurrencyRate(TaxRawDataBatch dataBatch, List<TaxTaskEntity> taxTasks);

    /**
     * 税务组织信息查询
     *
     * @param taxUnitIds taxUnitIds 需要查询的信息的税务组织的id
     * @return key=id，value=税务组织信息
     */
    Map<Long, TaxUnitEntity> queryTaxUnit(Collection<Long> taxUnitIds);

    /**
     * 税款所属区间查询
     *
     * @param taxUnitId 纳税义务人ID
     * @param now       当前日期
     * @return entity
     */
    TaxPeriodEntity queryTaxPeriod(Long taxUnitId, Date now);

    /**
     * 查询个税所得项目
     */
    Map<Long, TaxCategoryEntity> queryTaxCategories(Collection<Long> countryIds, Long currencyId);

    /**
     * Item lookup restricted to the given ids and one country, returned as a map keyed by Long.
     */
    Map<Long, TaxItemEntity> queryTaxItemMap(Set<Long> itemIds, Long countryId);

    /**
     * Item lookup by tax category ids instead of item ids, again returned as a Long-keyed map.
     */
    Map<Long, TaxItemEntity> queryTaxItemsOfCats(Collection<Long> catIds);

    /**
     * Data grade values for several countries at once, keyed by String.
     */
    Map<String, DataGradeVO> getDataGradeVo(Long[] countryIds);

    /**
     * 查询累计信息
     *
     * @param context  计算上下文
     */
    void queryAccumulators(TaxCalContext context);

    /**
     * 累计信息查询
     *
     * @return key：个税档案ID，value：该档案ID对应的累计定义信息。
     */
    Map<Long, AccumulatorInfo> queryAccInfoMap(QFilter[] filters, Date startDate, Date endDate,
                                               CurrencyEntity currencyEntity);

    /**
     * 批量锁定个税数据
     *
     * @param dataFlags      id集合，不能为空
     * @param operateUuid 操作唯一标志
     * @param type           类型
     * @param userId         用户id
     * @param isWait         加锁失败时是否等待
     * @return 未加锁成功的ID集合
     */
    Set<Long> lockTaxCalData(Collection<Long> dataFlags, String operateUuid, String type, Long userId,
                             boolean isWait);

    /**
     * 批量锁定个税数据
     *
     * @param context   计算上下文
     */
    void lockTaxCalData(TaxCalContext context);

    /**
     * 根据dataFlags和operateUuid删除互斥锁记录
     *
     * @param dataFlags     id集合，不能为空
     * @param operateUuid 操作唯一标志
     * @param action         类型
     */
    void releaseMutexByDataFlags(Collection<Long> dataFlags, String operateUuid, String action);
}
