/*
 * Click handler for one widget row. It stores the clicked widget's name as the adapter's
 * selectedWidgetName and, if a listener is set, reports the row position. RepeatTypeSelectListener
 * uses that position to index the activity's themes, so adapter rows and themes must share the
 * same order.
 */
package app.ui.editday;

import android.view.View;

import app.model.Widget;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetClickListener implements View.OnClickListener {
    public final WidgetAdapter owner;
    public final Widget widget;
    public final int position;

    @Override
    public final void onClick(View view) {
        WidgetAdapter widgetAdapter = this.owner;
        Widget clickedWidget = this.widget;
        int i = this.position;
        Intrinsics.checkNotNullParameter(widgetAdapter, "this$0");
        Intrinsics.checkNotNullParameter(clickedWidget, "$widget");
        widgetAdapter.selectedWidgetName = clickedWidget.name;
        WidgetAdapter.OnWidgetSelectedListener listener = widgetAdapter.listener;
        if (listener != null) {
            listener.onWidgetSelected(i);
        }
    }

    public WidgetClickListener(WidgetAdapter widgetAdapter, Widget clickedWidget, int i) {
        this.owner = widgetAdapter;
        this.widget = clickedWidget;
        this.position = i;
    }

}
