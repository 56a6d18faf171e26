/*
 * Checks the main screen as a user sees it: the empty state, rows with their count label, date and
 * day number, and the drawer's filters for past days, one group or all. It also covers the buttons
 * that open the editor and settings and the rating invitation on repeated resumes. One test swaps
 * the activity's day and group lists for WatchedList copies. This proves that a resume refills
 * them on the main thread and tells the group adapter.
 */
package com.example.simpledays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Day;
import app.model.Group;

import com.example.simpledays.ui.view.editDay.EditDayActivity;
import com.example.simpledays.ui.view.setting.SettingActivity;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainScreenTest extends AppTestBase {
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherIntentShowsTheEmptyBoxAndTheVersionWhenNoDaysAreStored() {
        MainActivity activity = launch();
        waitUntil("the empty box", () -> activity.findViewById(R.id.no_data_box).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
        assertEquals("全部", text(activity.getWindow().getDecorView(), R.id.nav_title_text));
        assertEquals("v1.0", text(activity.getWindow().getDecorView(), R.id.app_version));
    }

    @Test
    public void listShowsUpcomingDaysInSortOrderWithCountDateAndWeekday() {
        // 已过 is a countdown in 2000, so it is past and not listed. The count-up 入职 has sort 0 and
        // lists first.
        storeDay("生日", 0, "2099-05-01 00:00:00", 0, 1);
        storeDay("入职", 1, "2020-03-02 09:00:00", 0, 0);
        storeDay("已过", 0, "2000-01-01 00:00:00", 0, 2);
        MainActivity activity = launch();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil("two rows", () -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("入职", "生日"), rowTitles(list));
        View countUp = list.getChildAt(0);
        // The row shows the date with dots and a weekday and drops the time.
        assertEquals("2020.03.02 周一", text(countUp, R.id.date_string));
        assertEquals("累计", text(countUp, R.id.extra_text));
        // A count-up counts whole days from its date to today, while a countdown counts from today
        // to its date.
        assertEquals(String.valueOf(ChronoUnit.DAYS.between(LocalDate.of(2020, 3, 2), LocalDate.now())), text(countUp, R.id.day_nums));
        View countdown = list.getChildAt(1);
        assertEquals("剩余", text(countdown, R.id.extra_text));
        assertEquals(String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2099, 5, 1))), text(countdown, R.id.day_nums));
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_box).getVisibility());
    }

    @Test
    public void drawerFiltersShowPastDaysOneGroupOrAllAndMoveTheTicks() {
        Group work = storeGroup("工作");
        storeDay("旧事", 0, "2001-01-01 00:00:00", 0, 0);
        storeDay("新事", 0, "2099-01-01 00:00:00", 0, 1);
        storeDay("组事", 0, "2098-01-01 00:00:00", work.rowId, 2);
        MainActivity activity = launch();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);

        activity.findViewById(R.id.menu_btn).performClick();
        // animate lets the drawer finish opening or closing before its state is checked.
        animate(activity);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        activity.findViewById(R.id.expire_group_btn).performClick();
        // The past filter lists only 旧事, names the screen 已过期, moves the tick and closes the
        // drawer.
        waitUntil("past days", () -> rowTitles(list).equals(Arrays.asList("旧事")));
        animate(activity);
        assertEquals("已过期", activity.navTitle);
        assertEquals(View.GONE, activity.findViewById(R.id.all_group_tick).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.expire_group_tick).getVisibility());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        RecyclerView groups = activity.findViewById(R.id.groupRecyclerView);
        waitUntil("the group row", () -> groups.getChildCount() == 1);
        groups.getChildAt(0).performClick();
        waitUntil("the group's days", () -> rowTitles(list).equals(Arrays.asList("组事")));
        assertEquals("工作", text(activity.getWindow().getDecorView(), R.id.nav_title_text));
        assertEquals(View.GONE, activity.findViewById(R.id.expire_group_tick).getVisibility());
        assertEquals(View.VISIBLE, groups.getChildAt(0).findViewById(R.id.custom_group_tick).getVisibility());

        activity.findViewById(R.id.all_group_btn).performClick();
        // All lists 新事 with sort 1 before 组事 with sort 2, even though 组事's date comes first, so
        // order follows sort, not date.
        waitUntil("upcoming days", () -> rowTitles(list).equals(Arrays.asList("新事", "组事")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.all_group_tick).getVisibility());
    }

    /** A list that notes the thread of each change. */
    private static class WatchedList<T> extends ArrayList<T> {
        final Set<Thread> changedOn = new HashSet<>();

        WatchedList(Collection<T> items) {
            super(items);
        }

        @Override
        public void clear() {
            changedOn.add(Thread.currentThread());
            super.clear();
        }

        @Override
        public boolean addAll(Collection<? extends T> items) {
            changedOn.add(Thread.currentThread());
            return super.addAll(items);
        }
    }

    @Test
    public void resumeRefillsTheDayAndGroupListsOnTheMainThreadAndTellsTheirAdapters() {
        storeGroup("工作");
        storeDay("考试", 0, "2099-06-30 09:00:00", 0, 0);
        MainActivity activity = launch();
        // The copies keep the current contents, so only the activity's reading of these fields on
        // resume can change them.
        WatchedList<Day> days = new WatchedList<>(activity.itemList);
        WatchedList<Group> groups = new WatchedList<>(activity.groupList);
        activity.itemList = days;
        activity.groupList = groups;
        main.pause().resume();
        AtomicInteger told = new AtomicInteger();
        activity.groupAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told.incrementAndGet();
            }
        });
        waitUntil("both lists refilled", () -> days.size() == 1 && groups.size() == 1 && told.get() > 0);
        // Both changes happened only on the main thread, never on a loader thread.
        assertEquals(Set.of(Looper.getMainLooper().getThread()), days.changedOn);
        assertEquals(Set.of(Looper.getMainLooper().getThread()), groups.changedOn);
    }

    @Test
    public void addButtonOpensTheEditorAndSettingButtonTheSettings() {
        MainActivity activity = launch();
        activity.findViewById(R.id.add_btn).performClick();
        assertEquals(EditDayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.setting_btn).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ratingInvitationAppearsOnTheFourthResumeOnlyAndItsButtonsActAsLabelled() {
        MainActivity activity = launch();
        main.pause().resume();
        main.pause().resume();
        assertNull(ShadowDialog.getLatestDialog());
        main.pause().resume();
        AlertDialog invitation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(invitation.isShowing());
        invitation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The positive button opens the store page for this app's package.
        assertEquals("market://details?id=com.example.simpledays", rate.getDataString());

        main.pause().resume();
        // A fifth resume brings no new dialog; the latest is still the same invitation.
        assertEquals(invitation, ShadowDialog.getLatestDialog());
        // The invitation is shown again by hand only to reach its negative button, which starts a
        // SENDTO intent.
        invitation.show();
        invitation.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
