/*
 * Shows the settings screen with its action bar hidden and a titled SubNavBar. Its one switch
 * starts out reflecting whether the system already exempts this app from battery optimizations,
 * and later toggles are handed to BatteryOptimizationListener.
 */
package com.example.simpledays.ui.view.setting

import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import app.ui.view.setting.BatteryOptimizationListener
import com.example.simpledays.R
import com.example.simpledays.ui.component.SubNavBar

class SettingActivity : AppCompatActivity() {

    companion object {
        val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        supportActionBar?.hide()
        findViewById<SubNavBar>(R.id.subNavBar).setTitle("设置")
        val powerManager: PowerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        var hasIgnored = powerManager.isIgnoringBatteryOptimizations(packageName)
        // The checked state is set before the listener is attached on the next line, so this
        // starting value does not reach BatteryOptimizationListener.
        findViewById<Switch>(R.id.optimize_btn).isChecked = hasIgnored
        findViewById<Switch>(R.id.optimize_btn).setOnCheckedChangeListener(BatteryOptimizationListener(this))

    }

}
