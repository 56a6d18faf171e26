/*
 * Tests the single-day and list home-screen widgets through Robolectric's AppWidgetManager shadow,
 * which keeps the view last drawn for each widget id. Days are inserted through the DAO on a
 * background thread, and a widget is placed with placeWidget. Because drawing can happen later,
 * the views are polled with waitUntil before they are read. The tests check which day each widget
 * picks, how titles and counts are shortened or clamped, how text is sized, and the intents that
 * taps send.
 */
package com.example.simpledays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Day;

import com.example.simpledays.ui.widget.CommonAppWidget;
import com.example.simpledays.ui.widget.CommonMultAppWidget;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class WidgetTest extends AppTestBase {
    /**
     * Returns null until the widget has been drawn at least once.
     */
    private View widget(int id) {
        return shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
    }

    /** Whether the widget is drawn with that view showing. */
    private boolean shows(int id, int viewId) {
        // findViewById is null whenever the current layout lacks that view, as on the no-data
        // layout, so both null cases count as not showing.
        View view = widget(id);
        return view != null && view.findViewById(viewId) != null && view.findViewById(viewId).getVisibility() == View.VISIBLE;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Waits on the title text as well as its visibility, so that an earlier draw of the same
     * widget cannot pass the check.
     */
    private View drawSingle(int id, String expectedTitle) {
        placeWidget(CommonAppWidget.class, id);
        waitUntil("the widget to show " + expectedTitle, () -> shows(id, R.id.title) && text(widget(id), R.id.title).equals(expectedTitle));
        return widget(id);
    }

    /**
     * Every day gets the same colour and emoji. The insert runs in background because the
     * statement acquire asserts that it is not on the main thread.
     */
    private void storeStyled(String title, int countType, String date, int sort, boolean forWidget, String style) {
        Day day = new Day(title, countType, date, 0, sort, 0, forWidget, style, "#83a0ff", "emoji_a_smiling");
        background(() -> {
            dayDao().insertAdapter.f(day);
            return null;
        });
    }

    @Test
    public void singleWidgetDrawsTheFlaggedDayInItsStyleAndATapOpensTheApp() {
        // The second day is flagged for the widget, so it is drawn even though the first has the
        // lower sort value.
        storeStyled("第一", 0, "2099-01-01 00:00:00", 0, false, "default_white");
        storeStyled("旅行", 0, "2099-03-01 00:00:00", 1, true, "default_black");
        View view = drawSingle(1, "旅行，剩余");
        assertEquals("2099/03/01", text(view, R.id.date));
        // A countdown shows the days from today to the date.
        assertEquals(String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2099, 3, 1))), text(view, R.id.countdays));
        // The default_black style paints the body in a fixed dark colour.
        assertEquals(0xFF212121, ((android.graphics.drawable.ColorDrawable) view.findViewById(R.id.widget_body).getBackground()).getColor());
        view.findViewById(R.id.widget_body).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void singleWidgetFallsBackToTheFirstDayBySortThenToTheNoDataLayout() {
        // With no days stored, the widget draws the no-data layout and its tip text.
        placeWidget(CommonAppWidget.class, 2);
        waitUntil("the no-data layout", () -> shows(2, R.id.tips_text));
        assertEquals("请添加计数日~", text(widget(2), R.id.tips_text));
        // Neither day is flagged, and the day with sort 2 is inserted after the one with sort 5.
        // Seeing "最先" therefore shows the choice follows the sort value, not the order of
        // insertion.
        storeStyled("其次", 0, "2099-01-01 00:00:00", 5, false, "default_white");
        storeStyled("最先", 0, "2099-01-01 00:00:00", 2, false, "default_white");
        drawSingle(3, "最先，剩余");
    }

    @Test
    public void redCalendarShortensLongTitlesAndPadsSmallCounts() {
        // Noon three days ahead gives a count of 3, which the red_calendar style pads to two
        // digits, "03".
        String soon = LocalDate.now().plusDays(3).toString() + " 12:00:00";
        storeStyled("一二三四五六七八九", 0, soon, 0, true, "red_calendar");
        // The nine-character title is cut to seven characters plus "...". In this style the count
        // type is not joined to the title; it shows in its own view.
        View view = drawSingle(4, "一二三四五六七...");
        assertEquals("剩余", text(view, R.id.countdown_type_text));
        assertEquals("03", text(view, R.id.countdays));
        // Dividing the pixel size by scaledDensity gives the size in sp.
        assertEquals(48f, ((TextView) view.findViewById(R.id.countdays)).getTextSize() / app.getResources().getDisplayMetrics().scaledDensity, 0.01);
    }

    @Test
    public void defaultStyleShortensTitlesAndClampsCountsToZeroAndTheirCeiling() {
        // The default style cuts the seven-character title to five characters plus "..." and adds
        // the "，累计" suffix. Counting up from 1700 gives more than 99999 days, so the count is held
        // at 99999.
        storeStyled("很久以前的事情", 1, "1700-01-01 00:00:00", 0, true, "default_white");
        View view = drawSingle(5, "很久以前的...，累计");
        assertEquals("99999", text(view, R.id.countdays));
        assertEquals(12f, ((TextView) view.findViewById(R.id.title)).getTextSize() / app.getResources().getDisplayMetrics().scaledDensity, 0.01);
        assertEquals(30f, ((TextView) view.findViewById(R.id.countdays)).getTextSize() / app.getResources().getDisplayMetrics().scaledDensity, 0.01);

        // Clears the widget flag from the stored day, so that only the day inserted next is
        // flagged.
        background(() -> dayDao().clearWidgetQuery.a().a());
        storeStyled("将来", 1, "2099-01-01 00:00:00", 0, true, "default_white");
        // Counting up to a date in the future would be negative, so it is shown as 0.
        assertEquals("0", text(drawSingle(6, "将来，累计"), R.id.countdays));
    }

    @Test
    public void listWidgetShowsUpcomingDaysAsRowsOrItsNoDataViewAndARowTapOpensTheApp() throws Exception {
        placeWidget(CommonMultAppWidget.class, 7);
        waitUntil("the no-data view", () -> shows(7, R.id.mult_nodata));
        // While the no-data view shows, the list box is hidden.
        assertEquals(View.GONE, widget(7).findViewById(R.id.list_view_box).getVisibility());

        storeDay("考试", 0, "2099-06-30 09:00:00", 0, 0);
        storeDay("入职", 1, "2020-03-02 09:00:00", 0, 1);
        placeWidget(CommonMultAppWidget.class, 8);
        waitUntil("the list", () -> shows(8, R.id.list_view_box));
        // As when the host binds the service in a newly started process, the database is not open yet.
        closeDatabase();
        // Only the count is read here, straight after creation and before any refresh, so it must
        // already be loaded.
        RemoteViewsService.RemoteViewsFactory factory = createdListFactory();
        // Loaded before onCreate returns, so the host's refresh that follows cannot overlap it.
        assertEquals(2, factory.getCount());
        background(() -> {
            factory.onDataSetChanged();
            return null;
        });
        assertEquals(2, factory.getCount());
        RemoteViews rowViews = factory.getViewAt(1);
        // The host applies row views as children of a collection.
        ReflectionHelpers.callInstanceMethod(rowViews, "addFlags", ReflectionHelpers.ClassParameter.from(int.class, 2));
        // Applying the row with the collection flag keeps its fill-in intent as a tag, which the
        // framework reads on a tap.
        View row = rowViews.apply(app, null);
        assertEquals("入职", text(row, R.id.title));
        assertEquals("2020/03/02", text(row, R.id.date));
        assertEquals("累计", text(row, R.id.sub));
        // A count-up row shows the days since the date.
        assertEquals(String.valueOf(ChronoUnit.DAYS.between(LocalDate.of(2020, 3, 2), LocalDate.now())), text(row, R.id.countdays));

        // The fill-in intent sits under the framework's internal fillInIntent tag id, inside a
        // private field, so reflection is used to read it.
        Object response = row.findViewById(R.id.list_item).getTag(Resources.getSystem().getIdentifier("fillInIntent", "id", "android"));
        Intent fillIn = ReflectionHelpers.getField(response, "mFillIntent");
        // FLAG_NO_CREATE returns null unless a matching template was already registered, so a
        // non-null result proves the widget set one.
        PendingIntent template = PendingIntent.getActivity(app, 0, new Intent(app, MainActivity.class), PendingIntent.FLAG_NO_CREATE);
        assertNotNull(template);
        // Merges the row's fill-in into a copy of the template, as the host does on a tap. The
        // position extra, "1", then matches the row's index.
        Intent opened = new Intent(shadowOf(template).getSavedIntent());
        opened.fillIn(fillIn, 0);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("position"));
    }

    @Test
    public void placedWidgetsOfBothKindsAreRedrawnOnResumeAfterADeleteAndOnLeaving() {
        // Both widgets start empty, so each later redraw can be seen when the view switches.
        placeWidget(CommonAppWidget.class, 9);
        placeWidget(CommonMultAppWidget.class, 10);
        waitUntil("both empty", () -> shows(9, R.id.tips_text) && shows(10, R.id.mult_nodata));
        storeDay("考试", 0, "2099-06-30 09:00:00", 0, 0);
        MainActivity activity = launch();
        waitUntil("both drawn on resume", () -> shows(9, R.id.title) && shows(10, R.id.list_view_box));

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil("the row", () -> list.getChildCount() == 1);
        // A row is deleted through its long-press menu.
        list.getChildAt(0).performLongClick();
        chooseMenuItem("删除");
        waitUntil("both empty after the delete", () -> shows(9, R.id.tips_text) && shows(10, R.id.mult_nodata));

        storeDay("旅行", 0, "2099-08-01 09:00:00", 0, 0);
        // Pausing the activity counts as leaving it. The day stored just before this is drawn only
        // if pausing redraws the widgets.
        main.pause();
        waitUntil("both drawn on leaving", () -> shows(9, R.id.title) && shows(10, R.id.list_view_box));
        assertEquals("旅行，剩余", text(widget(9), R.id.title));
    }
}
