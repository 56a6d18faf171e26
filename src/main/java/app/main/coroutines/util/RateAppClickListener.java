/*
 * Dialog button handler that starts a view intent for the store page of whatever package the
 * activity runs as.
 */
package app.main.coroutines.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.example.simpledays.MainActivity;

/**
 * "好评" of the rating invitation: opens the app's page in the app store, found by its package name.
 */
public final class RateAppClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The id comes from getPackageName at click time, so a build running as package p opens
        // details?id=p.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public RateAppClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
