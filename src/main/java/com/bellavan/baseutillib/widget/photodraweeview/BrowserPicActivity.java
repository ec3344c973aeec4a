/*
 * Activity that reads a list of picture paths and a start position from its Intent, shows each
 * picture on a ViewPager page loaded by Glide, and keeps a "position/total" label in step with the
 * current page. onCreate sets the adapter and the page listener, then jumps to the start index
 * without animation and writes the label directly. The direct write is needed because with index 0
 * the pager is already on that page and fires no onPageSelected. Tapping any page closes the
 * activity.
 */
package com.bellavan.baseutillib.widget.photodraweeview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bellavan.baseutillib.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen picture browser: extras "pathList" (addresses or file paths) and "index" (the
 * picture shown first). Swipe between pictures, tap one to close.
 */
public class BrowserPicActivity extends AppCompatActivity {

    private ArrayList<String> pathList;
    private TextView tvIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_pic);
        pathList = getIntent().getStringArrayListExtra("pathList");
        if (pathList == null) {
            // A missing extra becomes an empty list, so the pager shows no pages and the label
            // stays blank.
            pathList = new ArrayList<>();
        }
        int index = getIntent().getIntExtra("index", 0);
        tvIndex = findViewById(R.id.tv_browser_pic_index);
        ViewPager viewPager = findViewById(R.id.vp_browser_pic);
        viewPager.setAdapter(new PicPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        viewPager.setCurrentItem(index, false);
        showIndex(index);
    }

    private void showIndex(int position) {
        // One-based: position 2 of 5 pictures shows "3/5".
        tvIndex.setText(pathList.isEmpty() ? "" : (position + 1) + "/" + pathList.size());
    }

    private class PicPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pathList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView, so the view and the object are the same.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page gets a new ImageView, which the pager removes in destroyItem once the page
            // leaves the range it keeps.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(BrowserPicActivity.this).load(pathList.get(position)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
