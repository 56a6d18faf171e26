/*
 * Handler callback that refreshes the day list on MainActivity. Message what 0 redraws the current
 * adapter data in place, and any other value launches RecyclerViewHandlerCoroutine instead. Both
 * paths then launch RecyclerViewDelayCoroutine on GlobalScope, and true is returned so the Handler
 * does no further handling of the message.
 */
package app.main.coroutines;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import com.example.simpledays.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.GlobalScope;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DataReloadCallback implements Handler.Callback {
    public final MainActivity activity;

    @Override
    public final boolean handleMessage(Message message) {
        MainActivity mainActivity = this.activity;
        if (message.what == 0) {
            RecyclerView.Adapter dayAdapter = mainActivity.adapter;
            if (dayAdapter != null) {
                dayAdapter.notifyDataSetChanged();
            } else {
                // adapter is a lateinit field; reaching this branch means it was never set, and
                // the helper throws UninitializedPropertyAccessException, so the throw null after
                // it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecyclerViewHandlerCoroutine(mainActivity));
        }
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecyclerViewDelayCoroutine(mainActivity));
        return true;
    }

    public DataReloadCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
