/*
 * Feeds a home-screen list widget with upcoming days read from the Room database. The service
 * gives each host request a factory built on the application context. The factory loads the list
 * in onCreate and reloads it whenever the host calls onDataSetChanged. getCount and getViewAt then
 * read that same in-memory list. Each row shows an icon, the title, the date and a clamped day
 * count, and it carries its position for click handling.
 */
package com.example.simpledays.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.TypedValue
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.main.list.dao.DayDaoImpl
import app.model.Day
import com.example.simpledays.R
import com.example.simpledays.common.AppDatabase
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class CommonMultListService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return ListRemoteViewsFactory(this.applicationContext)
    }

    class ListRemoteViewsFactory(context: Context) : RemoteViewsFactory {

        private var context: Context? = null
        /**
         * Holds the days in the order getUpcomingDays returns them, and getViewAt indexes into it
         * by position.
         */
        private var mList = ArrayList<Day>()

        init {
            this.context = context
        }

        override fun onCreate() {
            // 初始化时执行的操作
            // The first load ends before onCreate returns, so it cannot overlap the host's first
            // onDataSetChanged. Room needs it off the main thread.
            runBlocking(Dispatchers.IO) {
                context?.let {
                    val db = AppDatabase.getInstance(it)
                    val dayDao = db.dayDao() as DayDaoImpl
                    val days = dayDao.getUpcomingDays()
                    // A null result leaves the list empty, so getCount reports 0 and no rows are
                    // drawn.
                    if (days != null) {
                        mList.addAll(days)
                    }
                }
            }
        }

        @SuppressLint("CheckResult")
        override fun onDataSetChanged() {
            // 数据更新时执行的操作
            runBlocking {
                mList.clear()
                context?.let {
                    val db = AppDatabase.getInstance(it)
                    val dayDao = db.dayDao() as DayDaoImpl
                    val days = dayDao.getUpcomingDays()
                    if (days != null) {
                        mList.addAll(days)
                    }
                }
            }
        }

        override fun onDestroy() {
            // 清理操作
            mList.clear()
        }

        override fun getCount(): Int {
            // 返回列表项的数量
            return mList.size
        }

        override fun getViewAt(position: Int): RemoteViews {
            val day = mList[position]
            // 创建列表项的视图
            val packageName = context!!.getPackageName()
            val views = RemoteViews(packageName, R.layout.default_mult_list_item)
            // 填充列表项的数据
            val resId = context!!.getResources().getIdentifier(day.icon, "drawable", context!!.packageName)
            views.setImageViewBitmap(R.id.icon, BitmapFactory.decodeResource(context!!.getResources(), resId))
            views.setTextViewText(R.id.title, day.title)
            // Titles of eight or more characters drop from 15sp to 13sp.
            val dynamicSize = if (day.title.length >= 8) 13f else 15f
            views.setTextViewTextSize(R.id.title, TypedValue.COMPLEX_UNIT_SP, dynamicSize)
            // day.date must include the time fields to parse. Only the calendar date is kept, so
            // the counts below are whole days.
            val date = LocalDate.parse(day.date, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
            views.setTextViewText(R.id.date, DateTimeFormatter.ofPattern("yyyy/MM/dd").format(date))
            views.setTextViewText(R.id.sub, if (day.countType == 0) "剩余" else "累计")
            val now = LocalDate.now()
            // countType 0 counts the days remaining until the date, and any other value counts the
            // days since it. For example, three days before the date type 0 gives 3, while other
            // types give -3, which the next line clamps to 0.
            val countDown =
                if (day.countType == 0) {
                    ChronoUnit.DAYS.between(now, date).toInt()
                } else {
                    ChronoUnit.DAYS.between(date, now).toInt()
                }
            val days = if (countDown < 0) 0 else countDown
            // Counts from 10000 up shrink to 18sp. The shown number is capped at 99999, so 123456
            // displays as 99999.
            val dySize = if (days > 9999) 18f else 22f
            views.setTextViewText(R.id.countdays, (if (days > 99999) 99999 else days).toString())
            views.setTextViewTextSize(R.id.countdays, TypedValue.COMPLEX_UNIT_SP, dySize)
            // 设置点击事件的Intent
            val fillInIntent = Intent()
            // Each row's position goes as a string into the fill-in intent, which is merged with
            // the list's click template.
            fillInIntent.putExtra("position", position.toString())
            views.setOnClickFillInIntent(R.id.list_item, fillInIntent)
            return views
        }

        override fun getLoadingView(): RemoteViews? {
            // 可选: 加载视图，显示在加载项位置
            return null
        }

        override fun getViewTypeCount(): Int {
            // 返回不同类型的列表项数量
            return 1
        }

        /**
         * IDs are just positions and hasStableIds is false, so they change whenever the list is
         * reloaded in a new order.
         */
        override fun getItemId(position: Int): Long {
            // 返回列表项的唯一ID
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            // 是否具有稳定的ID
            return false
        }
    }


}
