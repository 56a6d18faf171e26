package com.example.simpledays;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class MainScreenTest extends AppTestBase {
    @Test
    public void launcherIntentShowsTheEmptyBoxWhenNoDaysAreStored() {
        MainActivity activity = launch();
        waitUntil("the empty box", () -> activity.findViewById(R.id.no_data_box).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
        assertEquals("全部", ((TextView) activity.findViewById(R.id.nav_title_text)).getText().toString());
        assertEquals("v1.0", ((TextView) activity.findViewById(R.id.app_version)).getText().toString());
    }

    @Test
    public void launcherIntentListsUpcomingDaysInSortOrder() {
        storeDay("生日", 0, "2099-05-01 00:00:00", 0, 1);
        storeDay("考试", 0, "2099-01-01 00:00:00", 0, 0);
        storeDay("已过", 0, "2000-01-01 00:00:00", 0, 2);
        MainActivity activity = launch();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil("two rows", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("考试", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("生日", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_box).getVisibility());
    }
}
