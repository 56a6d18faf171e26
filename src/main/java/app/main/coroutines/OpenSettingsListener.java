/*
 * Click listener that passes a new SettingActivity and two empty strings to
 * MainActivity.openActivity.
 */
package app.main.coroutines;

import android.view.View;

import com.example.simpledays.MainActivity;
import com.example.simpledays.ui.view.setting.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenSettingsListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        // Throws NullPointerException if the listener was built with a null activity, before
        // openActivity is reached.
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.openActivity(new SettingActivity(), "", "");
    }

    public OpenSettingsListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
