// Stand-in for Room's SharedSQLiteStatement under a short name: one compiled statement is shared
// while it is free, and a fresh one is compiled while it is in use.
package c.r;

import c.t.a.f.f_2;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class k {
    public final AtomicBoolean a_3 = new AtomicBoolean(false);
    public f_2 c_4;
    private final g database;

    public k(g database) {
        this.database = database;
    }

    public abstract String b();

    public f_2 a() {
        database.assertNotMainThread();
        if (!a_3.compareAndSet(false, true)) {
            return compile();
        }
        if (c_4 == null) {
            c_4 = compile();
        }
        return c_4;
    }

    public void c(f_2 statement) {
        if (statement == c_4) {
            a_3.set(false);
        }
    }

    private f_2 compile() {
        return new f_2(database.compileStatement(b()));
    }
}
