// Stand-in for androidx.room.RoomSQLiteQuery (a final class, so wrapped) under a short name.
package c.r;

import androidx.room.RoomSQLiteQuery;

public final class i {
    public final RoomSQLiteQuery query;

    private i(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static i c(String sql, int argumentCount) {
        return new i(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void e(int index, long value) {
        query.bindLong(index, value);
    }

    public void h() {
        query.release();
    }
}
