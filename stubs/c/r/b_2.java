// Stand-in for Room's EntityDeletionOrUpdateAdapter under a short name.
package c.r;

import c.t.a.f.f_2;

public abstract class b_2 extends k {
    public b_2(g database) {
        super(database);
    }

    public abstract void d(f_2 statement, Object entity);

    public final int e(Object entity) {
        f_2 statement = a();
        try {
            d(statement, entity);
            return statement.e.executeUpdateDelete();
        } finally {
            c(statement);
        }
    }
}
