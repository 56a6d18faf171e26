/*
 * Handles a long press on a day row by offering three actions in a dialog and forwarding the pick
 * to DayMenuItemClickListener.
 */
package app.ui.adapter;

import android.app.AlertDialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DayLongClickListener implements View.OnLongClickListener {
    public final DayAdapter adapter;
    public final int position;

    public DayLongClickListener(DayAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        DayAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // When the adapter is inactive no dialog appears, but the method still returns true, so
        // the press is consumed either way.
        if (adapter.active) {
            // Order matters: the dialog reports the tapped index, which DayMenuItemClickListener
            // maps back into this array.
            String[] items = {"置顶", "编辑", "删除"};
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setItems(items, new DayMenuItemClickListener(adapter, position, items));
            builder.show();
        }
        return true;
    }
}
