/*
 * Switch handler that copies the checked state into the activity's loaded field. InitDataCoroutine
 * fills the same field from a loaded day's isUseWidget.
 */
package app.ui.editday;

import android.widget.CompoundButton;

import com.example.simpledays.ui.view.editDay.EditDayActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final EditDayActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        EditDayActivity editDayActivity = this.activity;
        int i = EditDayActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(editDayActivity, "this$0");
        editDayActivity.loaded = isChecked;
    }

    public ToggleCheckListener(EditDayActivity editDayActivity) {
        this.activity = editDayActivity;
    }

}
