/*
 * Checks how TagFlowLayout and TagFlowLayout2 limit and track selected tags. Each layout is built
 * on a started activity, optionally with an AttributeSet carrying max_select, and filled from a
 * three-item TagAdapter whose views are plain TextViews. Tags are selected by clicking the
 * layout's children, and getSelectedList returns the selected positions as a set. TagFlowLayout2
 * also reports changes to an OnSelectListener.
 */
package com.bellavan.baseutillib.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bellavan.baseutillib.R;
import com.bellavan.baseutillib.flowlayout.FlowLayout;
import com.bellavan.baseutillib.flowlayout.TagAdapter;
import com.bellavan.baseutillib.flowlayout.TagFlowLayout;
import com.bellavan.baseutillib.flowlayout.TagFlowLayout2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Tag choice (search history, cancel reasons, goods specs): max_select bounds the selection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagFlowLayoutSelectionTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private TagAdapter<String> adapter() {
        // Three labels give positions 0, 1 and 2, each shown as one child view.
        return new TagAdapter<String>(Arrays.asList("破损", "过期", "其他")) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(parent.getContext());
                tv.setText(s);
                return tv;
            }
        };
    }

    private AttributeSet maxSelect(String value) {
        // Builds attributes with only max_select set to the given string, as the layout would read
        // them from XML.
        return Robolectric.buildAttributeSet().addAttribute(R.attr.max_select, value).build();
    }

    @Test
    public void singleChoiceMovesTheSelection() {
        TagFlowLayout layout = new TagFlowLayout(activity, maxSelect("1"));
        layout.setAdapter(adapter());
        // With max_select 1, tapping 0 and then 2 leaves only 2 selected: the second tap moves the
        // selection instead of being refused.
        layout.getChildAt(0).performClick();
        layout.getChildAt(2).performClick();
        assertEquals(new HashSet<>(Arrays.asList(2)), layout.getSelectedList());
        // tapping the selected tag again clears it
        layout.getChildAt(2).performClick();
        assertEquals(0, layout.getSelectedList().size());
    }

    @Test
    public void limitIgnoresFurtherTapsAndReportsChanges() {
        // A one-element array, so the anonymous listener can store the last reported set through a
        // final local.
        final Set<Integer>[] reported = new Set[1];
        TagFlowLayout2 layout = new TagFlowLayout2(activity, maxSelect("2"));
        layout.setCheckColors(0xff4e8dff, 0xff252525);
        layout.setAdapter(adapter());
        layout.setOnSelectListener(new TagFlowLayout2.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                reported[0] = selectPosSet;
            }
        });
        layout.getChildAt(0).performClick();
        layout.getChildAt(1).performClick();
        // The third tap comes with two tags already selected under max_select 2, so it is ignored:
        // the set stays {0, 1}, and the last report the listener received is also {0, 1}.
        layout.getChildAt(2).performClick();
        assertEquals(new HashSet<>(Arrays.asList(0, 1)), layout.getSelectedList());
        assertEquals(new HashSet<>(Arrays.asList(0, 1)), reported[0]);
    }

    @Test
    public void presetSelectionIsShownAndUnlimitedByDefault() {
        // Built without attributes, so no max_select limit applies.
        TagFlowLayout layout = new TagFlowLayout(activity);
        TagAdapter<String> adapter = adapter();
        layout.setAdapter(adapter);
        // A selection preset on the adapter after setAdapter appears in the layout's selected
        // list.
        adapter.setSelectedList(1);
        assertEquals(new HashSet<>(Arrays.asList(1)), layout.getSelectedList());
        layout.getChildAt(0).performClick();
        layout.getChildAt(2).performClick();
        // Taps on 0 and 2 add to the preset 1, giving all three positions because nothing limits
        // the count.
        assertEquals(3, layout.getSelectedList().size());
    }
}
