package com.wellevia.dfga.sdk.db;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.wellevia.dfga.sdk.bean.DeviceInfo;

import java.sql.SQLException;
import java.util.List;

/**
 * Owns the ORMLite DAO for the single deviceinfo row.
 */
public final class DeviceHelper {

    public RuntimeExceptionDao<DeviceInfo, Long> mDeviceDao;

    public DeviceHelper(DBHelper dbHelper) {
        mDeviceDao = dbHelper.getRuntimeExceptionDao(DeviceInfo.class);
    }

    public DeviceInfo insertUnUploadDevices(DeviceInfo deviceInfo) {
        return mDeviceDao.createIfNotExists(deviceInfo);
    }

    public List<DeviceInfo> getDeviceTop() throws SQLException {
        return mDeviceDao.queryBuilder().orderBy(DeviceInfo.ID, true).limit(1L).query();
    }

    /** Overwrites the row with the given id; 0 when a row was updated, -1 when none was. */
    public int updateDeviceInfo(DeviceInfo deviceInfo, long id) {
        deviceInfo.id = (int) id;
        return mDeviceDao.update(deviceInfo) > 0 ? 0 : -1;
    }

    public int deleteUploadedDevices() throws SQLException {
        return mDeviceDao.deleteBuilder().delete();
    }
}
