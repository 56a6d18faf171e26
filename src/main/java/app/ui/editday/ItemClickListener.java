/*
 * Click handler for one icon row. It writes the row position into the IconAdapter's selectedIndex
 * and, if a listener is set, passes it the position and the stored value. Like the color rows, it
 * leaves refreshing the list to that listener.
 */
package app.ui.editday;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final IconAdapter owner;
    public final int position;
    public final int value;

    @Override
    public final void onClick(View view) {
        IconAdapter iconAdapter = this.owner;
        int i = this.position;
        int i2 = this.value;
        Intrinsics.checkNotNullParameter(iconAdapter, "this$0");
        iconAdapter.selectedIndex = i;
        IconAdapter.OnIconSelectedListener listener = iconAdapter.listener;
        if (listener != null) {
            listener.onIconSelected(i, i2);
        }
    }

    public ItemClickListener(IconAdapter iconAdapter, int i, int i2) {
        this.owner = iconAdapter;
        this.position = i;
        this.value = i2;
    }

}
