/*
 * Handles a widget pick by looking up the theme at that position in the activity's themes list and
 * storing its name as selectedThemeName. It then calls notifyDataSetChanged on the WidgetAdapter.
 * The position must be within themes, or get throws.
 */
package app.ui.editday;

import com.example.simpledays.ui.view.editDay.EditDayActivity;

public final class RepeatTypeSelectListener implements WidgetAdapter.OnWidgetSelectedListener {
    public final EditDayActivity activity;
    public final WidgetAdapter spinnerWidget;

    @Override
    public void onWidgetSelected(int i) {
        EditDayActivity editDayActivity = this.activity;
        editDayActivity.selectedThemeName = editDayActivity.themes.get(i).name;
        this.spinnerWidget.notifyDataSetChanged();
    }

    public RepeatTypeSelectListener(EditDayActivity editDayActivity, WidgetAdapter widgetAdapter) {
        this.activity = editDayActivity;
        this.spinnerWidget = widgetAdapter;
    }

}
