/*
 * Collects a handwritten signature and submits the signing contract in two steps. findId builds a
 * NameBoard and stretches it over fl_sign. The commit button hands the board's bitmap to
 * SignNamePresenter.updateName, and the presenter's upPhotoSuccess callback feeds the returned
 * value, with values read from preferences, into fillContractSign. fillContractSignOk then opens
 * SignResultActivity with state 2 and closes this screen. The presenter created in processData
 * must exist before either button is clicked.
 */
package com.bellavan.pinpianyi.view.sign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.view.sign.bean.ContractStateDetailBean;
import com.bellavan.pinpianyi.view.sign.presenter.SignNamePresenter;
import com.bellavan.pinpianyi.view.sign.presenter.SignNameView;

/**
 * 手写签名：签名图先上传（/ppy-mall/user/photo），再用返回值和签约前存下的店铺名、地址、
 * 服务开始时间、签约等级、签约类型提交合同（fillContractSign），成功后进入签约结果（审核中）。
 */
public class SignNameActivity extends BaseActivity implements SignNameView {

    FrameLayout fl_sign;
    TextView tv_clear;
    TextView tv_commit;
    NameBoard mNameBoard;
    SignNamePresenter mSignNamePresenter;

    public static void startAc(Context context) {
        context.startActivity(new Intent(context, SignNameActivity.class));
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_sign_name);
        setShownTitle("签名");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
        fl_sign = findViewById(R.id.fl_sign);
        tv_clear = findViewById(R.id.tv_clear);
        tv_commit = findViewById(R.id.tv_commit);
        // The board is created in code rather than in the layout; MATCH_PARENT on both axes makes
        // the board, and so the exported bitmap, the size of fl_sign.
        mNameBoard = new NameBoard(this);
        fl_sign.addView(mNameBoard, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void processData() {
        mSignNamePresenter = new SignNamePresenter(this);
    }

    @Override
    protected void addOnListener() {
        tv_clear.setOnClickListener(v -> mNameBoard.clear());
        tv_commit.setOnClickListener(v -> {
            // The empty flag is cleared only by a drag, so a lone tap still counts as no
            // signature.
            if (mNameBoard.isEmpty()) {
                toast("请先签名");
                return;
            }
            mSignNamePresenter.updateName(mNameBoard.getBitmap());
        });
    }

    @Override
    public void upPhotoSuccess(String data) {
        // Preferences are read at callback time, not at screen start, with 0 and 1 passed as
        // defaults for selRuledId and signType.
        mSignNamePresenter.fillContractSign(PreferencesUtils.getString(this, "shopName"),
                PreferencesUtils.getString(this, "shopAddress"),
                PreferencesUtils.getString(this, "signTime"),
                PreferencesUtils.getInt(this, "selRuledId", 0),
                PreferencesUtils.getInt(this, "signType", 1),
                data);
    }

    @Override
    public void fillContractSignOk() {
        // Dismisses the dialog held by BaseActivity before navigating away.
        hideDialog();
        ContractStateDetailBean bean = new ContractStateDetailBean();
        // State 2 sends SignResultActivity into its under-review branch; no reason or rule list is
        // set on this bean.
        bean.signContractState = 2;
        SignResultActivity.startAc(this, bean);
        // Finishing removes the signing board from the back stack, so pressing back on the result
        // screen does not reopen it.
        finish();
    }

    /**
     * 手写板：按手指轨迹画线，导出白底签名图。
     */
    static class NameBoard extends View {
        /**
         * Holds every stroke since the last clear; each ACTION_DOWN starts a new subpath in it.
         */
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Stays true until a finger actually moves, and is reset only by clear.
         */
        private boolean empty = true;

        NameBoard(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            setBackgroundColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    // Returning true claims the gesture; without it Android delivers no following
                    // MOVE events to this view.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(event.getX(), event.getY());
                    // The flag is set here rather than on DOWN, so only a drawn line makes the
                    // board non-empty.
                    empty = false;
                    invalidate();
                    return true;
                default:
                    // UP and CANCEL end up here; the path needs no closing step, because the next
                    // DOWN calls moveTo.
                    return super.onTouchEvent(event);
            }
        }

        boolean isEmpty() {
            return empty;
        }

        void clear() {
            // Dropping the path and invalidating wipes the strokes, while the white background set
            // in the constructor stays.
            path.reset();
            empty = true;
            invalidate();
        }

        Bitmap getBitmap() {
            // Width and height are floored at 1 because createBitmap rejects zero sizes, as
            // happens before the view is laid out. A 1080x600 board gives a 1080x600 bitmap; an
            // unmeasured one gives 1x1.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A new ARGB_8888 bitmap starts transparent and the view background is not drawn on
            // this canvas, so white is filled in before the path to match the board on screen.
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
            return bitmap;
        }
    }
}
