/*
 * Maps plain Java objects to SQLite rows by reflection. Each entity class gets an EntityTable on
 * first use, cached in tables. Its constructor collects stored fields from the class and its
 * superclasses and finds the key, and createOrUpgrade makes or extends the table. Writes turn an
 * object into ContentValues through toValues and put. Reads build an instance with the no-argument
 * constructor and fill its fields through read. The data methods synchronize on the instance.
 */
package com.bellavan.baseutillib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.bellavan.baseutillib.db.db.annotation.NotNull;
import com.bellavan.baseutillib.db.db.annotation.PrimaryKey;
import com.bellavan.baseutillib.db.db.annotation.Table;
import com.bellavan.baseutillib.db.db.assit.QueryBuilder;
import com.bellavan.baseutillib.db.db.enums.AssignType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A small object store on SQLite. A class is kept in the table its @Table names (else its simple name),
 * one column per instance field (static and transient fields are not stored). Numbers, booleans and
 * dates are INTEGER/REAL columns, strings TEXT, byte[] BLOB, any other value (lists, maps, beans,
 * arrays) TEXT holding its JSON. The @PrimaryKey field is the key: AUTO_INCREMENT keys are numbered by
 * SQLite and written back into the object on insert, BY_MYSELF keys are set by the app. Tables are
 * made on first use, and columns for fields added later are added to an existing table.
 * All values go into the SQL as bound arguments.
 */
public class LiteOrm {
    /**
     * Set by newSingleInstance. close clears it, so a later call opens the file again.
     */
    private static LiteOrm sInstance;
    private final SQLiteDatabase db;
    private final Map<Class<?>, EntityTable> tables = new HashMap<>();

