/*
 * Handles the per-item menu actions of the day list in MainActivity. onItemAction reads the chosen
 * Day from activity.itemList by position. It then either opens EditDayActivity with the Day's id,
 * or passes the Day to TopDayAction or DeleteDayAction on a new thread. Those actions report back
 * to MainActivity through the shared handler.
 */
package app.main.coroutines;

import android.content.Intent;
import android.os.Handler;

import com.example.simpledays.MainActivity;
import com.example.simpledays.ui.view.editDay.EditDayActivity;

import app.model.Day;

import kotlin.jvm.internal.Ref;
import app.ui.adapter.DayAdapter;

import kotlin.concurrent.ThreadsKt;

public final class DayMenuListener implements DayAdapter.OnDayItemActionListener {
    /**
     * Handed to each worker action, which sends its result message through it.
     */
    public final Handler handler;
    public final MainActivity activity;

    /**
     * "编辑"：打开编辑页面
     * "置顶"：将此项置为第一个，排在其前面的项目向后移一个
     * "删除"：删除此项
     */
    @Override
    public void onItemAction(int position, String type) {
        // The Day is read from activity.itemList before the switch, so position must be a valid
        // index there for every action.
        final Ref.ObjectRef<Day> dayRef = new Ref.ObjectRef<>();
        //noinspection ConstantConditions
        dayRef.element = activity.itemList.get(position);
        // Any type other than the three below falls through and does nothing.
        switch (type) {
            case "置顶":
                // Kotlin's thread helper is called with start=true, non-daemon, no class loader,
                // no name and priority -1 (left unset), so the pin work begins at once off the
                // calling thread.
                ThreadsKt.thread(true, false, null, null, -1, new TopDayAction(activity, dayRef, handler));
                return;
            case "编辑":
                new EditDayActivity();
                String dayId = String.valueOf(dayRef.element.id);
                Intent intent = new Intent(activity, EditDayActivity.class);
                if (dayId != null) {
                    // The id goes across as a string under the key "id".
                    intent.putExtra("id", dayId);
                }
                activity.startActivity(intent);
                return;
            case "删除":
                ThreadsKt.thread(true, false, null, null, -1, new DeleteDayAction(activity, dayRef, handler));
                return;
        }
    }

    public DayMenuListener(MainActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }
}
