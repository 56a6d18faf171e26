/*
 * Tests the settings screen's battery-optimisation switch, the background work queued when the app
 * starts, and the debug-only remote database service. Each test starts the app through
 * AppTestBase's launch. The battery exemption is set on Robolectric's PowerManager shadow before
 * any screen is created, so the screen reads it when it opens.
 */
package com.example.simpledays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.Switch;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.example.simpledays.ui.view.setting.SettingActivity;
import com.example.simpledays.worker.SimpleWorker;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class SettingsAndStartupTest extends AppTestBase {
    /**
     * Sets the exemption first, because the settings screen reads it when it is created. It then
     * reaches that screen the way a user does, by clicking the settings button on the main screen,
     * and takes the started activity with startNext.
     */
    private SettingActivity openSettings(boolean exempt) {
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), exempt);
        MainActivity activity = launch();
        activity.findViewById(R.id.setting_btn).performClick();
        return startNext(activity, SettingActivity.class);
    }

    @Test
    public void batterySwitchStartsFromTheExemptionAndOnlyTurningItOnSendsTheRequest() {
        SettingActivity settings = openSettings(false);
        Switch optimize = settings.findViewById(R.id.optimize_btn);
        assertFalse(optimize.isChecked());
        optimize.setChecked(true);
        // Turning the switch on opens the system request screen, addressed to this app's own
        // package as a package: URI.
        Intent request = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        assertEquals("package:com.example.simpledays", request.getDataString());
        optimize.setChecked(false);
        // Turning the switch off starts nothing, so the next started activity is null.
        assertNull(shadowOf(settings).getNextStartedActivity());

        // A freshly opened screen shows the switch on when the app is already exempt, with no
        // click needed.
        assertTrue(((Switch) openSettings(true).findViewById(R.id.optimize_btn)).isChecked());
    }

    private List<WorkInfo> simpleWork() throws Exception {
        return WorkManager.getInstance(app).getWorkInfosByTag(SimpleWorker.class.getName()).get();
    }

    @Test
    public void simpleWorkerQueuedAtStartRunsAfterItsDelayAndSucceeds() throws Exception {
        // Records the ids of SimpleWorker work that already exists, so that only the entry queued
        // by this launch is picked out below.
        List<UUID> before = new ArrayList<>();
        for (WorkInfo work : simpleWork()) before.add(work.getId());
        launch();
        WorkInfo queued = null;
        for (WorkInfo work : simpleWork()) if (!before.contains(work.getId())) queued = work;
        assertEquals(WorkInfo.State.ENQUEUED, queued.getState());
        UUID id = queued.getId();
        // The worker runs only after its delay, so the state is polled until it reaches SUCCEEDED
        // rather than read once.
        waitUntil("the work to succeed", () -> {
            try {
                return WorkManager.getInstance(app).getWorkInfoById(id).get().getState() == WorkInfo.State.SUCCEEDED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void remoteDatabaseServiceStartsOnlyWhenTheAppIsDebuggable() {
        launch();
        // On the first launch the app is not debuggable, so the service is never started and logs
        // nothing.
        assertTrue(ShadowLog.getLogsForTag("SQLiteStudioService").isEmpty());
        // Sets the flag on the app's shared ApplicationInfo, so the second MainActivity built here
        // sees a debuggable app and starts the service, which logs once.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, ShadowLog.getLogsForTag("SQLiteStudioService").size());
    }
}
