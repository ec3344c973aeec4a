/*
 * Builds the new-product promotion screen with no backend and checks its locally filled list's
 * size and first title.
 */
package com.bellavan.pinpianyi.view.promotion;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.promotion.NewPromoteList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** New-product promotion list: the page fills its list itself (14 goods, no request). */
@RunWith(RobolectricTestRunner.class)
public class NewPromoteListActivityTest {

    @Test
    public void listsTheLocalPromotions() {
        NewPromoteListActivity activity = Robolectric.buildActivity(NewPromoteListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_new_promote_list);
        // The count is read straight from the adapter, so no layout or idling is needed.
        assertEquals(14, list.getAdapter().getCount());
        assertEquals("哇哈哈小贝贝饮料100ml", ((NewPromoteList) list.getAdapter().getItem(0)).title);
    }
}
