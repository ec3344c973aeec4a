/*
 * Shows a rebate page with an optional top bar, an optional horizontal strip of category tabs and
 * a non-swipeable ViewPager2 of FullRebateChildFragment pages. findId binds the views, reads the
 * arguments and builds the tab adapter. processData creates the presenter and asks it for
 * categories, and its getCategoryTypesBack callback chooses the selected category and decides
 * whether tabs appear. It then sizes the header and installs the pager adapter. A tab click only
 * changes the isSel flags and redraws the strip, and the redraw of the selected tab is what sets
 * the title and switches the pager page.
 */
package com.bellavan.pinpianyi.view.shoppingmall.rebate2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.view.shoppingmall.fullReturn.CategoryTypeBean;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.presenter.FullRebatePresenter;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.presenter.IFullRebateView;
import com.bellavan.pinpianyi.widget.CarNumInfoView;
import com.bellavan.pinpianyi.widget.time.SizeConvertUtil;
import com.alromex.burying.utils.PageEventUtils;

import java.util.HashMap;
import java.util.List;

public class FullRebatePageFragment
        extends BaseFragment
        implements IFullRebateView, FullRebateChildFragment.Host {
    /**
     * Bundle keys written by newInstance and read back in findId.
     */
    private static final String ARG_REBATE_ID = "rebateId";
    private static final String ARG_SHOW_CATEGORY_TABS = "showCategoryTabs";
    private static final String ARG_SHOW_TOP_BAR = "showTopBar";
    @BindView(R.id.cv_num)
    CarNumInfoView cv_num;
    @BindView(R.id.iv_rebate_back)
    ImageView iv_rebate_back;
    @BindView(R.id.ll_head_info)
    LinearLayout ll_head_info;
    @BindView(R.id.rl_head_title)
    RelativeLayout rl_head_title;
    @BindView(R.id.rv_ac_type)
    RecyclerView rv_ac_type;
    @BindView(R.id.tv_rebate_title)
    TextView tv_rebate_title;
    private Unbinder unbinder;
    @BindView(R.id.viewpage)
    ViewPager2 viewpage;
    private BaseQuickAdapter<CategoryTypeBean, BaseViewHolder> acTypeAdapter;
    /**
     * Pixel heights set in findId: the status bar, a 55dp title row and a 93dp tab strip, which
     * updateHeaderLayout adds together.
     */
    private int statusBarHeight, titleHeight, acHeight;
    /**
     * Stays empty when no argument is given, and is compared with each category's rebateId.
     */
    private String rebateId = "";
    /**
     * Index of the last category whose rebateId matched; with no match it keeps its earlier value,
     * which starts at 0.
     */
    private int selPosition = 0;
    private LinearLayout.LayoutParams headParams;
    private FullRebatePresenter rebatePresenter;
    private boolean showTopBar = true;
    private boolean showCategoryTabs = true;

    /**
     * Uses the defaults: top bar shown, category tabs shown.
     */
    public static FullRebatePageFragment newInstance(String rebateId) {
        return newInstance(rebateId, true);
    }

    public static FullRebatePageFragment newInstance(String rebateId, boolean showTopBar) {
        return newInstance(rebateId, showTopBar, true);
    }

    public static FullRebatePageFragment newInstance(
            String rebateId,
            boolean showTopBar,
            boolean showCategoryTabs) {
        // The options travel as fragment arguments, so Android restores them when it recreates the
        // fragment.
        FullRebatePageFragment fragment = new FullRebatePageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_REBATE_ID, rebateId);
        bundle.putBoolean(ARG_SHOW_TOP_BAR, showTopBar);
        bundle.putBoolean(ARG_SHOW_CATEGORY_TABS, showCategoryTabs);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void addOnListener() {
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_full_rebate;
    }

    @Override
    public void findId() {
        // Views must be bound before anything below touches them; the unbinder is kept for
        // onDestroyView.
        this.unbinder = ButterKnife.bind(this, this.rootView);
        // Without arguments the field defaults stand: an empty id, with the bar and tabs on.
        if (getArguments() != null) {
            rebateId = getArguments().getString(ARG_REBATE_ID, "");
            showTopBar = getArguments().getBoolean(ARG_SHOW_TOP_BAR, true);
            showCategoryTabs = getArguments().getBoolean(ARG_SHOW_CATEGORY_TABS, true);
        }
        PageEventUtils.viewExposure(36001, 0, null);
        iv_rebate_back.setOnClickListener(view -> requireActivity().onBackPressed());
        statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
        titleHeight = SizeConvertUtil.dpTopx(mContext, 55.0F);
        acHeight = SizeConvertUtil.dpTopx(mContext, 93.0F);
        // Cached so updateHeaderLayout can change the height in place; the cast requires
        // ll_head_info's parent to be a LinearLayout.
        headParams = (LinearLayout.LayoutParams) ll_head_info.getLayoutParams();
        // Lays out the header with the tabs hidden until the categories arrive.
        updateHeaderLayout(false);
        rv_ac_type.setLayoutManager(new LinearLayoutManager(mContext,
                RecyclerView.HORIZONTAL,
                false));
        acTypeAdapter = new BaseQuickAdapter<CategoryTypeBean, BaseViewHolder>(R.layout.item_full_rebate_ac_category) {
            @Override
            protected void convert(BaseViewHolder helper, final CategoryTypeBean item) {
                ImageView iv_icon = helper.getView(R.id.iv_icon);
                LinearLayout ll_root = helper.getView(R.id.ll_root);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_icon.getLayoutParams();
                // The selected tab is drawn at 68dp with a ring background, against 58dp for the
                // others. Drawing it also sets the page title and jumps the pager to this position
                // without animation.
                if (item.isSel) {
                    layoutParams.width = SizeConvertUtil.dpTopx(mContext, 68.0F);
                    layoutParams.height = SizeConvertUtil.dpTopx(mContext, 68.0F);
                    layoutParams.topMargin = 0;
                    setPageTitle(item.rebateCategoryName);
                    // The adapter position equals the pager index because both are built from the
                    // same list in the same order when tabs are shown.
                    viewpage.setCurrentItem(helper.getAdapterPosition(), false);
                    ll_root.setBackgroundResource(R.drawable.shape_circle_ff4d8e);
                } else {
                    layoutParams.width = SizeConvertUtil.dpTopx(mContext, 58.0F);
                    layoutParams.height = SizeConvertUtil.dpTopx(mContext, 58.0F);
                    layoutParams.topMargin = 0;
                    ll_root.setBackgroundColor(Color.TRANSPARENT);
                }
                iv_icon.setLayoutParams(layoutParams);
                ImageLoadUtils.loadNetImageGlideRound(item.rebateCategoryImg, iv_icon, SizeConvertUtil.dpTopx(mContext, 20.0F));
                // Marks as selected only the tabs sharing this rebateCategoryId, and redraws all
                // of them so the selected branch above switches the page. It then logs a click
                // event with the rebate id and name.
                iv_icon.setOnClickListener(view -> {
                    for (CategoryTypeBean item1 : getData()) {
                        item1.isSel = item1.rebateCategoryId.equals(item.rebateCategoryId);
                    }
                    notifyDataSetChanged();
                    HashMap<String, Object> rebateHashMap = new HashMap<>();
                    rebateHashMap.put("rebateId", item.rebateId);
                    rebateHashMap.put("rebateName", item.rebateCategoryName);
                    PageEventUtils.clickEvent(36002, 36001, rebateHashMap);
                });
            }
        };
        rv_ac_type.setAdapter(acTypeAdapter);
    }

    @Override
    public void processData() {
        rebatePresenter = new FullRebatePresenter(this);
        rebatePresenter.getCategoryTypes();
    }

    @Override
    public void getCategoryTypesBack(final List<CategoryTypeBean> categoryTypes) {
        boolean matchedRebateId = false;
        boolean finalShowTabs;
        for (int i = 0; i < categoryTypes.size(); i++) {
            CategoryTypeBean item = categoryTypes.get(i);
            // Every matching item gets isSel, but selPosition ends at the last match.
            if (item.rebateId.equals(rebateId)) {
                item.isSel = true;
                selPosition = i;
                matchedRebateId = true;
            } else {
                item.isSel = false;
            }
        }
        // Tabs appear only when requested, when there is more than one category and when rebateId
        // matched. For example, 3 categories with a match at index 2 give a 3-page pager opened on
        // page 2. An empty list or no match gives one page built from this fragment's own
        // rebateId.
        finalShowTabs = showCategoryTabs && categoryTypes.size() > 1 && matchedRebateId;
        if (finalShowTabs) {
            acTypeAdapter.setList(categoryTypes);
        } else {
            // Passing null empties the tab strip.
            acTypeAdapter.setList(null);
        }
        updateHeaderLayout(finalShowTabs);
        // Scrolls the strip toward two positions before the selection, so the tabs ahead of it
        // stay visible; for example, selPosition 5 scrolls to 3.
        if (finalShowTabs && selPosition > 2 && rv_ac_type.getLayoutManager() != null) {
            rv_ac_type.getLayoutManager().scrollToPosition(selPosition - 2);
        }
        // Swiping is off, so pages change only through setCurrentItem when a tab is selected.
        viewpage.setUserInputEnabled(false);
        viewpage.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // Tying the adapter to this fragment places the pages under its child FragmentManager and
        // lifecycle.
        viewpage.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return finalShowTabs
                        ? FullRebateChildFragment.newInstance(categoryTypes.get(position).rebateId)
                        : FullRebateChildFragment.newInstance(rebateId);
            }

            @Override
            public int getItemCount() {
                return finalShowTabs ? categoryTypes.size() : 1;
            }
        });
        viewpage.setCurrentItem(selPosition, false);
    }

    @Override
    public void refreshCartNum() {
        cv_num.refreshNum();
    }

    /**
     * The null checks skip views or params that are not bound or have been cleared. For example,
     * with a 24px status bar and 3x density, a top bar plus tabs gives 24 + 165 + 279 = 468px.
     * With neither, the height is 0 and the header is hidden.
     */
    private void updateHeaderLayout(boolean finalShowTabs) {
        if (rl_head_title != null) {
            rl_head_title.setVisibility(showTopBar ? View.VISIBLE: View.GONE);
        }
        if (rv_ac_type != null) {
            rv_ac_type.setVisibility(finalShowTabs ? View.VISIBLE : View.GONE);
        }
        if (ll_head_info != null && headParams != null) {
            int height = showTopBar ? (statusBarHeight + titleHeight) : 0;
            if (finalShowTabs) {
                height += acHeight;
            }
            headParams.height = height;
            ll_head_info.setLayoutParams(headParams);
            // A top padding equal to the status bar pushes the title row below it.
            ll_head_info.setPadding(0, showTopBar ? statusBarHeight : 0, 0, 0);
            ll_head_info.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setPageTitle(String categoryName) {
        tv_rebate_title.setText(categoryName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart count is reloaded every time the page resumes.
        cv_num.refreshNum();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding once and dropping the reference keeps a repeated onDestroyView from hitting
        // the binding's "already cleared" exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
