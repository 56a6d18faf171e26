/*
 * Moves one Day to the front of the manual order, in the background. It loads every row whose sort
 * is below the chosen Day's, gives the chosen Day sort 0 and adds one to each loaded row's sort.
 * Each change is saved through updateDay. It then rebuilds MainActivity's list from
 * getUpcomingDays and sends message 0 to the handler.
 */
package app.main.coroutines;

import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import com.example.simpledays.MainActivity;

import app.main.list.dao.DayDaoImpl;
import app.model.Day;

import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class TopDayAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Handler handler;
    public final MainActivity activity;
    public final Ref.ObjectRef<Day> dayRef;

    @Override
    public Object invoke() {
        MainActivity mainActivity = activity;
        // Example: sorts A=0, B=1, C=2. Pinning C loads A and B, then writes C=0, A=1, B=2, and
        // rows after C keep their sort. Pinning a Day already at 0 loads nothing and changes
        // nothing.
        final int currentSort = dayRef.element.sort;
        // 查询排在此项之前的所有项
        DayDaoImpl dao = (DayDaoImpl) mainActivity.itemDao;
        // No countType or date filter here, so rows missing from the upcoming list also shift.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from Day where sort < ?", 1);
        query.bindLong(1, currentSort);
        dao.db.b();
        Cursor cursor = DBUtil.query(dao.db, query, false, null);
        ArrayList<Day> days;
        try {
            // The ints from these calls serve as column indices for the cursor getters in the
            // loop.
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
                Day item = new Day(cursor.getString(titleIndex), cursor.getInt(countTypeIndex),
                        cursor.getString(dateIndex), cursor.getLong(groupIdIndex), cursor.getInt(sortIndex),
                        cursor.getInt(repeatTypeIndex), cursor.getInt(isUseWidgetIndex) != 0,
                        cursor.getString(widgetNameIndex), cursor.getString(bgColorIndex), cursor.getString(iconIndex));
                item.id = cursor.getLong(idIndex);
                days.add(item);
            }
        } finally {
            // Runs even if reading a row throws, so the cursor and the pooled statement are always
            // freed.
            cursor.close();
            query.release();
        }
        dayRef.element.sort = 0;
        ((DayDaoImpl) activity.itemDao).updateDay(dayRef.element);
        // 将在其自身之上的项都下移一个
        for (int i = 0, size = days.size(); i < size; i++) {
            Day item = days.get(i);
            item.sort++;
            ((DayDaoImpl) activity.itemDao).updateDay(item);
        }
        // The list is rebuilt from the database rather than patched, so it shows the new sort
        // order.
        activity.itemList.clear();
        activity.itemList.addAll(((DayDaoImpl) activity.itemDao).getUpcomingDays());
        // 更新布局
        Message msg = new Message();
        // Always 0, unlike DeleteDayAction, which sends 1 for an empty list.
        msg.what = 0;
        handler.sendMessage(msg);
        return kotlin.Unit.INSTANCE;
    }

    public TopDayAction(MainActivity activity, Ref.ObjectRef<Day> dayRef, Handler handler) {
        super(0);
        this.activity = activity;
        this.dayRef = dayRef;
        this.handler = handler;
    }
}
