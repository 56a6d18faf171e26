/*
 * Callback from DateTimePicker that copies each new date and time into the activity's dateTime
 * field, the value SaveClickListener checks and formats when saving. A null value fails the
 * not-null check before anything is stored.
 */
package app.ui.editday;

import com.example.simpledays.ui.view.editDay.EditDayActivity;

import app.ui.listener.DateTimePicker;

import java.time.LocalDateTime;

import kotlin.jvm.internal.Intrinsics;

public final class DateTimeChangeListener implements DateTimePicker.DateTimeCallback {
    public final EditDayActivity activity;

    @Override
    public void onDateTimeChanged(LocalDateTime localDateTime) {
        Intrinsics.checkNotNullParameter(localDateTime, "dateTime");
        this.activity.dateTime = localDateTime;
    }

    public DateTimeChangeListener(EditDayActivity editDayActivity) {
        this.activity = editDayActivity;
    }

}
