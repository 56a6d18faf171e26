/*
 * Wraps one redraw of a single-day widget as a suspending function of a CoroutineScope, so it can
 * be passed where such a block is expected. The scope argument is ignored.
 */
package app.main.coroutines.util

import android.appwidget.AppWidgetManager
import android.content.Context
import app.ui.widget.updateAppWidget
import kotlinx.coroutines.CoroutineScope

/**
 * Redraws one placed single-day widget.
 */
class CommonWidgetUpdateTask(private val context: Context, private val appWidgetManager: AppWidgetManager, private val appWidgetId: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        updateAppWidget(context, appWidgetManager, appWidgetId)
    }
}
