package app.main.coroutines;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import com.example.simpledays.MainActivity;
import com.example.simpledays.R;

@e.h.j.a.e_2(c = "com.example.simpledays.MainActivity$updateRecyclerViewVisibility$2", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class VisibilityCoroutine extends e.h.j.a.h implements e.j.b.p {
    public final MainActivity activity;

    @Override
    public Object e(Object scope, Object continuation) {
        e.h.d_2 dVar = (e.h.d_2) continuation;
        if (dVar != null) {
            dVar.d();
        }
        d.c.a.b.a.e0(e.e_2.a);
        // A Handler on the main looper makes EmptyStateCallback run on the main thread, whatever
        // thread this runs on.
        Handler handler = new Handler(Looper.getMainLooper(), new EmptyStateCallback(activity));
        final Message msg = new Message();
        // The same rule as in DeleteDayAction: 0 if dayList has items, 1 if it is empty.
        msg.what = activity.dayList.size() > 0 ? 0 : 1;
        if (((RecyclerView) activity.findViewById(R.id.recyclerView)).Q()) {
            return ((RecyclerView) activity.findViewById(R.id.recyclerView)).post(() -> handler.sendMessage(msg));
        } else {
            return handler.sendMessage(msg);
        }
    }

    @Override
    public final Object f(Object obj) {
        d.c.a.b.a.e0(obj);
        Looper looper = Looper.getMainLooper();
        EmptyStateCallback callback = new EmptyStateCallback(activity);
        Handler handler = new Handler(looper, callback);
        final Message msg = new Message();
        msg.what = activity.dayList.size() > 0 ? 0 : 1;
        if (((RecyclerView) activity.findViewById(R.id.recyclerView)).Q()) {
            return ((RecyclerView) activity.findViewById(R.id.recyclerView)).post(() -> handler.sendMessage(msg));
        } else {
            return handler.sendMessage(msg);
        }
    }

    public VisibilityCoroutine(MainActivity activity, e.h.d_2<? super VisibilityCoroutine> result) {
        super(2, (e.h.d_2) result);
        this.activity = activity;
    }

    @Override
    public final e.h.d_2<e.e_2> a(Object value, e.h.d_2<?> completion) {
        // Each call builds a new instance bound to the given completion and shares the same
        // activity.
        return (e.h.d_2<e.e_2>) (e.h.d_2) new VisibilityCoroutine(activity, (e.h.d_2) completion);
    }
}
