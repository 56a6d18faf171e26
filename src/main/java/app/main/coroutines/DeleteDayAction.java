/*
 * Deletes one Day in the background. It drops the Day from MainActivity's in-memory list and
 * deletes its row by id through the DAO. It then tells the handler whether any items remain.
 */
package app.main.coroutines;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import com.example.simpledays.MainActivity;
import com.example.simpledays.R;

import app.main.list.dao.DayDaoImpl;
import app.model.Day;

import kotlin.jvm.internal.Ref;

public final class DeleteDayAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MainActivity activity;
    public final Handler handler;
    public final Ref.ObjectRef<Day> dayRef;

    @Override
    public Object invoke() {
        // The Day is the same object the listener read from itemList, so this removes that entry.
        activity.itemList.remove(dayRef.element);
        DayDaoImpl dao = (DayDaoImpl) activity.itemDao;
        dao.db.b();
        dao.db.c();
        try {
            // The row is matched on id only, per the delete adapter's SQL.
            dao.deleteAdapter.e(dayRef.element);
            dao.db.l();
        } finally {
            dao.db.g();
        }
        Message msg = new Message();
        // 0 when items remain, 1 when the list is now empty.
        msg.what = activity.itemList.size() > 0 ? 0 : 1;
        // If the RecyclerView is in a layout pass, the message is posted through the view to be
        // sent later, instead of at once.
        if (((RecyclerView) activity.findViewById(R.id.recyclerView)).isComputingLayout()) {
            ((RecyclerView) activity.findViewById(R.id.recyclerView)).post(new PostMessageRunnable(handler, msg));
        } else {
            handler.sendMessage(msg);
        }
        return kotlin.Unit.INSTANCE;
    }

    public DeleteDayAction(MainActivity activity, Ref.ObjectRef<Day> dayRef, Handler handler) {
        super(0);
        this.activity = activity;
        this.dayRef = dayRef;
        this.handler = handler;
    }
}
