package com.example.simpledays.ui.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import app.ui.widget.CommonMultAppWidgetProvider
import app.ui.widget.updateAppWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * "DF001" is handed to the shared provider base; CommonMultAppWidget passes "DF002".
 */
class CommonAppWidget: CommonMultAppWidgetProvider("DF001") {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        for (appWidgetId in appWidgetIds) {
            // onUpdate returns without waiting for these launches, so each widget is redrawn after
            // the broadcast is handled.
            GlobalScope.launch(Dispatchers.IO) {
                updateAppWidget(context, appWidgetManager, appWidgetId)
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
