// Stand-in for LitePal (org.litepal.crud): base class of stored models; save() inserts a row (or
// rewrites the row it was saved to), update(id) writes the non-null fields into row id.
package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalDB;

public class LitePalSupport {

    /** Row id once this object was saved. */
    private long baseObjId;

    public synchronized boolean save() {
        if (baseObjId > 0) {
            return update(baseObjId) > 0;
        }
        SQLiteDatabase db = LitePalDB.open(getClass());
        long row = db.insert(getClass().getSimpleName(), null, LitePalDB.values(this));
        if (row == -1) {
            return false;
        }
        baseObjId = row;
        LitePalDB.setId(this, row);
        return true;
    }

    /** Like LitePal, only fields holding a value are written; returns the number of rows changed. */
    public int update(long id) {
        return LitePalDB.open(getClass()).update(getClass().getSimpleName(), LitePalDB.values(this),
                "id = ?", new String[]{String.valueOf(id)});
    }
}
