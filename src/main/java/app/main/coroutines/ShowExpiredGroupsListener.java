/*
 * Drawer entry that switches the main list to the "已过期" view. It empties itemList, sets navTitle
 * and the title text, and clears selectedGroupIndex. It then runs DrawLayoutRefreshCoroutine to
 * completion on the clicking thread, rebuilds the group list, closes the drawer and moves the tick
 * to the expired row.
 */
package app.main.coroutines;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.example.simpledays.MainActivity;
import com.example.simpledays.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public final class ShowExpiredGroupsListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.itemList.clear();
        // DayListLoader picks its query from navTitle, and with "已过期" it never reads
        // selectedGroupIndex, so the null set below is not read on that path.
        mainActivity.navTitle = "已过期";
        ((TextView) mainActivity.findViewById(R.id.nav_title_text)).setText(mainActivity.navTitle);
        mainActivity.selectedGroupIndex = null;
        try {
            // runBlocking holds the UI thread until the coroutine finishes; an interrupt is
            // flagged again on the thread and rethrown unchecked.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new DrawLayoutRefreshCoroutine(mainActivity));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
        mainActivity.setupGroupList();
        ((DrawerLayout) mainActivity.findViewById(R.id.drawerLayout)).closeDrawer(Gravity.START);
        ((ImageView) mainActivity.findViewById(R.id.all_group_tick)).setVisibility(View.GONE);
        ((ImageView) mainActivity.findViewById(R.id.expire_group_tick)).setVisibility(View.VISIBLE);
    }

    public ShowExpiredGroupsListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
