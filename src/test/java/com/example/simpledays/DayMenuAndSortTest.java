/*
 * Drives the main list's long-press menu and drag sorting, then checks both the rows shown and the
 * sort values written to storage. Each test stores days, launches the main activity, waits for the
 * rows to be laid out and acts on row views by position. storedSorts reads every stored day back
 * as a title-to-sort map, so the assertions compare stored order independent of how storage
 * returns rows.
 */
package com.example.simpledays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Day;
import app.model.Group;

import com.example.simpledays.ui.view.editDay.EditDayActivity;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DayMenuAndSortTest extends AppTestBase {
    private MainActivity activity;
    private RecyclerView list;

    private void launchWith(String... titles) {
        // Title i gets sort i and a countdown date in year 209i, for example 2090 to 2093 for four
        // titles. That keeps every day upcoming and listed in the given order.
        for (int i = 0; i < titles.length; i++) storeDay(titles[i], 0, "209" + i + "-01-01 00:00:00", 0, i);
        activity = launch();
        list = activity.findViewById(R.id.recyclerView);
        // Row views exist only once the adapter has bound them, so actions on getChildAt must wait
        // for this.
        waitUntil("the rows", () -> list.getChildCount() == titles.length);
    }

    /**
     * Titles are the keys, so two stored days with one title would leave only the later one's
     * sort.
     */
    private Map<String, Integer> storedSorts() {
        Map<String, Integer> sorts = new TreeMap<>();
        for (Day day : storedDays()) sorts.put(day.title, day.sort);
        return sorts;
    }

    @Test
    public void pinGivesTheDaySortZeroAndMovesTheDaysBeforeItBackByOne() {
        launchWith("甲", "乙", "丙", "丁");
        // 丙 has sort 2. Pinning it sets it to 0 and moves 甲 and 乙 from 0 and 1 to 1 and 2, while
        // 丁, which came after it, keeps 3.
        list.getChildAt(2).performLongClick();
        chooseMenuItem("置顶");
        waitUntil("the pinned order", () -> rowTitles(list).equals(Arrays.asList("丙", "甲", "乙", "丁")));
        assertEquals(Map.of("丙", 0, "甲", 1, "乙", 2, "丁", 3), storedSorts());
    }

    @Test
    public void editOpensTheEditorWithTheDayIdAsTheEditorReadsIt() {
        launchWith("甲", "乙");
        list.getChildAt(1).performLongClick();
        chooseMenuItem("编辑");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditDayActivity.class.getName(), intent.getComponent().getClassName());
        // The editor receives the id as a string extra under "id", not as a number.
        assertEquals(String.valueOf(activity.itemList.get(1).id), intent.getStringExtra("id"));
    }

    @Test
    public void deleteRemovesThatDayAndShowsTheEmptyBoxWhenNoneRemain() {
        launchWith("甲", "乙");
        list.getChildAt(0).performLongClick();
        chooseMenuItem("删除");
        waitUntil("one row", () -> rowTitles(list).equals(Arrays.asList("乙")));
        // 乙 keeps sort 1 after 甲 is deleted, so deleting leaves the other sorts unchanged rather
        // than closing the gap.
        assertEquals(Map.of("乙", 1), storedSorts());
        list.getChildAt(0).performLongClick();
        chooseMenuItem("删除");
        waitUntil("the empty box", () -> activity.findViewById(R.id.no_data_box).getVisibility() == View.VISIBLE);
        assertTrue(storedDays().isEmpty());
    }

    @Test
    public void sortButtonTurnsDragModeOnAndOffWithItsIconAndToast() {
        launchWith("甲");
        ImageView sortButton = activity.findViewById(R.id.sort_btn);
        sortButton.performClick();
        // Drag mode is on when flag is true and the adapter's active is false.
        assertTrue(activity.flag);
        assertFalse(activity.adapter.active);
        assertEquals("长按卡片可拖动排序", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_sort_active_btn, shadowOf(sortButton.getDrawable()).getCreatedFromResId());
        sortButton.performClick();
        assertFalse(activity.flag);
        assertEquals("拖动排序关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_sort_btn, shadowOf(sortButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void dragDownWritesTheNewOrderWhichTheListAndItsGroupReloadKeep() throws Exception {
        Group work = storeGroup("工作");
        // storedDays().size() grows by one as each day is stored, so the four grouped days get
        // sorts 0 to 3 and 戊, outside the group, gets 4.
        for (String title : Arrays.asList("甲", "乙", "丙", "丁")) storeDay(title, 0, "2099-01-01 00:00:00", work.rowId, storedDays().size());
        storeDay("戊", 0, "2099-01-01 00:00:00", 0, 4);
        activity = launch();
        list = activity.findViewById(R.id.recyclerView);
        waitUntil("the rows", () -> list.getChildCount() == 5);
        activity.findViewById(R.id.sort_btn).performClick();
        // Dragging position 0 to 2 puts 甲 after 丙: 乙 and 丙 drop from 1 and 2 to 0 and 1, and 丁 and
        // 戊 keep their sorts.
        assertTrue(drag(activity, 0, 2));
        waitUntil("the stored order", () -> storedSorts().equals(Map.of("乙", 0, "丙", 1, "甲", 2, "丁", 3, "戊", 4)));
        // The resume reloads the list from storage, so the shown order proves the drag was written
        // rather than only moved on screen.
        main.pause().resume();
        waitUntil("the reloaded order", () -> rowTitles(list).equals(Arrays.asList("乙", "丙", "甲", "丁", "戊")));
        RecyclerView groups = activity.findViewById(R.id.groupRecyclerView);
        waitUntil("the group row", () -> groups.getChildCount() == 1);
        groups.getChildAt(0).performClick();
        waitUntil("the group's days", () -> list.getChildCount() == 4);
        assertEquals(Arrays.asList("乙", "丙", "甲", "丁"), rowTitles(list));
    }

    @Test
    public void dragUpMovesTheDaysBetweenDownByOne() throws Exception {
        launchWith("甲", "乙", "丙", "丁");
        activity.findViewById(R.id.sort_btn).performClick();
        // Dragging 丁 from 3 to 1 moves 乙 and 丙 from 1 and 2 to 2 and 3, while 甲 keeps 0.
        assertTrue(drag(activity, 3, 1));
        waitUntil("the stored order", () -> storedSorts().equals(Map.of("甲", 0, "丁", 1, "乙", 2, "丙", 3)));
    }

    @Test
    public void pinAlsoShiftsPastDaysBeforeItButListsOnlyUpcomingOnes() {
        // 旧 has a past date, so it never lists, but its sort 0 ties with 甲's.
        storeDay("旧", 0, "2001-01-01 00:00:00", 0, 0);
        launchWith("甲", "乙");
        list.getChildAt(1).performLongClick();
        chooseMenuItem("置顶");
        waitUntil("the pinned order", () -> rowTitles(list).equals(Arrays.asList("乙", "甲")));
        // Pinning 乙 from sort 1 shifts every day with a lower sort, listed or not: both 甲 and 旧 go
        // from 0 to 1.
        assertEquals(Map.of("甲", 1, "乙", 0, "旧", 1), storedSorts());
    }
}
