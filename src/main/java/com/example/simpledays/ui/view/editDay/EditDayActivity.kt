/*
 * Loads data for a day-editing screen and then hands it to view setup. Field defaults are set at
 * construction. onCreate inflates the layout, fills the emoji names and launches a global
 * coroutine. That coroutine loads all groups and, when the intent carries an id, the matching day
 * on the IO dispatcher. Only then is an empty message posted to a main-looper handler whose
 * callback is EditDayViewInitializer, so view setup runs on the main thread after loading.
 */
package com.example.simpledays.ui.view.editDay

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.main.list.dao.GroupDaoImpl
import app.model.Day
import app.model.Group
import app.model.Widget
import app.ui.editday.EditDayViewInitializer
import app.ui.editday.InitDataCoroutine
import app.ui.listener.DateTimePicker
import kotlinx.coroutines.Dispatchers
import androidx.appcompat.app.AppCompatActivity
import com.example.simpledays.R
import com.example.simpledays.common.AppDatabase
import com.example.simpledays.ui.component.SubNavBar
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditDayActivity:AppCompatActivity() {
     @JvmField var  selectedTheme: DateTimePicker? = null
     @JvmField var colorIndex: Int = 0
     lateinit var emojiNames: List<String>
     @JvmField var emojiIndex: Int = 0
     @JvmField var selectedColor: Int = 0
     @JvmField var loaded: Boolean = false
     @JvmField var selectedThemeName: String
     @JvmField val colorPalette: List<String>
     @JvmField var titleText: String
     @JvmField val themes: List<Widget>
     lateinit var entries: List<Group>
    @JvmField var dayId : Long? = null
     @JvmField var dateTime: LocalDateTime
    @JvmField var dayRecord: Day? = null
    @JvmField var timestamp = 0L
    companion object{
        const val defaultIndex = 0
        @JvmStatic
        fun EditDayActivity.dpToPx(context: Context, dp: Float): Int {
            val density = context.resources.displayMetrics.density
            return (dp * density + 0.5f).toInt()
        }

        @JvmStatic
        suspend fun loadDay(activity: EditDayActivity, handler: Handler) {
            val idStr = activity.intent.getStringExtra("id")
            activity.entries = (AppDatabase.getInstance(activity).groupDao() as GroupDaoImpl).getAllGroups()
            if (idStr != null) {
                activity.dayId = idStr.toLong()
                withContext(Dispatchers.IO, InitDataCoroutine(activity, AppDatabase.getInstance(activity).dayDao(), null) as suspend CoroutineScope.() -> Unit)
            }
            // Sent last so the handler runs only after entries and dayId are assigned.
            handler.sendMessage(Message())
        }
    }
    init {
        themes = listOf(
            Widget("default_white", "default_white_example"),
            Widget("default_black", "default_black_example"),
            Widget("red_calendar", "red_calendar_example")
        )
        // Index 0 selects default_white as the initial theme.
        selectedThemeName = themes[defaultIndex].name
        titleText = ""
        colorPalette = listOf(
            "#83a0ff", "#94f4a4", "#ffe896", "#ffac88",
            "#ff7aa0", "#ee92ff", "candy_pink"
        )
        dateTime = LocalDateTime.now()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit)
        findViewById<SubNavBar>(R.id.subNavBar).setTitle("新增事项")
        // Filled before the loading coroutine starts, so it is set by the time the handler message
        // arrives.
        emojiNames = listOf(
            "emoji_a_smiling",
            "emoji_b_cold_sweat",
            "emoji_c_throwing",
            "emoji_d_dizzy",
            "emoji_e_persevering",
            "emoji_f_male_technologist",
            "emoji_g_female_technologist",
            "emoji_h_clapping_hands",
            "emoji_i_writing_hand",
            "emoji_j_folded_hands",
            "emoji_k_clinking_beer",
            "emoji_l_fork_knife",
            "emoji_m_badminton__shuttlecock",
            "emoji_n_table_tennis",
            "emoji_o_swimming",
            "emoji_p_biking",
            "emoji_q_cat",
            "emoji_r_dog"
        )
        val ui = Handler(Looper.getMainLooper(), EditDayViewInitializer(this))
        val scope = GlobalScope
        // GlobalScope launches on Dispatchers.Default here, so the group query runs off the main
        // thread.
        scope.launch {
            loadDay(this@EditDayActivity, ui)
        }
    }
}