    private LiteOrm(Context context, String dbName) {
        db = context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    /**
     * The one store of the app, opened on the database file of this name the first time.
     */
    public static synchronized LiteOrm newSingleInstance(Context context, String dbName) {
        // dbName matters only on the first call; later calls get the open store whatever name they
        // pass.
        if (sInstance == null) {
            sInstance = new LiteOrm(context, dbName);
        }
        return sInstance;
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }

    public void close() {
        synchronized (LiteOrm.class) {
            db.close();
            // Cleared only if it still points to this store, so closing an older store leaves a
            // newer one registered.
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    /**
     * Inserts the object; -1 when it cannot be inserted (e.g. its key is already taken), else the row id.
     */
    public synchronized long insert(Object entity) {
        EntityTable table = table(entity.getClass());
        // true means an auto key that is still null or 0 is left out, so SQLite assigns the rowid.
        ContentValues values = table.toValues(entity, true);
        long rowId = db.insert(table.name, null, values);
        // The new rowid is written back: for example, rowid 5 becomes 5 in an int or long key and
        // "5" in a String key. The object can then be updated or deleted by key straight away.
        if (rowId != -1 && table.key != null && table.autoKey) {
            table.setKey(entity, rowId);
        }
        return rowId;
    }

    /**
     * Inserts every object in one transaction; the number inserted.
     */
    public synchronized int insert(Collection<?> entities) {
        int count = 0;
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                // Calls the single insert again under the same lock, which Java allows because
                // locks are reentrant, inside the outer transaction. A row SQLite rejects returns
                // -1 and is skipped while the rest commit. An exception skips
                // setTransactionSuccessful, and the whole batch is rolled back.
                if (insert(entity) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /**
     * Inserts the object, or replaces the row with the same key.
     */
    public synchronized long save(Object entity) {
        EntityTable table = table(entity.getClass());
        ContentValues values = table.toValues(entity, true);
        // CONFLICT_REPLACE deletes any row holding the same key or other unique value and inserts
        // a new one. An auto key that is still 0 is left out, so such an object is always added as
        // a new row.
        long rowId = db.insertWithOnConflict(table.name, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (rowId != -1 && table.key != null && table.autoKey) {
            table.setKey(entity, rowId);
        }
        return rowId;
    }

    /**
     * Writes every field of the object into the row with its key; the number of rows changed (0 without a key).
     */
    public synchronized int update(Object entity) {
        EntityTable table = table(entity.getClass());
        // Without a @PrimaryKey field there is no way to address a row, so nothing is written.
        if (table.key == null) {
            return 0;
        }
        // false drops an auto key from the SET list, so only the other columns change. A key set
        // by the app is written back with the same value it is matched on.
        return db.update(table.name, table.toValues(entity, false), quote(table.key.getName()) + "=?",
                new String[]{table.keyArg(entity)});
    }

    public synchronized <T> ArrayList<T> query(Class<T> claxx) {
        return query(QueryBuilder.create(claxx));
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> builder) {
        EntityTable table = table(builder.getQueryClass());
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = db.query(table.name, null, builder.getWhere(), builder.getWhereArgs(), null, null,
                builder.getOrderBy(), builder.getLimit());
        try {
            while (cursor.moveToNext()) {
                list.add(table.<T>fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The object whose key is id, null when there is none.
     */
    public synchronized <T> T queryById(Object id, Class<T> claxx) {
        EntityTable table = table(claxx);
        // Returns null without querying for a null id or a class without a key; the call to
        // table() still creates the table.
        if (table.key == null || id == null) {
            return null;
        }
        // Matches the key column against id with limit 1, so at most one object comes back.
        List<T> list = query(QueryBuilder.create(claxx).where(quote(table.key.getName()) + "=?", id).limit("1"));
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized long queryCount(Class<?> claxx) {
        EntityTable table = table(claxx);
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + quote(table.name), null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Deletes the row with the object's key; the number deleted.
     */
    public synchronized int delete(Object entity) {
        EntityTable table = table(entity.getClass());
        if (table.key == null) {
            return 0;
        }
        // The key value is bound as text; SQLite's column affinity compares it as a number when
        // the key column is INTEGER.
        return db.delete(table.name, quote(table.key.getName()) + "=?", new String[]{table.keyArg(entity)});
    }

    /**
     * Deletes the rows matching the where clause, e.g. delete(Bean.class, "userId=?", 3).
     */
    public synchronized int delete(Class<?> claxx, String where, Object... whereArgs) {
        EntityTable table = table(claxx);
        // The QueryBuilder turns whereArgs into the String[] that delete needs; where is passed
        // through as given.
        return db.delete(table.name, where, QueryBuilder.create(claxx).where(where, whereArgs).getWhereArgs());
    }

    public synchronized int deleteAll(Class<?> claxx) {
        return db.delete(table(claxx).name, null, null);
    }

    private EntityTable table(Class<?> claxx) {
        // Every caller is a synchronized method, so this HashMap is only read and filled under the
        // instance lock.
        EntityTable table = tables.get(claxx);
        if (table == null) {
            table = new EntityTable(claxx);
            // The SQL runs before the EntityTable is cached, so if a statement throws, nothing is
            // cached and the next call tries again.
            table.createOrUpgrade(db);
            tables.put(claxx, table);
        }
        return table;
    }

    private static String quote(String name) {
        // Removes any double quotes inside the name and wraps it in double quotes: for example,
        // Note becomes "Note" and a"b becomes "ab", so a name cannot close the quoting early.
        return '"' + name.replace("\"", "") + '"';
    }

    private static final class EntityTable {
        final Class<?> claxx;
        final String name;
        final List<Field> fields = new ArrayList<>();
        Field key;
        boolean autoKey;

        EntityTable(Class<?> claxx) {
            this.claxx = claxx;
            Table t = claxx.getAnnotation(Table.class);
            name = t != null ? t.value() : claxx.getSimpleName();
            Set<String> seen = new HashSet<>();
            // Walks from the class up to, but not including, Object. A subclass field hides a
            // superclass field with the same name, because seen keeps the first name it meets.
            for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    // Skips static, transient and synthetic fields, such as an inner class's link
                    // to its outer instance.
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || !seen.add(f.getName())) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                    PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                    // Only the first @PrimaryKey found, starting from the class itself, becomes
                    // the key; any others are stored as plain columns.
                    if (pk != null && key == null) {
                        key = f;
                        autoKey = pk.value() == AssignType.AUTO_INCREMENT;
                    }
                }
            }
        }

        void createOrUpgrade(SQLiteDatabase db) {
            // Example: a class Note with an auto int id and a String title gives CREATE TABLE IF
            // NOT EXISTS "Note" ("id" INTEGER PRIMARY KEY AUTOINCREMENT, "title" TEXT).
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
            for (int i = 0; i < fields.size(); i++) {
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append(columnDef(fields.get(i), true));
            }
            sql.append(')');
            db.execSQL(sql.toString());
            Set<String> existing = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(name) + ")", null);
            try {
                int nameIndex = cursor.getColumnIndex("name");
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(nameIndex));
                }
            } finally {
                cursor.close();
            }
            for (Field f : fields) {
                if (!existing.contains(f.getName())) {
                    // Added columns carry no key or NOT NULL clause, because SQLite cannot add a
                    // primary key column or a NOT NULL column without a default. Existing rows
                    // read NULL in the new column.
                    db.execSQL("ALTER TABLE " + quote(name) + " ADD COLUMN " + columnDef(f, false));
                }
            }
        }

        private String columnDef(Field f, boolean withKey) {
            StringBuilder def = new StringBuilder(quote(f.getName())).append(' ').append(sqlType(f.getType()));
            if (withKey && f == key) {
                def.append(autoKey ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            } else if (withKey && f.getAnnotation(NotNull.class) != null) {
                def.append(" NOT NULL");
            }
            return def.toString();
        }

        private static String sqlType(Class<?> type) {
            if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                    || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                    || type == boolean.class || type == Boolean.class || Date.class.isAssignableFrom(type)) {
                return "INTEGER";
            } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
                return "REAL";
            } else if (type == byte[].class) {
                return "BLOB";
            }
            // Strings, chars, enums and every other type, which put writes as plain text or as
            // JSON.
            return "TEXT";
        }

        ContentValues toValues(Object entity, boolean forInsert) {
            ContentValues values = new ContentValues();
            for (Field f : fields) {
                try {
                    Object v = f.get(entity);
                    // An auto key is left out of an update, and out of an insert when it is null
                    // or 0, so SQLite numbers the row. An auto id of 7 on insert is written as
                    // given.
                    if (f == key && autoKey && (!forInsert || v == null || ((Number) v).longValue() == 0)) {
                        continue;
                    }
                    put(values, f.getName(), v);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return values;
        }

        private static void put(ContentValues values, String column, Object v) {
            if (v == null) {
                values.putNull(column);
            } else if (v instanceof Integer || v instanceof Short || v instanceof Byte) {
                values.put(column, ((Number) v).intValue());
            } else if (v instanceof Long) {
                values.put(column, (Long) v);
            } else if (v instanceof Float || v instanceof Double) {
                values.put(column, ((Number) v).doubleValue());
            } else if (v instanceof Boolean) {
                values.put(column, (Boolean) v ? 1 : 0);
            } else if (v instanceof Date) {
                values.put(column, ((Date) v).getTime());
            } else if (v instanceof byte[]) {
                values.put(column, (byte[]) v);
            } else if (v instanceof String || v instanceof Character || v instanceof Enum) {
                // Enums are stored by toString and read back with Enum.valueOf, so a renamed
                // constant no longer matches rows already stored.
                values.put(column, v.toString());
            } else {
                // Lists, maps, beans and arrays become JSON text, which read parses back against
                // the field's generic type.
                values.put(column, JSON.toJSONString(v));
            }
        }

        String keyArg(Object entity) {
            try {
                Object v = key.get(entity);
                return v == null ? null : String.valueOf(v);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void setKey(Object entity, long rowId) {
            try {
                // Only int, long and String keys receive the rowid; a key of any other type keeps
                // its value.
                Class<?> t = key.getType();
                if (t == int.class || t == Integer.class) {
                    key.set(entity, (int) rowId);
                } else if (t == long.class || t == Long.class) {
                    key.set(entity, rowId);
                } else if (t == String.class) {
                    key.set(entity, String.valueOf(rowId));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        @SuppressWarnings("unchecked")
        <T> T fromCursor(Cursor cursor) {
            try {
                // Each entity class needs a no-argument constructor, of any visibility; without
                // one, reading ends in IllegalStateException.
                Constructor<?> ctor = claxx.getDeclaredConstructor();
                ctor.setAccessible(true);
                Object entity = ctor.newInstance();
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(f.getName());
                    // A field with no column, or a primitive field whose column is NULL, keeps the
                    // value the constructor gave it, because null cannot be set on a primitive.
                    if (i < 0 || (cursor.isNull(i) && f.getType().isPrimitive())) {
                        continue;
                    }
                    f.set(entity, read(cursor, i, f));
                }
                return (T) entity;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot read " + claxx.getName(), e);
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Object read(Cursor c, int i, Field f) {
            if (c.isNull(i)) {
                return null;
            }
            Class<?> t = f.getType();
            if (t == int.class || t == Integer.class) {
                return c.getInt(i);
            } else if (t == long.class || t == Long.class) {
                return c.getLong(i);
            } else if (t == short.class || t == Short.class) {
                return c.getShort(i);
            } else if (t == byte.class || t == Byte.class) {
                return (byte) c.getInt(i);
            } else if (t == boolean.class || t == Boolean.class) {
                return c.getInt(i) != 0;
            } else if (t == float.class || t == Float.class) {
                return c.getFloat(i);
            } else if (t == double.class || t == Double.class) {
                return c.getDouble(i);
            } else if (Date.class.isAssignableFrom(t)) {
                return new Date(c.getLong(i));
            } else if (t == byte[].class) {
                return c.getBlob(i);
            } else if (t == String.class) {
                return c.getString(i);
            } else if (t == char.class || t == Character.class) {
                String s = c.getString(i);
                // A char is stored as a one-character string; an empty string reads back as null.
                return s.isEmpty() ? null : s.charAt(0);
            } else if (t.isEnum()) {
                return Enum.valueOf((Class<Enum>) t, c.getString(i));
            }
            // fastjson parses the text into the field's declared generic type, so a List<Note>
            // field gets Note elements rather than maps.
            return JSON.parseObject(c.getString(i), f.getGenericType());
        }
    }
}
