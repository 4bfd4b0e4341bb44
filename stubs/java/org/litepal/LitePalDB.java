// Stand-in for LitePal (org.litepal): the SQLite store behind LitePal and LitePalSupport. One table
// per class, named after it, with an autoincrement id and one column per public field.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LitePalDB {

    private static final List<Class<?>> TYPES = Arrays.asList(String.class, Integer.class, int.class,
            Long.class, long.class, Double.class, double.class, Boolean.class, boolean.class);
    private static SQLiteDatabase db;
    private static Context context; // the application db belongs to; a new one (a test's fresh install) reopens

    private LitePalDB() {
    }

    /** Opens the database (name from assets/litepal.xml) and creates the class's table if missing. */
    public static synchronized SQLiteDatabase open(Class<?> cls) {
        if (db == null || context != LitePalApplication.sContext) {
            context = LitePalApplication.sContext;
            db = context.openOrCreateDatabase("cardriver.db", Context.MODE_PRIVATE, null);
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(cls.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(cls)) {
            Class<?> t = f.getType();
            sql.append(", ").append(f.getName())
                    .append(t == String.class ? " TEXT" : t == Double.class || t == double.class ? " REAL" : " INTEGER");
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }

    /** Public non-static fields of the stored types, except id (that is the primary key). */
    static List<Field> columns(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Field f : cls.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && TYPES.contains(f.getType())
                    && !f.getName().equalsIgnoreCase("id")) {
                list.add(f);
            }
        }
        return list;
    }

    /** The object's non-null field values (booleans as 1/0). */
    public static ContentValues values(Object o) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : columns(o.getClass())) {
                Object v = f.get(o);
                if (v instanceof Boolean) {
                    cv.put(f.getName(), (Boolean) v ? 1 : 0);
                } else if (v != null) {
                    cv.put(f.getName(), v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return cv;
    }

    /** Writes the row id into the object's own id field, if it has one. */
    public static void setId(Object o, long id) {
        try {
            setNumber(o.getClass().getField("id"), o, id);
        } catch (NoSuchFieldException ignored) {
            // no id field: nothing to fill
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    static <T> T read(Cursor c, Class<T> cls) {
        try {
            T o = cls.getDeclaredConstructor().newInstance();
            setId(o, c.getLong(c.getColumnIndexOrThrow("id")));
            for (Field f : columns(cls)) {
                int i = c.getColumnIndexOrThrow(f.getName());
                Class<?> t = f.getType();
                if (c.isNull(i)) {
                    continue;
                }
                if (t == String.class) {
                    f.set(o, c.getString(i));
                } else if (t == Double.class || t == double.class) {
                    f.set(o, c.getDouble(i));
                } else if (t == Boolean.class || t == boolean.class) {
                    f.set(o, c.getInt(i) != 0);
                } else {
                    setNumber(f, o, c.getLong(i));
                }
            }
            return o;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static void setNumber(Field f, Object o, long v) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (t == Integer.class || t == int.class) {
            f.set(o, (int) v);
        } else if (t == Long.class || t == long.class) {
            f.set(o, v);
        }
    }
}
