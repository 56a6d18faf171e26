/*
 * Coroutine body that reports to MainActivity whether its item list has entries. Each run builds a
 * Handler on the main looper around an EmptyStateCallback. It sends that handler a message whose
 * what is 0 for a non-empty itemList and 1 for an empty one. While the RecyclerView is computing
 * layout, the send is deferred by posting through the view. create makes a fresh instance bound to
 * the same activity, and invoke runs the same steps directly.
 */
package app.main.coroutines;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import com.example.simpledays.MainActivity;
import com.example.simpledays.R;

import kotlin.ResultKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.simpledays.MainActivity$updateRecyclerViewVisibility$2", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class VisibilityCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MainActivity activity;

    @Override
    public Object invoke(Object scope, Object continuation) {
        kotlin.coroutines.Continuation dVar = (kotlin.coroutines.Continuation) continuation;
        if (dVar != null) {
            dVar.getContext();
        }
        ResultKt.throwOnFailure(kotlin.Unit.INSTANCE);
        // The main looper makes the callback run on the UI thread, whichever thread runs this.
        Handler handler = new Handler(Looper.getMainLooper(), new EmptyStateCallback(activity));
        final Message msg = new Message();
        msg.what = activity.itemList.size() > 0 ? 0 : 1;
        if (((RecyclerView) activity.findViewById(R.id.recyclerView)).isComputingLayout()) {
            // The lambda captures handler and msg; the result is post's Boolean, boxed as the
            // return value.
            return ((RecyclerView) activity.findViewById(R.id.recyclerView)).post(() -> handler.sendMessage(msg));
        } else {
            return handler.sendMessage(msg);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        Looper looper = Looper.getMainLooper();
        EmptyStateCallback callback = new EmptyStateCallback(activity);
        Handler handler = new Handler(looper, callback);
        final Message msg = new Message();
        msg.what = activity.itemList.size() > 0 ? 0 : 1;
        if (((RecyclerView) activity.findViewById(R.id.recyclerView)).isComputingLayout()) {
            return ((RecyclerView) activity.findViewById(R.id.recyclerView)).post(() -> handler.sendMessage(msg));
        } else {
            return handler.sendMessage(msg);
        }
    }

    public VisibilityCoroutine(MainActivity activity, kotlin.coroutines.Continuation<? super VisibilityCoroutine> result) {
        super(2, (kotlin.coroutines.Continuation) result);
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // Each start gets its own instance bound to the same activity; the value argument is
        // ignored.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new VisibilityCoroutine(activity, (kotlin.coroutines.Continuation) completion);
    }
}
