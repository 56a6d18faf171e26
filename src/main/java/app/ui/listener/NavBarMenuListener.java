/*
 * Forwards a click on the nav bar's custom menu view to the NavBar's CustomMenuCallBack.
 */
package app.ui.listener;

import android.view.View;

import com.example.simpledays.ui.component.NavBar;

import kotlin.jvm.internal.Intrinsics;

// 自定义菜单监听器
public final class NavBarMenuListener implements View.OnClickListener {
    public final NavBar navBar;

    public NavBarMenuListener(NavBar navBar) {
        this.navBar = navBar;
    }

    @Override
    public final void onClick(View view) {
        NavBar navBar = this.navBar;
        int defaultValue = NavBar.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(navBar, "this$0");
        NavBar.CustomMenuCallBack customMenuCallBack = navBar.customMenuCallBack;
        // The callback is treated as a Kotlin lateinit property: a click before it is assigned
        // throws UninitializedPropertyAccessException instead of doing nothing.
        if (customMenuCallBack == null) {
            Intrinsics.throwUninitializedPropertyAccessException("customMenuCallBack");
            throw null;
        }
        customMenuCallBack.onMenuClick();
    }
}
