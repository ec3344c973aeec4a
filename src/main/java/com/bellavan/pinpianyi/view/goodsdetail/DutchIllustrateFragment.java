/*
 * Reads an int index from the fragment's arguments when its data is processed; view lookup and
 * listener hooks are empty, so the fragment only shows its fixed layout.
 */
package com.bellavan.pinpianyi.view.goodsdetail;

import android.os.Bundle;

import com.bellavan.baseutillib.banner.CustomViewPager;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseFragment;

public class DutchIllustrateFragment extends BaseFragment {
    private CustomViewPager viewpagerGoodsDetail;
    private static final String DUTCHILLUSTRATEFRAGMENT = "DutchIllustrateFragment";
    /**
     * Stays -1 when the fragment is created without arguments.
     */
    private int mCurIndex = -1;
    private boolean mHasLoadedOnce;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_dutch_illustrate;
    }

    @Override
    public void findId() {

    }

    @Override
    public void processData() {
        Bundle b = this.getArguments();
        if (b != null) {
            // Bundle.getInt returns 0 when the key is absent from a non-null bundle, so a missing
            // key yields 0, not -1.
            mCurIndex = b.getInt(DUTCHILLUSTRATEFRAGMENT);
        }

    }

    @Override
    public void addOnListener() {

    }



}
