/*
 * Feeds a banner with image URLs, one page each. Every page is an ExposureLayout wrapping a single
 * ImageView, and each bind loads the URL into that ImageView.
 */
package com.bellavan.pinpianyi.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {

    public ImageAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The ImageView is wrapped so each page can carry exposure tracking; it is added as the
        // first child, which the view holder relies on.
        ExposureLayout exposureLayout = new ExposureLayout(parent.getContext());
        exposureLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        exposureLayout.addView(imageView);
        return new BannerViewHolder(exposureLayout);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        ImageLoadUtils.loadNetImageGlide(data, holder.imageView);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ExposureLayout mExposureLayout;

        public BannerViewHolder(ExposureLayout view) {
            super(view);
            mExposureLayout = view;
            // Reads the image from child 0, matching the order in which onCreateHolder adds it.
            imageView = (ImageView) view.getChildAt(0);
        }
    }
}
