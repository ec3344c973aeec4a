package com.bellavan.pinpianyi.widget.icontools;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.image.GlideUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.MainIconAdapter;
import com.bellavan.pinpianyi.bean.home.MainIconBean;
import com.bellavan.pinpianyi.tools.AppH5IntentUtil;
import com.bellavan.pinpianyi.view.home.holder.HomeHolderInterface;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The home header's icon row: the served icons (MainIconAdapter) in a horizontal grid of two rows with an
 * IconIndicatorView under it, on an optional background picture. An icon opens its target through
 * AppH5IntentUtil.iconIntent; setNum puts a count on the icons of one router code; the icon names are
 * white on a picture background (notifyAdapterForColor(true)) and dark otherwise.
 */
public class IconToolsLayout extends LinearLayout implements HomeHolderInterface {
    private static final int ROWS = 2;
    private final RecyclerView mRecyclerView;
    private final IconIndicatorView mIndicatorView;
    private final ImageView mBgView;
    private final List<MainIconBean> mIcons = new ArrayList<>();
    private final MainIconAdapter mAdapter;
    private boolean mWhiteText;

    public IconToolsLayout(Context context) {
        this(context, null);
    }

    public IconToolsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mBgView = new ImageView(context);
        mBgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mBgView.setVisibility(GONE);
        addView(mBgView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, ROWS, RecyclerView.HORIZONTAL, false));
        mAdapter = new MainIconAdapter(mIcons) {
            @Override
            protected void convert(BaseViewHolder helper, MainIconBean item) {
                super.convert(helper, item);
                TextView name = helper.getView(R.id.tv_icon_name);
                name.setTextColor(mWhiteText ? Color.WHITE : Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(item.num) && !"0".equals(item.num)) {
                    name.setText(item.iconName + "(" + item.num + ")");
                }
            }
        };
        mAdapter.setIconClickListener(item -> AppH5IntentUtil.iconIntent(getContext(), null, item.actionType,
                item.actionContent, item.iconName, item.actionParam, null, item.miniUrl));
        mRecyclerView.setAdapter(mAdapter);
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mIndicatorView = new IconIndicatorView(context);
        addView(mIndicatorView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (4 * getResources().getDisplayMetrics().density)));
        mIndicatorView.addIndicatorListener(mRecyclerView);
    }

    /** Shows the served icons; a null list empties the row. */
    public void initNetWorkIcon(List<MainIconBean> icons) {
        mIcons.clear();
        if (icons != null) {
            mIcons.addAll(icons);
        }
        // one page is five columns: the indicator is only useful when the icons run past it
        mIndicatorView.setVisibility(mIcons.size() > 5 * ROWS ? VISIBLE : GONE);
        mAdapter.notifyDataSetChanged();
    }

    public void notifyAdapterForColor(boolean whiteText) {
        mWhiteText = whiteText;
        mAdapter.notifyDataSetChanged();
    }

    /** An empty url takes the background picture away. */
    public void setBgUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            mBgView.setVisibility(GONE);
            return;
        }
        mBgView.setVisibility(VISIBLE);
        GlideUtil.setImageView(getContext(), url, mBgView);
    }

    /** Puts the count on every icon whose router code (actionContent, e.g. "23") is the given one. */
    public void setNum(String actionContent, String num) {
        for (MainIconBean icon : mIcons) {
            if (actionContent != null && actionContent.equals(icon.actionContent)) {
                icon.num = num;
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
