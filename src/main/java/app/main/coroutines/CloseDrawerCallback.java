package app.main.coroutines;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.util.text.StringUtil;

import com.example.simpledays.MainActivity;
import com.example.simpledays.R;
import com.example.simpledays.ui.component.NavBar;

public final class CloseDrawerCallback implements NavBar.CustomMenuCallBack {
    public final MainActivity activity;

    @Override
    public void onMenuClick() {
        DrawerLayout drawerLayout = (DrawerLayout) this.activity.findViewById(R.id.drawerLayout);
        // The drawer is looked up with the same gravity named in the error text. A layout without
        // a drawer there throws IllegalArgumentException instead of doing nothing.
        View drawerView = drawerLayout.e(8388611);
        if (drawerView != null) {
            drawerLayout.o(drawerView, true);
            return;
        }
        StringBuilder builder = StringUtil.startBuilder("No drawer view found with gravity ");
        throw new IllegalArgumentException(builder.append(DrawerLayout.j(8388611)).toString());
    }

    public CloseDrawerCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
