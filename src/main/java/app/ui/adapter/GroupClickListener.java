/*
 * Selects a group row: it stores the row position on the adapter and passes the position and group
 * to the adapter's OnGroupSelectedListener.
 */
package app.ui.adapter;

import android.view.View;

import app.model.Group;

import kotlin.jvm.internal.Intrinsics;

public final class GroupClickListener implements View.OnClickListener {
    public final GroupAdapter adapter;
    public final int position;
    public final Group group;

    public GroupClickListener(GroupAdapter adapter, int position, Group group) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        GroupAdapter adapter = this.adapter;
        int position = this.position;
        Group group = this.group;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(group, "$group");
        // Only the field changes here, since the adapter is not notified; tick icons follow it
        // when rows are next bound. The selection is stored even when no listener is set.
        adapter.selectedPosition = position;
        GroupAdapter.OnGroupSelectedListener groupSelectedListener = adapter.listener;
        if (groupSelectedListener != null) groupSelectedListener.onGroupSelected(position, group);
    }
}
