/*
 * Feeds a list of image URL strings into a banner carousel. Each page is inflated from a layout
 * whose root is an exposure-tracking layout, and when the page is bound its first child image view
 * is loaded from that page's URL.
 */
package com.bellavan.pinpianyi.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageHomeBannerAdapter extends BannerAdapter<String, ImageHomeBannerAdapter.BannerViewHolder> {

    public ImageHomeBannerAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The cast requires the root of layout_home_banner to be an ExposureLayout. attachToRoot
        // is false because RecyclerView attaches the view itself.
        ExposureLayout mExposureLayout = (ExposureLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_banner, parent, false);
        return new BannerViewHolder(mExposureLayout);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        ImageLoadUtils.loadNetImageGlide(data, holder.imageView);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ExposureLayout mExposureLayout;

        public BannerViewHolder(ExposureLayout itemView) {
            super(itemView);
            mExposureLayout = itemView;
            // Assumes the image view is child 0 of the layout, so reordering the layout's children
            // breaks this cast.
            imageView = (ImageView) itemView.getChildAt(0);
        }
    }
}
