/*
 * Click handler for one color row. It records the clicked position as the adapter's
 * selectedPosition and, if a listener is set, passes it the position and the entry string. It does
 * not refresh the list itself, so redrawing the tick is left to the listener.
 */
package app.ui.editday;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ColorClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final String color;
    public final int position;

    @Override
    public final void onClick(View view) {
        ColorAdapter colorAdapter = this.adapter;
        int i = this.position;
        String str = this.color;
        Intrinsics.checkNotNullParameter(colorAdapter, "this$0");
        Intrinsics.checkNotNullParameter(str, "$color");
        colorAdapter.selectedPosition = i;
        ColorAdapter.OnColorSelectedListener listener = colorAdapter.listener;
        if (listener != null) {
            listener.onColorSelected(i, str);
        }
    }

    public ColorClickListener(ColorAdapter colorAdapter, int i, String str) {
        this.adapter = colorAdapter;
        this.position = i;
        this.color = str;
    }

}
