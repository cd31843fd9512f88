// Replacement of the maker's library com.welrimex.library, written from this project's calls.
package com.welrimex.library.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrimex.library.dao.annotations.BlankTransient;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Static object store on the app's one SQLite database. One table per class (simple name), one
 * column per stored field (field name), created on first use. Values always go in as bound
 * parameters.
 */
public class BlankDao {

    private static final String DATABASE_NAME = "bm17.db";

    private static SQLiteDatabase database;

    /**
     * Application context the open database belongs to
     */
    private static Context databaseContext;

    /**
     * Tables known to exist in the open database
     */
    private static final Set<String> createdTables = Collections.synchronizedSet(new HashSet<String>());

    ///////////////////////////////////////////////////
    /////////////////// PUBLIC API ////////////////////
    ///////////////////////////////////////////////////

    /**
     * Opens the app's database through o.context (again when the application changed) and
     * creates o's table if missing.
     */
    public static SQLiteDatabase getDatabase(BlankDaoBase o) {
        SQLiteDatabase db;
        synchronized (BlankDao.class) {
            Context app = o.context.getApplicationContext();
            if (app == null) {
                app = o.context;
            }
            File file = app.getDatabasePath(DATABASE_NAME);
            if (database == null || !database.isOpen() || databaseContext != app) {
                if (database != null && database.isOpen()) {
                    database.close();
                }
                file.getParentFile().mkdirs();
                database = SQLiteDatabase.openOrCreateDatabase(file, null);
                databaseContext = app;
                createdTables.clear();
            }
            db = database;
        }
        createTable(db, o.getClass());
        return db;
    }

    /**
     * Insert when id is null (and set it), else update.
     */
    public static void saveOrUpdate(BlankDaoBase o) {
        SQLiteDatabase db = getDatabase(o);
        String table = quote(tableName(o.getClass()));
        ContentValues values = new ContentValues();
        for (Field field : getStoredFields(o.getClass())) {
            putValue(values, quote(field.getName()), toSqlValue(getValue(o, field)));
        }
        if (o.id != null) {
            db.update(table, values, quote("id") + " = ?", new String[]{String.valueOf(o.id)});
            return;
        }
        long rowId = db.insertOrThrow(table, quote("id"), values);
        o.id = Integer.valueOf((int) rowId);
    }

    /**
     * saveOrUpdate of each, in one transaction.
     */
    public static void saveOrUpdateAll(final List<? extends BlankDaoBase> list) {
        if (list.isEmpty()) {
            return;
        }
        inTransaction(getDatabase(list.get(0)), new Runnable() {
            @Override
            public void run() {
                for (BlankDaoBase o : list) {
                    saveOrUpdate(o);
                }
            }
        });
    }

