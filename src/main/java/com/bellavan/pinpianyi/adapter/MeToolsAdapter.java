/*
 * Shows tool entries in a four-column grid, inflating item_me_tools for each cell. Each bound
 * ToolsBean sets the icon, the title and a click handler that passes the view and the bean to the
 * OnToolsClickListener. The icon's view tag remembers the last loaded URL, so rebinding an
 * unchanged item skips the image load.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bellavan.baseutillib.adapter.BaseOfDelegateAdapter;
import com.bellavan.baseutillib.adapter.BaseOfViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.ToolsBean;

public class MeToolsAdapter extends BaseOfDelegateAdapter {

    public OnToolsClickListener onIClickListener;

    private Context mContext;

    public MeToolsAdapter(Context context, int count) {
        // The grid helper has to exist before the instance does, so it is built by a static method
        // and passed into the super constructor.
        super(context, createLayoutHelper(), count);
        this.mContext = context;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return super.onCreateLayoutHelper();
    }

    private static BaseLayoutHelper createLayoutHelper() {
        GridLayoutHelper helper = new GridLayoutHelper(4);
        // With auto-expand off, a last row with fewer than four tools keeps normal-width cells
        // instead of stretching them across the row.
        helper.setAutoExpand(false);
        return helper;
    }

    @Override
    protected BaseOfViewHolder createNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_me_tools, parent, false);
        return new ViewHolder(view);
    }


    class ViewHolder extends BaseOfViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object object, int position) {
            super.bindData(object, position);
            onBindViewHolder(object);
        }

        public void onBindViewHolder(Object object) {
            ToolsBean toolsBean = (ToolsBean) object;
            ImageView imageView = (ImageView) getView(R.id.vIcon);
            // The tag holds the URL last loaded into this recycled ImageView. Glide is called only
            // when it differs, so an unchanged icon is not reloaded or made to flicker on rebind.
            String tag = (String) imageView.getTag();
            if (!TextUtils.equals(toolsBean.getPicUrl(), tag)) {
                imageView.setTag(toolsBean.getPicUrl());
                ImageLoadUtils.loadNetImageGlide(toolsBean.getPicUrl(), (ImageView) getView(R.id.vIcon));
            }
            setText(R.id.vTitle, toolsBean.getToolName());
            // The listener is replaced on every bind so that the lambda captures the bean now
            // shown in this recycled cell. A tap made before setOnToolsClickListener is ignored.
            getView(R.id.vToolContent).setOnClickListener(v -> {
                if (onIClickListener != null) {
                    onIClickListener.onToolsClick(v, toolsBean);
                }
            });
        }
    }

    public void setOnToolsClickListener(OnToolsClickListener onToolsClickListener) {
        this.onIClickListener = onToolsClickListener;
    }

    public interface OnToolsClickListener {
        void onToolsClick(View view, ToolsBean toolsBean);
    }

}
