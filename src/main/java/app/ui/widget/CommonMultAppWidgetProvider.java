/*
 * An app widget provider whose update callback leaves all the work to AppWidgetProvider's default
 * handling.
 */
package app.ui.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

public class CommonMultAppWidgetProvider extends AppWidgetProvider {
    public CommonMultAppWidgetProvider(String name) {
    }

    @Override
    public void onUpdate(
            Context context,
            AppWidgetManager appWidgetManager,
            int[] appWidgetIds
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
