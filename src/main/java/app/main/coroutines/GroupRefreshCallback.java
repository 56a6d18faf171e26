/*
 * Handler callback that redraws the group list through groupAdapter for any message, ignoring what
 * and the payload, and returns true so nothing else handles it.
 */
package app.main.coroutines;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import com.example.simpledays.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GroupRefreshCallback implements Handler.Callback {
    // 刷新分组列表
    public final MainActivity activity;

    @Override
    public final boolean handleMessage(Message message) {
        MainActivity mainActivity = this.activity;

        RecyclerView.Adapter groupAdapter = mainActivity.groupAdapter;
        if (groupAdapter != null) {
            groupAdapter.notifyDataSetChanged();
            return true;
        }
        // An unset lateinit groupAdapter makes this throw UninitializedPropertyAccessException
        // instead of returning.
        Intrinsics.throwUninitializedPropertyAccessException("groupAdapter");
        throw null;
    }

    public GroupRefreshCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

}
