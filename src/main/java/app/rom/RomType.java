package app.rom;

/**
 * The phone makers whose system builds CommonUtils.getRomType tells apart.
 */
public enum RomType {
    UNKNOWN,
    SAMSUNG,
    HUAWEI
}
