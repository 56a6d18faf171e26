/*
 * Save button handler that reads the title from its input and checks it together with the date. If
 * a check fails, it shows a short toast. Otherwise it starts a new thread running SaveDayCoroutine
 * with the day DAO, the activity and the date formatted as yyyy-MM-dd HH:mm:ss.
 */
package app.ui.editday;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.simpledays.R;
import com.example.simpledays.common.AppDatabase;
import com.example.simpledays.ui.view.editDay.EditDayActivity;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import kotlin.concurrent.ThreadsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SaveClickListener implements View.OnClickListener {
    public final EditDayActivity activity;

    @Override
    public final void onClick(View view) {
        EditDayActivity editDayActivity = this.activity;
        int i = EditDayActivity.defaultIndex;
        Toast makeText;
        Intrinsics.checkNotNullParameter(editDayActivity, "this$0");
        editDayActivity.titleText = ((EditText) editDayActivity.findViewById(R.id.title_input)).getText().toString();
        // Only an exactly empty title is rejected, so a title of spaces passes. Gravity 17 centres
        // only this toast.
        if (Intrinsics.areEqual(editDayActivity.titleText, "")) {
            makeText = Toast.makeText(editDayActivity, "请输入事项名称", 0);
            makeText.setGravity(17, 0, 0);
        } else if (editDayActivity.selectedColor != 0 || editDayActivity.dateTime.plusDays(-1L).compareTo(LocalDateTime.now()) > 0) {
            ThreadsKt.thread(true, false, null, null, -1, new SaveDayCoroutine(AppDatabase.Companion.getInstance(editDayActivity).dayDao(), editDayActivity, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(editDayActivity.dateTime)));
            return;
        } else {
            makeText = Toast.makeText(editDayActivity, "倒数日必须大于当前日期1天以上！", 0);
        }
        makeText.show();
    }

    public SaveClickListener(EditDayActivity editDayActivity) {
        this.activity = editDayActivity;
    }

}
