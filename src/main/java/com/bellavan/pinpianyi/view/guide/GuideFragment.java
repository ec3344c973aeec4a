package com.bellavan.pinpianyi.view.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.view.login.v2.Login2Activity;

/**
 * Shows one guide page made of a content image and an indicator image, both given as resource ids
 * in the arguments. The bottom container is resized to 15% of the screen height. Tapping the
 * indicator on the page with index 3 opens Login2Activity with jumpToPageType 1 and finishes the
 * host activity; on every other index the tap does nothing.
 */
public class GuideFragment extends Fragment {
    private View mView;

    /**
     * All three values default to 0 when no arguments were set.
     */
    private int index;
    private int image;
    private int indicator;

    FrameLayout mFlBottom;
    ImageView mIvContent, mIvIndicator;

    public static GuideFragment newInstance(int index, int image, int indicator) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("image", image);
        args.putInt("indicator", indicator);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            image = getArguments().getInt("image");
            indicator = getArguments().getInt("indicator");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_guide, container, false);
        initPage();
        return mView;
    }

    private void initPage() {
        mIvContent = mView.findViewById(R.id.iv_content);
        mIvIndicator = mView.findViewById(R.id.iv_indicator);

        mFlBottom = mView.findViewById(R.id.fl_bottom);
        FrameLayout.LayoutParams flLP = (FrameLayout.LayoutParams) mFlBottom.getLayoutParams();//取底部容器当前的布局参数
        // The height is cast to int, which drops the fraction. For example, a 1920px screen gives
        // 288px.
        flLP.height = (int) (com.bellavan.baseutillib.tools.system.ScreenUtils.getHeight(getActivity()) * 0.15);// 底部高度设为屏幕高度的15%
        mFlBottom.setLayoutParams(flLP);

        mIvIndicator.setOnClickListener(v -> {
            // Only index 3 reacts to the tap, so the page that moves on to login must be created
            // with that index.
            if (index == 3) {
                Intent login = new Intent(getActivity(), Login2Activity.class);
                login.putExtra("jumpToPageType", 1);
                startActivity(login);
                // The host activity is finished after login starts, so pressing back from login
                // does not return to the guide.
                getActivity().finish();
            }
        });
        mIvContent.setImageResource(image);
        mIvIndicator.setImageResource(indicator);
    }
}
