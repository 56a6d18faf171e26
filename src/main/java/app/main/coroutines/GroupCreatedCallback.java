/*
 * Main-thread handler for the group dialog's result: it shows a short toast, 分组新建成功 when
 * message.what is 1 and 分组编辑成功 for any other value, then redraws the group list through
 * groupAdapter.
 */
package app.main.coroutines;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.simpledays.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GroupCreatedCallback implements Handler.Callback {
    public final MainActivity activity;

    @Override
    public final boolean handleMessage(Message message) {
        MainActivity mainActivity = this.activity;
        String toastText = message.what == 1 ? "分组新建成功" : "分组编辑成功";

        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(mainActivity, toastText, 0).show();

        RecyclerView.Adapter groupAdapter = mainActivity.groupAdapter;
        if (groupAdapter != null) {
            groupAdapter.notifyDataSetChanged();
            return true;
        }
        // Thrown when the lateinit groupAdapter was never set; the toast has already been shown by
        // then.
        Intrinsics.throwUninitializedPropertyAccessException("groupAdapter");
        throw null;
    }

    public GroupCreatedCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
