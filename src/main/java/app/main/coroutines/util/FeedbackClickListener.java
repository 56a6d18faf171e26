/*
 * Dialog button handler that starts an email composer with a prefilled subject. It uses the
 * activity it was built with both to look up the string and to start the intent.
 */
package app.main.coroutines.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.example.simpledays.MainActivity;
import com.example.simpledays.R;

/**
 * "提建议" of the rating invitation: opens a mail app with a feedback subject.
 */
public final class FeedbackClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // SENDTO with a bare mailto URI leaves the recipient empty and narrows the choice to apps
        // that handle mail.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " 建议");
        activity.startActivity(intent);
    }

    public FeedbackClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
