package com.example.simpledays.ui.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import app.main.coroutines.updateListWidget
import app.ui.widget.CommonMultAppWidgetProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CommonMultAppWidget : CommonMultAppWidgetProvider("DF002") {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        for (appWidgetId in appWidgetIds) {
            // Each id gets its own launch, and onUpdate returns before any list update runs. A
            // failure in one launch does not stop the loop starting the rest.
            GlobalScope.launch(Dispatchers.IO) {
                updateListWidget(context, appWidgetManager, appWidgetId)
            }
        }
    }

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
    }
}
