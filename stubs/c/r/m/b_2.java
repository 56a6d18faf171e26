// Stand-in for androidx.room.util.DBUtil under the short name the project's code calls.
package c.r.m;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import c.r.g;
import c.r.i;

public final class b_2 {
    public static Cursor b(g db, i query, boolean maybeCopy) {
        return DBUtil.query(db, query.query, maybeCopy, null);
    }
}
