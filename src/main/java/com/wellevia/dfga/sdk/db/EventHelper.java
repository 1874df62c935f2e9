/*
 * Wraps one OrmLite runtime-exception DAO for Event rows and offers counting, querying, inserting,
 * reprioritising and pruning of stored events. Every method works through the DAO that the
 * constructor takes from the DBHelper. Filters use the type, timestamp, ref0, ref2, eventKey and
 * id columns. Pruning works by timestamp, by id range, by explicit objects or over the whole
 * table.
 */
package com.wellevia.dfga.sdk.db;

import com.wellevia.dfga.sdk.bean.Event;
import com.wellevia.dfga.sdk.utils.Logger;
import com.wellevia.dfga.sdk.utils.TimeUtils;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public final class EventHelper {
    /**
     * Returned by updateEventPriority when the update throws.
     */
    public static final int FAIL = -1;
    public RuntimeExceptionDao<Event, Long> mEventDao;

    /**
     * A new instance always has a null mEventDao here, so the lookup always runs.
     */
    public EventHelper(DBHelper mDbHelper) {
        if (mEventDao == null) {
            mEventDao = mDbHelper.getRuntimeExceptionDao(Event.class);
        }
    }

    public int clearEvent() throws SQLException {
        DeleteBuilder<Event, Long> db = mEventDao.deleteBuilder();
        return db.delete();
    }

    /**
     * Deletes rows whose eventKey is not NetCorrect. Rows with a NULL eventKey survive, because
     * SQL evaluates NOT (NULL = value) as unknown.
     */
    public int clearRcEvent() throws SQLException {
        DeleteBuilder<Event, Long> db = mEventDao.deleteBuilder();
        db.where().not().eq("eventKey", "NetCorrect");
        return db.delete();
    }

    /**
     * Returns -1 for a null event, otherwise the count the DAO reports.
     */
    public int deleteEvent(Event event) {
        int result = -1;
        if (event != null) {
            result = mEventDao.delete(event);
        }
        return result;
    }

    /**
     * 删除timestamp不大于给定timestamp的event
     *
     * @param timestamp
     */
    public void deleteOlderEvents(long timestamp) {
        try {
            DeleteBuilder<Event, Long> db = mEventDao.deleteBuilder();
            // le makes the cutoff inclusive, so with timestamp 1000 an event stamped exactly 1000
            // is deleted. SQL errors are logged, not thrown.
            db.where().le("timestamp", timestamp);
            db.delete();
        } catch (SQLException e) {
            e.printStackTrace();
            Logger.e(e.toString());
        }
    }

    public int deleteUpdateEvent(List<Event> events) {
        return mEventDao.delete(events);
    }

    public long getEventSize() throws Exception {
        return mEventDao.countOf();
    }

    @Deprecated
    public long getEventSizeBySize(String type) throws SQLException {
        // Loads every matching row only to count it, while getEventSizeByType counts inside the
        // database.
        QueryBuilder<Event, Long> qc = mEventDao.queryBuilder();
        qc.where().eq("type", type);
        List<Event> list = qc.query();
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public long getEventSizeBySourceType(int sourceType) throws Exception {
        // setCountOf makes this a COUNT query. Both columns are compared as strings, so sourceType
        // 3 matches ref2 '3'.
        PreparedQuery<Event> query = mEventDao.queryBuilder().setCountOf(true).where()
                .eq("type", "1").and()
                .eq("ref2", String.valueOf(sourceType)).prepare();
        return mEventDao.countOf(query);
    }

    public long getEventSizeByType(String type) throws Exception {
        PreparedQuery<Event> query = mEventDao.queryBuilder().setCountOf(true).where().eq("type", type).prepare();
        return mEventDao.countOf(query);
    }

    public List<Event> getEventsByType(String eventType) throws SQLException {
        QueryBuilder<Event, Long> qc = mEventDao.queryBuilder();
        Where<Event, Long> w = qc.where();
        // gt excludes an event stamped exactly at the cutoff.
        w.eq("type", eventType).and().gt("timestamp", TimeUtils.getTimeStampBeforNow(7));
        return qc.query();
    }

    public List<Event> getTopEvents(Long limit) throws SQLException {
        QueryBuilder<Event, Long> qc = mEventDao.queryBuilder();
        // Ascending id with a limit returns the rows with the lowest ids, at most limit of them.
        qc.orderBy("id", true);
        qc.limit(limit);
        return qc.query();
    }

    public List<Event> getTopEventsByType(Long limit, String eventType) throws SQLException {
        QueryBuilder<Event, Long> qc = mEventDao.queryBuilder();
        Where<Event, Long> w = qc.where();
        w.eq("type", eventType).and().gt("timestamp", TimeUtils.getTimeStampBeforNow(7));
        // Orders by ref0 ascending, the column that updateEventPriority fills in.
        qc.orderBy("ref0", true);
        qc.limit(limit);
        return qc.query();
    }

    public Event insertUnUploadEvents(final Event event) throws Exception {
        // callBatchTasks runs the callable as one batch on the DAO. createIfNotExists returns the
        // stored row when one with the same id exists, otherwise it inserts the event.
        return mEventDao.callBatchTasks(new Callable<Event>() {
            @Override
            public Event call() throws Exception {
                Event e = mEventDao.createIfNotExists(event);
                return e;
            }
        });
    }

    public int updateEventPriority(int nowLevel) {
        int result = FAIL;
        try {
            UpdateBuilder<Event, Long> updateBuilder = mEventDao.updateBuilder();
            updateBuilder.updateColumnValue("ref0", nowLevel);
            // Sets nowLevel on rows whose ref0 is not 1, 2 or 3, and on rows where ref0 is NULL.
            // NULL needs its own test because NOT IN yields unknown for it. Returns the number of
            // rows changed.
            updateBuilder.where().notIn("ref0", "1", "2", "3").or().isNull("ref0");
            result = updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
            Logger.e(e.toString());
        }
        return result;
    }

    public void deleteTopEvent(long count) {
        Event topEvent = null;
        try {
            List<Event> topList = getTopEvents(1L);
            if (topList != null && topList.size() > 0) {
                topEvent = topList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            Logger.e(e.toString());
        }
        if (topEvent == null) {
            topEvent = new Event();
        }
        Logger.d("dbmax, topEvent = " + topEvent.getId());
        // Deletes every id below the lowest id plus count. With lowest id 50 and count 10 the SQL
        // is delete from event where id < 60, which removes at most ten rows.
        long lastId = topEvent.getId() + count;
        String sql = "delete from event where id < " + lastId;
        Logger.e("dbmax, count = " + count + ", sql = " + sql);
        mEventDao.executeRaw(sql);
    }

}
