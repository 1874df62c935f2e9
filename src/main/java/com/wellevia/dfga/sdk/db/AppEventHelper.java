/*
 * Wraps the ORMLite runtime DAO for AppEvent rows, stored in the table that the raw SQL here calls
 * app_event. It deletes, counts, queries, inserts and re-prioritises those rows. Each method goes
 * straight to the one DAO set in the constructor, and the class keeps no other state. The raw
 * deletes put their numbers into the SQL with String.format or string concatenation. Some methods
 * log and swallow failures, while others pass the SQLException or Exception on to the caller.
 */
package com.wellevia.dfga.sdk.db;

import com.wellevia.dfga.sdk.bean.AppEvent;
import com.wellevia.dfga.sdk.utils.Logger;
import com.wellevia.dfga.sdk.utils.TimeUtils;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public final class AppEventHelper {

    public RuntimeExceptionDao<AppEvent, Long> mAppEventDao = null;

    // 操作失败
    public static final int FAIL = -1;

    public AppEventHelper(DBHelper dbHelper) {

        if (mAppEventDao == null) {
            // Every method below uses this DAO, so the helper is usable only after a DBHelper has
            // been passed in.
            mAppEventDao = dbHelper.getRuntimeExceptionDao((AppEvent.class));
        }
    }

    /**
     * 清空AppEvent表
     *
     * @throws java.sql.SQLException
     */
    public int clearEvent() throws SQLException {
        DeleteBuilder<AppEvent, Long> deleteBuilder = mAppEventDao.deleteBuilder();
        int delete = deleteBuilder.delete();
        return delete;
    }

    /**
     * 删除eventKey不为NetCorrect的事件
     *
     * @return
     * @throws SQLException
     */
    public int clearRcEvent() throws SQLException {
        DeleteBuilder<AppEvent, Long> deleteBuilder = mAppEventDao.deleteBuilder();
        // ORMLite turns this into NOT eventKey = 'NetCorrect'. Under SQL null rules, rows whose
        // eventKey is null are therefore kept as well.
        deleteBuilder.where().not().eq("eventKey", "NetCorrect");
        return deleteBuilder.delete();
    }

    /**
     * 删除单个event
     *
     * @param mEvent
     */
    public int deleteEvent(AppEvent mEvent) {
        // A null event never reaches the DAO and gives -1, the same value as FAIL. Otherwise the
        // DAO's count of deleted rows is returned.
        int result = -1;
        if (mEvent != null) {
            result = mAppEventDao.delete(mEvent);
        }
        return result;
    }

    /**
     * 清理过期事件
     * @param minTs
     */
    public void deleteOlderAppEvents(long minTs){
        try {
            // Rows with priority 1 survive however old they are. Rows with a null priority also
            // survive, because null != 1 is not true in SQL.
            String sql = String.format("delete from %s where timestamp <= %s and priority != 1", "app_event", minTs);
            mAppEventDao.executeRaw(sql);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e.toString());
        }
    }

    /**
     * 如果事件超过了最大数量，则按优先级和时间清理多出的事件
     *
     * @throws java.sql.SQLException
     */
    public long deleteOlderEventsIfExceed() throws SQLException {
        long result = 0;
        try {
            long size = getEventSize();
            // Counts the excess over the 10000-row cap. For example, 10250 rows give a delta of
            // 250, and 9000 rows give a negative delta, so nothing is deleted.
            long delta = size - DBConfig.MAX_COUNT_OF_EVENTS;

            if (delta > 0) {
                // The inner query sorts by ascending priority, newest first within a priority,
                // then skips the first 10000 rows and deletes the next delta. With 10250 rows, the
                // last 250 in that order go: the largest priority values and, among equals, the
                // oldest.
                String sql = String.format("delete from %s where id in (select id from %s order by priority asc, timestamp desc limit %s offset %s)",
                        "app_event", "app_event", delta, DBConfig.MAX_COUNT_OF_EVENTS);
                result = mAppEventDao.executeRaw(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e.toString());
        }
        // Stays 0 when nothing was over the cap or when the count or delete failed, because those
        // errors are only logged.
        return result;
    }

    /**
     * 删除id小于首个事件id加count的事件
     */
    public void deleteTopEvent(long count) {
        AppEvent topEvent = null;
        try {
            // getTopEvents sorts ascending by id, so this is the row with the lowest id.
            List<AppEvent> topEvents = getTopEvents(1L);
            if (topEvents != null && topEvents.size() > 0) {
                topEvent = topEvents.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            Logger.e(e.toString());
        }
        if (topEvent == null) {
            topEvent = new AppEvent();
        }
        Logger.d("dbmax, topEvent = " + topEvent.getId());
        // With a lowest id of 500 and a count of 100, this deletes ids below 600. That is at most
        // 100 rows, and fewer when ids have gaps. On an empty table the bound comes from a fresh
        // AppEvent's id.
        String sql = "delete from app_event where id < " + (topEvent.getId() + count);
        Logger.e("dbmax, count = " + count + ", sql = " + sql);
        mAppEventDao.executeRaw(sql);
    }

    /**
     * 批量删除事件
     *
     * @param orders
     * @return
     */
    public int deleteUpdateEvent(List<AppEvent> orders) {
        // Returns the DAO's count of rows actually deleted, which can be less than the list size
        // if some rows are already gone.
        int result = mAppEventDao.delete(orders);
        return result;
    }

    public long getEventSize() throws Exception {
        return mAppEventDao.countOf();
    }

    /**
     * @return 数据库中保存的同一类事件的数量
     * @throws java.sql.SQLException
     */
    @Deprecated
    public long getEventSizeBySize(String type) throws SQLException {
        long result = 0;

        QueryBuilder<AppEvent, Long> queryBuilder = mAppEventDao.queryBuilder();
        queryBuilder.where().eq("type", type);
        // Loads every matching row and counts them in memory, whereas getEventSizeByType asks the
        // database for a COUNT.
        List<AppEvent> list = queryBuilder.query();

        if (list != null) {
            result = list.size();
        }

        return result;
    }

    public long getEventSizeBySourceType(int sourceType) throws Exception {
        long result = 0;

        // Counts only rows whose type is the string "1". The int sourceType is compared as its
        // decimal string.
        PreparedQuery<AppEvent> preparedQuery = mAppEventDao.queryBuilder().setCountOf(true).where()
                .eq("type", "1").and()
                .eq("sourceType", String.valueOf(sourceType)).prepare();

        result = mAppEventDao.countOf(preparedQuery);

        return result;
    }

    public long getEventSizeByType(String type) throws Exception {
        long result = 0;
        PreparedQuery<AppEvent> preparedQuery = mAppEventDao.queryBuilder().setCountOf(true).where().eq("type", type).prepare();
        result = mAppEventDao.countOf(preparedQuery);
        return result;
    }

    public List<AppEvent> getEventsByType(String type) throws SQLException {
        QueryBuilder<AppEvent, Long> queryBuilder = mAppEventDao.queryBuilder();
        // Keeps only rows whose timestamp is strictly later than the cutoff that TimeUtils derives
        // from SEVEN_DAYS, so older rows of that type are left out.
        queryBuilder.where().eq("type", type).and()
                .gt("timestamp", TimeUtils.getTimeStampBeforNow(DBConfig.SEVEN_DAYS));
        List<AppEvent> list = queryBuilder.query();

        return list;
    }

    /**
     * @return AppEvent表中按照优先级排在前maxEventNumber的事件
     * @throws java.sql.SQLException
     */
    public List<AppEvent> getTopAppEventsByType(Long maxEventNumber, String type) throws SQLException {
        QueryBuilder<AppEvent, Long> queryBuilder = mAppEventDao.queryBuilder();
        queryBuilder.where().eq("type", type).and()
                .gt("timestamp", TimeUtils.getTimeStampBeforNow(DBConfig.SEVEN_DAYS));
        // 优先级由高到低
        queryBuilder.orderBy("priority", true);
        // Because the priority sort is ascending, the smallest priority values fill the limit
        // first. Order among rows with equal priority is not fixed.
        queryBuilder.limit(maxEventNumber);
        List<AppEvent> result = queryBuilder.query();

        return result;
    }


    public List<AppEvent> getTopEvents(Long count) throws SQLException {
        QueryBuilder<AppEvent, Long> queryBuilder = mAppEventDao.queryBuilder();
        // 按照id主键排序
        queryBuilder.orderBy("id", true);
        // The ascending id order lets a count of 1 return the oldest-inserted row, which
        // deleteTopEvent depends on.
        queryBuilder.limit(count);
        List<AppEvent> result = queryBuilder.query();
        return result;
    }

    /**
     * 在批处理任务中插入未上传的事件
     */
    public AppEvent insertUnUploadEvents(final AppEvent event) throws Exception {
        // createIfNotExists inserts the event only when its id is not already stored. Otherwise it
        // returns the stored row, so the caller gets back whichever copy the database holds.
        AppEvent result = mAppEventDao.callBatchTasks(new Callable<AppEvent>() {
            public AppEvent call() throws Exception {
                return mAppEventDao.createIfNotExists(event);
            }
        });
        return result;
    }

    public int updateEventPriority(int maxPriority) {
        int result = FAIL;
        try {
            UpdateBuilder<AppEvent, Long> updateBuilder = mAppEventDao.updateBuilder();
            // 将满足条件的记录的ref0修改为maxPriority
            updateBuilder.updateColumnValue("ref0", maxPriority);
            // ref0不为1、2、3或为空的记录
            updateBuilder.where().notIn("ref0", "1", "2", "3").or().isNull("ref0");
            // For example, with maxPriority 3, rows whose ref0 is "5" or null become 3, while rows
            // at "1", "2" or "3" stay as they are. Returns the updated row count, or FAIL if the
            // update threw.
            result = updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
            Logger.e(e.toString());
        }
        return result;
    }

}
