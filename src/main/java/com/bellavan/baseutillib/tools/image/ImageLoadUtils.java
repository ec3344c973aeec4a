/*
 * Starts Glide image loads into an ImageView, each bound to that view's context. The variants
 * differ in disk caching, placeholder and error drawables, and circle or rounded-corner
 * transformations. No state is kept: each call issues a single request, and Glide replaces any
 * earlier request on the same view.
 */
package com.bellavan.baseutillib.tools.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.bellavan.baseutillib.R;

/**
 * 封装第三方图片加载框架（统一配置开关）
 */
public class ImageLoadUtils {

    public static void loadNetImageGlide(String url, ImageView imageView) {
        // DiskCacheStrategy.ALL caches both the original download and the transformed result.
        Glide.with(imageView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadNetImageGlide(String url, ImageView imageView, RequestListener<Drawable> listener) {
        // The listener sees load success and failure. If its callback returns true, Glide does not
        // set the image on the view itself.
        Glide.with(imageView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(listener)
                .into(imageView);
    }

    // 圆形
    public static void loadNetImageGlideCricle(String url, ImageView imageView) {
        // Circle crop plus full disk caching, with no placeholder or error drawable.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    // 圆角
    public static void loadNetImageGlideRound(String url, ImageView imageView, int radis) {
        // radis is used directly as pixels, unlike the Round2 and four-argument variants, which
        // convert dp.
        Glide.with(imageView.getContext())
                .load(url)
                .transform(new RoundedCorners(radis))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadNetImageGlideRound2(String url, ImageView imageView, int radis) {
        // radis is in dp and converted to pixels. CenterCrop runs before RoundedCorners, so the
        // corners fall on the cropped bounds.
        RoundedCorners roundedCorners = new RoundedCorners(DensityUtil.dp2px(imageView.getContext(),radis));
        RequestOptions cacheOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), roundedCorners));
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    // 加载网络图片, 设置出错显示图片， 圆形
    public static void loadNetImageGlideCricle(String url, ImageView imageView, int defaultImage) {
        // Only an error drawable is set, so the view keeps its previous content while loading.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .error(defaultImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadNetImageGlide(String url, ImageView imageView, int defaultImage) {
        // No disk cache strategy is given, so Glide's default applies.
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(defaultImage)
                .error(defaultImage)
                .into(imageView);
    }

    public static void loadNetImageGlide2(String url, ImageView imageView) {
        // Matches ".gif" anywhere in the URL, including a query string. The GIF branch decodes as
        // animated and has no placeholder.
        if (url.contains(".gif")){
            Glide.with(imageView.getContext())
                    .asGif()
                    .load(url)
                    .into(imageView);
        }else {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(R.drawable.ic_default_goods_pic)
                    .error(R.drawable.ic_default_goods_pic)
                    .into(imageView);
        }
    }

    public static void loadNetImageGlide(String url, ImageView imageView, int defaultImage, int radis) {
        // radis is in dp. bitmapTransform applies rounding only, with no center crop.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(
                new RoundedCorners(DensityUtil.dp2px(imageView.getContext(),radis)));
        Glide.with(imageView.getContext())
                .load(url)
                .apply(requestOptions)
                .placeholder(defaultImage)
                .error(defaultImage)
                .into(imageView);
    }

    /*
     * 加载图片
     * @param pic
     * @param imgView
     */
    public static void loadGlideRoundPic(ImageView imgView, int radis, String pic) {
        // The corner radius and context are handed to GlideRoundTransform. No disk strategy or
        // placeholder is set.
        Glide.with(imgView.getContext())//指定Context
                .load(pic)
                .transform(new GlideRoundTransform(imgView.getContext(), radis))
                .into(imgView);
    }

    public static void loadCircle(String url, ImageView imageView) {
        // Binding to the view ties the request to the lifecycle of the view's host.
        Glide.with(imageView)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }

}
