// Small stand-in for LitePal (not served by any registry), written for this project from its call sites: only the members the app calls.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Base class of the models: each instance is one row of its class's table (see {@link LitePal}).
 */
public class LitePalSupport {

    /** The row id once saved or loaded; 0 for a new object. */
    private long baseObjId;
    /** Columns that the next save/update writes with their type's default value. */
    private final Set<String> fieldsToSetToDefault = new HashSet<>();

    /** Inserts a new row, or rewrites every column of this object's row once it has one. */
    public boolean save() {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = LitePal.tableFor(getClass());
        ContentValues values = values(false);
        if (baseObjId > 0
                && db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        long id = db.insert(table, null, values);
        if (id > 0) {
            baseObjId = id;
        }
        return id > 0;
    }

    /**
     * Rewrites every row matching conditions ("phone=?", value) with this object's values; saves it
     * as a new row when none matches.
     */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        SQLiteDatabase db = LitePal.getDatabase();
        String table = LitePal.tableFor(getClass());
        List<Long> ids = new ArrayList<>();
        try (Cursor c = db.query(table, new String[]{"id"}, conditions[0], LitePal.whereArgs(conditions),
                null, null, "id")) {
            while (c.moveToNext()) {
                ids.add(c.getLong(0));
            }
        }
        if (ids.isEmpty()) {
            baseObjId = 0;
            return save();
        }
        ContentValues values = values(false);
        for (long id : ids) {
            db.update(table, values, "id = ?", new String[]{String.valueOf(id)});
            baseObjId = id;
        }
        return true;
    }

    /**
     * Updates the rows matching conditions ("token = ?", value) with the fields of this object that
     * do not hold their type's default value, plus the columns named in setToDefault. Returns the
     * number of rows changed.
     */
    public int updateAll(String... conditions) {
        ContentValues values = values(true);
        if (values.size() == 0) {
            return 0;
        }
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        return LitePal.getDatabase().update(LitePal.tableFor(getClass()), values, where,
                LitePal.whereArgs(conditions));
    }

    /** Marks a field (by name, any case) to be written with its type's default by the next write. */
    public void setToDefault(String fieldName) {
        fieldsToSetToDefault.add(fieldName.toLowerCase(Locale.US));
    }

    private ContentValues values(boolean onlyNonDefault) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : LitePal.columnsOf(getClass())) {
                String column = LitePal.columnName(f);
                Object value = f.get(this);
                if (fieldsToSetToDefault.contains(column)) {
                    value = defaultOf(f.getType());
                } else if (onlyNonDefault && isDefault(value)) {
                    continue;
                }
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(column, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(column, ((Number) value).longValue());
                } else {
                    values.put(column, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static Object defaultOf(Class<?> type) {
        if (!type.isPrimitive()) {
            return null;
        }
        return type == boolean.class ? Boolean.FALSE : (Object) 0;
    }

    private static boolean isDefault(Object value) {
        return value == null || Boolean.FALSE.equals(value)
                || value instanceof Number && ((Number) value).doubleValue() == 0;
    }
}
