/*
 * Handler callback that switches the main screen between the day list and the empty-state box.
 * Message what 0 shows recyclerView, hides no_data_box and redraws the adapter; any other value
 * does the reverse and leaves the adapter alone. Both paths return true so the Handler does no
 * further handling.
 */
package app.main.coroutines;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.simpledays.MainActivity;
import com.example.simpledays.R;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyStateCallback implements Handler.Callback {
    public final MainActivity activity;

    @Override
    public final boolean handleMessage(Message message) {
        MainActivity mainActivity = this.activity;
        if (message.what == 0) {
            ((RecyclerView) mainActivity.findViewById(R.id.recyclerView)).setVisibility(View.VISIBLE);
            ((FrameLayout) mainActivity.findViewById(R.id.no_data_box)).setVisibility(View.GONE);
            RecyclerView.Adapter dayAdapter = mainActivity.adapter;
            if (dayAdapter != null) {
                dayAdapter.notifyDataSetChanged();
                return true;
            }
            // Reached only for what 0 with the lateinit adapter unset; the helper throws
            // UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        ((RecyclerView) mainActivity.findViewById(R.id.recyclerView)).setVisibility(View.GONE);
        ((FrameLayout) mainActivity.findViewById(R.id.no_data_box)).setVisibility(View.VISIBLE);
        return true;
    }

    public EmptyStateCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
