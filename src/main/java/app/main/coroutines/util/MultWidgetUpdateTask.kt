/*
 * Wraps one redraw of a list widget as a suspending function of a CoroutineScope, in the same
 * shape as CommonWidgetUpdateTask. The scope argument is ignored, and the widget id is fixed at
 * construction.
 */
package app.main.coroutines.util

import android.appwidget.AppWidgetManager
import android.content.Context
import app.main.coroutines.updateListWidget
import kotlinx.coroutines.CoroutineScope

/**
 * Redraws one placed list widget.
 */
class MultWidgetUpdateTask(private val context: Context, private val appWidgetManager: AppWidgetManager, private val appWidgetId: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        updateListWidget(context, appWidgetManager, appWidgetId)
    }
}
