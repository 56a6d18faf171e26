/*
 * Builds and pushes the list-style home screen widget for one widget id. It loads upcoming days
 * through DayDaoImpl and shows either an empty-state view or a list whose rows come from
 * CommonMultListService. It then attaches a click template that opens MainActivity, asks the
 * manager to reload the list data, and applies the new views last.
 */
@file:JvmName("ListWidgetUpdater")

package app.main.coroutines

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import app.main.list.dao.DayDaoImpl
import com.example.simpledays.MainActivity
import com.example.simpledays.R
import com.example.simpledays.common.AppDatabase
import com.example.simpledays.ui.widget.CommonMultListService

suspend fun updateListWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int
) {
    // The DAO is cast to DayDaoImpl because getUpcomingDays is called on that type; a different
    // DAO implementation would fail this cast at runtime.
    val db = AppDatabase.getInstance(context)
    val daos = db.dayDao() as DayDaoImpl
    val list = daos.getUpcomingDays()

    // construct the RemoteViews object
    val views = RemoteViews(context.packageName, R.layout.default_mult)

    // With no upcoming days, no remote adapter is set, so the list area is hidden instead of
    // showing an empty list.
    if (list.isEmpty()) {
        views.setViewVisibility(R.id.mult_nodata, View.VISIBLE)
        views.setViewVisibility(R.id.list_view_box, View.GONE)
    } else {
        views.setViewVisibility(R.id.mult_nodata, View.GONE)
        views.setViewVisibility(R.id.list_view_box, View.VISIBLE)

        val intent = Intent(context, CommonMultListService::class.java)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Putting the intent's own URI form into its data makes intents for different widget ids
        // compare as different, since intent equality ignores extras; without it, widgets could
        // share one list factory.
        intent.data = Uri.parse(
            intent.toUri(Intent.URI_INTENT_SCHEME)
        )
        views.setRemoteAdapter(R.id.list_view, intent)
    }

    // create a PendingIntent object to open MainActivity when the widget is clicked
    val targetIntent = Intent(context, MainActivity::class.java)
    val pendingTargetIntent = PendingIntent.getActivity(
        context, 0, targetIntent,
        PendingIntent.FLAG_UPDATE_CURRENT
    )
    // A template only fires when each list row supplies a fill-in intent; it applies to row
    // clicks, not to the rest of the widget.
    views.setPendingIntentTemplate(
        R.id.list_view,
        pendingTargetIntent
    );

    // tell the AppWidgetManager to perform an update on the current widget
    appWidgetManager.notifyAppWidgetViewDataChanged(
        appWidgetId, R.id.list_view
    )

    appWidgetManager.updateAppWidget(appWidgetId, views)
}
