/*
 * Scripted walk through the app under Robolectric, driven by the steps system property. start
 * launches the launcher activity; then, for each step, run acts on the screen, land drives the
 * main looper until things are quiet, and show prints what is visible and saves a picture. A stack
 * of activity controllers stands in for the back stack: follow pushes the screens the app starts
 * and pops finished ones, and find, roots, seen and save all work on its top. The widget map, the
 * picture counter and the toast and log marks carry over from one show to the next.
 */
package com.example.simpledays;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.example.simpledays.ui.widget.CommonAppWidget;
import com.example.simpledays.ui.widget.CommonMultAppWidget;
import com.example.simpledays.worker.SimpleWorker;
import com.skydoves.powerspinner.PowerSpinnerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start: MainActivity from the launcher intent, then the steps of -Dsteps, each followed
 * by the texts the screen shows and a PNG of it under target/screens/. Run by the README's start
 * command, not by the test suite.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
    /**
     * The top of the deque is the current screen; the launch screen sits at the bottom and is
     * never popped.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Maps each kind name to its widget id in placing order, so widgets print in the order they
     * were placed.
     */
    private final Map<String, Integer> widgets = new LinkedHashMap<>();
    private int shot;
    /**
     * Toast count at the last print, so show reports each toast only once.
     */
    private int toasts;
    /**
     * Number of log entries already looked at; show starts from here.
     */
    private int logged;

    @Test
    public void start() throws Exception {
        // Set before the launch, so code that reads the debuggable flag at start sees it when
        // -Ddebuggable=true.
        if (Boolean.getBoolean("debuggable")) app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(intent);
        land();
        show("start");
        // -Dsteps="click:add_btn;back;wait:2" runs three steps. Blank pieces, such as the one
        // after a trailing semicolon, are skipped, and each step is trimmed.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isBlank()) continue;
            run(step.trim());
            land();
            show(step.trim());
        }
    }

    /**
     * Runs the main looper, following opened and finished screens, until what the last step set
     * going has landed: no thread is running the app's code or holds a pending Timer task, and the
     * top screen and what it shows have stayed the same for a while. Gives up after some seconds.
     */
    private void land() throws ClassNotFoundException {
        // Deadline for the whole wait; stillSince marks when the snapshot last changed.
        long end = System.currentTimeMillis() + 15_000;
        long stillSince = System.currentTimeMillis();
        String seen = "";
        while (System.currentTimeMillis() < end) {
            idleFor(20);
            follow();
            // A busy round counts as a change, so stillness is timed only over quiet rounds.
            String now = busy() ? null : seen();
            if (now == null || !now.equals(seen)) stillSince = System.currentTimeMillis();
            else if (System.currentTimeMillis() - stillSince >= 250) return;
            // After a busy round seen is empty, and the first quiet snapshot, which is never
            // empty, restarts the clock.
            seen = now == null ? "" : now;
        }
        System.out.println("  (the app was still busy after 15 s)");
    }

    /** What can be seen: the top screen, whether it is finishing, the texts it, its dialogs and the widgets show, the toasts. */
    private String seen() {
        // The activity's toString names the instance, and the toast count grows with every toast.
        // A new screen or a repeated toast therefore changes the snapshot even when the texts do
        // not.
        StringBuilder seen = new StringBuilder(top() + " " + top().isFinishing() + " " + ShadowToast.shownToastCount() + "\n");
        for (View root : roots()) texts(root, "", seen);
        // Widget views come from the shadow widget manager; a widget with no view yet is left out.
        for (int id : widgets.values()) {
            View view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
            if (view != null) texts(view, "", seen);
        }
        return seen.toString();
    }

    /** Whether the main looper has work due, or another thread runs the app's code or waits on a Timer task. */
    private static boolean busy() {
        // Messages due on the paused main looper mean work is still queued there.
        if (!shadowOf(Looper.getMainLooper()).isIdle()) return true;
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread()) continue;
            boolean app = false;
            // Frames run from the innermost call outward. Everything before MessageQueue.next is
            // what the looper is doing now, and everything after it is what started the looper.
            for (StackTraceElement frame : thread.getValue()) {
                String name = frame.getClassName();
                // A looper waiting for its next message is idle, whatever started it.
                if (name.equals("android.os.MessageQueue") && frame.getMethodName().equals("next")) break;
                // A Timer thread in a timed wait has a task due later. With nothing queued it
                // waits without a timeout and counts as idle.
                if (name.equals("java.util.TimerThread") && thread.getKey().getState() == Thread.State.TIMED_WAITING) return true;
                // A thread counts when any frame above the break is in the app's own packages.
                app |= name.startsWith("app.") || name.startsWith("com.example.simpledays.");
            }
            if (app) return true;
        }
        return false;
    }

    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // As Android does, the old top is paused before the new screen is created and resumed, and
        // stopped only afterwards.
        if (!screens.isEmpty()) screens.peek().pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (!screens.isEmpty()) screens.peek().stop();
        screens.push(controller);
    }

    /** Starts the screens the app asked for and closes the ones it finished, as Android would. */
    private void follow() throws ClassNotFoundException {
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Intents aimed at another package, or with no component, are only printed. This
            // covers the implicit mail and store intents.
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("  -> opens " + next.getComponent().getShortClassName() + " " + next.getExtras());
                open(next);
            } else {
                System.out.println("  -> sends outside the app: " + next);
            }
        }
        // Finished screens unwind from the top, several in one pass, and the screen under each one
        // is restarted and resumed. The bottom screen is never popped, so top always has a screen.
        while (screens.size() > 1 && screens.peek().get().isFinishing()) {
            screens.pop().pause().stop().destroy();
            screens.peek().restart().start().resume();
        }
    }

    private Activity top() {
        return screens.peek().get();
    }

    private void run(String step) throws Exception {
        // The verb is the text before the first colon and the argument is everything after it, so
        // time:9:30 gives verb time and argument 9:30. A step with no colon has an empty argument.
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (verb) {
            case "click": click(arg, false); break;
            case "longclick": click(arg, true); break;
            // The id is the text before the first '=' and the typed text is everything after it,
            // so type:x=a=b types a=b.
            case "type": ((TextView) find(arg.split("=")[0])).setText(arg.split("=", 2)[1]); break;
            // Only an argument ending in =on checks the view; any other value unchecks it.
            case "check": ((Checkable) find(arg.split("=")[0])).setChecked(arg.endsWith("=on")); break;
            case "spinner": ((PowerSpinnerView) find(arg.split("=")[0])).selectItemByIndex(Integer.parseInt(arg.split("=")[1])); break;
            case "date": pickDate(arg); break;
            case "time": pickTime(arg); break;
            case "drag":
                if (!drag((MainActivity) top(), Integer.parseInt(arg.split(">")[0]), Integer.parseInt(arg.split(">")[1]))) System.out.println("  (no drag: sort mode is off)");
                break;
            case "back": back(); break;
            // Takes the top screen through a full stop and return, as leaving the app and coming
            // back would.
            case "resume": screens.peek().pause().stop().restart().start().resume(); break;
            case "widget": placeWidget(arg); break;
            // A bare wait runs 2 settles and wait:3 runs 12. Each settle is 15 looper steps of 20
            // ms, so wait:3 gives 3.6 s of looper time.
            case "wait": for (int i = arg.isEmpty() ? 2 : 4 * Integer.parseInt(arg); i > 0; i--) settle(); break;
            case "work": printWork(); break;
            default: throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** A target is an id name (add_btn), a row of a list by id and position (icon_recyler#3), or a text shown on screen. */
    private View find(String target) {
        String[] parts = target.split("#");
        // getIdentifier returns 0 for a name that is not an id, which sends the target on to the
        // text search.
        int id = app.getResources().getIdentifier(parts[0], "id", app.getPackageName());
        if (id != 0) {
            // The roots list dialogs before the screen, so a view inside a dialog wins over a view
            // with the same id behind it.
            for (View root : roots()) {
                View view = root.findViewById(id);
                if (view == null) continue;
                if (parts.length == 1) return view;
                RecyclerView list = (RecyclerView) view;
                // findViewByPosition only knows rows that are laid out, so a row scrolled out of
                // sight gives null.
                return list.getLayoutManager().findViewByPosition(Integer.parseInt(parts[1]));
            }
        }
        for (View root : roots()) {
            View view = findText(root, target);
            if (view != null) return view;
        }
        throw new IllegalArgumentException("nothing on screen is " + target);
    }

    private void click(String target, boolean longPress) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // While a list menu is showing, a target equal to one of its items picks that item instead
        // of searching the views.
        if (dialog instanceof AlertDialog && dialog.isShowing() && ((AlertDialog) dialog).getListView() != null) {
            CharSequence[] items = shadowOf((AlertDialog) dialog).getItems();
            for (int i = 0; items != null && i < items.length; i++) {
                if (items[i].toString().equals(target)) {
                    shadowOf((AlertDialog) dialog).clickOnItem(i);
                    return;
                }
            }
        }
        View view = find(target);
        View widget = view;
        // A found view is often a label inside a clickable row, so the search climbs to the
        // nearest ancestor that takes the kind of click asked for. It stops at the window's root,
        // whose parent is not a View.
        while (widget != null && !(longPress ? widget.isLongClickable() : widget.isClickable())) {
            widget = widget.getParent() instanceof View ? (View) widget.getParent() : null;
        }
        if (widget == null) throw new IllegalArgumentException(target + " takes no " + (longPress ? "long click" : "click"));
        if (longPress) widget.performLongClick(); else widget.performClick();
    }

    private static View findText(View view, String text) {
        // An invisible or gone view hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void pickDate(String date) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] parts = date.split("-");
        // The argument has the form date:Y-M-D. DatePicker counts months from 0, so month 3 is
        // passed as 2.
        dialog.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
    }

    private void pickTime(String time) {
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(Integer.parseInt(time.split(":")[0]), Integer.parseInt(time.split(":")[1]));
        dialog.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
    }

    private void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog is dismissed first, as the back key would do. Otherwise the top screen
        // finishes, and follow pops it during land.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        else top().finish();
    }

    private void placeWidget(String kind) {
        // Ids count up from 100 in placing order. The kind list picks the list provider, and any
        // other kind picks the single-day one.
        int id = 100 + widgets.size();
        widgets.put(kind, id);
        placeWidget(kind.equals("list") ? CommonMultAppWidget.class : CommonAppWidget.class, id);
    }

    private void printWork() throws Exception {
        // get blocks until WorkManager answers; only work tagged with SimpleWorker's class name is
        // listed.
        for (WorkInfo work : WorkManager.getInstance(app).getWorkInfosByTag(SimpleWorker.class.getName()).get()) {
            System.out.println("  work " + work.getId() + ": " + work.getState());
        }
    }

    private Iterable<View> roots() {
        Deque<View> roots = new ArrayDeque<>();
        roots.add(top().getWindow().getDecorView());
        for (Dialog dialog : dialogs()) roots.push(dialog.getWindow().getDecorView());
        return roots;
    }

    /** The dialogs showing over the top screen. */
    private List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (dialog.isShowing() && owner == top()) shown.add(dialog);
        }
        return shown;
    }

    private void show(String step) throws Exception {
        System.out.println("== " + step + " -- " + top().getClass().getSimpleName());
        save(step);
        for (View root : roots()) printTexts(root, "  ");
        // Only the latest toast text is printed, so two toasts in one step show as one line.
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<LogItem> logs = ShadowLog.getLogs();
        for (LogItem log : logs.subList(logged, logs.size())) {
            // Only entries with these two tags are echoed, but the mark still moves past every
            // entry.
            if (log.tag.equals("worker") || log.tag.equals("SQLiteStudioService")) System.out.println("  log " + log.tag + ": " + log.msg);
        }
        logged = logs.size();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing list menu is printed item by item; these item texts are the names click
        // accepts.
        if (dialog instanceof AlertDialog && dialog.isShowing() && ((AlertDialog) dialog).getListView() != null) {
            System.out.println("  menu: " + String.join(" | ", (CharSequence[]) shadowOf((AlertDialog) dialog).getItems()));
        }
        for (Map.Entry<String, Integer> widget : widgets.entrySet()) {
            View view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget.getValue());
            System.out.println("  widget " + widget.getKey() + ":");
            if (view != null) printTexts(view, "    ");
            // A list widget's rows are not part of its view, so they are read from a fresh list
            // factory.
            if (widget.getKey().equals("list")) printListRows();
        }
    }

    private static void printTexts(View view, String indent) {
        StringBuilder texts = new StringBuilder();
        texts(view, indent, texts);
        System.out.print(texts);
    }

    private static void texts(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && (view.getWindowToken() == null || view.getGlobalVisibleRect(new Rect()))) {
            // A checked switch labelled Alarm prints as Alarm [on].
            String state = view instanceof Checkable ? (((Checkable) view).isChecked() ? " [on]" : " [off]") : "";
            out.append(indent).append(((TextView) view).getText()).append(state).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), indent, out);
        }
    }

    private void printListRows() {
        RemoteViewsService.RemoteViewsFactory factory = listFactory();
        for (int i = 0; i < factory.getCount(); i++) {
            // apply inflates the RemoteViews of row i into a real view so its texts can be read.
            View row = factory.getViewAt(i).apply(app, null);
            StringBuilder line = new StringBuilder("    row:");
            // Each row line holds the title, date, sub and countdays texts in that order, one
            // space apart.
            for (int id : new int[] {R.id.title, R.id.date, R.id.sub, R.id.countdays}) line.append(' ').append(((TextView) row.findViewById(id)).getText());
            System.out.println(line);
        }
    }

    private void save(String step) throws Exception {
        View decor = top().getWindow().getDecorView();
        // With the configured screen of 360 by 640 dp at xhdpi, which is twice the dp, the picture
        // is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog dialog : dialogs()) {
            View window = dialog.getWindow().getDecorView();
            // Each dialog first darkens everything drawn so far with black at alpha 96 of 255, so
            // a second dialog also darkens the first one.
            canvas.drawColor(Color.argb(96, 0, 0, 0));
            canvas.save();
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // The first picture is 00-start.png. A second step click:add_btn becomes
        // 01-click_add_btn.png, because the colon is outside the kept characters.
        File file = new File(dir, String.format("%02d-%s.png", shot++, step.replaceAll("[^A-Za-z0-9_#>=-]", "_")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screen: " + file);
    }
}
