/*
 * Stores the picked icon's position in the activity's emojiIndex and calls notifyDataSetChanged on
 * the IconAdapter so every row rebinds. The second argument is ignored.
 */
package app.ui.editday;

import com.example.simpledays.ui.view.editDay.EditDayActivity;

public final class IconSelectListener implements IconAdapter.OnIconSelectedListener {
    public final EditDayActivity activity;
    public final IconAdapter iconPicker;

    @Override
    public void onIconSelected(int i, int i2) {
        this.activity.emojiIndex = i;
        this.iconPicker.notifyDataSetChanged();
    }

    public IconSelectListener(EditDayActivity editDayActivity, IconAdapter iconAdapter) {
        this.activity = editDayActivity;
        this.iconPicker = iconAdapter;
    }

}
