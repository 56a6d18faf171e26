// Stand-in for Room's EntityInsertionAdapter under a short name.
package c.r;

import c.t.a.f.f_2;

public abstract class c_2 extends k {
    public c_2(g database) {
        super(database);
    }

    public abstract void d(f_2 statement, Object entity);

    public final void f(Object entity) {
        f_2 statement = a();
        try {
            d(statement, entity);
            statement.e.executeInsert();
        } finally {
            c(statement);
        }
    }
}
