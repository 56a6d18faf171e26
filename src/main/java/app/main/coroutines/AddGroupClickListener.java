/*
 * Dialog button handler that reads the group name typed into the dialog and, when it is not empty,
 * starts InputDialogCoroutine on GlobalScope with that name and groupId. Results come back through
 * a Handler bound to the main looper whose callback is GroupCreatedCallback, so the toast and
 * group list refresh run on the UI thread whichever thread the coroutine posts from.
 */
package app.main.coroutines;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.simpledays.MainActivity;
import com.example.simpledays.R;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.GlobalScope;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AddGroupClickListener implements DialogInterface.OnClickListener {
    public final View dialogView;
    public final MainActivity activity;
    public final Integer groupId;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        View view = this.dialogView;
        MainActivity mainActivity = this.activity;
        Integer groupId = this.groupId;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        String groupName = ((TextView) view.findViewById(R.id.new_group_name)).getText().toString();
        // Only the exact empty string is rejected; a name made only of spaces passes this check
        // and goes on as typed.
        if (Intrinsics.areEqual(groupName, "")) {
            Toast.makeText(mainActivity, "组名称不能为空", 0).show();
        } else {
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InputDialogCoroutine(mainActivity, new Handler(Looper.getMainLooper(), new GroupCreatedCallback(mainActivity)), groupName, groupId));
        }
    }

    public AddGroupClickListener(View view, MainActivity mainActivity, Integer groupId) {
        this.dialogView = view;
        this.activity = mainActivity;
        this.groupId = groupId;
    }
}