    /**
     * Fills every stored field of o from its row. Reference fields come back as new objects of
     * the field's type holding only the id and the context, not loaded.
     */
    public static void loadById(BlankDaoBase o) {
        if (o.id == null) {
            return;
        }
        SQLiteDatabase db = getDatabase(o);
        Cursor cursor = db.query(quote(tableName(o.getClass())), null, quote("id") + " = ?", new String[]{String.valueOf(o.id)}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                fill(o, cursor, getStoredFields(o.getClass()));
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Rows of the filter's class whose columns equal each non-null stored field of the filter (a
     * reference by its id), ordered by filter.orderBy and its order type.
     */
    public static <T extends BlankDaoBase> List<T> getSome(T filter) {
        return query(filter, true);
    }

    /**
     * Every row of the filter's class, in the filter's order.
     */
    public static <T extends BlankDaoBase> List<T> getAll(T filter) {
        return query(filter, false);
    }

    /**
     * With an id, that row. Without one, every row matching o's non-null fields (a blank object
     * clears the table).
     */
    public static void delete(BlankDaoBase o) {
        SQLiteDatabase db = getDatabase(o);
        List<String> args = new ArrayList<String>();
        String where = o.id != null ? quote("id") + " = ?" : buildWhere(o, args);
        if (o.id != null) {
            args.add(String.valueOf(o.id));
        }
        db.delete(quote(tableName(o.getClass())), where, args.isEmpty() ? null : args.toArray(new String[args.size()]));
    }

    /**
     * delete of each, in one transaction.
     */
    public static void deleteAll(final List<? extends BlankDaoBase> list) {
        if (list.isEmpty()) {
            return;
        }
        inTransaction(getDatabase(list.get(0)), new Runnable() {
            @Override
            public void run() {
                for (BlankDaoBase o : list) {
                    delete(o);
                }
            }
        });
    }

    /**
     * Fields of o's class and its superclasses, superclasses first, in declaration order; static,
     * transient, synthetic, @BlankTransient and BlankDaoBase's own fields left out. Each one is
     * made accessible. Works on any object.
     */
    public static List<Field> getOrderedFields(Object o) {
        return getOrderedFields(o.getClass());
    }

    ///////////////////////////////////////////////////
    ///////////////////// INTERNAL ////////////////////
    ///////////////////////////////////////////////////

    private static List<Field> getOrderedFields(Class<?> clazz) {
        List<Class<?>> classes = new ArrayList<Class<?>>();
        for (Class<?> c = clazz; c != null && c != Object.class && c != BlankDaoBase.class; c = c.getSuperclass()) {
            classes.add(0, c);
        }
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c : classes) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(BlankTransient.class)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * The ordered fields whose type has a column type
     */
    private static List<Field> getStoredFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : getOrderedFields(clazz)) {
            if (columnType(field.getType()) != null) {
                fields.add(field);
            }
        }
        return fields;
    }

    private static String columnType(Class<?> type) {
        if (type == Integer.class || type == int.class || type == Long.class || type == long.class
                || type == Boolean.class || type == boolean.class || BlankDaoBase.class.isAssignableFrom(type)) {
            return "INTEGER";
        } else if (type == Double.class || type == double.class) {
            return "REAL";
        } else if (type == String.class) {
            return "TEXT";
        }
        return null;
    }

    private static String tableName(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static void createTable(SQLiteDatabase db, Class<?> clazz) {
        String table = tableName(clazz);
        if (createdTables.contains(table)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table))
                .append(" (").append(quote("id")).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : getStoredFields(clazz)) {
            sql.append(", ").append(quote(field.getName())).append(" ").append(columnType(field.getType()));
        }
        sql.append(")");
        db.execSQL(sql.toString());
        createdTables.add(table);
    }

    private static void inTransaction(SQLiteDatabase db, Runnable work) {
        db.beginTransaction();
        try {
            work.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static <T extends BlankDaoBase> List<T> query(T filter, boolean useValues) {
        SQLiteDatabase db = getDatabase(filter);
        List<String> args = new ArrayList<String>();
        String where = null;
        if (useValues) {
            where = buildWhere(filter, args);
            if (filter.id != null) {
                where = (where == null ? "" : where + " AND ") + quote("id") + " = ?";
                args.add(String.valueOf(filter.id));
            }
        }
        String orderBy = filter.orderBy == null ? "id" : filter.orderBy;
        String order = quote(orderBy) + (filter.orderDesc ? " DESC" : " ASC");
        if (!"id".equals(orderBy)) {
            order += ", " + quote("id") + " ASC";
        }

        @SuppressWarnings("unchecked")
        Class<T> clazz = (Class<T>) filter.getClass();
        List<Field> fields = getStoredFields(clazz);
        List<T> list = new ArrayList<T>();
        Cursor cursor = db.query(quote(tableName(clazz)), null, where, args.isEmpty() ? null : args.toArray(new String[args.size()]), null, null, order);
        try {
            while (cursor.moveToNext()) {
                T o = newInstance(clazz, filter.context);
                fill(o, cursor, fields);
                list.add(o);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * "col = ? AND ..." for each non-null stored field of o (references by a non-null id), or
     * null when there is none.
     */
    private static String buildWhere(BlankDaoBase o, List<String> args) {
        StringBuilder where = new StringBuilder();
        for (Field field : getStoredFields(o.getClass())) {
            Object value = toSqlValue(getValue(o, field));
            if (value == null) {
                continue;
            }
            if (where.length() > 0) {
                where.append(" AND ");
            }
            where.append(quote(field.getName())).append(" = ?");
            args.add(String.valueOf(value));
        }
        return where.length() == 0 ? null : where.toString();
    }

    /**
     * Boolean as 0/1, a reference as its id, the rest as it is
     */
    private static Object toSqlValue(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        } else if (value instanceof BlankDaoBase) {
            return ((BlankDaoBase) value).id;
        }
        return value;
    }

    private static void putValue(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Integer) {
            values.put(key, (Integer) value);
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Double) {
            values.put(key, (Double) value);
        } else {
            values.put(key, String.valueOf(value));
        }
    }

    private static void fill(BlankDaoBase o, Cursor cursor, List<Field> fields) {
        o.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
        for (Field field : fields) {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0) {
                continue;
            }
            Object value = readValue(cursor, index, field.getType(), o.context);
            if (value != null || !field.getType().isPrimitive()) {
                setValue(o, field, value);
            }
        }
        o.notLoaded = false;
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type, Context context) {
        if (cursor.isNull(index)) {
            return null;
        } else if (type == Integer.class || type == int.class) {
            return cursor.getInt(index);
        } else if (type == Long.class || type == long.class) {
            return cursor.getLong(index);
        } else if (type == Boolean.class || type == boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == Double.class || type == double.class) {
            return cursor.getDouble(index);
        } else if (type == String.class) {
            return cursor.getString(index);
        }
        // Reference: a new object holding only the id and the context
        @SuppressWarnings("unchecked")
        BlankDaoBase reference = newInstance((Class<? extends BlankDaoBase>) type, context);
        reference.id = cursor.getInt(index);
        reference.notLoaded = true;
        return reference;
    }

    private static <T extends BlankDaoBase> T newInstance(Class<T> clazz, Context context) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            return constructor.newInstance(context);
        } catch (Exception e) {
            throw new RuntimeException("Cannot create " + clazz.getName() + " through its (Context) constructor", e);
        }
    }

    private static Object getValue(Object o, Field field) {
        try {
            return field.get(o);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void setValue(Object o, Field field, Object value) {
        try {
            field.set(o, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
