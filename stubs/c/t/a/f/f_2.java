// Stand-in for androidx.sqlite.db.SupportSQLiteStatement under a short name (wraps one).
package c.t.a.f;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class f_2 {
    public final SupportSQLiteStatement e;

    public f_2(SupportSQLiteStatement statement) {
        this.e = statement;
    }

    public int a() {
        return e.executeUpdateDelete();
    }
}
