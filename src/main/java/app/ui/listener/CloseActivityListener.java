/*
 * Closes the screen it belongs to when the bound view is clicked, by finishing the stored context.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.example.simpledays.ui.component.SubNavBar;

import kotlin.jvm.internal.Intrinsics;

// 关闭Activity监听器
public final class CloseActivityListener implements View.OnClickListener {
    public final Context context;

    public CloseActivityListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // The context must be an Activity: the cast below throws ClassCastException for any other
        // Context, such as an application context.
        Context context = this.context;
        int defaultValue = SubNavBar.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(context, "$context");
        ((Activity) context).finish();
    }
}
