package app.main.coroutines;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import com.example.simpledays.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.GlobalScope;

public final class DataReloadCallback implements Handler.Callback {
    public final MainActivity activity;

    @Override
    public final boolean handleMessage(Message message) {
        MainActivity mainActivity = this.activity;
        // what == 0 refreshes the existing adapter directly. Any other value starts
        // RecyclerViewHandlerCoroutine instead.
        if (message.what == 0) {
            RecyclerView.Adapter dayAdapter = mainActivity.adapter;
            if (dayAdapter != null) {
                dayAdapter.notifyDataSetChanged();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            d.c.a.b.a.E(GlobalScope.INSTANCE, null, 0, new RecyclerViewHandlerCoroutine(mainActivity), 3, null);
        }
        // This runs after either branch, so every message starts RecyclerViewDelayCoroutine.
        d.c.a.b.a.E(GlobalScope.INSTANCE, null, 0, new RecyclerViewDelayCoroutine(mainActivity), 3, null);
        return true;
    }

    public DataReloadCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
