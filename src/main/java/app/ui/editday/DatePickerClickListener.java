/*
 * Opens a date dialog for the activity's DateTimePicker, which is held in the selectedTheme field.
 * Before the dialog opens, the activity's current selectedColor is stored in the picker as its
 * count type. The dialog uses the picker as its date-set callback, starts at the picker's
 * dateTime, and is kept on the picker.
 */
package app.ui.editday;

import android.app.DatePickerDialog;
import android.view.View;

import com.example.simpledays.ui.view.editDay.EditDayActivity;

import app.ui.listener.DateTimePicker;

import kotlin.jvm.internal.Intrinsics;

public final class DatePickerClickListener implements View.OnClickListener {
    public final EditDayActivity activity;

    @Override
    public final void onClick(View view) {
        EditDayActivity editDayActivity = this.activity;
        int i = EditDayActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(editDayActivity, "this$0");
        DateTimePicker dateTimePicker = editDayActivity.selectedTheme;
        // If the field is still unset, this throws UninitializedPropertyAccessException naming
        // dateTimePicker.
        if (dateTimePicker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dateTimePicker");
            throw null;
        }
        int countType = editDayActivity.selectedColor;
        // stores the count type through the picker's delegated property
        dateTimePicker.countTypeDelegate.setValue(dateTimePicker, DateTimePicker.countTypeProperties[0], countType);
        // DatePickerDialog months run from 0 to 11, while getMonthValue returns 1 to 12. So March
        // (3) is passed as 2.
        DatePickerDialog datePickerDialog = new DatePickerDialog(dateTimePicker.context, dateTimePicker,
                dateTimePicker.dateTime.getYear(), dateTimePicker.dateTime.getMonthValue() - 1,
                dateTimePicker.dateTime.getDayOfMonth());
        dateTimePicker.datePickerDialog = datePickerDialog;
        datePickerDialog.show();
    }

    public DatePickerClickListener(EditDayActivity editDayActivity) {
        this.activity = editDayActivity;
    }

}
