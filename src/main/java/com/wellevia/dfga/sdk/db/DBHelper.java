/*
 * Opens the SDK's SQLite database through ORMLite and creates or migrates its tables. On a fresh
 * install onCreate builds AppEvent plus each class in DBConfig.classes. On upgrade it runs the ADD
 * upgrade on Event and DeviceInfo, a further step for versions below 2, creation of AppEvent for
 * version 5 or older, and an id-column check for version 6. Table creation failures are logged and
 * reported as error events with code 2001 instead of being thrown. mContext is kept so that those
 * reports and the DatabaseUtils calls can use it.
 */
package com.wellevia.dfga.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.wellevia.dfga.sdk.bean.AppEvent;
import com.wellevia.dfga.sdk.bean.DeviceInfo;
import com.wellevia.dfga.sdk.bean.Event;
import com.wellevia.dfga.sdk.utils.Logger;
import com.wellevia.dfga.sdk.utils.StringUtils;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 数据库辅助类
 */
public final class DBHelper extends OrmLiteSqliteOpenHelper {

    public Context mContext;

    public static final String TAG = "DBHelper";

    public DBHelper(Context context) {
        // Android compares the stored version with DATABASE_VERSION, 7, and calls onCreate for a
        // new file or onUpgrade when the stored version is lower.
        super(context, DBConfig.DATABASE_NAME, null, DBConfig.DATABASE_VERSION);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        // A fresh install creates AppEvent and the Event and DeviceInfo tables that DBManager
        // reads and writes. Failures are reported rather than thrown.
        createTable(connectionSource, AppEvent.class, "onCreate");
        for (Class<?> table : DBConfig.classes) {
            createTable(connectionSource, table, "onCreate");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, final int newVersion) {

        //旧版本低于当前数据库版本时升级Event和DeviceInfo表
        if (oldVersion < DBConfig.DATABASE_VERSION) {
            Logger.d(TAG, "DfgaSDK onUpgrade database from:" + oldVersion
                    + "to:" + newVersion);

            // Event and DeviceInfo are upgraded before the version-1 step runs. For oldVersion 1
            // the path is these two calls, then upgradeFromV1_2_0, then version260, with no id
            // check afterwards.
            DatabaseUtils.upgradeTable(mContext, sqLiteDatabase, connectionSource, Event.class, DatabaseUtils.OPERATION_TYPE.ADD);
            DatabaseUtils.upgradeTable(mContext, sqLiteDatabase, connectionSource, DeviceInfo.class, DatabaseUtils.OPERATION_TYPE.ADD);

            if (oldVersion < 2) {
                DatabaseUtils.upgradeFromV1_2_0(mContext, sqLiteDatabase);
            }
        }

        // Upgrading from 5 or older creates AppEvent but skips the id check, and from 6 only
        // the check runs.
        if (oldVersion <= DBConfig.VERSION_260) {
            version260(connectionSource);
        }

        if (DBConfig.VERSION_6 == oldVersion) {
            version6toVersion7(sqLiteDatabase, connectionSource);
        }
    }

    /**
     * 创建表，失败时上报错误事件
     * @param connectionSource
     * @param tableClass
     * @param method
     */
    private void createTable(ConnectionSource connectionSource, Class tableClass, String method) {
        try {
            // The if-not-exists form lets repeated calls on an existing table pass without error.
            TableUtils.createTableIfNotExists(connectionSource, tableClass);
        } catch (Exception e) {
            Logger.e(StringUtils.getStackTrace(e));
            HashMap<String, String> params = new HashMap<>();
            params.put("class", DBHelper.class.getName());
            params.put("method", method);
            params.put("table", tableClass.getName());
            // The method label tells reports from onCreate apart from those raised during
            // version6toVersion7.
            DatabaseUtils.uploadDfgaErrorEvent(mContext, 2001, e.toString(), params);
        }
    }


    /**
     * 260 版本启用AppEvent表
     * @param connectionSource
     */
    private void version260(ConnectionSource connectionSource) {
        try {
            // Reports failures the same way as createTable, under the method label version260.
            TableUtils.createTableIfNotExists(connectionSource, AppEvent.class);
        } catch (Exception e) {
            Logger.e(StringUtils.getStackTrace(e));
            HashMap<String, String> params = new HashMap<>();
            params.put("class", DBHelper.class.getName());
            params.put("method", "version260");
            params.put("table", AppEvent.class.getName());
            DatabaseUtils.uploadDfgaErrorEvent(mContext, 2001, e.toString(), params);
        }
    }


    /**
     * AppEvent表缺少id字段时，删除并重建该表
     *
     * @param db
     * @param connectionSource
     */
    private void version6toVersion7(SQLiteDatabase db,ConnectionSource connectionSource) {
        String name = DatabaseUtils.extractTableName(AppEvent.class);

        String[] columns = DatabaseUtils.getColumnNames(db, name);

        //检测全部字段中是否包含id
        List<String> ids = Arrays.asList(columns);
        // The match is exact and case-sensitive, so a column named ID would not count as present.
        boolean isContain = ids.contains("id");
        if (!isContain) {
            // Recreation goes through createTable, so a failure there is reported rather than
            // breaking the upgrade.
            DatabaseUtils.dropInvalidTable(mContext, db, name);

            //创建表
            createTable(connectionSource, AppEvent.class, "version6toVersion7");
        }
    }
}
