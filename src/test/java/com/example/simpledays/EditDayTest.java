/*
 * Drives the day editor end to end: opening it from the add button or the edit menu, answering the
 * date and time dialogs, picking grid items, saving, and reading the stored row back. openedEditor
 * keeps the started editor in a field and waits for its controls before any test touches them. The
 * tests cover the fields a new day is saved with and the sort it gets, the title and date checks
 * that keep the editor open, loading a stored day into every control while keeping its row and
 * sort on save, and the rule that only one day uses the widget.
 */
package com.example.simpledays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Day;
import app.model.Group;
import app.ui.editday.ColorAdapter;
import app.ui.editday.IconAdapter;
import app.ui.editday.WidgetAdapter;

import com.example.simpledays.ui.view.editDay.EditDayActivity;
import com.skydoves.powerspinner.PowerSpinnerView;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EditDayTest extends AppTestBase {
    /**
     * Matches the form of Day.date, so a picked LocalDateTime can be compared with the stored
     * string.
     */
    private static final DateTimeFormatter STORED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private MainActivity activity;
    private EditDayActivity editor;

    private void openNewDay() {
        activity = launch();
        activity.findViewById(R.id.add_btn).performClick();
        openedEditor();
    }

    private void openedEditor() {
        editor = startNext(activity, EditDayActivity.class);
        // The controls are read and set only after selectedTheme is non-null; before that the
        // tests could see unset values.
        waitUntil("the editor's controls", () -> editor.selectedTheme != null);
    }

    /** Answers the date dialog, then the time dialog that follows it, as the user does. */
    private void pickDateTime(LocalDateTime when) {
        editor.findViewById(R.id.target_date_btn).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The dialog's month is zero-based, so May, month value 5, is passed as 4.
        date.updateDate(when.getYear(), when.getMonthValue() - 1, when.getDayOfMonth());
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // The time dialog is fetched as the latest dialog, so the date answer has to be handled
        // first; otherwise the date dialog would be fetched again.
        settle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time dialog takes no seconds, so a caller comparing with the stored date zeroes its
        // seconds.
        time.updateTime(when.getHour(), when.getMinute());
        time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    private void tapGridItem(int listId, int position) {
        RecyclerView grid = editor.findViewById(listId);
        // findViewByPosition gives null for an item that is not laid out, so the positions tapped
        // here must be on screen.
        grid.getLayoutManager().findViewByPosition(position).performClick();
        settle();
    }

    private void save() {
        editor.findViewById(R.id.save_btn).performClick();
        // The editor finishes only on a successful save, which is why refusal tests check
        // isFinishing stays false instead.
        waitUntil("the editor to close", () -> editor.isFinishing());
    }

    private String dateText() {
        return ((TextView) editor.findViewById(R.id.date_text)).getText().toString();
    }

    private Day stored(String title) {
        for (Day day : storedDays()) if (day.title.equals(title)) return day;
        // A missing day fails the test with its title instead of returning null.
        throw new AssertionError(title + " is not stored");
    }

    @Test
    public void newDayIsSavedAsEnteredWithTheNextSortAndListed() {
        Group work = storeGroup("工作");
        // With one stored day at sort 4, the new day is expected to get 5. That is the highest
        // sort plus one, not the row count.
        storeDay("旧日", 0, "2099-01-01 00:00:00", 0, 4);
        openNewDay();
        ((TextView) editor.findViewById(R.id.title_input)).setText("考试");
        ((PowerSpinnerView) editor.findViewById(R.id.spinner_view_group)).selectItemByIndex(0);
        // Thirty days ahead at 09:05:00, with seconds and nanos zeroed so the formatted value
        // equals the stored string.
        LocalDateTime when = LocalDateTime.now().plusDays(30).withHour(9).withMinute(5).withSecond(0).withNano(0);
        pickDateTime(when);
        ((Switch) editor.findViewById(R.id.use_widget_switch)).setChecked(true);
        tapGridItem(R.id.widget_recyler, 2);
        tapGridItem(R.id.bgcolor_recyler, 6);
        tapGridItem(R.id.icon_recyler, 3);
        // Widget position 2, colour position 6 and icon position 3 become red_calendar, candy_pink
        // and emoji_d_dizzy when saved.
        assertEquals("red_calendar", ((WidgetAdapter) ((RecyclerView) editor.findViewById(R.id.widget_recyler)).getAdapter()).selectedWidgetName);
        View colour = ((RecyclerView) editor.findViewById(R.id.bgcolor_recyler)).getLayoutManager().findViewByPosition(6);
        assertEquals(View.VISIBLE, colour.findViewById(R.id.color_tick).getVisibility());
        assertEquals(3, ((IconAdapter) ((RecyclerView) editor.findViewById(R.id.icon_recyler)).getAdapter()).selectedIndex);

        // Threads alive before the save are recorded, so the wait after it concerns only what
        // saving starts.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        save();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        waitUntil("the save's thread and timer to end", () -> !threadIn(before, "app.ui.editday.SaveDayCoroutine") && !threadIn(before, "java.util.TimerThread"));
        Day day = stored("考试");
        assertEquals(0, day.countType);
        assertEquals(when.format(STORED), day.date);
        assertEquals(work.rowId, day.groupId);
        assertEquals(5, day.sort);
        assertTrue(day.isUseWidget);
        assertEquals(Arrays.asList("red_calendar", "candy_pink", "emoji_d_dizzy"), Arrays.asList(day.widgetName, day.bgColor, day.icon));
        // The resume reloads the list: 旧日 with sort 4 lists before 考试 with sort 5.
        main.pause().resume();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil("the new day listed", () -> rowTitles(list).equals(Arrays.asList("旧日", "考试")));
    }

    @Test
    public void emptyTitleIsRefusedAndTheFirstDayOfAnEmptyTableGetsSortZero() {
        openNewDay();
        pickDateTime(LocalDateTime.now().plusDays(3));
        // A plain click is used here because the refused save never finishes the editor, so save()
        // would wait in vain.
        editor.findViewById(R.id.save_btn).performClick();
        assertEquals("请输入事项名称", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        ((TextView) editor.findViewById(R.id.title_input)).setText("第一");
        save();
        // With no other day stored, the first day gets sort 0.
        assertEquals(0, stored("第一").sort);
    }

    @Test
    public void countdownMustLieMoreThanADayAheadAndACountUpNotInTheFuture() {
        openNewDay();
        String shown = dateText();
        // Twelve hours ahead is less than a day, so the pick is refused and the shown date stays
        // as it was.
        pickDateTime(LocalDateTime.now().plusHours(12));
        assertEquals("倒数日必须大于当前日期1天以上！", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, dateText());

        ((PowerSpinnerView) editor.findViewById(R.id.spinnerView)).selectItemByIndex(1);
        // Choosing index 1 on the count spinner sets selectedColor to 1, and the date rules switch
        // with it.
        assertEquals(1, editor.selectedColor);
        // A count-up two days in the future is refused, but a past date such as 2020-05-06 07:08
        // is taken and shown with its weekday.
        pickDateTime(LocalDateTime.now().plusDays(2));
        assertEquals("正数日必须小于等于当前时间！", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, dateText());
        pickDateTime(LocalDateTime.of(2020, 5, 6, 7, 8));
        assertEquals("2020-05-06 周三 07:08:00", dateText());

        ((PowerSpinnerView) editor.findViewById(R.id.spinnerView)).selectItemByIndex(0);
        ((TextView) editor.findViewById(R.id.title_input)).setText("过去的倒数");
        // Switching back to countdown keeps the 2020 date, so save must recheck it. Counting
        // toasts shows it refuses with exactly one message.
        int toasts = ShadowToast.shownToastCount();
        editor.findViewById(R.id.save_btn).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("倒数日必须大于当前日期1天以上！", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void editLoadsEveryFieldOfTheStoredDayAndSaveUpdatesTheSameRowKeepingItsSort() {
        storeGroup("工作");
        Group life = storeGroup("生活");
        // Sort 7, count type 1, the second group and the widget switched on, so every control has
        // a value unlike a new day's.
        Day day = new Day("入职", 1, "2020-05-06 07:08:00", life.rowId, 7, 0, true, "default_black", "#ffe896", "emoji_q_cat");
        background(() -> {
            // The DAO's insert is called directly inside background, which needs a value, hence
            // the null.
            dayDao().insertAdapter.f(day);
            return null;
        });
        activity = launch();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil("the row", () -> list.getChildCount() == 1);
        list.getChildAt(0).performLongClick();
        chooseMenuItem("编辑");
        openedEditor();

        assertEquals("入职", ((TextView) editor.findViewById(R.id.title_input)).getText().toString());
        assertEquals(1, ((PowerSpinnerView) editor.findViewById(R.id.spinnerView)).getSelectedIndex());
        assertEquals("2020-05-06 周三 07:08:00", dateText());
        // Index 1 is 生活, the second stored group.
        assertEquals(1, ((PowerSpinnerView) editor.findViewById(R.id.spinner_view_group)).getSelectedIndex());
        assertTrue(((Switch) editor.findViewById(R.id.use_widget_switch)).isChecked());
        assertEquals("default_black", ((WidgetAdapter) ((RecyclerView) editor.findViewById(R.id.widget_recyler)).getAdapter()).selectedWidgetName);
        // The stored colour #ffe896 selects colour position 2, and the stored icon emoji_q_cat
        // selects icon index 16.
        assertEquals(2, ((ColorAdapter) ((RecyclerView) editor.findViewById(R.id.bgcolor_recyler)).getAdapter()).selectedPosition);
        assertEquals(16, ((IconAdapter) ((RecyclerView) editor.findViewById(R.id.icon_recyler)).getAdapter()).selectedIndex);

        ((TextView) editor.findViewById(R.id.title_input)).setText("转正");
        save();
        // One row remains, so the edit updated the stored day rather than adding one, and its sort
        // 7 is kept.
        assertEquals(1, storedDays().size());
        Day saved = stored("转正");
        assertEquals(Arrays.asList(1, "2020-05-06 07:08:00", life.rowId, 7, true, "default_black", "#ffe896", "emoji_q_cat"),
                Arrays.asList(saved.countType, saved.date, saved.groupId, saved.sort, saved.isUseWidget, saved.widgetName, saved.bgColor, saved.icon));
    }

    @Test
    public void turningTheWidgetSwitchOnForOneDayTakesItOffEveryOtherDay() {
        // 旧的 starts with isUseWidget true.
        Day old = new Day("旧的", 0, "2099-01-01 00:00:00", 0, 0, 0, true, "default_white", "#83a0ff", "emoji_a_smiling");
        background(() -> {
            dayDao().insertAdapter.f(old);
            return null;
        });
        openNewDay();
        ((TextView) editor.findViewById(R.id.title_input)).setText("新的");
        pickDateTime(LocalDateTime.now().plusDays(5));
        ((Switch) editor.findViewById(R.id.use_widget_switch)).setChecked(true);
        save();
        // Saving a day with the switch on clears the flag on every other stored day.
        assertFalse(stored("旧的").isUseWidget);
        assertTrue(stored("新的").isUseWidget);
    }
}
