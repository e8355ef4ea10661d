// Stand-in for xUtils3's org.xutils.DbManager: opens the named SQLite database of the app's
// databases folder and maps each row onto the entity's @Column fields by reflection.
package org.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DbManager {

    private final Context context;
    private final DaoConfig config;

    DbManager(Context context, DaoConfig config) {
        this.context = context;
        this.config = config;
    }

    public static class DaoConfig {
        private String dbName;

        public DaoConfig setDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            // The version is ignored here, so no upgrade step ever runs; xUtils3 compares it with
            // the stored database version and calls the upgrade listener when they differ.
            return this;
        }
    }

    public class Selector<T> {
        private final Class<T> entityType;

        Selector(Class<T> entityType) {
            this.entityType = entityType;
        }

        /**
         * Every row of the entity's table, or null when the database or the table is missing.
         */
        public List<T> findAll() throws Exception {
            File file = context.getDatabasePath(config.dbName);
            // A missing database file gives null in this stub and nothing is created; xUtils3
            // opens the database in read-write mode, creating the file when it does not exist.
            if (!file.exists()) {
                return null;
            }
            SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            Cursor cursor = null;
            try {
                String table = entityType.getAnnotation(Table.class).name();
                Cursor exists = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
                boolean found = exists.moveToFirst();
                exists.close();
                if (!found) {
                    return null;
                }
                cursor = db.rawQuery("SELECT * FROM \"" + table + "\"", null);
                List<T> result = new ArrayList<T>();
                while (cursor.moveToNext()) {
                    T entity = entityType.newInstance();
                    for (Field field : entityType.getDeclaredFields()) {
                        Column column = field.getAnnotation(Column.class);
                        int index = column == null ? -1 : cursor.getColumnIndex(column.name());
                        if (index >= 0 && !cursor.isNull(index)) {
                            field.setAccessible(true);
                            field.set(entity, readValue(cursor, index, field.getType()));
                        }
                    }
                    result.add(entity);
                }
                return result;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                db.close();
            }
        }
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        return cursor.getString(index);
    }

    public <T> Selector<T> selector(Class<T> entityType) {
        return new Selector<T>(entityType);
    }

    public <T> List<T> findAll(Class<T> entityType) throws Exception {
        return selector(entityType).findAll();
    }
}
