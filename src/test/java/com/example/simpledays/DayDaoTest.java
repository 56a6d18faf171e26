/*
 * Checks the DAO's two day queries against five stored days around the present moment. Upcoming
 * days hold every count-up plus countdowns dated after now, and past days hold countdowns dated
 * before it. Both lists come back ordered by sort, with the earlier-stored day first on a tie.
 */
package com.example.simpledays;

import static org.junit.Assert.assertEquals;

import app.model.Day;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DayDaoTest extends AppTestBase {
    private static List<String> titles(List<Day> days) {
        List<String> titles = new ArrayList<>();
        for (Day day : days) titles.add(day.title);
        return titles;
    }

    @Test
    public void countUpsAreAlwaysUpcomingAndCountdownsSplitAtNowOrderedBySortThenId() {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // Dates are stored as UTC and compared in local time, so "now" is written in UTC.
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        storeDay("将来的正数", 1, now.plusDays(3).format(format), 0, 2);
        storeDay("明天", 0, now.plusDays(1).format(format), 0, 1);
        storeDay("同序靠后", 0, now.plusDays(9).format(format), 0, 1);
        // One minute before now is already enough to make a countdown past.
        storeDay("刚过", 0, now.minusMinutes(1).format(format), 0, 0);
        storeDay("去年", 0, now.minusYears(1).format(format), 0, 3);
        // 明天 and 同序靠后 share sort 1, so storage order puts 明天 first. 将来的正数 is a count-up three days
        // ahead, yet it lists as upcoming after them with sort 2.
        assertEquals(Arrays.asList("明天", "同序靠后", "将来的正数"), titles(background(() -> dayDao().getUpcomingDays())));
        assertEquals(Arrays.asList("刚过", "去年"), titles(background(() -> dayDao().getPastDays())));
    }
}
