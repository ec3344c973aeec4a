/*
 * Lets the user rate an order with whole stars, pick labels, write up to 100 characters and attach
 * up to nine photos, then sends it all through EvaluationPresenter. processData creates the
 * presenter and asks for labels. getLabelsOk fills labels and the tag layout, and commitToSer
 * later maps the selected tag positions back into that same list. Photos go from the bottom popup
 * to the camera or album, are compressed and uploaded, and each upPhotoSuccess result is appended
 * to mSelectPic after the add-button entry. The star bar, its description and the submitted score
 * all share mSelStart, which starts at 5.
 */
package com.bellavan.pinpianyi.view.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.flowlayout.FlowLayout;
import com.bellavan.baseutillib.flowlayout.TagAdapter;
import com.bellavan.baseutillib.flowlayout.TagFlowLayout2;
import com.bellavan.baseutillib.image.BitmapUtils;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.baseutillib.widget.popup.PopupBottom;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.presenter.order.EvaluationPresenter;
import com.bellavan.pinpianyi.presenter.order.IEvaluationView;
import com.bellavan.pinpianyi.utils.album.SelectImageUtils;
import com.xl.ratingbar.MyRatingBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EvaluationActivity extends BaseActivity implements IEvaluationView {

    @BindView(R.id.ratingBar)
    MyRatingBar ratingBar;
    @BindView(R.id.tv_start_des)
    TextView tv_start_des;

    @BindView(R.id.tag_layout)
    TagFlowLayout2 tag_layout;

    @BindView(R.id.et_input)
    MyEditText et_input;

    @BindView(R.id.tv_num)
    TextView tv_num;

    @BindView(R.id.rv_pic_list)
    RecyclerView rv_pic_list;

    /**
     * Renders mSelectPic; the addPicFlag entry is drawn as the add button rather than as a photo.
     */
    BaseQuickAdapter mPicAdapter;
    String addPicFlag = "addPicFlag";
    /**
     * Index 0 holds addPicFlag, added in findId, and photos are appended after it. List index
     * therefore equals adapter position, and the size is always one more than the photo count.
     */
    List<String> mSelectPic = new ArrayList<>();

    /**
     * Whole-star score from 0 to 5; a value of 0 blocks submission in commitToSer.
     */
    int mSelStart = 0;
    /**
     * Used only in the limit message; the check in addPhoto compares against a list size of 10.
     */
    int addPicNum = 9; //添加图片的数量
    EvaluationPresenter mEvaluationPresenter;
    String deliveryOrderNo;
    int mMaxInputSize = 100;
    /**
     * Label texts in the order the tag layout shows them, so a selected tag position is an index
     * into this list.
     */
    List<String> labels = new ArrayList<>();

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_evaluation);
        ButterKnife.bind(this);
        setShownTitle("店铺评分");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);

    }

    @Override
    protected void findId() {
        deliveryOrderNo = getIntent().getStringExtra("deliveryOrderNo");
        // The rating is truncated to a whole number for mSelStart, and the strict thresholds pick
        // the description and fill drawable. For example, 4.0 is not above 4, so it gets the
        // second description and ic_star_full_2, with mSelStart 4. A rating of 0.5 still takes the
        // last branch but leaves mSelStart at 0.
        ratingBar.setOnRatingChangeListener((bar, rating) -> {
            mSelStart = (int) rating;
            if (rating > 4) {
                tv_start_des.setText("非常好");
                ratingBar.setStarFillDrawable(getResources().getDrawable(R.drawable.ic_star_full_3));
            } else if (rating > 3) {
                tv_start_des.setText("好");
                ratingBar.setStarFillDrawable(getResources().getDrawable(R.drawable.ic_star_full_2));
            } else if (rating > 2) {
                tv_start_des.setText("一般");
                ratingBar.setStarFillDrawable(getResources().getDrawable(R.drawable.ic_star_full_2));
            } else if (rating > 1) {
                tv_start_des.setText("差");
                ratingBar.setStarFillDrawable(getResources().getDrawable(R.drawable.ic_star_full_1));
            } else if (rating > 0) {
                tv_start_des.setText("非常差");
                ratingBar.setStarFillDrawable(getResources().getDrawable(R.drawable.ic_star_full_1));
            }
            // Snaps the bar to the stored whole number, so the stars shown match the score that is
            // submitted.
            ratingBar.setStar(mSelStart);
        });

        // Starting state matches what the listener sets for five stars.
        tv_start_des.setText("非常好");
        mSelStart = 5;
        ratingBar.setStarFillDrawable(getResources().getDrawable(R.drawable.ic_star_full_3));
        ratingBar.setStar(mSelStart);
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts trimmed text, so leading and trailing spaces do not count toward the
                // limit.
                int length = s.toString().trim().length();
                if (length > mMaxInputSize) {
                    toast("最多输入" + mMaxInputSize + "字");
                    length = mMaxInputSize;
                    // Example: pasting 120 characters keeps the first 100 of the trimmed text.
                    // setText runs this watcher again with length 100, which is not over the
                    // limit, so the truncation happens only once; the caret is then moved to the
                    // end.
                    et_input.setText(s.toString().trim().substring(0, mMaxInputSize));
                    et_input.setSelection(mMaxInputSize);
                }
                tv_num.setText(length + "/" + mMaxInputSize);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSelectPic.add(addPicFlag);
        mPicAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sel_pic_list, mSelectPic) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView image = helper.getView(R.id.iv_pic);
                ImageView iv_close = helper.getView(R.id.iv_close);
                // The sentinel shows the add icon with no close button; any other entry is a photo
                // path loaded with rounded corners.
                if (item.equals(addPicFlag)) {
                    image.setImageResource(R.drawable.ic_add_pic);
                    iv_close.setVisibility(View.GONE);
                } else {
                    ImageLoadUtils.loadGlideRoundPic(image, 10, item);
                    iv_close.setVisibility(View.VISIBLE);
                }
                // Only the sentinel opens the photo picker; taps on photos do nothing.
                image.setOnClickListener(view -> {
                    if (!item.equals(addPicFlag)) {

                        return;
                    }
                    addPhoto();
                });

                iv_close.setOnClickListener(view -> {
                    // Removes by the holder's current adapter position, which matches the list
                    // index. The sentinel's close button is hidden, so only photos can be removed
                    // this way.
                    mSelectPic.remove(helper.getAdapterPosition());
                    mPicAdapter.notifyDataSetChanged();
                });
            }
        };
        rv_pic_list.setAdapter(mPicAdapter);
        rv_pic_list.setLayoutManager(new GridLayoutManager(this, 5));
        rv_pic_list.setNestedScrollingEnabled(false);
        // Popup item 0 opens the camera and item 1 the album, matching the switch in onItemClick.
        photoList = new String[]{getResources().getString(R.string.fill_in_stores_photo_1), getResources().getString(R.string.fill_in_stores_photo_2)};
        popupBottom = new PopupBottom(this);
        popupBottom.setItemText(photoList);
        popupBottom.setItemClickListener(new PopupBottom.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        selPic(true);
                        break;
                    case 1:
                        selPic(false);
                        break;
                    default:
                        popupBottom.dismiss();
                        break;
                }
                // Dismisses after every choice, including the default branch.
                popupBottom.dismiss();
            }
        });
    }

    private PopupBottom popupBottom;
    private String[] photoList;

    /**
     * Both sources hand the picked file path to uploadPic.
     */
    private void selPic(boolean fromCamrea) {
        if (fromCamrea) {
            SelectImageUtils.openCamera(this, tv_start_des, (files) -> {
                uploadPic(files);
            });
        } else {
            SelectImageUtils.openAlbum(this, tv_start_des, (files) -> {
                uploadPic(files);
            });
        }
    }

    private void uploadPic(String file) {
        showDialog();
        // Relies on mEvaluationPresenter, which is created in processData.
        mEvaluationPresenter.upImgFile(BitmapUtils.superCorrectCompress(file, this));
    }

    @Override
    public void upPhotoSuccess(String file) {
        // Appended after the sentinel and any earlier photos, so the add button stays first in the
        // grid.
        mSelectPic.add(file);
        mPicAdapter.notifyDataSetChanged();
    }

    private void addPhoto() {
        // The size includes the sentinel. With 8 photos the size is 9, and 9 + 1 = 10 passes,
        // allowing a ninth. With 9 photos the size is 10, and 10 + 1 > 10 shows the toast.
        if (mSelectPic.size() + 1 > 10) {
            toast("最多添加" + addPicNum + "张图片");
            return;
        }
        popupBottom.showPopupWindow();
    }

    @Override
    protected void addOnListener() {

    }

    @OnClick({R.id.tv_commit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                commitToSer();
                break;
        }
    }

    TagAdapter tflAdapter;

    private void commitToSer() {
        if (mSelStart == 0) {
            toast("请给司机打分");
            return;
        }
        // Positions line up with labels because tflAdapter is built from that list.
        Set<Integer> selectedList = tag_layout.getSelectedList();
        List<String> labelSelectlist = new ArrayList<>();
        for (Iterator it = selectedList.iterator(); it.hasNext(); ) {
            Integer val = (Integer) it.next();
            labelSelectlist.add(labels.get(val));
        }
        String s = et_input.getText().toString().trim();
        // Sends the star score, the selected label texts, the order number from the intent, the
        // trimmed text and mSelectPic as it stands.
        mEvaluationPresenter.evaluationAdd(mSelStart, labelSelectlist, deliveryOrderNo, s, mSelectPic);
    }

    @Override
    public void evaluationAddOk(boolean isOk) {
        toast("评价成功");
        finish();
    }

    @Override
    protected void processData() {
        mEvaluationPresenter = new EvaluationPresenter(this);
        mEvaluationPresenter.getLabels();
    }

    @Override
    public void getLabelsOk(Map<String, String> labelMap) {
        // Cleared first so a repeat call does not duplicate entries. The list is then refilled
        // with the map's values in key-iteration order, and the keys are dropped.
        labels.clear();
        for (String key : labelMap.keySet()) {
            labels.add(labelMap.get(key));
        }

        tflAdapter = new TagAdapter<String>(labels) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(EvaluationActivity.this)
                        .inflate(R.layout.item_flowlayout_label_type,
                                null);
                tv.setText(s);
                return tv;
            }
        };
        // Passes two ARGB colours to the tag layout, which then gets a new adapter on each call.
        tag_layout.setCheckColors(0xFF4E8DFF, 0xFF252525);
        tag_layout.setAdapter(tflAdapter);
    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
    }

    @Override
    public void error(String errorMessage) {
        ToastUtils.showShortToast(errorMessage);
    }

    @Override
    public void toast(String toastMsg) {
        ToastUtils.showShortToast(toastMsg);
    }
}
