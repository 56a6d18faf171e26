/*
 * When the switch is turned on, opens the system request to exempt this app from battery
 * optimization. Turning it off does nothing here.
 */
package app.ui.view.setting;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.example.simpledays.ui.view.setting.SettingActivity;

public final class BatteryOptimizationListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public BatteryOptimizationListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {

        if (isChecked) {
            try {
                Intent intent =
                        new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                // The request action needs a package: URI naming the app's own package.
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
