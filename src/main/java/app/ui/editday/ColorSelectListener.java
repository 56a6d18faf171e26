/*
 * Reacts to a color pick by storing its position in the activity's colorIndex and calling
 * notifyDataSetChanged. Every row then rebinds, so the tick follows the adapter's new
 * selectedPosition.
 */
package app.ui.editday;

import com.example.simpledays.ui.view.editDay.EditDayActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ColorSelectListener implements ColorAdapter.OnColorSelectedListener {
    public final EditDayActivity activity;
    public final ColorAdapter adapter;

    @Override
    public void onColorSelected(int i, String str) {
        Intrinsics.checkNotNullParameter(str, "item");
        this.activity.colorIndex = i;
        this.adapter.notifyDataSetChanged();
    }

    public ColorSelectListener(EditDayActivity editDayActivity, ColorAdapter colorAdapter) {
        this.activity = editDayActivity;
        this.adapter = colorAdapter;
    }

}
