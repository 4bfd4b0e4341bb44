// Stand-in for LitePal (org.litepal): reads and clears the rows that LitePalSupport.save() stored.
package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class LitePal {

    /** All rows of the class's table, in insertion order, with id filled from the row id. */
    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        try (Cursor c = LitePalDB.open(modelClass).query(modelClass.getSimpleName(), null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                list.add(LitePalDB.read(c, modelClass));
            }
        }
        return list;
    }

    /** Deletes every row of the class's table and returns how many were deleted. */
    public static synchronized int deleteAll(Class<?> modelClass) {
        return LitePalDB.open(modelClass).delete(modelClass.getSimpleName(), "1", null);
    }
}
