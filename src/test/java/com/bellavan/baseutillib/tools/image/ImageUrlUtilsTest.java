package com.bellavan.baseutillib.tools.image;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Image addresses keep their query: only the image hosts' thumbnail/webp directive is added. */
@RunWith(RobolectricTestRunner.class)
public class ImageUrlUtilsTest {

    @Test
    public void urlWithQueryParametersLoadsAsGiven() {
        String url = "https://img.test/goods/1.png?w=300&h=200";
        assertEquals(url, ImageUrlUtils.optimizeImageUrl(url, 0, 0));
    }
}
