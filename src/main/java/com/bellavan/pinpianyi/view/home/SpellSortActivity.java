/*
 * Hosts the category screen: it sets a white title bar and status bar, then adds a
 * NewSpellSort2Fragment, built from the intent's actionParam and default category index, into the
 * content container.
 */
package com.bellavan.pinpianyi.view.home;

import android.os.Build;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;

public class SpellSortActivity extends BaseActivity {

    String actionParam;

    /**
     * Intent extra key for the starting category index; a missing extra falls back to 0.
     */
    public static final String EXTRA_DEFAULT_CATEGORY_INDEX = "defaultCategoryIndex";

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true,R.color.white);
        // Dark status-bar text is requested only on API 23 (M) and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            setStatusBarTextColor(true);
        }
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setTitleTextColor(R.color.black_text);
        setBaseBackgroundColor(R.color.white);
        setContentView(R.layout.activity_spell_sort);
        setTitleBarIsShow(false);
        setShownTitle("分类");
        ButterKnife.bind(this);
    }


    NewSpellSort2Fragment purchaseCarV2Fragment;

    @Override
    protected void processData() {
        actionParam=getIntent().getStringExtra("actionParam");
        defaultCategoryIndex = getIntent().getIntExtra(EXTRA_DEFAULT_CATEGORY_INDEX, 0);
        purchaseCarV2Fragment = NewSpellSort2Fragment.getInstance(1,actionParam,defaultCategoryIndex);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // rl_content comes from activity_spell_sort, so that layout must already be set when this
        // transaction is committed.
        beginTransaction.add(R.id.rl_content, purchaseCarV2Fragment);
        beginTransaction.commit();

    }


    @Override
    protected void findId() {

    }

    int defaultCategoryIndex;

    @Override
    protected void addOnListener() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
