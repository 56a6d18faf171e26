/*
 * Compound view that inflates its layout into itself, gives the back button a listener built on
 * the bar's context, and sets the title text on demand.
 */
package com.example.simpledays.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.listener.CloseActivityListener;

import com.example.simpledays.R;

/**
 * Top bar of the secondary screens: a back button that closes the screen, and its title.
 */
public class SubNavBar extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;

    public SubNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the layout's views become children of this bar, so findViewById
        // on the next line finds the back button.
        LayoutInflater.from(context).inflate(R.layout.sub_nav_bar, this, true);
        findViewById(R.id.back_btn).setOnClickListener(new CloseActivityListener(context));
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.sub_nav_title)).setText(title);
    }
}
