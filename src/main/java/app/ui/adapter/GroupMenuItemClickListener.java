/*
 * Turns a tap in the group row menu into a call on the adapter's OnGroupMenuListener with the row
 * position and the tapped label.
 */
package app.ui.adapter;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class GroupMenuItemClickListener implements DialogInterface.OnClickListener {
    public final GroupAdapter adapter;
    public final int position;
    public final String[] items;

    public GroupMenuItemClickListener(GroupAdapter adapter, int position, String[] items) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        GroupAdapter adapter = this.adapter;
        int position = this.position;
        String[] items = this.items;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(items, "$items");
        GroupAdapter.OnGroupMenuListener groupMenuListener = adapter.menuListener;
        // menuListener is read when the tap happens and may be null, in which case the tap is
        // ignored; i indexes the same array the dialog was built from.
        if (groupMenuListener != null) groupMenuListener.onGroupMenuItem(position, items[i]);
    }
}
