/*
 * Rounds monetary BigDecimal values by a configured truncation code. Each constant pairs a code
 * with a target scale and a BigDecimal rounding mode. getBigDecimalValue looks the code up,
 * applies a pre-truncation step for the "round up" styles or the tens rule for ROUND_UP_TO_TEN,
 * and then sets the final scale. When no constant matches, the value is handed to a registered
 * ISinsurStdTruncationExtPlugin through the HR plugin proxy.
 */
package kd.sit.sitbp.common.enums;

import java.math.BigDecimal;

import kd.hr.hbp.business.service.diff.HRPlugInProxyFactory;
import kd.hr.hbp.business.service.diff.HRPluginProxy;
import kd.sdk.sit.hcsi.business.extpoint.ISinsurStdTruncationExtPlugin;
import kd.sdk.sit.hcsi.business.extpoint.ItemDataEventArgs;
import kd.sdk.sit.hcsi.business.extpoint.SinsurStdTruncationExtPlugin;

/**
 * 截位方式
 */
public enum TruncationEnum {

    ROUND_UP_TO_MINUTES("0", 2, BigDecimal.ROUND_HALF_UP), // 四舍五入到分
    ROUND_UP_TO_CORNERS("1", 1, BigDecimal.ROUND_HALF_UP), // 四舍五入到角
    ROUND_UP_TO_YUAN("2", 0, BigDecimal.ROUND_HALF_UP), // 四舍五入到元
    SEE_POINTS_INTO_CORNER("3", 1, BigDecimal.ROUND_UP), // 见分进角
    SEE_CORNER_INTO_YUAN("4", 0, BigDecimal.ROUND_UP), // 见角进元
    /**
     * It has the same scale and mode as SEE_CORNER_INTO_YUAN; the two differ only in the
     * pre-truncation depth in getBigDecimalValue.
     */
    SEE_CORNER_INTO_YUAN_POINTS_TRUNCATION("5", 0, BigDecimal.ROUND_UP), // 见角进元，分截断
    TRUNCATION_TO_POINTS("6", 2, BigDecimal.ROUND_DOWN), // 截断到分
    TRUNCATION_TO_CORNER("7", 1, BigDecimal.ROUND_DOWN), // 截断到角
    TRUNCATION_TO_YUAN("8", 0, BigDecimal.ROUND_DOWN), // 截断到元
    /**
     * Its scale of 0 applies to the value after it is divided by ten; getBigDecimalValue handles
     * this constant on a separate path.
     */
    ROUND_UP_TO_TEN("9",0, BigDecimal.ROUND_HALF_UP), // 四舍五入到十元
    ROUND_CEILING_TO_FEN("10", 2, BigDecimal.ROUND_CEILING) // 向上取整到分
    ;

    /**
     * 代码
     */
    private String code;

    /**
     * 小数位数
     */
    private int scale;

    /**
     * 截位方式
     */
    private int roundMethod;

    TruncationEnum(String code, int scale, int roundMethod) {
        this.code = code;
        this.scale = scale;
        this.roundMethod = roundMethod;
    }

    public String getCode() {
        return code;
    }

    public int getScale() {
        return scale;
    }

    public int getRoundMethod() {
        return roundMethod;
    }

    /**
     * Unknown or null codes fall back to ROUND_UP_TO_MINUTES here, whereas getBigDecimalValue
     * sends them to the extension plugin instead.
     */
    public static TruncationEnum getByCode(String code) {
        for (TruncationEnum truncationEnum : TruncationEnum.values()) {
            if (truncationEnum.getCode().equals(code)) {
                return truncationEnum;
            }
        }
        return ROUND_UP_TO_MINUTES;
    }

    /**
     * 根据截位方式的代码转换BigDecimal数值
     *
     * @param value 原数值
     * @param truncationCode 截位方式代码
     * @return 截位后的数值
     */
    public static BigDecimal getBigDecimalValue(BigDecimal value, String truncationCode) {

        if (value == null) {
            return null;
        }
        TruncationEnum truncation = null;
        // There is no break, but codes are unique, so at most one constant matches.
        for (TruncationEnum truncationEnum : TruncationEnum.values()) {
            if (truncationEnum.getCode().equals(truncationCode)) {
                truncation = truncationEnum;
            }
        }
        // A null code also reaches the plugin, because equals(null) is false for every constant.
        if (truncation == null) {
            return invokeDataTruncationDeal(value, truncationCode);
        }
        if (TruncationEnum.ROUND_UP_TO_TEN == truncation) {
            // Digits below the yuan are dropped before halving. Example: 127.8 becomes 127, then
            // 12.7, then 13 after HALF_UP, and finally 130. divide(10) is always exact, so it
            // never throws ArithmeticException.
            value = value.setScale(truncation.getScale(), BigDecimal.ROUND_DOWN);
            return value.divide(new BigDecimal("10")).setScale(truncation.getScale(), truncation.getRoundMethod()).multiply(new BigDecimal("10"));
        }
        switch (truncation) {
            case SEE_CORNER_INTO_YUAN_POINTS_TRUNCATION:
                // Only the jiao digit may trigger the round-up. Example: 3.06 becomes 3.0 and then
                // 3, while SEE_CORNER_INTO_YUAN turns 3.06 into 4.
                value = value.setScale(1, BigDecimal.ROUND_DOWN);
                break;
            case SEE_POINTS_INTO_CORNER:
            case SEE_CORNER_INTO_YUAN:
                // Digits beyond the fen are cut off first so they cannot force a carry. Example:
                // with SEE_POINTS_INTO_CORNER, 1.001 becomes 1.00 and then stays 1.0 instead of
                // rising to 1.1.
                value = value.setScale(2, BigDecimal.ROUND_DOWN);
                break;
            default:
                break;
        }
        return value.setScale(truncation.getScale(), truncation.getRoundMethod());
    }


    /**
     * 未匹配到内置截位方式时，交由扩展插件处理截位
     *
     * @param value 原数值
     * @param truncationCode 截位方式代码
     * @return 扩展插件处理后的数值
     */
    private static BigDecimal invokeDataTruncationDeal(BigDecimal value, String truncationCode) {
        // The event carries the value and code to the plugin, which writes its answer back into
        // the event for getResultValue.
        ItemDataEventArgs event = new ItemDataEventArgs(value, truncationCode);
        HRPluginProxy<ISinsurStdTruncationExtPlugin> pluginProxy = HRPlugInProxyFactory.create(new SinsurStdTruncationExtPlugin(), ISinsurStdTruncationExtPlugin.class, "kd.sdk.sit.hcsi.business.extpoint.ISinsurStdTruncationExtPlugin", null);
        // callReplaceIfPresent runs the registered extension in place of the default
        // SinsurStdTruncationExtPlugin when one is present.
        pluginProxy.callReplaceIfPresent(api -> {
            api.onDataTruncationDeal(event);
            return null;
        });
        return event.getResultValue();
    }
}
