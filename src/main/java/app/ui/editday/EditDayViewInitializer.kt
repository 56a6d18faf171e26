/*
 * Wires up every control of the edit-day screen from state already held on EditDayActivity when
 * the handler delivers any message; the message content is never read. It fills the date-time
 * picker, the count-type and group spinners, the widget switch, three RecyclerView pickers (widget
 * style, background color, icon) and the save button. Each listener receives the activity so user
 * choices are written back onto it. This must run on the thread that owns the views, after the
 * layout is inflated and the activity's fields are set.
 */
package app.ui.editday

import android.os.Handler
import android.os.Message
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Switch
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.DateTimePicker
import com.example.simpledays.R
import com.example.simpledays.ui.view.editDay.EditDayActivity
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.skydoves.powerspinner.PowerSpinnerView

class EditDayViewInitializer(private val activity: EditDayActivity) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean{
        // 初始化日期时间选择器
        val dateTimePicker = DateTimePicker(activity, activity.findViewById(R.id.date_text), activity.dateTime)
        // The picker is kept on the activity in selectedTheme so other code can reach it after
        // this method returns.
        activity.selectedTheme = dateTimePicker
        dateTimePicker.callback = DateTimeChangeListener(activity)

        // 日期选择按钮点击事件，事件触发，调用日期时间选择器
        val datePickerBtn = activity.findViewById<LinearLayout>(R.id.target_date_btn)
        datePickerBtn.setOnClickListener(DatePickerClickListener(activity))

        // 初始化倒数类型选项
        //倒数类型选择器
        val countTypeSpinner = activity.findViewById<PowerSpinnerView>(R.id.spinnerView)
        // The initial count type is chosen by using activity.selectedColor as the item index.
        countTypeSpinner.selectItemByIndex(activity.selectedColor)
        countTypeSpinner.setOnSpinnerItemSelectedListener(CountTypeSpinnerFunction(countTypeSpinner, activity))

        // 初始化查询日期组
        //日期组选择器
        val spinnerView = activity.findViewById<PowerSpinnerView>(R.id.spinner_view_group)
        val items = activity.entries.map { it.name }
        spinnerView.setItems(items)
        // A zero timestamp means no group to preselect; otherwise the group whose rowId equals the
        // timestamp is selected.
        if(activity.timestamp.toInt()!=0){
            // 选中当前日期组，找不到时为 -1
            val index = activity.entries.indexOfFirst { it.rowId == activity.timestamp }
            spinnerView.selectItemByIndex(index)
        }
        spinnerView.setOnSpinnerItemSelectedListener(GroupSpinnerFunction(countTypeSpinner, activity))

        // 是否将倒数日添加到桌面开关
        val setWidgetSwitch = activity.findViewById<Switch>(R.id.use_widget_switch)
        // The checked state is set before the listener is attached, so restoring activity.loaded
        // does not fire ToggleCheckListener.
        setWidgetSwitch.isChecked = activity.loaded
        // 是否将倒数日添加到桌面开关，事件处理
        setWidgetSwitch.setOnCheckedChangeListener(ToggleCheckListener(activity))

        // 小部件样式选择
        val widgetLayoutManager = GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false)
        activity.findViewById<RecyclerView>(R.id.widget_recyler).layoutManager = widgetLayoutManager
        // 设置 RecyclerView 的装饰效果
        val widgetDecoration = GridSpacingDecorationAlt(activity)
        activity.findViewById<RecyclerView>(R.id.widget_recyler).addItemDecoration(widgetDecoration)

        // 小部件item点击事件
        val widgetAdapter = WidgetAdapter(activity, activity.themes, activity.selectedThemeName)
        // The listener receives the adapter as well, so a click can update that adapter's
        // selection.
        widgetAdapter.listener = RepeatTypeSelectListener(activity, widgetAdapter)
        activity.findViewById<RecyclerView>(R.id.widget_recyler).adapter = widgetAdapter

        // 背景颜色选择菜单
        val layoutManager = FlexboxLayoutManager(activity)
        // With ROW direction and SPACE_BETWEEN, color swatches wrap into rows, and each row is
        // spread from edge to edge with even gaps.
        layoutManager.flexDirection = FlexDirection.ROW
        // 设置 RecyclerView 使用 FlexboxLayoutManager
        activity.findViewById<RecyclerView>(R.id.bgcolor_recyler).layoutManager = layoutManager
        // 设置子项的对齐方式
        layoutManager.alignItems = AlignItems.CENTER
        layoutManager.justifyContent = JustifyContent.SPACE_BETWEEN

        // 创建 Adapter
        val adapter = ColorAdapter(activity.colorPalette, activity.colorIndex, activity)
        adapter.listener = ColorSelectListener(activity, adapter)
        // 设置 RecyclerView 使用 Adapter
        activity.findViewById<RecyclerView>(R.id.bgcolor_recyler).adapter = adapter

        // 图标选择菜单
        val iconLayoutManager = GridLayoutManager(activity, 6, RecyclerView.VERTICAL, false)
        activity.findViewById<RecyclerView>(R.id.icon_recyler).layoutManager = iconLayoutManager
        // 设置 RecyclerView 的装饰效果
        val decoration = GridSpacingDecoration(activity)
        activity.findViewById<RecyclerView>(R.id.icon_recyler).addItemDecoration(decoration)

        // 图标选择菜单点击事件
        val iconAdapter = IconAdapter(activity, activity.emojiNames, activity.emojiIndex)
        iconAdapter.listener = IconSelectListener(activity, iconAdapter)
        activity.findViewById<RecyclerView>(R.id.icon_recyler).adapter = iconAdapter

        //保存按钮
        val saveBtn = activity.findViewById<Button>(R.id.save_btn)
        saveBtn.setOnClickListener(SaveClickListener(activity))

        // Returning true tells the Handler the message is handled, so its own handleMessage is not
        // called.
        return true
    }
}
