/*
 * The activity shows a list of days and a side drawer of groups. Each list lives in a mutable list
 * that its adapter reads directly, so every reload clears and refills that same list object and
 * then notifies the adapter. onCreate wires the static views and queues a delayed background job.
 * onResume rebuilds both adapters, reloads data in a main-thread coroutine and counts visits to
 * show a rating dialog once. onPause pushes refreshes to both kinds of home-screen widget. The
 * listener and callback classes are handed the activity itself, so they can reach its public
 * fields.
 */
package com.example.simpledays

import android.app.AlertDialog
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import app.main.coroutines.CloseDrawerCallback
import app.main.coroutines.DataReloadCallback
import app.main.coroutines.DayDragCallback
import app.main.coroutines.DayListLoader
import app.main.coroutines.DayMenuListener
import app.main.coroutines.GroupRefreshCallback
import app.main.coroutines.OpenEditDayListener
import app.main.coroutines.OpenSettingsListener
import app.main.coroutines.ResetSearchListener
import app.main.coroutines.ShowAllGroupsListener
import app.main.coroutines.ShowExpiredGroupsListener
import app.main.coroutines.SortToggleListener
import app.main.coroutines.VisibilityCoroutine
import app.main.coroutines.AddGroupClickListener
import app.main.list.dao.DayDao
import app.main.list.dao.GroupDao
import app.main.list.dao.GroupDaoImpl
import app.model.Day
import app.model.Group
import app.ui.adapter.DayAdapter
import app.ui.adapter.GroupAdapter
import app.main.coroutines.util.AppSetup
import app.main.coroutines.util.CommonWidgetUpdateTask
import app.main.coroutines.util.FeedbackClickListener
import app.main.coroutines.util.MultWidgetUpdateTask
import app.main.coroutines.util.RateAppClickListener

import com.example.simpledays.common.AppDatabase
import com.example.simpledays.ui.component.NavBar
import com.example.simpledays.ui.widget.CommonAppWidget
import com.example.simpledays.ui.widget.CommonMultAppWidget
import com.example.simpledays.worker.SimpleWorker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pl.com.salsoft.sqlitestudioremote.SQLiteStudioService

import java.util.concurrent.TimeUnit

class MainActivity : AppCompatActivity() {
    /**
     * Rebuilt on every onResume around a DayDragCallback for this activity.
     */
    lateinit var itemTouchHelper: ItemTouchHelper
    lateinit var itemDao: DayDao
    lateinit var groupDao: GroupDao
    lateinit var adapter: DayAdapter
    lateinit var groupAdapter: GroupAdapter
    /**
     * DayAdapter keeps a reference to this exact list, so it must be refilled in place; assigning
     * a new list here would leave the adapter showing the old one.
     */
    @JvmField var itemList = ArrayList<Day>()
    /**
     * Shared with GroupAdapter in the same way; positions passed to the group callbacks index into
     * this list.
     */
    @JvmField var groupList = ArrayList<Group>()
    /**
     * Null until a group is picked; it is passed to each new GroupAdapter, so the selection
     * carries over when onResume rebuilds the adapter.
     */
    @JvmField var selectedGroupIndex: Int? = null
    /**
     * The values "全部" and "已过期" choose which tick shows in onCreate; picking a user group blanks
     * it, so neither tick branch matches.
     */
    @JvmField var navTitle : String = "全部"
    @JvmField var flag : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        supportActionBar?.hide()

