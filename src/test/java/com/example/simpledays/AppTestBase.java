/*
 * Shared base for the Robolectric tests. Each test gets the application and the start-up provider
 * run once, and its database is closed and dropped after it ends. Database work goes through one
 * background thread, while idleFor and its callers advance the paused main looper in small
 * real-time steps so that results the app posts back can land. Helpers place widgets, read the
 * list widget's rows through its factory, drive a row drag through the ItemTouchHelper callback
 * and store rows directly through the DAOs.
 */
package com.example.simpledays;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import androidx.startup.InitializationProvider;

import app.main.list.dao.DayDaoImpl;
import app.main.list.dao.GroupDaoImpl;
import app.model.Day;
import app.model.Group;

import com.example.simpledays.common.AppDatabase;
import com.example.simpledays.ui.widget.CommonMultListService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android does (WorkManager through the manifest's start-up provider, MainActivity
 * through the launcher intent) and waits for the app's own background work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostAppWidgetManager.class)
public abstract class AppTestBase {
    /**
     * One static thread shared by every test, so database calls run one at a time and in order.
     */
    protected static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();
    protected Application app;
    protected ActivityController<MainActivity> main;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        // A failure whose cause is not an already-initialized error is rethrown, and so is one
        // with no cause.
        try {
            Robolectric.setupContentProvider(InitializationProvider.class, "com.example.simpledays.androidx-startup");
        } catch (RuntimeException e) {
            // WorkManager's instance is static and outlives one test's application in this JVM.
            if (!String.valueOf(e.getCause()).contains("already initialized")) throw e;
        }
    }

    @After
    public void closeDatabase() throws Exception {
        // The companion's private instance property lives in a static field of AppDatabase, which
        // is reached by reflection.
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        AppDatabase db = (AppDatabase) instance.get(null);
        if (db != null) db.close();
        // Clearing the field makes the next test's getInstance build a new database on that test's
        // application instead of reusing a closed one.
        instance.set(null, null);
    }

    protected MainActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // settle lets the screen's first loads from background threads reach the main thread
        // before the activity is returned.
        settle();
        return main.get();
    }

    /** Starts the screen that the given screen asked Android for, with the intent it sent. */
    protected <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return next;
    }

    /** Picks an item of the menu a long press opened. */
    protected static void chooseMenuItem(String item) {
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(menu).clickOnItem(Arrays.asList(shadowOf(menu).getItems()).indexOf(item));
        settle();
    }

    /** The texts of the rows a list shows, in order. */
    protected static List<String> rowTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Only rows currently laid out are children, in screen order, so rows scrolled away are
        // missing.
        for (int i = 0; i < list.getChildCount(); i++) titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        return titles;
    }

    protected List<Day> storedDays() {
        return background(() -> {
            // Upcoming days come first, then past ones, and both are read in one background task.
            List<Day> days = new ArrayList<>(dayDao().getUpcomingDays());
            days.addAll(dayDao().getPastDays());
            return days;
        });
    }

    /** Runs the main looper until the condition holds, letting the app's background work go on. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // Ten seconds in 20 ms rounds gives about 500 checks of the condition, each on the calling
        // thread, before the AssertionError.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            idleFor(20);
        }
    }

    /** Whether a thread, other than those given, is alive with the named class in its stack. */
    protected static boolean threadIn(Set<Thread> others, String className) {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            // Passing the threads that were alive before an action lets a caller ask whether that
            // action started a thread running the named class.
            if (others.contains(thread.getKey())) continue;
            // This is a prefix match, so a package name matches every class in that package.
            for (StackTraceElement frame : thread.getValue()) if (frame.getClassName().startsWith(className)) return true;
        }
        return false;
    }

    /** Runs the main looper for a while, so that background work started by the last action lands. */
    protected static void settle() {
        // 15 rounds of 20 ms give 300 ms of looper time and at least as long in real time.
        for (int i = 0; i < 15; i++) idleFor(20);
    }

    /** Draws frames for half a second, as the screen does, so that view animations such as the drawer's run. */
    protected static void animate(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // A 1x1 bitmap is enough, because the frames are drawn only to drive animations and their
        // pixels are dropped.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 30 frames of 16 ms advance the looper by 480 ms.
        for (int frame = 0; frame < 30; frame++) {
            view.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    protected static void idleFor(long millis) {
        try {
            // The real sleep gives background threads time to post their results. The looper is
            // then moved forward by the same span, which runs whatever has come due.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Database work off the main thread, as Room requires. */
    protected static <T> T background(Callable<T> work) {
        try {
            Future<T> result = BACKGROUND.submit(work);
            // The calling thread blocks until the work ends, so the work must not wait on the main
            // looper. A failure arrives as an AssertionError that wraps the ExecutionException.
            return result.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Places a widget on the home screen and hands the update broadcast to the receiver the
     * manifest declares for its provider, as the launcher and Android do.
     */
    protected void placeWidget(Class<? extends AppWidgetProvider> provider, int id) {
        // The id is bound to the provider first, so getAppWidgetIds for that provider includes it.
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(id, new ComponentName(app, provider));
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, provider);
        update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id});
        // onReceive is called directly, at once and on the calling thread, and only on receivers
        // whose class is exactly the provider class.
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            // Robolectric would hand an explicit broadcast to every receiver whose filter matches.
            if (receiver.getBroadcastReceiver().getClass() == provider) receiver.getBroadcastReceiver().onReceive(receiver.getContext(), update);
        }
    }

    /** CommonMultListService's factory, created on the main thread as its host binds the service. */
    protected RemoteViewsService.RemoteViewsFactory createdListFactory() {
        Intent intent = new Intent(app, CommonMultListService.class);
        RemoteViewsService.RemoteViewsFactory factory =
                Robolectric.buildService(CommonMultListService.class, intent).create().get().onGetViewFactory(intent);
        // The host calls the factory's onCreate itself, so this helper calls it here.
        factory.onCreate();
        return factory;
    }

    /** The list widget's rows, as its host reads them: onDataSetChanged off the main thread follows onCreate. */
    protected RemoteViewsService.RemoteViewsFactory listFactory() {
        RemoteViewsService.RemoteViewsFactory factory = createdListFactory();
        // Blocks until onDataSetChanged has run on the background thread, so the factory has
        // finished it before being returned.
        background(() -> {
            factory.onDataSetChanged();
            return null;
        });
        return factory;
    }

    /**
     * What ItemTouchHelper does for a long-press drag of a row: one onMove for each row passed, then
     * clearView on release. Returns false, and drags nothing, while the helper would not start a drag.
     */
    protected static boolean drag(MainActivity activity, int from, int to) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Both fields are private to ItemTouchHelper, so they are read by reflection.
        Field callbackField = ItemTouchHelper.class.getDeclaredField("mCallback");
        Field attached = ItemTouchHelper.class.getDeclaredField("mRecyclerView");
        callbackField.setAccessible(true);
        attached.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) callbackField.get(activity.itemTouchHelper);
        // A helper detached from this list, or one with long-press drag turned off, gives false
        // before anything moves.
        if (!callback.isLongPressDragEnabled() || attached.get(activity.itemTouchHelper) != list) return false;
        RecyclerView.ViewHolder dragged = list.findViewHolderForAdapterPosition(from);
        // Moves one row at a time toward the target: drag 1>3 calls onMove with targets 2 and then
        // 3, and a drag onto the same row only releases.
        for (int at = from; at != to; at += Integer.signum(to - from)) {
            // The dragged holder is looked up once and follows the row as it moves, as it would in
            // a real drag.
            callback.onMove(list, dragged, list.findViewHolderForAdapterPosition(at + Integer.signum(to - from)));
            settle();
        }
        // clearView stands for lifting the finger.
        callback.clearView(list, dragged);
        settle();
        return true;
    }

    protected DayDaoImpl dayDao() {
        // Cast to DayDaoImpl to reach insertAdapter.
        return (DayDaoImpl) AppDatabase.Companion.getInstance(app).dayDao();
    }

    protected GroupDaoImpl groupDao() {
        return (GroupDaoImpl) AppDatabase.Companion.getInstance(app).groupDao();
    }

    protected Day storeDay(String title, int countType, String date, long groupId, int sort) {
        // Every stored day gets the same fixed values after sort.
        Day day = new Day(title, countType, date, groupId, sort, 0, false, "default_white", "#83a0ff", "emoji_a_smiling");
        return background(() -> {
            DayDaoImpl dao = dayDao();
            dao.insertAdapter.f(day);
            // The id is found by title, first among upcoming and then among past days, so the last
            // row with that title wins. Titles need to be unique within a test.
            for (Day stored : dao.getUpcomingDays()) if (stored.title.equals(title)) day.id = stored.id;
            for (Day stored : dao.getPastDays()) if (stored.title.equals(title)) day.id = stored.id;
            return day;
        });
    }

    protected Group storeGroup(String name) {
        Group group = new Group(name);
        return background(() -> {
            groupDao().insertAdapter.f(group);
            // The rowId is copied in the same way, from the last group with that name.
            for (Group stored : groupDao().getAllGroups()) if (stored.name.equals(name)) group.rowId = stored.rowId;
            return group;
        });
    }
}
