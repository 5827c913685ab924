/*
 * Plain JUnit tests of CommonUtils' project parsing and its 24-hour check, built on org.json
 * objects.
 */
package com.example.daydayzhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.daydayzhuan.util.CommonUtils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class CommonUtilsTest {

    /**
     * Builds the JSON shape of one project; only the title varies between calls, and commented and
     * readMount go in as numbers.
     */
    private static JSONObject project(String title) throws Exception {
        return new JSONObject().put("id", 7).put("showCreateTime", "2026-12-01 09:00").put("title", title)
                .put("commented", 2).put("isToday", "0").put("content", "<p>x</p>").put("readMount", 30);
    }

    @Test
    public void bothParsersCutTitlesOverTwentyCharsAndKeepTheRest() throws Exception {
        // Exactly twenty characters is the boundary: such a title stays whole, while twenty-one
        // characters are cut to the first twenty plus " ...".
        String twenty = "一二三四五六七八九十一二三四五六七八九十";
        String longer = twenty + "多";
        JSONArray array = new JSONArray().put(project(twenty)).put(project(longer));
        assertEquals(twenty, CommonUtils.parseProject(array).get(0).getShowTitle());
        assertEquals(twenty + " ...", CommonUtils.parseProject(array).get(1).getShowTitle());
        // title keeps all twenty-one characters; only showTitle is shortened.
        assertEquals(longer, CommonUtils.parseProject(array).get(1).getTitle());
        assertEquals(twenty, CommonUtils.parseProjectByObj(project(twenty)).getShowTitle());
        assertEquals(twenty + " ...", CommonUtils.parseProjectByObj(project(longer)).getShowTitle());
    }

    @Test
    public void in24HourCountsUpToExactlyTwentyFourHoursAndNoFutureDate() {
        // A fixed now, 100 days after the epoch, keeps the checks independent of the clock.
        Date now = new Date(100L * 24 * 3600 * 1000);
        long day = 24L * 3600 * 1000;
        // Exactly 24 hours earlier still counts. One millisecond more does not, and neither does
        // any date after now.
        assertTrue(CommonUtils.in24Hour(now, new Date(now.getTime() - day)));
        assertFalse(CommonUtils.in24Hour(now, new Date(now.getTime() - day - 1)));
        assertFalse(CommonUtils.in24Hour(now, new Date(now.getTime() + 1)));
    }
}
