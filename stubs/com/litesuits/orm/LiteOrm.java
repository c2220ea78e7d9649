// Stand-in for LiteOrm's com.litesuits.orm.LiteOrm (LiteOrm is not served by any registry): an object store on SQLite.
// Each class annotated with @Table is kept in its table, one column per field (@Column names it, @Ignore leaves it out,
// @PrimaryKey(AUTO_INCREMENT) is given by the database); the table is created on first use.
package com.litesuits.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiteOrm {
    private final DataBaseConfig config;
    private final SQLiteHelper helper;
    private final Set<Class<?>> createdTables = new HashSet<>();
    private int references;

    protected LiteOrm(DataBaseConfig config) {
        this.config = config;
        this.helper = new SQLiteHelper(config.context, config.dbName, config.dbVersion, config.onUpdateListener);
    }

    public static LiteOrm newSingleInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    public LiteOrm setDebugged(boolean debugged) {
        config.debugged = debugged;
        return this;
    }

    /**
     * This only counts references. LiteOrm itself extends SQLiteClosable, and its last
     * releaseReference closes the database; this stub never closes anything when the count reaches
     * zero.
     */
    public synchronized void acquireReference() {
        references++;
    }

    public synchronized void releaseReference() {
        if (references > 0) {
            references--;
        }
    }

    public SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    public SQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    public void close() {
        helper.close();
    }

    public long save(Object entity) {
        return insert(entity, ConflictAlgorithm.Replace);
    }

    public long insert(Object entity) {
        return insert(entity, ConflictAlgorithm.None);
    }

    public long insert(Object entity, ConflictAlgorithm conflict) {
        SQLiteDatabase db = tableFor(entity.getClass());
        Field key = keyField(entity.getClass());
        ContentValues values = valuesOf(entity, key);
        long id = db.insertWithOnConflict(tableName(entity.getClass()), null, values, conflict.getAlgorithm());
        if (id != -1 && key != null && isAutoKeyUnset(entity, key)) {
            setNumber(entity, key, id);
        }
        return id;
    }

    /**
     * LiteOrm's update runs an UPDATE on the row that has the entity's primary key, and it changes
     * nothing when no such row exists. This stub inserts with the given conflict algorithm
     * instead, so under Replace a missing row is created, and any insert that succeeds returns 1.
     */
    public int update(Object entity, ConflictAlgorithm conflict) {
        return insert(entity, conflict) == -1 ? 0 : 1;
    }

    public int update(Object entity) {
        return update(entity, ConflictAlgorithm.Replace);
    }

    public <T> int delete(Class<T> type) {
        return tableFor(type).delete(tableName(type), null, null);
    }

    public <T> ArrayList<T> query(Class<T> type) {
        return query(new QueryBuilder<>(type));
    }

    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        Class<T> type = builder.getQueryClass();
        SQLiteDatabase db = tableFor(type);
        ArrayList<T> result = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(builder.createStatement(tableName(type)), builder.getArgs())) {
            while (cursor.moveToNext()) {
                result.add(read(type, cursor));
            }
        }
        return result;
    }

    // ---- mapping of a class to its table ----

    private synchronized SQLiteDatabase tableFor(Class<?> type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // A table is created once per class for each instance, through CREATE TABLE IF NOT EXISTS.
        // LiteOrm adds columns for fields added after the table was made, but here an existing
        // table keeps its old columns.
        if (createdTables.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(type)).append(" (");
            boolean first = true;
            for (Field field : storedFields(type)) {
                sql.append(first ? "" : ", ").append(columnName(field)).append(' ').append(sqlType(field.getType()));
                PrimaryKey key = field.getAnnotation(PrimaryKey.class);
                if (key != null) {
                    sql.append(key.value() == AssignType.AUTO_INCREMENT ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
                first = false;
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null && !table.value().isEmpty() ? table.value() : type.getSimpleName();
    }

    private static String columnName(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column != null && !column.value().isEmpty() ? column.value() : field.getName();
    }

    private static List<Field> storedFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || field.isAnnotationPresent(Ignore.class) || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field keyField(Class<?> type) {
        for (Field field : storedFields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    private static boolean isAutoKeyUnset(Object entity, Field key) {
        try {
            Object value = key.get(entity);
            return key.getAnnotation(PrimaryKey.class).value() == AssignType.AUTO_INCREMENT
                    && (value == null || (value instanceof Number && ((Number) value).longValue() <= 0));
        } catch (IllegalAccessException e) {
            return false;
        }
    }

    private static ContentValues valuesOf(Object entity, Field key) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : storedFields(entity.getClass())) {
                if (field == key || (key != null && field.equals(key))) {
                    if (isAutoKeyUnset(entity, key)) {
                        continue;
                    }
                }
                String name = columnName(field);
                Object value = field.get(entity);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, ((Boolean) value) ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else if (value instanceof byte[]) {
                    values.put(name, (byte[]) value);
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static <T> T read(Class<T> type, Cursor cursor) {
        try {
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Field field : storedFields(type)) {
                int index = cursor.getColumnIndex(columnName(field));
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> t = field.getType();
                if (t == boolean.class || t == Boolean.class) {
                    field.set(entity, cursor.getInt(index) != 0);
                } else if (t == String.class) {
                    field.set(entity, cursor.getString(index));
                } else if (t == char.class || t == Character.class) {
                    String s = cursor.getString(index);
                    if (s != null && !s.isEmpty()) {
                        field.set(entity, s.charAt(0));
                    }
                } else if (t == byte[].class) {
                    field.set(entity, cursor.getBlob(index));
                } else if (t == float.class || t == Float.class) {
                    field.set(entity, cursor.getFloat(index));
                } else if (t == double.class || t == Double.class) {
                    field.set(entity, cursor.getDouble(index));
                } else {
                    setNumber(entity, field, cursor.getLong(index));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setNumber(Object entity, Field field, long value) {
        try {
            Class<?> t = field.getType();
            if (t == int.class || t == Integer.class) {
                field.set(entity, (int) value);
            } else if (t == long.class || t == Long.class) {
                field.set(entity, value);
            } else if (t == short.class || t == Short.class) {
                field.set(entity, (short) value);
            } else if (t == byte.class || t == Byte.class) {
                field.set(entity, (byte) value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
