/*
 * Confirms a successful claim by showing a countdown to the deadline passed in as endTime. It
 * offers one button that opens MainActivity and another that opens GiftCenterActivity. The back
 * icon is hidden, so these two buttons are the on-screen ways off the page.
 */
package com.bellavan.pinpianyi.view.sign;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.view.home.gift.GiftCenterActivity;
import com.bellavan.pinpianyi.widget.TimeTextView;

/**
 * 领取成功页
 */
public class PickUpResultActivity extends BaseActivity {

    @BindView(R.id.tv_end_time)
    TimeTextView tv_end_time;

    @BindView(R.id.tv_back_home)
    TextView tv_back_home;

    @BindView(R.id.tv_get_ok)
    TextView tv_get_ok;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true,R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_pick_up_result);
        ButterKnife.bind(this);
        setShownTitle("领取成功");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setBackIconVisibility(false);
    }

    @Override
    protected void findId() {
        // Gives the countdown label a fixed prefix, then TimeUtil.getCurrentToEnd turns the
        // endTime extra into the time left from now.
        tv_end_time.setAppendHead("提货剩余时间：");
        tv_end_time.setTimes(TimeUtil.getCurrentToEnd(getIntent().getStringExtra("endTime")));
        tv_back_home.setOnClickListener(v->{
            MainActivity.startAc(this);
        });
        tv_get_ok.setOnClickListener(view->{
            GiftCenterActivity.startAc(this);
        });
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void processData() {

    }


    /**
     * endTime travels as a string extra and is read back in findId; it must be in whatever form
     * TimeUtil.getCurrentToEnd accepts.
     */
    public static void startAc(Context mContext, String endTime){
        Intent i=new Intent(mContext,PickUpResultActivity.class);
        i.putExtra("endTime",endTime);
        mContext.startActivity(i);
    }
}
