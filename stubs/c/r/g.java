// Stand-in for androidx.room.RoomDatabase under the short name the project's DAOs take.
package c.r;

import androidx.room.RoomDatabase;

public abstract class g extends RoomDatabase {
    public void b() {
        assertNotSuspendingTransaction();
    }

    public void c() {
        beginTransaction();
    }

    public void l() {
        setTransactionSuccessful();
    }

    public void g() {
        endTransaction();
    }
}
