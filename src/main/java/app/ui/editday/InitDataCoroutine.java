/*
 * Coroutine body that loads the day being edited and copies its fields into the activity. It runs
 * a Room query for the Day row whose id equals dayId, builds a Day from each returned row, and
 * keeps the first as dayRecord. From that record it sets the title input, count type, date, group,
 * widget flag, widget name, and the color and icon positions. Both create and invoke build a fresh
 * instance around the given continuation, and invoke runs the body at once and returns Unit.
 */
package app.ui.editday;

import android.database.Cursor;
import android.widget.EditText;

import com.example.simpledays.R;
import com.example.simpledays.ui.view.editDay.EditDayActivity;

import app.main.list.dao.DayDao;
import app.main.list.dao.DayDaoImpl;
import app.model.Day;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.simpledays.ui.view.editDay.EditDayActivity$initData$2", f = "EditDayActivity.kt", l = {}, m = "invokeSuspend")
public final class InitDataCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final EditDayActivity activity;
    public final DayDao dao;

    public InitDataCoroutine(EditDayActivity editDayActivity, DayDao dayDao, kotlin.coroutines.Continuation<? super InitDataCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.activity = editDayActivity;
        this.dao = dayDao;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new InitDataCoroutine(this.activity, this.dao, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        InitDataCoroutine coroutine = new InitDataCoroutine(this.activity, this.dao, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown before any work is done.
        ResultKt.throwOnFailure(result);
        EditDayActivity editDayActivity = this.activity;
        DayDao dayDao = this.dao;
        Long dayId = editDayActivity.dayId;
        // dayId must be set. A null value throws NullPointerException before the query runs.
        Intrinsics.checkNotNull(dayId);
        long id = dayId;
        // loads the day being edited by its id
        DayDaoImpl dayDaoImpl = (DayDaoImpl) dayDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from Day where id = ?", 1);
        query.bindLong(1, id);
        dayDaoImpl.db.b();
        Cursor cursor = DBUtil.query(dayDaoImpl.db, query, false, null);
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
                int sort = cursor.getInt(sortIndex);
                int repeatType = cursor.getInt(repeatTypeIndex);
                // The flag is stored as an integer, and any nonzero value reads as true.
                boolean isUseWidget = cursor.getInt(isUseWidgetIndex) != 0;
                String widgetName = cursor.getString(widgetNameIndex);
                String bgColor = cursor.getString(bgColorIndex);
                String icon = cursor.getString(iconIndex);
                Day loadedDay = new Day(title, countType, date, groupId, sort, repeatType, isUseWidget, widgetName, bgColor, icon);
                // id is not a constructor parameter, so it is assigned after the Day is built.
                loadedDay.id = cursor.getLong(idIndex);
                days.add(loadedDay);
            }
        } finally {
            // The cursor is closed and the query released even if mapping a row throws.
            cursor.close();
            query.release();
        }
        // Only the first row is used. An empty result throws IndexOutOfBoundsException here.
        editDayActivity.dayRecord = days.get(0);
        Day day = this.activity.dayRecord;
        Intrinsics.checkNotNull(day);
        this.activity.titleText = day.title;
        ((EditText) this.activity.findViewById(R.id.title_input)).setText(this.activity.titleText);
        Day dayForCountType = this.activity.dayRecord;
        Intrinsics.checkNotNull(dayForCountType);
        // selectedColor receives the count type, the same field the count-type spinner writes.
        this.activity.selectedColor = dayForCountType.countType;
        Day dayForDate = this.activity.dayRecord;
        Intrinsics.checkNotNull(dayForDate);
        // The stored date must match yyyy-MM-dd HH:mm:ss exactly, or parse throws
        // DateTimeParseException.
        LocalDateTime parse = LocalDateTime.parse(dayForDate.date, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        Intrinsics.checkNotNullExpressionValue(parse, "parse(day!!.date, DateTimeFormatter.ofPattern(\"yyyy-MM-dd HH:mm:ss\"))");
        this.activity.dateTime = parse;
        Day dayForGroup = this.activity.dayRecord;
        Intrinsics.checkNotNull(dayForGroup);
        // timestamp holds the group id, matching what GroupSpinnerFunction stores from a Group's
        // rowId.
        this.activity.timestamp = dayForGroup.groupId;
        Day dayForWidgetFlag = this.activity.dayRecord;
        Intrinsics.checkNotNull(dayForWidgetFlag);
        // loaded mirrors isUseWidget, and ToggleCheckListener writes the same field.
        this.activity.loaded = dayForWidgetFlag.isUseWidget;
        Day dayForWidgetName = this.activity.dayRecord;
        Intrinsics.checkNotNull(dayForWidgetName);
        this.activity.selectedThemeName = dayForWidgetName.widgetName;
        EditDayActivity paletteActivity = this.activity;
        List<String> colorPalette = paletteActivity.colorPalette;
        Day dayForColor = paletteActivity.dayRecord;
        Intrinsics.checkNotNull(dayForColor);
        // indexOf gives -1 when the saved color is not in colorPalette.
        paletteActivity.colorIndex = colorPalette.indexOf(dayForColor.bgColor);
        EditDayActivity iconActivity = this.activity;
        List<String> iconList = iconActivity.emojiNames;
        // emojiNames must be filled before this runs, or it throws
        // UninitializedPropertyAccessException named iconList.
        if (iconList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iconList");
            throw null;
        }
        Day dayForIcon = iconActivity.dayRecord;
        Intrinsics.checkNotNull(dayForIcon);
        // This is also -1 when the saved icon name is not in the list.
        iconActivity.emojiIndex = iconList.indexOf(dayForIcon.icon);
        return kotlin.Unit.INSTANCE;
    }
}
