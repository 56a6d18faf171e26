/*
 * Runs as a zero-argument function, so invoke does all its database work synchronously and blocks
 * its calling thread until the looper quits. It reads many fields of the given EditDayActivity
 * from this worker thread, so those fields must hold their final values before invoke runs. After
 * writing the Day it starts EditDaySaveCoroutine and hands the rest to two Timer tasks.
 */
package app.ui.editday;

import android.database.Cursor;
import android.os.Looper;
import android.widget.Toast;

import app.main.list.dao.DayDao;
import app.main.list.dao.DayDaoImpl;
import app.model.Day;

import kotlinx.coroutines.GlobalScope;

import com.example.simpledays.ui.view.editDay.EditDayActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

/**
 * Saves the edited day on a worker thread. It computes the next sort value, clears widget use when
 * the widget is on, then updates or inserts. It queues the follow-up block, shows a toast and
 * keeps this thread in a looper until the screen is finished.
 */
public final class SaveDayCoroutine extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final DayDao dao;
    public final EditDayActivity activity;
    public final String dateTimeStr;

    public SaveDayCoroutine(DayDao dao, EditDayActivity activity, String dateTimeStr) {
        // Passing 0 gives this Lambda an arity of zero, which matches Function0.
        super(0);
        this.dao = dao;
        this.activity = activity;
        this.dateTimeStr = dateTimeStr;
    }

    @Override
    public Object invoke() {
        // sort 値が最大の日付を取得
        // =最大の sort 値＋1にするため
        DayDaoImpl dayDao = (DayDaoImpl) dao;
        // The subquery can match several rows when sort values tie, but only the first row read is
        // used below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from Day where sort = (select max(sort) from Day)", 0);
        dayDao.db.b();
        Cursor cursor = DBUtil.query(dayDao.db, query, false, null);
        ArrayList<Day> days;
        try {
            int titleIndex = c.p.a.f(cursor, "title");
            int countTypeIndex = c.p.a.f(cursor, "countType");
            int dateIndex = c.p.a.f(cursor, "date");
            int groupIdIndex = c.p.a.f(cursor, "groupId");
            int sortIndex = c.p.a.f(cursor, "sort");
            int repeatTypeIndex = c.p.a.f(cursor, "repeatType");
            int isUseWidgetIndex = c.p.a.f(cursor, "isUseWidget");
            int widgetNameIndex = c.p.a.f(cursor, "widgetName");
            int bgColorIndex = c.p.a.f(cursor, "bgColor");
            int iconIndex = c.p.a.f(cursor, "icon");
            int idIndex = c.p.a.f(cursor, "id");
            days = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String title = cursor.getString(titleIndex);
                int countType = cursor.getInt(countTypeIndex);
                String date = cursor.getString(dateIndex);
                long groupId = cursor.getLong(groupIdIndex);
                int daySort = cursor.getInt(sortIndex);
                int repeatType = cursor.getInt(repeatTypeIndex);
                boolean isUseWidget = cursor.getInt(isUseWidgetIndex) != 0;
                String widgetName = cursor.getString(widgetNameIndex);
                String bgColor = cursor.getString(bgColorIndex);
                String icon = cursor.getString(iconIndex);
                Day day = new Day(title, countType, date, groupId, daySort, repeatType, isUseWidget, widgetName, bgColor, icon);
                day.id = cursor.getLong(idIndex);
                days.add(day);
            }
        } finally {
            // Closing the cursor and releasing the query in finally gives them back even if
            // reading a row throws.
            cursor.close();
            query.release();
        }

        // Example: if the highest stored sort is 4, the new day gets 5. On an empty table it gets
        // 0.
        int sort = !days.isEmpty() ? days.get(0).sort + 1 : 0;

        // ウィジェットを使う場合は、先にウィジェットのクリア文を実行する
        if (activity.loaded) {
            DayDaoImpl widgetDao = (DayDaoImpl) dao;
            widgetDao.db.b();
            c.t.a.f.f_2 statement = widgetDao.clearWidgetQuery.a();
            widgetDao.db.c();
            try {
                statement.a();
                widgetDao.db.l();
            } catch (Throwable e) {
                widgetDao.db.g();
                widgetDao.clearWidgetQuery.c(statement);
                throw e;
            }
            widgetDao.db.g();
            c.r.k clearStatement = widgetDao.clearWidgetQuery;
            if (statement == clearStatement.c_4) {
                clearStatement.a_3.set(false);
            }
        }

        // emojiIndex and colorIndex must be valid positions in emojiNames and colorPalette, or get
        // throws IndexOutOfBoundsException.
        List<String> iconList = activity.emojiNames;
        Day newRecord = new Day(
                activity.titleText,
                activity.selectedColor,
                dateTimeStr,
                activity.timestamp,
                sort,
                0,
                activity.loaded,
                activity.selectedThemeName,
                activity.colorPalette.get(activity.colorIndex),
                iconList.get(activity.emojiIndex)
        );

        // 既存データの編集なら更新
        // 新規登録なら追加
        Long dayId = activity.dayId;
        // An edit keeps the record's stored sort, so the sort computed above only applies to new
        // days. activity.dayRecord must be non-null whenever dayId is set.
        if (dayId != null) {
            newRecord.id = dayId;
            newRecord.sort = activity.dayRecord.sort;

            ((DayDaoImpl) dao).updateDay(newRecord);
        } else {
            // The insert runs between the db calls, with g() in finally, so that call runs whether
            // or not the insert succeeds.
            DayDaoImpl insertDao = (DayDaoImpl) dao;
            insertDao.db.b();
            insertDao.db.c();
            try {
                insertDao.insertAdapter.f(newRecord);
                insertDao.db.l();
            } finally {
                insertDao.db.g();
            }
        }

        // This launches in GlobalScope without waiting, so EditDaySaveCoroutine runs at the same
        // time as the toast and timer steps below and is not tied to the activity's lifecycle.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EditDaySaveCoroutine(activity));

        // 保存完了のトーストを表示
        Looper.prepare();
        // Looper.prepare above gives this worker thread the looper a Toast needs when it is shown
        // off the main thread. prepare throws if the thread already has a looper.
        Toast.makeText(activity, "保存成功！", Toast.LENGTH_SHORT).show();
        //タスクをTimerに登録
        Timer timer = new Timer();
        // FinishTask runs on the Timer's own thread after 200 ms, not on this looper.
        timer.schedule(new FinishTask(activity), 200L);
        // Due at the same time and queued after FinishTask, this then ends the Timer's thread and
        // quits this looper.
        Looper looper = Looper.myLooper();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                looper.quitSafely();
            }
        }, 200L);

        // loop blocks here until the second timer task calls quitSafely, so invoke returns Unit
        // only after about 200 ms.
        Looper.loop();
        return kotlin.Unit.INSTANCE;
    }
}
