package com.wellevia.dfga.sdk.db;

import com.wellevia.dfga.sdk.bean.DeviceInfo;
import com.wellevia.dfga.sdk.bean.Event;
import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

/**
 * Database Configurations
 *
 */
public final class DBConfig extends OrmLiteConfigUtil {

    /**
     * Name of the ORMLite configuration file for this database.
     */
    public static final String CONFIG_FILE_NAME = "ormLite_config";

    // AppEvent表的最大记录数
    public static final int MAX_COUNT_OF_EVENTS = 10000;

    // 保留数据时间
    public static final int SEVEN_DAYS = 7;

    // database
    public static final String DATABASE_NAME = "dfga_sdk_db1.db";

    // 数据库版本，每次数据库升级都需要 +1
    public static final int DATABASE_VERSION = 7;

    // 260版本号，AppEvent表启用前的版本号
    public static final int VERSION_260 = 5;

    /**
     * Upgrading from this version runs the check that rebuilds AppEvent when its id column is
     * missing.
     */
    public static final int VERSION_6 = 6;

    // 默认数据库最大值 20M
    public static long DATABASE_MAX_SIZE = 20 * 1024 * 1024;

    /**
     * The classes need ormlite supported. Often use for upgrade database.
     */
    public static final Class<?>[] classes = new Class[]{DeviceInfo.class, Event.class};
}
