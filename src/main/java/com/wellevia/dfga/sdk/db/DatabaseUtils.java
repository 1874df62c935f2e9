/*
 * Keeps the SQLite schema of OrmLite-mapped tables up to date and reports failures as error
 * events. upgradeTable follows these steps on the database it is given, all in one transaction. It
 * resolves the table name with extractTableName and renames the table to a temp name. It then
 * recreates the table from the entity class, copies the shared columns back using getColumnNames,
 * and drops the temp table. Each helper catches its own exceptions, prints them and reports a
 * numeric code through uploadDfgaErrorEvent, which takes a task id from preferences when none is
 * given.
 */
package com.wellevia.dfga.sdk.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.wellevia.dfga.sdk.event.EventManager;
import com.wellevia.dfga.sdk.manager.PreferencesTools;
import com.wellevia.dfga.sdk.utils.Logger;
import com.j256.ormlite.misc.JavaxPersistence;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class DatabaseUtils {
    public static final String TAG = "DatabaseUtil";

    public static String[] getColumnNames(SQLiteDatabase db, String tbName) {
        String[] columnNames = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(" + tbName + ")", null);
            if (null != cursor) {
                int columnIndex = cursor.getColumnIndex("name");
                if (columnIndex == -1) {
                    return null;
                }

                int index = 0;
                columnNames = new String[cursor.getCount()];
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    columnNames[index] = cursor.getString(columnIndex);
                    index++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return columnNames;
    }

    /**
     * Returns false instead of throwing and reports code 2001. upgradeTable uses this flag to
     * decide whether to copy old rows or to drop the table.
     */
    public static boolean renameToTempTable(Context context, SQLiteDatabase db, String tbName, String tempTbName) {
        try {
            db.execSQL("ALTER TABLE " + tbName + " RENAME TO " + tempTbName);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> p = new HashMap<>();
            p.put("class", DatabaseUtils.class.getName());
            p.put("method", "renameToTempTable");
            uploadDfgaErrorEvent(context, 2001, e.toString(), p);
            return false;
        }
    }

    /**
     * Failures are reported with code 2006 and swallowed, so the caller cannot tell whether the
     * drop happened. IF EXISTS stops a missing table from counting as a failure.
     */
    public static <T> void dropInvalidTable(Context context, SQLiteDatabase db, String tbName) {
        try {
            db.execSQL("DROP TABLE IF EXISTS " + tbName);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> p = new HashMap<>();
            p.put("class", DatabaseUtils.class.getName());
            p.put("method", "dropInvalidTable");
            uploadDfgaErrorEvent(context, 2006, e.toString(), p);
        }
    }

    /**
     * Takes the simple class name lowercased with the default locale, so a class Event gives
     * event. This can differ from extractTableName when the class has a DatabaseTable name.
     */
    public static <T> void dropInvalidTable(Context context, SQLiteDatabase db, Class<T> t) {
        dropInvalidTable(context, db, t.getSimpleName().toLowerCase());
    }

    /**
     * Resolution order is a non-empty tableName on the DatabaseTable annotation, then the entity
     * name OrmLite reads from javax persistence annotations, then the simple class name lowercased
     * with Locale.US, which keeps the result independent of the device locale.
     */
    public static <T> String extractTableName(Class<T> clz) {
        String tableName;
        DatabaseTable databaseTable = clz.getAnnotation(DatabaseTable.class);
        if (databaseTable != null && databaseTable.tableName() != null && databaseTable.tableName().length() > 0) {
            // If a table name was given to the annotation, use it
            tableName = databaseTable.tableName();
        } else {
            // Otherwise use the entity name, or else the class name in lowercase
            tableName = JavaxPersistence.getEntityName(clz);
            if (tableName == null) {
                tableName = clz.getSimpleName().toLowerCase(Locale.US);
            }
        }
        return tableName;
    }

    /**
     * Gives rows with a NULL type the value '1'. On failure the transaction is never marked
     * successful, so endTransaction rolls the update back and code 2002 is reported.
     */
    public static void upgradeFromV1_2_0(final Context context, SQLiteDatabase db) {
        db.beginTransaction();
        try {
            db.execSQL("update event set type = '1' where type is NULL;");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> p = new HashMap<>();
            p.put("class", DatabaseUtils.class.getName());
            p.put("method", "upgradeFromV1_2_0");
            uploadDfgaErrorEvent(context, 2002, e.toString(), p);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Tells upgradeTable which table to take the column list from. With ADD it is the old (temp)
     * table, and with DELETE it is the new table, so every copied column exists on both sides.
     */
    public enum OPERATION_TYPE {
        ADD, DELETE
    }

    /**
     * 升级表结构
     * <ul>
     * <li>1. 先把表重命名, {@code ALTER TABLE TableName RENAME TO TempTableName}</li>
     * <li>2. 调用<code>create-table</code> 根据更新后的实体Bean创建新的表</li>
     * <li>3. 把旧表的数据导入到新的的表格中</li>
     * <li>4. 删除旧表</li>
     * </ul>
     *
     * @param connectionSource
     * @param dd
     * @param clz
     * @param operation        OPERATION_TYPE.ADD: add, OPERATION_TYPE.DELETE: delete
     */
    public static <T> void upgradeTable(final Context context, SQLiteDatabase dd, ConnectionSource connectionSource
            , Class<T> clz, OPERATION_TYPE operation) {

        // obtain table name
        String tbName = extractTableName(clz);

        // The rename, create, copy and drop all run on dd inside this transaction. A failure
        // part-way therefore rolls back the rename instead of leaving the data under the temp
        // name.
        dd.beginTransaction();

        try {

            // Rename the temp table
            String tempTableName = tbName + "_temp";
            // For table event the temp name is event_temp. If the rename fails, the old table is
            // dropped and the new one starts empty, because the copy below runs only when
            // hasRename is true.
            boolean hasRename = renameToTempTable(context, dd, tbName, tempTableName);
            if (!hasRename) {
                dropInvalidTable(context, dd, tbName);
            }
            // Create new table

            /* Execute the create statement generated by OrmLite first. */
            try {
                // Only the first statement that OrmLite generates is executed here. If it throws,
                // createTable through the connection source is tried instead, and any exception
                // from that reaches the outer catch.
                dd.execSQL(TableUtils.getCreateTableStatements(connectionSource, clz).get(0));
            } catch (Exception e) {
                e.printStackTrace();
                // In case of execution fails, try OrmLite API
                TableUtils.createTable(connectionSource, clz);
            }

            if (hasRename) {
                // 把旧的表数据导入到新的数据库中
                String columns;
                // Arrays.toString gives "[id, type]", and stripping the brackets leaves "id,
                // type". That string serves as both the target and the source column list.
                if (operation == OPERATION_TYPE.ADD) {
                    // Then load all the columns from the origin table, assuming the column number increase
                    columns = Arrays.toString(getColumnNames(dd, tempTableName)).replace("[", "").replace("]", "");
                } else if (operation == OPERATION_TYPE.DELETE) {
                    // Then load all the columns from the new table.
                    columns = Arrays.toString(getColumnNames(dd, tbName)).replace("[", "").replace("]", "");
                } else {
                    // Reached only when operation is null, since the enum has just two values. The
                    // exception is caught below, so the transaction rolls back.
                    throw new IllegalArgumentException("OPERATION_TYPE error");
                }
                // With columns "id, type" and table event this becomes INSERT INTO event (id,
                // type)  SELECT id, type FROM event_temp.
                String insertSql = "INSERT INTO " + tbName + " (" + columns + ")  SELECT " + columns + " FROM " + tempTableName;
                dd.execSQL(insertSql);

                //delete temp tb;
                dd.execSQL("DROP TABLE IF EXISTS " + tempTableName);

            }
            // Success is marked only after the copy and the temp-table drop. Any exception before
            // this point leaves endTransaction to roll everything back.
            dd.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> p = new HashMap<>();
            p.put("class", DatabaseUtils.class.getName());
            p.put("method", "upgradeTable");
            uploadDfgaErrorEvent(context, 2002, e.toString(), p);
        } finally {
            dd.endTransaction();
        }
    }

    /**
     * Passes an empty task id, which makes the overload below use the stored one.
     */
    public static void uploadDfgaErrorEvent(Context context, int errorCode, String errorMsg, Map<String, String> p) {
        uploadDfgaErrorEvent(context, "", errorCode, errorMsg, p);
    }

    /**
     * Logs the error first, so it appears in the log even if building the event throws.
     */
    public static void uploadDfgaErrorEvent(Context context, String taskId, int errorCode, String errorMsg, Map<String, String> p) {
        Logger.e(TAG, "code = " + errorCode + ", errorMsg = " + errorMsg);
        if(TextUtils.isEmpty(taskId)) {
            // Concatenating with "" turns the stored id into a string, so both sources go through
            // the same parse below.
            taskId = PreferencesTools.getTaskid(context) + "";
        }
        EventManager.getInstance().createDfgaErrorEvent(context,
                Integer.parseInt(taskId), String.valueOf(errorCode), errorMsg, p);
    }
}
