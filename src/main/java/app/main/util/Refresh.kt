/*
 * Walks the two widget providers in turn: it asks the widget manager for the ids placed under each
 * and redraws them one after another on the caller's coroutine, single-day widgets first and then
 * list widgets. A provider with no placed widgets gives an empty array, and nothing is drawn for
 * it.
 */
package app.main.util

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import app.main.coroutines.updateListWidget
import app.ui.widget.updateAppWidget
import com.example.simpledays.ui.widget.CommonAppWidget
import com.example.simpledays.ui.widget.CommonMultAppWidget

/**
 * Redraws every placed widget of both kinds from the stored days.
 */
suspend fun refresh(context: Context) {
    val appWidgetManager = AppWidgetManager.getInstance(context)
    appWidgetManager.getAppWidgetIds(ComponentName(context, CommonAppWidget::class.java))
        .forEach { updateAppWidget(context, appWidgetManager, it) }
    appWidgetManager.getAppWidgetIds(ComponentName(context, CommonMultAppWidget::class.java))
        .forEach { updateListWidget(context, appWidgetManager, it) }
}