        // Starts the SQLiteStudio remote service only when the app is built debuggable; other
        // builds skip it.
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            SQLiteStudioService.instance().start(this)
        }

        // Both DAOs come from the one AppDatabase.getInstance accessor.
        itemDao = AppDatabase.getInstance(this).dayDao()
        groupDao = AppDatabase.getInstance(this).groupDao()

        // This runs on each onCreate, so every new instance of the activity, including one
        // recreated after rotation, queues another SimpleWorker run 5 seconds later.
        val workRequest = OneTimeWorkRequest.Builder(SimpleWorker::class.java)
            .setInitialDelay(5, TimeUnit.SECONDS)
            .build()
        WorkManager.getInstance(this).enqueue(workRequest)

        findViewById<NavBar>(R.id.navBar).setCustomMenuCallBack(CloseDrawerCallback(this))
        findViewById<ImageView>(R.id.sort_btn).setOnClickListener(SortToggleListener(this))
        findViewById<TextView>(R.id.nav_title_text).text=navTitle
        findViewById<ImageView>(R.id.add_btn).setOnClickListener(OpenEditDayListener(this))

        // A fresh instance always starts with "全部", so the all-groups tick shows and the expired
        // tick is hidden; any other title leaves the layout's own visibility.
        if (navTitle == "全部") {
            findViewById<ImageView>(R.id.all_group_tick).visibility= View.VISIBLE
            findViewById<ImageView>(R.id.expire_group_tick).visibility= View.GONE
        } else if (navTitle=="已过期"){
            findViewById<ImageView>(R.id.all_group_tick).visibility= View.GONE
            findViewById<ImageView>(R.id.expire_group_tick).visibility= View.VISIBLE
        }
        findViewById<LinearLayout>(R.id.all_group_btn).setOnClickListener(ShowAllGroupsListener(this))
        findViewById<LinearLayout>(R.id.expire_group_btn).setOnClickListener(ShowExpiredGroupsListener(this))
        findViewById<ImageView>(R.id.add_group_btn).setOnClickListener(ResetSearchListener(this))
        findViewById<LinearLayout>(R.id.setting_btn).setOnClickListener(OpenSettingsListener(this))

        // Shows the installed version name with a "v" prefix; for example, versionName "1.2"
        // displays as "v1.2".
        val appVersion: TextView = findViewById<TextView>(R.id.app_version)
        val pm: PackageManager = getPackageManager()
        val packageInfo: PackageInfo = pm.getPackageInfo(getPackageName(), 0)
        val versionName = packageInfo.versionName
        appVersion.text = "v" + versionName
    }

    override fun onResume() {
        super.onResume()
        // This runs on the main thread after onResume returns; only the database reads go to IO.
        // groupList is refilled from the DAO only after loadGroups returns, and its adapter is
        // told at once.
        GlobalScope.launch(Dispatchers.Main) {
            // loadItems uses adapter, which is only assigned further down in onResume; this works
            // because the coroutine body starts after onResume has returned.
            loadItems()
            loadGroups()
            // The cast throws ClassCastException if groupDao is not a GroupDaoImpl.
            val groups = withContext(Dispatchers.IO) { (groupDao as GroupDaoImpl).getAllGroups() }
            groupList.clear()
            groupList.addAll(groups)
            groupAdapter.notifyDataSetChanged()
        }

        // A new GroupAdapter is created on every resume; the coroutine above then fills groupList
        // for it.
        setupGroupList()

        // 设置点击事件监听器

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The new adapter starts with whatever itemList already holds, and loadItems refills it
        // shortly after.
        adapter = DayAdapter(itemList, this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // The handler runs DataReloadCallback on the main looper, so messages that DayMenuListener
        // sends from background work are handled on the UI thread.
        val handler = Handler(Looper.getMainLooper(), DataReloadCallback(this))
        adapter.listener = DayMenuListener(this, handler)

        val callback = DayDragCallback(this)
        itemTouchHelper = ItemTouchHelper(callback)

        // Gets the application context so the background setup does not hold on to the activity.
        GlobalScope.launch {
            AppSetup.setup(this@MainActivity.applicationContext)
        }
        // 第四次进入页面时邀请用户评价

        val sharedPref = getSharedPreferences("app", Context.MODE_PRIVATE)
        // The count rises on each resume, not on each app start: the stored values 0, 1 and 2
        // become 1, 2 and 3. On the resume that reads 3 the dialog shows and the count becomes 4.
        // After that neither branch runs, so the dialog appears only once.
        val openTimes = sharedPref.getInt("openTimes", 0)

        val editor = sharedPref.edit()
        if (openTimes < 3) {
            editor.putInt("openTimes", openTimes + 1)
            editor.apply()
        } else if (openTimes == 3) {
            val dialogView = LayoutInflater.from(this).inflate(R.layout.invite_comment_dialog, null)
            val builder = AlertDialog.Builder(this)
            builder.setView(dialogView)
            builder.setPositiveButton("好评", RateAppClickListener(this))
            builder.setNegativeButton("提建议", FeedbackClickListener(this))
            builder.show()
            editor.putInt("openTimes", openTimes + 1)
            editor.apply()
        }
    }

    fun setupGroupList() {
        val groupRecyclerView = findViewById<RecyclerView>(R.id.groupRecyclerView)
        groupRecyclerView.layoutManager = LinearLayoutManager(this)

        // The current selectedGroupIndex is passed so the adapter can mark the chosen row.
        groupAdapter = GroupAdapter(this, groupList, selectedGroupIndex)

        groupRecyclerView.adapter = groupAdapter

        groupAdapter.listener = object : GroupAdapter.OnGroupSelectedListener {

            override fun onGroupSelected(position: Int, item: Group) {
                // Stores the tapped position and shows that group's name, read from groupList, as
                // the title.
                selectedGroupIndex = position
                navTitle = ""
                findViewById<TextView>(R.id.nav_title_text).text = groupList[selectedGroupIndex!!].name
                groupAdapter.notifyDataSetChanged()
                // Runs on the default dispatcher; loadItems itself switches to Main before
                // touching itemList and the adapter.
                GlobalScope.launch {
                    loadItems()
                    loadGroups()

                }
                // Closes the drawer and hides both built-in ticks, because a user group is now the
                // selection.
                findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START)
                findViewById<ImageView>(R.id.all_group_tick).visibility= View.GONE
                findViewById<ImageView>(R.id.expire_group_tick).visibility= View.GONE
            }
        }

        groupAdapter.menuListener = object : GroupAdapter.OnGroupMenuListener {
            override fun onGroupMenuItem(position: Int, menuText:String) {
                // The group is taken out before removal so the delete below still has it.
                val group = groupList[position]
                // GroupRefreshCallback handles, on the main looper, the what = 1 message sent once
                // the delete has finished.
                val handler = Handler(Looper.getMainLooper(), GroupRefreshCallback(this@MainActivity))

                if ("编辑" == menuText){
                    showGroupDialog(position)
                } else if ("删除" == menuText) {
                    // The row leaves groupList at once on the UI thread; the database delete runs
                    // afterwards on a background thread.
                    groupList.remove(group)

                    GlobalScope.launch {
                        (groupDao as GroupDaoImpl).deleteGroup(group)
                        val message = Message()
                        message.what = 1
                        handler.sendMessage(message)
                    }
                }
            }
        }
    }

    /**
     * A null index opens the dialog for creating a group; otherwise index must be a valid position
     * in groupList, whose name prefills the field.
     */
    fun showGroupDialog(index: Int?) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.add_group_dialog, null)
        val titleView = dialogView.findViewById<TextView>(R.id.dialog_title)
        if (index == null) {
            titleView.text = "新建分组"
        }else{
            titleView.text = "编辑分组"
            val defaultGroup = groupList[index].name
            dialogView.findViewById<TextView>(R.id.new_group_name).text = defaultGroup
        }

        val builder = AlertDialog.Builder(this)

        builder.setView(dialogView)
        // AddGroupClickListener receives the inflated view and the index, so the same button
        // handles both creating and editing.
        builder.setPositiveButton("确定", AddGroupClickListener(dialogView, this, index))
            .show()
    }

    /**
     * DayListLoader reads the days on the IO dispatcher. itemList is then refilled, and the adapter
     * told, on the main thread, where the RecyclerView reads them.
     */
    private suspend fun loadItems() {
        // DayListLoader is cast to a suspend block and run on IO with this activity; its List<Day>
        // result becomes the new contents of itemList.
        val days = withContext(Dispatchers.IO, DayListLoader(this@MainActivity, null) as suspend CoroutineScope.() -> List<Day>)
        withContext(Dispatchers.Main) {
            itemList.clear()
            itemList.addAll(days)
            adapter.notifyDataSetChanged()
        }
    }

    suspend fun loadGroups() {
        // VisibilityCoroutine runs on IO with this activity, and its result is discarded.
        withContext(Dispatchers.IO, VisibilityCoroutine(this@MainActivity, null) as suspend CoroutineScope.() -> Any)
    }

    override fun onPause() {
        super.onPause()

        // Each placed widget of either provider gets its own coroutine running the matching update
        // task with the application context.
        GlobalScope.launch {
            val context: Context = this@MainActivity.applicationContext
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.getAppWidgetIds(ComponentName(context, CommonAppWidget::class.java))
                .forEach { appWidgetId ->
                    GlobalScope.launch(block = CommonWidgetUpdateTask(context, appWidgetManager, appWidgetId))
                }
            appWidgetManager.getAppWidgetIds(ComponentName(context, CommonMultAppWidget::class.java))
                .forEach { appWidgetId ->
                    GlobalScope.launch(block = MultWidgetUpdateTask(context, appWidgetManager, appWidgetId))
                }
        }


    }

    /**
     * Builds an explicit intent from destActivity's runtime class, so the passed instance serves
     * only to name the screen to start.
     */
    fun openActivity(destActivity: AppCompatActivity, days: String = "", name: String = "") {
        val intent = Intent(this, destActivity::class.java)
        startActivity(intent)

    }

    companion object {
        const val ZERO = 0
    }
}
