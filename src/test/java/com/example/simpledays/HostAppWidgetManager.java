/*
 * Shadows AppWidgetManager so that a widget update is handed to the main looper instead of being
 * applied on the calling thread.
 */
package com.example.simpledays;

import android.appwidget.AppWidgetManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The home screen applies a widget's views on its own main thread; Robolectric's shadow would apply
 * them on the app's calling thread, where a list widget's adapter finds no looper.
 */
@Implements(AppWidgetManager.class)
public class HostAppWidgetManager extends ShadowAppWidgetManager {
    @Implementation
    @Override
    protected void updateAppWidget(int appWidgetId, RemoteViews views) {
        // The update takes effect only when the main looper runs this post, so a test must idle
        // that looper before reading the widget's views.
        new Handler(Looper.getMainLooper()).post(() -> super.updateAppWidget(appWidgetId, views));
    }
}
