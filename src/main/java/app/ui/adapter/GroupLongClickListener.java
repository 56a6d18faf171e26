/*
 * Opens a two-entry menu dialog on a long press of a group row and forwards the tap to
 * GroupMenuItemClickListener.
 */
package app.ui.adapter;

import android.app.AlertDialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class GroupLongClickListener implements View.OnLongClickListener {
    public final GroupAdapter adapter;
    public final int position;

    public GroupLongClickListener(GroupAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        GroupAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // No active flag is checked here, so this menu always opens; the array order fixes which
        // index each tap reports.
        String[] items = {"编辑", "删除"};
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setItems(items, new GroupMenuItemClickListener(adapter, position, items));
        builder.show();
        // Returning true consumes the press, so it does not also fire the row's normal click.
        return true;
    }
}
