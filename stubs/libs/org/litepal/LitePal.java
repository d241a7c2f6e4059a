// Small stand-in for LitePal (not served by any registry), written for this project from its call sites: only the members the app calls.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Entry point of the ORM: rows live in the SQLite file "litepal.db", one table per model class
 * (class name in lower case) with an "id" INTEGER PRIMARY KEY AUTOINCREMENT column and one column
 * per supported non-static field (field name in lower case). Tables are created on first use.
 */
public final class LitePal {

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;
    private static final Set<Class<?>> sCreated = new HashSet<>();

    private LitePal() {
    }

    /** Must be called once from the Application before any other call. */
    public static synchronized void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sHelper = null;
        sCreated.clear();
    }

    /** The database, opened on first use. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        if (sHelper == null) {
            sHelper = new SQLiteOpenHelper(sContext, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    /** All rows of the model's table, in id order. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> result = new ArrayList<>();
        List<Field> fields = columnsOf(modelClass);
        try (Cursor c = getDatabase().query(tableFor(modelClass), null, null, null, null, null, "id")) {
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            Field idField = LitePalSupport.class.getDeclaredField("baseObjId");
            idField.setAccessible(true);
            while (c.moveToNext()) {
                T row = ctor.newInstance();
                idField.setLong(row, c.getLong(c.getColumnIndexOrThrow("id")));
                for (Field f : fields) {
                    readColumn(c, c.getColumnIndexOrThrow(columnName(f)), f, row);
                }
                result.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        }
        return result;
    }

    /**
     * Deletes the rows matching conditions ("phone = ?", value...): the first string is the where
     * clause, the rest its arguments. No conditions deletes every row. Returns the count deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        return getDatabase().delete(tableFor(modelClass), where, whereArgs(conditions));
    }

    /** The arguments after the where clause, or null when there are none. */
    public static String[] whereArgs(String... conditions) {
        return conditions != null && conditions.length > 1
                ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    /** The model's table name; creates the table the first time it is asked for. */
    public static synchronized String tableFor(Class<?> modelClass) {
        String table = modelClass.getSimpleName().toLowerCase(Locale.US);
        if (sCreated.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columnsOf(modelClass)) {
                Class<?> t = f.getType();
                String type = t == String.class ? "TEXT"
                        : t == double.class || t == float.class || t == Double.class || t == Float.class
                        ? "REAL" : "INTEGER";
                sql.append(", ").append(columnName(f)).append(' ').append(type);
            }
            getDatabase().execSQL(sql.append(')').toString());
        }
        return table;
    }

    /** The fields stored as columns: non-static, non-transient, of a supported type. */
    public static List<Field> columnsOf(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class;
                c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || !isSupported(f.getType()) || "id".equalsIgnoreCase(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    public static String columnName(Field f) {
        return f.getName().toLowerCase(Locale.US);
    }

    private static boolean isSupported(Class<?> t) {
        return t == String.class || t.isPrimitive() && t != char.class && t != void.class
                || t == Boolean.class || Number.class.isAssignableFrom(t) && t.getName().startsWith("java.lang.");
    }

    private static void readColumn(Cursor c, int i, Field f, Object target) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (c.isNull(i)) {
            if (!t.isPrimitive()) {
                f.set(target, null);
            }
        } else if (t == String.class) {
            f.set(target, c.getString(i));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(target, c.getInt(i) != 0);
        } else if (t == int.class || t == Integer.class) {
            f.set(target, c.getInt(i));
        } else if (t == long.class || t == Long.class) {
            f.set(target, c.getLong(i));
        } else if (t == short.class || t == Short.class) {
            f.set(target, c.getShort(i));
        } else if (t == byte.class || t == Byte.class) {
            f.set(target, (byte) c.getInt(i));
        } else if (t == float.class || t == Float.class) {
            f.set(target, c.getFloat(i));
        } else {
            f.set(target, c.getDouble(i));
        }
    }
}
