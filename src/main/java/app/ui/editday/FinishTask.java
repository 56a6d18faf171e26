/*
 * Timer task whose run method finishes the activity. Under a java.util.Timer, it runs on the
 * timer's own thread.
 */
package app.ui.editday;

import com.example.simpledays.ui.view.editDay.EditDayActivity;

import java.util.TimerTask;

public final class FinishTask extends TimerTask {
    public final EditDayActivity activity;

    @Override
    public void run() {
        this.activity.finish();
    }

    public FinishTask(EditDayActivity editDayActivity) {
        this.activity = editDayActivity;
    }

}
