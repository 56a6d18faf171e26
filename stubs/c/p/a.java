// Stand-in for androidx.room.util.CursorUtil under the short name the project's code calls.
package c.p;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class a {
    public static int f(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
