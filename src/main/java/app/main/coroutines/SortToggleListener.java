/*
 * Sort button handler that toggles drag-to-reorder mode. Turning the mode on sets activity.flag,
 * marks the adapter inactive, shows the active sort icon and a hint toast, and attaches
 * itemTouchHelper to recyclerView. Turning it off restores the icon, launches NavBarCoroutine,
 * shows a toast and detaches the helper. DayDragCallback.isLongPressDragEnabled reads the same
 * flag.
 */
package app.main.coroutines;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.DayAdapter;

import com.example.simpledays.MainActivity;
import com.example.simpledays.R;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.GlobalScope;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SortToggleListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.flag = !mainActivity.flag;
        DayAdapter dayAdapter = mainActivity.adapter;
        if (dayAdapter != null) {
            // adapter.active is always set to the opposite of flag: a click on flag false makes
            // flag true, sets active to false and attaches the helper.
            dayAdapter.active = !mainActivity.flag;
            if (mainActivity.flag) {
                ((ImageView) mainActivity.findViewById(R.id.sort_btn)).setImageDrawable(ContextCompat.getDrawable(mainActivity, R.drawable.ic_sort_active_btn));
                Toast.makeText(mainActivity, "长按卡片可拖动排序", 0).show();
                ItemTouchHelper touchHelper = mainActivity.itemTouchHelper;
                // itemTouchHelper must already be set; a null value throws NullPointerException
                // here, after flag and active have changed.
                Intrinsics.checkNotNull(touchHelper);
                touchHelper.attachToRecyclerView((RecyclerView) mainActivity.findViewById(R.id.recyclerView));
                return;
            }
            ((ImageView) mainActivity.findViewById(R.id.sort_btn)).setImageDrawable(ContextCompat.getDrawable(mainActivity, R.drawable.ic_sort_btn));
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NavBarCoroutine(mainActivity));
            Toast.makeText(mainActivity, "拖动排序关闭", 0).show();
            ItemTouchHelper touchHelper = mainActivity.itemTouchHelper;
            Intrinsics.checkNotNull(touchHelper);
            // Attaching null detaches the helper from the RecyclerView it was on, so long presses
            // no longer start drags.
            touchHelper.attachToRecyclerView(null);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public SortToggleListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
