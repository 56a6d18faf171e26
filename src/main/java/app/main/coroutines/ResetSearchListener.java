/*
 * Click listener that calls MainActivity.showGroupDialog with null; the activity reference is
 * checked first, so a listener built with null throws NullPointerException on click.
 */
package app.main.coroutines;

import android.view.View;

import com.example.simpledays.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResetSearchListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.showGroupDialog(null);
    }

    public ResetSearchListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
