/*
 * Coroutine body that builds a fresh list of Day rows from the database according to
 * MainActivity's navTitle and returns it as the coroutine result. create and invoke each build a
 * new instance bound to the same activity, and invokeSuspend does all its work in one pass with no
 * suspension point, so the thread the coroutine runs on performs the database reads. The two fixed
 * titles go through DayDaoImpl methods, while any other title reads the group chosen by
 * selectedGroupIndex with its own query.
 */
package app.main.coroutines;

import android.database.Cursor;

import app.main.list.dao.DayDao;
import app.main.list.dao.DayDaoImpl;
import app.model.Day;
import app.model.Group;

import com.example.simpledays.MainActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

/**
 * Reads the days for the current navTitle: upcoming days for "全部", past days for "已过期",
 * otherwise the days of the selected group. The result is a new list of them; activity.itemList is
 * left for the caller to refill on the main thread.
 */
@DebugMetadata(c = "com.example.simpledays.MainActivity$getDayList$2", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
/* compiled from: MainActivity.kt */
public final class DayListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    // The activity whose navTitle, itemDao, groupList and selectedGroupIndex are read; none of
    // them is written here.
    public final MainActivity activity;

    public DayListLoader(MainActivity mainActivity, Continuation<? super DayListLoader> completion) {
        super(2, (Continuation) completion);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new DayListLoader(this.activity, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return new DayListLoader(this.activity, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        DayDao itemDao;
        ArrayList itemList;
        List<Day> upcomingDays;
        // Rethrows if the coroutine was resumed with a failure, so no query runs on that path.
        ResultKt.throwOnFailure(result);
        ArrayList<Day> loaded = new ArrayList<>();
        // areEqual compares with equals and allows null, so a null navTitle falls through to the
        // group branch.
        if (Intrinsics.areEqual(this.activity.navTitle, "全部")) {
            itemList = loaded;
            DayDao itemDao2 = this.activity.itemDao;
            if (itemDao2 != null) {
                upcomingDays = ((DayDaoImpl) itemDao2).getUpcomingDays();
                itemList.addAll(upcomingDays);

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dayDao");
                throw null;
            }
        } else if (Intrinsics.areEqual(this.activity.navTitle, "已过期")) {
            itemList = loaded;
            DayDao itemDao3 = this.activity.itemDao;
            if (itemDao3 != null) {
                upcomingDays = ((DayDaoImpl) itemDao3).getPastDays();
                itemList.addAll(upcomingDays);

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dayDao");
                throw null;
            }
        } else {
            ArrayList itemList2 = loaded;
            itemDao = this.activity.itemDao;
            if (itemDao != null) {
                List<Group> groupList = this.activity.groupList;
                Integer num = this.activity.selectedGroupIndex;
                // The group branch needs a selected index: a null selectedGroupIndex throws
                // NullPointerException here, and an index outside groupList throws
                // IndexOutOfBoundsException on get.
                Intrinsics.checkNotNull(num);
                // The group's rowId is the value matched against the groupId column of Day.
                long groupId = groupList.get(num.intValue()).rowId;
                DayDaoImpl dayDao = (DayDaoImpl) itemDao;
                // The query takes one bound argument and is released in finally together with the
                // cursor, even if reading a row throws.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from Day where groupId = ? order by sort, id asc", 1);
                query.bindLong(1, groupId);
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
                    // The list is sized to the row count; zero rows leave it empty and the method
                    // returns an empty result.
                    days = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String title = cursor.getString(titleIndex);
                        int countType = cursor.getInt(countTypeIndex);
                        String date = cursor.getString(dateIndex);
                        long dayGroupId = cursor.getLong(groupIdIndex);
                        int sort = cursor.getInt(sortIndex);
                        int repeatType = cursor.getInt(repeatTypeIndex);
                        // isUseWidget is stored as an integer, and any non-zero value reads as
                        // true.
                        boolean isUseWidget = cursor.getInt(isUseWidgetIndex) != 0;
                        String widgetName = cursor.getString(widgetNameIndex);
                        String bgColor = cursor.getString(bgColorIndex);
                        String icon = cursor.getString(iconIndex);
                        Day day = new Day(title, countType, date, dayGroupId, sort, repeatType, isUseWidget, widgetName, bgColor, icon);
                        // id is assigned after construction because the Day constructor does not
                        // take it.
                        day.id = cursor.getLong(idIndex);
                        days.add(day);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                // Days are appended in cursor order, which is the saved sort order.
                itemList2.addAll(days);

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dayDao");
                throw null;
            }
        }
        // The returned list is not shared with the activity; for example, a group with three saved
        // days yields a new three-element list ordered by sort, then id.
        return loaded;
    }
}
