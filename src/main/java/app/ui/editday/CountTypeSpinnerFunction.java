/*
 * Spinner selection callback that maps the chosen text onto the activity's selectedColor, the
 * value DatePickerClickListener later passes to the picker as the count type. It receives the old
 * index, old item, new index and new item as Objects, and the casts throw ClassCastException on
 * other types. It shows the new item as the hint and writes 0 for "倒数日" or 1 for "正数日".
 */
package app.ui.editday;

import com.example.simpledays.ui.view.editDay.EditDayActivity;
import com.skydoves.powerspinner.PowerSpinnerView;

import kotlin.jvm.internal.Intrinsics;

public final class CountTypeSpinnerFunction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, kotlin.Unit> {
    public final PowerSpinnerView pickerView;
    public final EditDayActivity activity;

    @Override
    public kotlin.Unit invoke(Object oldIndex, Object oldItem, Object newIndex, Object newItem) {
        ((Number) oldIndex).intValue();
        String str = (String) oldItem;
        ((Number) newIndex).intValue();
        String item = (String) newItem;
        Intrinsics.checkNotNullParameter(item, "item");
        this.pickerView.setHint((CharSequence) item);
        // Any other string leaves selectedColor unchanged.
        if (Intrinsics.areEqual(item, "倒数日")) {
            this.activity.selectedColor = 0;
        } else if (Intrinsics.areEqual(item, "正数日")) {
            this.activity.selectedColor = 1;
        }
        return kotlin.Unit.INSTANCE;
    }

    public CountTypeSpinnerFunction(PowerSpinnerView powerSpinnerView, EditDayActivity editDayActivity) {
        super(4);
        this.pickerView = powerSpinnerView;
        this.activity = editDayActivity;
    }

}
