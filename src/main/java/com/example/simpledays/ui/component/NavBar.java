/*
 * Compound view that inflates its layout into itself and gives the menu button a listener that
 * holds the bar. The screen installs its callback afterwards through the setter.
 */
package com.example.simpledays.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.ui.listener.NavBarMenuListener;

import com.example.simpledays.R;

/**
 * Top bar of the main screen: the menu button, the title, and the sort and add buttons. The menu
 * button hands its click to the CustomMenuCallBack that the screen sets.
 */
public class NavBar extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;
    public CustomMenuCallBack customMenuCallBack;

    public NavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.nav_bar, this, true);
        // The listener gets the bar rather than the callback, since no callback exists yet at
        // construction. The field stays null until the screen sets one.
        findViewById(R.id.menu_btn).setOnClickListener(new NavBarMenuListener(this));
    }

    public void setCustomMenuCallBack(CustomMenuCallBack customMenuCallBack) {
        this.customMenuCallBack = customMenuCallBack;
    }

    public interface CustomMenuCallBack {
        void onMenuClick();
    }
}
