/*
 * Renders a single-day home screen widget. updateAppWidget chooses what to show: every day flagged
 * isUseWidget, or failing that the days that share the lowest sort value, and it displays only the
 * first row. That day's widgetName selects the layout; the "red_calendar" layout and every other
 * layout get different title truncation, date format and number sizing, and both clamp the day
 * count to 0..99999. A click intent that opens MainActivity is attached before the views are
 * pushed, and weekdayNames supplies the calendar layout's Chinese weekday labels.
 */
package app.ui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.BitmapFactory
import android.util.TypedValue
import android.widget.RemoteViews
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.main.list.dao.DayDaoImpl
import app.model.Day
import com.example.simpledays.MainActivity
import com.example.simpledays.R
import com.example.simpledays.common.AppDatabase
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Keys are DayOfWeek enum constant names, as produced by DayOfWeek.toString().
 */
val weekdayNames = mapOf(
    "MONDAY" to "周一",
    "TUESDAY" to "周二",
    "WEDNESDAY" to "周三",
    "THURSDAY" to "周四",
    "FRIDAY" to "周五",
    "SATURDAY" to "周六",
    "SUNDAY" to "周日"
)

/**
 * Although declared suspend, all work runs inline on the caller's dispatcher, including the
 * blocking cursor reads below.
 */
