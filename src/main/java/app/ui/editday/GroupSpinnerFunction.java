/*
 * Group spinner callback that shows the chosen text as the hint. It also stores the rowId of the
 * Group at the new index into the activity's timestamp field, the same field InitDataCoroutine
 * fills from a loaded day's groupId. The new index is used directly against the activity's entries
 * list, so the spinner items must be in the same order as that list. An out-of-range index throws.
 */
package app.ui.editday;

import com.example.simpledays.ui.view.editDay.EditDayActivity;
import com.skydoves.powerspinner.PowerSpinnerView;

import app.model.Group;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GroupSpinnerFunction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, kotlin.Unit> {
    public final PowerSpinnerView pickerView;
    public final EditDayActivity activity;

    @Override
    public kotlin.Unit invoke(Object oldIndex, Object oldItem, Object newIndex, Object newItem) {
        ((Number) oldIndex).intValue();
        String str = (String) oldItem;
        int i = ((Number) newIndex).intValue();
        String item = (String) newItem;
        Intrinsics.checkNotNullParameter(item, "item");
        this.pickerView.setHint((CharSequence) item);
        EditDayActivity editDayActivity = this.activity;
        List<Group> list = editDayActivity.entries;
        // If entries has not been set yet, this throws UninitializedPropertyAccessException named
        // groupList.
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupList");
            throw null;
        }
        editDayActivity.timestamp = list.get(i).rowId;
        return kotlin.Unit.INSTANCE;
    }

    public GroupSpinnerFunction(PowerSpinnerView powerSpinnerView, EditDayActivity editDayActivity) {
        super(4);
        this.pickerView = powerSpinnerView;
        this.activity = editDayActivity;
    }

}
