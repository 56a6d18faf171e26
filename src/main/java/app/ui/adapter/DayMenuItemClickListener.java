/*
 * Turns a tap in the day row menu into a call on the adapter's OnDayItemActionListener, passing
 * the row position and the tapped label.
 */
package app.ui.adapter;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DayMenuItemClickListener implements DialogInterface.OnClickListener {
    public final DayAdapter adapter;
    public final int position;
    public final String[] items;

    public DayMenuItemClickListener(DayAdapter adapter, int position, String[] items) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DayAdapter adapter = this.adapter;
        int position = this.position;
        String[] items = this.items;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(items, "$items");
        DayAdapter.OnDayItemActionListener dayItemActionListener = adapter.listener;
        // i indexes the same array the dialog was built from; the listener is read at tap time, so
        // one set after the dialog opened still gets the call, and a null listener makes the tap
        // do nothing.
        if (dayItemActionListener != null) dayItemActionListener.onItemAction(position, items[i]);
    }
}
