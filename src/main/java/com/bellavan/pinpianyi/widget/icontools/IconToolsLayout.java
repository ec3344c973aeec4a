package com.bellavan.pinpianyi.widget.icontools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.bean.home.MainIconBean;
import com.bellavan.pinpianyi.tools.AppH5IntentUtil;
import com.bellavan.pinpianyi.view.home.holder.HomeHolderInterface;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * The icon entries of the home tab, five to a row, over an optional background picture. Each icon
 * opens what its action says; an icon may carry a count badge (setNum), and the names are white on a
 * dark background or dark on a light one.
 */
public class IconToolsLayout extends LinearLayout implements HomeHolderInterface {
    private static final int SPAN = 5;
    private final List<MainIconBean> mIcons = new ArrayList<>();
    private final IconAdapter mAdapter = new IconAdapter();
    private boolean mWhiteText;

    public IconToolsLayout(Context context) {
        this(context, null);
    }

    public IconToolsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(context, SPAN));
        recyclerView.setAdapter(mAdapter);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void initNetWorkIcon(List<MainIconBean> icons) {
        mIcons.clear();
        if (icons != null) {
            mIcons.addAll(icons);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * @param white true for white names (on a dark background), false for dark ones
     */
    public void notifyAdapterForColor(boolean white) {
        mWhiteText = white;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the count on the icon whose action content is the given one ("0" or empty hides it).
     */
    public void setNum(String actionContent, String num) {
        for (int i = 0; i < mIcons.size(); i++) {
            if (TextUtils.equals(actionContent, mIcons.get(i).actionContent)) {
                mIcons.get(i).num = num;
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    public void setBgUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(this).clear(this);
            setBackground(null);
            return;
        }
        Glide.with(this).load(url).into(new CustomViewTarget<IconToolsLayout, Drawable>(this) {
            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                getView().setBackground(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                getView().setBackground(null);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                getView().setBackground(resource);
            }
        });
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class IconAdapter extends RecyclerView.Adapter<IconAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(0, dp(8), 0, dp(8));
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            FrameLayout iconBox = new FrameLayout(context);
            ImageView icon = new ImageView(context);
            iconBox.addView(icon, new FrameLayout.LayoutParams(dp(44), dp(44), Gravity.CENTER));
            TextView badge = new TextView(context);
            badge.setTextSize(10);
            badge.setTextColor(0xFFFFFFFF);
            badge.setBackgroundColor(0xFFFF4C34);
            badge.setPadding(dp(4), 0, dp(4), 0);
            iconBox.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
            item.addView(iconBox, new LayoutParams(dp(52), dp(48)));
            TextView name = new TextView(context);
            name.setTextSize(12);
            name.setGravity(Gravity.CENTER);
            name.setSingleLine(true);
            item.addView(name, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(item, icon, badge, name);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MainIconBean bean = mIcons.get(position);
            Glide.with(holder.icon).load(bean.picUrl).into(holder.icon);
            holder.name.setText(bean.iconName);
            holder.name.setTextColor(mWhiteText ? 0xFFFFFFFF : 0xFF323233);
            boolean showNum = !TextUtils.isEmpty(bean.num) && !"0".equals(bean.num);
            holder.badge.setVisibility(showNum ? View.VISIBLE : View.GONE);
            holder.badge.setText(bean.num);
            holder.itemView.setOnClickListener(v -> AppH5IntentUtil.iconIntent(getContext(), "", bean.actionType,
                    bean.actionContent, bean.iconName, bean.actionParam, "", bean.miniUrl));
        }

        @Override
        public int getItemCount() {
            return mIcons.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView badge;
            final TextView name;

            Holder(View itemView, ImageView icon, TextView badge, TextView name) {
                super(itemView);
                this.icon = icon;
                this.badge = badge;
                this.name = name;
            }
        }
    }
}
