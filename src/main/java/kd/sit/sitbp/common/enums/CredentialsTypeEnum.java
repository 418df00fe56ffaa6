/*
 * Wraps credential type ids as constants. It also maps, per country or region, some credential
 * type ids to a replacement id, exposed through getMapForeign.
 */
package kd.sit.sitbp.common.enums;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import kd.sit.sitbp.common.constants.SITBaseConstants;

/**
 * 证件
 */
public enum CredentialsTypeEnum {

    IDENTITY_1010(1010),
    IDENTITY_1020(1020),
    IDENTITY_1030(1030),
    IDENTITY_1040(1040),
    IDENTITY_1050(1050),
    IDENTITY_1060(1060),
    IDENTITY_1070(1070),
    IDENTITY_1080(1080),
    IDENTITY_1090(1090),
    IDENTITY_1100(1100),
    IDENTITY_1110(1110),
    IDENTITY_1120(1120),
    IDENTITY_1130(1130),
    IDENTITY_1140(1140),
    IDENTITY_1150(1150);

    /**
     * Id compared by match and used as both keys and values in the static conversion map. That map
     * is initialised after the constants exist, which is why it can call getId on them.
     */
    private final long id;

    CredentialsTypeEnum(long id) {
        this.id = id;
    }

    /**
     * 国家/地区id -> (证件类型id -> 需转换的证件类型id)
     */
    private static final Map<Long, Map<Long, Long>> ID_TYPE_FILTER_MAP = ImmutableMap.<Long, Map<Long, Long>>builder()
            .put(SITBaseConstants.CHINA_COUNTRY_ID, ImmutableMap.<Long, Long>builder()
                    .put(IDENTITY_1050.getId(), IDENTITY_1020.getId())
                    .put(IDENTITY_1120.getId(), IDENTITY_1020.getId())
                    .put(IDENTITY_1130.getId(), IDENTITY_1020.getId())
                    .put(IDENTITY_1140.getId(), IDENTITY_1020.getId())
                    .put(IDENTITY_1030.getId(), IDENTITY_1060.getId())
                    .put(IDENTITY_1040.getId(), IDENTITY_1070.getId())
                    .build())
            .build();

    public static boolean isId1010(long id) {
        return IDENTITY_1010.match(id);
    }

    /**
     * Compares by plain id value, so raw long ids can be checked without converting them to the
     * enum first.
     */
    public boolean match(long id) {
        return id == this.id;
    }

    public long getId() {
        return id;
    }

    /**
     * 按国家/地区获取证件类型需转换的证件id，无映射时返回null
     *
     * @param idTypeId 证件类型id
     * @param countryId 国家/地区id
     */
    public static Long getMapForeign(long idTypeId, long countryId) {
        // Two-level lookup, country first and then credential type. For country 1000001, type 1050
        // gives 1020 and type 1030 gives 1060. Type 1010 gives null because it has no entry, and
        // any other country gives null straight away.
        Map<Long, Long> countryMap = ID_TYPE_FILTER_MAP.get(countryId);
        return countryMap == null ? null : countryMap.get(idTypeId);
    }
}
