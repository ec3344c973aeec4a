package com.bellavan.baseutillib.tools.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/** A clock time "HHmmss" counts as seconds of the day on a phone set to the shops' zone (UTC+8). */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    @Test
    public void clockTimeIsSecondsOfTheDayInTheDevicesZone() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals(3600, TimeUtil.HMSToSecond("010000"));
            assertEquals(20 * 3600 + 30 * 60 + 15, TimeUtil.HMSToSecond("203015"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
