package app.main.coroutines;

import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import com.example.simpledays.MainActivity;
import com.example.simpledays.R;
import com.example.simpledays.ui.component.NavBar;

public final class CloseDrawerCallback implements NavBar.CustomMenuCallBack {
    public final MainActivity activity;

    @Override
    public void onMenuClick() {
        DrawerLayout drawerLayout = (DrawerLayout) this.activity.findViewById(R.id.drawerLayout);
        // The drawer is looked up by gravity START. A layout without a drawer there throws IllegalArgumentException instead of doing nothing.
        drawerLayout.openDrawer(Gravity.START, true);
    }

    public CloseDrawerCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