suspend fun updateAppWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int
) {
    val db = AppDatabase.getInstance(context)
    val daos = db.dayDao() as DayDaoImpl

    // 查询设置为桌面小部件的计数日
    val widgetQuery = RoomSQLiteQuery.acquire("select * from Day where isUseWidget <> 0", 0)
    // This is Room's guard against running a blocking query inside a suspending transaction.
    daos.db.assertNotSuspendingTransaction()
    val widgetCursor: Cursor = query(daos.db, widgetQuery, false, null)
    var list: List<Day> = try {
        val titleIndex = c.p.a.f(widgetCursor, "title")
        val countTypeIndex = c.p.a.f(widgetCursor, "countType")
        val dateIndex = c.p.a.f(widgetCursor, "date")
        val groupIdIndex = c.p.a.f(widgetCursor, "groupId")
        val sortIndex = c.p.a.f(widgetCursor, "sort")
        val repeatTypeIndex = c.p.a.f(widgetCursor, "repeatType")
        val isUseWidgetIndex = c.p.a.f(widgetCursor, "isUseWidget")
        val widgetNameIndex = c.p.a.f(widgetCursor, "widgetName")
        val bgColorIndex = c.p.a.f(widgetCursor, "bgColor")
        val iconIndex = c.p.a.f(widgetCursor, "icon")
        val idIndex = c.p.a.f(widgetCursor, "id")
        // The list is presized to the cursor's row count, so adding rows never grows it.
        val widgetDays = ArrayList<Day>(widgetCursor.count)
        while (widgetCursor.moveToNext()) {
            // Arguments are positional and must follow the Day constructor's order; the integer
            // isUseWidget column becomes a boolean by comparing with zero.
            val widgetDay = Day(
                widgetCursor.getString(titleIndex),
                widgetCursor.getInt(countTypeIndex),
                widgetCursor.getString(dateIndex),
                widgetCursor.getLong(groupIdIndex),
                widgetCursor.getInt(sortIndex),
                widgetCursor.getInt(repeatTypeIndex),
                widgetCursor.getInt(isUseWidgetIndex) != 0,
                widgetCursor.getString(widgetNameIndex),
                widgetCursor.getString(bgColorIndex),
                widgetCursor.getString(iconIndex)
            )
            // The row id is not a constructor argument, so it is assigned after construction.
            widgetDay.id = widgetCursor.getLong(idIndex)
            widgetDays.add(widgetDay)
        }
        widgetDays
    } finally {
        widgetCursor.close()
        widgetQuery.release()
    }
    if (list.isEmpty()) {
        // 没有时取排序最靠前的计数日
        val topQuery = RoomSQLiteQuery.acquire("select * from Day where sort = (select min(sort) from Day)", 0)
        daos.db.assertNotSuspendingTransaction()
        val topCursor: Cursor = query(daos.db, topQuery, false, null)
        list = try {
            val titleIndex = c.p.a.f(topCursor, "title")
            val countTypeIndex = c.p.a.f(topCursor, "countType")
            val dateIndex = c.p.a.f(topCursor, "date")
            val groupIdIndex = c.p.a.f(topCursor, "groupId")
            val sortIndex = c.p.a.f(topCursor, "sort")
            val repeatTypeIndex = c.p.a.f(topCursor, "repeatType")
            val isUseWidgetIndex = c.p.a.f(topCursor, "isUseWidget")
            val widgetNameIndex = c.p.a.f(topCursor, "widgetName")
            val bgColorIndex = c.p.a.f(topCursor, "bgColor")
            val iconIndex = c.p.a.f(topCursor, "icon")
            val idIndex = c.p.a.f(topCursor, "id")
            val topDays = ArrayList<Day>(topCursor.count)
            while (topCursor.moveToNext()) {
                val topDay = Day(
                    topCursor.getString(titleIndex),
                    topCursor.getInt(countTypeIndex),
                    topCursor.getString(dateIndex),
                    topCursor.getLong(groupIdIndex),
                    topCursor.getInt(sortIndex),
                    topCursor.getInt(repeatTypeIndex),
                    topCursor.getInt(isUseWidgetIndex) != 0,
                    topCursor.getString(widgetNameIndex),
                    topCursor.getString(bgColorIndex),
                    topCursor.getString(iconIndex)
                )
                topDay.id = topCursor.getLong(idIndex)
                topDays.add(topDay)
            }
            topDays
        } finally {
            topCursor.close()
            topQuery.release()
        }
    }

    // The list can still be empty here only when the Day table has no rows at all.
    val views = if (list.isEmpty()) {
        RemoteViews(context.packageName, R.layout.default_white_nodata).apply {
            setTextViewText(R.id.tips_text, "请添加计数日~")
        }
    } else {
        // Neither query has an ORDER BY, so which matching row comes first is up to SQLite.
        val day = list[0]

        if (day.widgetName == "red_calendar") {
            // getIdentifier returns 0 when no layout has this name.
            val layoutResId = context.resources.getIdentifier(day.widgetName, "layout", context.packageName)
            RemoteViews(context.packageName, layoutResId).apply {
                // Titles longer than 8 characters keep their first 7 plus "...", so a 9-character
                // title shows as 10 characters; an 8-character title is shown whole.
                val title = if (day.title.length > 8) {
                    day.title.substring(0, 7) + "..."
                } else {
                    day.title
                }
                setTextViewText(R.id.title, title)

                // countType 0 counts down to the date ("剩余"); any other value counts up from it
                // ("累计").
                val countType = if (day.countType == 0) {
                    "剩余"
                } else {
                    "累计"
                }
                setTextViewText(R.id.countdown_type_text, countType)

                // The stored date must match the pattern including the time part, or parse throws;
                // the time is then discarded.
                val date = LocalDate.parse(day.date, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

                val df = DateTimeFormatter.ofPattern("yyyy.MM.dd")
                val dateStr = df.format(date)
                val week: DayOfWeek = date.dayOfWeek

                // 获取当前日期
                val currentDate = LocalDate.now()

                // 计算倒计天数
                val days = if (day.countType == 0) {
                    // For a date 10 days ahead this gives 10; a past date gives a negative value,
                    // which is clamped below.
                    java.time.temporal.ChronoUnit.DAYS.between(currentDate, date).toInt()
                } else {
                    java.time.temporal.ChronoUnit.DAYS.between(date, currentDate).toInt()
                }

                // The count is held between 0 and 99999 so it fits the digit-based sizing that
                // follows.
                val remainingDays = if (days < 0) {
                    0 // 负数时返回0
                } else {
                    if (days > 99999) {
                        99999 // 超过上限时取99999
                    } else {
                        days
                    }
                }

                setTextViewText(R.id.date, "$dateStr ${weekdayNames[week.toString()]}")

                // 如果只有1位数，则用0补齐
                val paddedDays = if (remainingDays < 10) "0$remainingDays" else remainingDays.toString()
                setTextViewText(R.id.countdays, paddedDays)

                // Up to 3 digits get 48sp, 4 digits get 46sp, and 5 digits get 44sp.
                val textSize = when {
                    remainingDays <= 999 -> 48F
                    remainingDays <= 9999 -> 46F
                    remainingDays <= 99999 -> 44F
                    else -> 50F
                }

                setTextViewTextSize(R.id.countdays, TypedValue.COMPLEX_UNIT_SP, textSize)
            }
        } else {
            val layoutResId = context.resources.getIdentifier(day.widgetName, "layout", context.packageName)
            RemoteViews(context.packageName, layoutResId).apply {
                // The icon drawable is looked up by the name stored in day.icon, then decoded to a
                // bitmap, because RemoteViews takes it as a bitmap here.
                val iconResId = context.resources.getIdentifier(day.icon, "drawable", context.packageName)
                val iconBitmap = BitmapFactory.decodeResource(context.resources, iconResId)
                setImageViewBitmap(R.id.icon, iconBitmap)

                val countType = if (day.countType == 0) {
                    "，剩余"
                } else {
                    "，累计"
                }

                // Titles longer than 6 characters keep their first 5 plus "..." before the count
                // label; for a 7-character title that gives 5 characters, "..." and "，剩余".
                val title = if (day.title.length > 6) {
                    day.title.substring(0, 5) + "..." + countType
                } else {
                    day.title + countType
                }

                setTextViewText(R.id.title, title)

                // The size test uses >= 6 while truncation uses > 6, so a 6-character title is
                // shown whole but at 12sp.
                setTextViewTextSize(R.id.title, TypedValue.COMPLEX_UNIT_SP, if (day.title.length >= 6) 12F else 13F)

                val date = LocalDate.parse(day.date, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

                val df = DateTimeFormatter.ofPattern("yyyy/MM/dd")
                val dateStr = df.format(date)

                setTextViewText(R.id.date, dateStr)

                // 获取当前日期
                val currentDate = LocalDate.now()

                // 计算倒计天数
                val days = if (day.countType == 0) {
                    java.time.temporal.ChronoUnit.DAYS.between(currentDate, date).toInt()
                } else {
                    java.time.temporal.ChronoUnit.DAYS.between(date, currentDate).toInt()
                }

                val remainingDays = if (days < 0) {
                    0 // 负数时返回0
                } else {
                    if (days > 99999) {
                        99999 // 超过上限时取99999
                    } else {
                        days
                    }
                }

                // Unlike the calendar layout, single digits are not zero-padded here.
                setTextViewText(R.id.countdays, remainingDays.toString())

                // Counts up to 4 digits use 36sp; 5-digit counts drop to 30sp.
                val textSize = if (remainingDays <= 9999) 36F else 30F

                setTextViewTextSize(R.id.countdays, TypedValue.COMPLEX_UNIT_SP, textSize)

            }
        }
    }

// 创建一个 Intent 对象，用于处理小部件被点击的事件
    val intent = Intent(context, MainActivity::class.java).apply {
        // NEW_TASK is required to start an activity from a context that is not an activity, such
        // as a widget provider.
        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // PendingIntent matching ignores extras, so with request code 0 and FLAG_UPDATE_CURRENT every
    // widget reuses one PendingIntent whose widget-id extra is replaced on each update.
    val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    // The click is bound to widget_body, so each layout chosen above is expected to contain that
    // view id.
    views.setOnClickPendingIntent(R.id.widget_body, pendingIntent)

    // 通知 AppWidgetManager 更新小部件 UI
    appWidgetManager.updateAppWidget(appWidgetId, views)
}
