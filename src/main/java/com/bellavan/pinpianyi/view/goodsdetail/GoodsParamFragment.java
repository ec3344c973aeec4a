/*
 * Fragment that shows a goods item's parameters. It reads a serialized NewGoodsList from its
 * arguments under "spellListItem", writes three formatted prices and several optional attributes
 * into labelled rows, and appends one tappable image per entry of the item's image URL list. Rows
 * whose value is empty are hidden instead of shown blank. getLayoutView, findId and processData
 * override BaseFragment, and processData relies on findId having already bound the views it fills.
 * Tapping an image opens BrowserPicActivity at that image's position.
 */
package com.bellavan.pinpianyi.view.goodsdetail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.widget.photodraweeview.BrowserPicActivity;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.ArrayList;

/**
 * Description: 拼购商品参数
 **/
public class GoodsParamFragment extends BaseFragment {

    private static final String GOODSPARAMFRAGMENT = "GoodsParamFragment";
    @BindView(R.id.ll_goods_detail_imgs_list)
    LinearLayout llGoodsDetailImgsList;
    @BindView(R.id.tv_goods_param_suggest_price)
    TextView tvGoodsParamSuggestPrice;
    @BindView(R.id.tv_goods_param_zero_price_lv)
    TextView tvGoodsParamZeroPriceLv;
    @BindView(R.id.tv_goods_param_zero_price)
    TextView tvGoodsParamZeroPrice;
    @BindView(R.id.tv_goods_param_spell_price)
    TextView tvGoodsParamSpellPrice;
    @BindView(R.id.tv_goods_param_spell_price_lv)
    TextView tvGoodsParamSpellPriceLv;
    @BindView(R.id.goods_param_2)
    TextView goodsParam2;
    @BindView(R.id.goods_param_3)
    TextView goodsParam3;
    @BindView(R.id.goods_param_4)
    TextView goodsParam4;
    @BindView(R.id.goods_param_5)
    TextView goodsParam5;
    @BindView(R.id.goods_param_6)
    TextView goodsParam6;
    @BindView(R.id.goods_param_7)
    TextView goodsParam7;
    @BindView(R.id.goods_param_8)
    TextView goodsParam8;
    @BindView(R.id.goods_param_9)
    TextView goodsParam9;
    @BindView(R.id.goods_param_10)
    TextView goodsParam10;
    @BindView(R.id.goods_param_11)
    TextView goodsParam11;
    @BindView(R.id.goods_param_12)
    TextView goodsParam12;
    @BindView(R.id.goods_param_13)
    TextView goodsParam13;
    @BindView(R.id.ll_goods_param_1)
    LinearLayout llGoodsParam1;
    @BindView(R.id.goods_param_1)
    TextView goodsParam1;
    @BindView(R.id.ll_goods_param_2)
    LinearLayout llGoodsParam2;
    @BindView(R.id.ll_goods_param_3)
    LinearLayout llGoodsParam3;
    @BindView(R.id.ll_goods_param_7)
    LinearLayout llGoodsParam7;
    @BindView(R.id.ll_goods_param_8)
    LinearLayout llGoodsParam8;
    @BindView(R.id.ll_goods_param_9)
    LinearLayout llGoodsParam9;
    @BindView(R.id.ll_goods_param_10)
    LinearLayout llGoodsParam10;
    @BindView(R.id.ll_goods_param_13)
    LinearLayout llGoodsParam13;
    @BindView(R.id.ll_goods_param_4)
    LinearLayout llGoodsParam4;
    @BindView(R.id.ll_goods_param_5)
    LinearLayout llGoodsParam5;
    @BindView(R.id.ll_goods_param_6)
    LinearLayout llGoodsParam6;
    @BindView(R.id.ll_goods_param_11)
    LinearLayout llGoodsParam11;
    @BindView(R.id.ll_goods_param_12)
    LinearLayout llGoodsParam12;
    /**
     * Item read from the arguments in processData; both the text rows and the image list come from
     * it.
     */
    private NewGoodsList spellListItem;
    /**
     * Guards handleImgData so images are appended only on its first run. Without it, each further
     * call would add a second copy of every image to llGoodsDetailImgsList.
     */
    private boolean imgIsShow = true;//图片第一次要显示，默认true
    Unbinder unbinder;
    Unbinder unbinder1;
    private ArrayList<String> mThumbViewInfoList;
    @Override
    public int getLayoutView() {
        return R.layout.fragment_goods_param;
    }

    @Override
    public void findId() {
        // Binds the @BindView fields against the BaseFragment field rootView; every ID above must
        // exist in fragment_goods_param or binding throws.
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void processData() {
        // The caller must put the item in the arguments as a Serializable under the key
        // "spellListItem"; handleBaseData returns early when it is absent.
        spellListItem = (NewGoodsList) getArguments().getSerializable("spellListItem");
        handleBaseData();
        handleImgData();
    }

    private void handleBaseData() {
        if (spellListItem == null) {
            return;
        }
        // Each price is passed through Long.valueOf and PriceUtil.changeF2Y before 元 is appended.
        // The two unit prices also append "/" and the packet unit, so a changeF2Y result of 2.50
        // with unit 箱 reads 2.50元/箱.
        tvGoodsParamSuggestPrice.setText(PriceUtil.changeF2Y(Long.valueOf(spellListItem.retailPrice))+"元");
        tvGoodsParamZeroPrice.setText(PriceUtil.changeF2Y(Long.valueOf(spellListItem.scatteredPrice)) + "元/" + spellListItem.goodsPacketUnit);
        tvGoodsParamSpellPrice.setText(PriceUtil.changeF2Y(Long.valueOf(spellListItem.sellPrice)) + "元/" + spellListItem.goodsPacketUnit);
        
        // Optional rows follow one rule: set the text when the value is non-empty, otherwise hide
        // the whole row container. TextUtils.isEmpty treats null and "" alike, so both hide the
        // row.
        if(!TextUtils.isEmpty(spellListItem.brand)){
            goodsParam2.setText(String.valueOf(spellListItem.brand));
        }else{
            llGoodsParam2.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(spellListItem.barCode)){
            goodsParam3.setText(String.valueOf(spellListItem.barCode));
        }else{
            llGoodsParam3.setVisibility(View.GONE);
        }


        if(!TextUtils.isEmpty(spellListItem.specification)){
            goodsParam7.setText(String.valueOf(spellListItem.specification));
        }
        else {
        llGoodsParam7.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(spellListItem.guaranteePeriod)) {
            goodsParam8.setText(String.valueOf(spellListItem.guaranteePeriod));
        } else {
            llGoodsParam8.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(spellListItem.manufacturer)) {
            goodsParam9.setText(String.valueOf(spellListItem.manufacturer));
        } else {
            llGoodsParam9.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(spellListItem.storageMethod)) {
            goodsParam10.setText(String.valueOf(spellListItem.storageMethod));
        } else {
            llGoodsParam10.setVisibility(View.GONE);
        }


        // specialty is a boolean, so false hides the row and true writes String.valueOf(true), the
        // text "true".
        if (spellListItem.specialty) {
            goodsParam13.setText(String.valueOf(spellListItem.specialty));
        } else {
            llGoodsParam13.setVisibility(View.GONE);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * 生成商品详情list图
     */
    private void handleImgData() {
        if (imgIsShow) {//判断是够第一次显示，不是的话就不再显示
            // The copy is the one list that every click handler hands to the browser.
            final ArrayList<String> imgs = new ArrayList<String>();
            imgs.addAll(spellListItem.imgUrlList);

            // One slot per URL; an empty list creates no rows and leaves llGoodsDetailImgsList
            // unchanged.
            ImageView[] mImageViewsGoodsDetail = new ImageView[imgs.size()];
            for (int i = 0; i < imgs.size(); i++) {

                // Captured per iteration so each image opens the browser at its own position; the
                // third image, for example, passes index 2.
                final int imgIndex = i;
                // Inflated with a null parent, so the item root's XML layout attributes are
                // dropped and the list's default params apply when addView attaches it.
                View topView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.img_fragment_list_item, null);
                mImageViewsGoodsDetail[i] = topView.findViewById(R.id.img_goods_detail_show);

                ImageLoadUtils.loadNetImageGlide(imgs.get(i), mImageViewsGoodsDetail[i], R.drawable.ic_default_goods_pic);


                mImageViewsGoodsDetail[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//跳转到图片详情模块
                        // The browser gets the full list under "pathList" and the tapped position
                        // under "index" as its starting point.
                        startActivity(new Intent( getActivity(), BrowserPicActivity.class)
                                .putExtra("index", imgIndex).putStringArrayListExtra("pathList", imgs));
                        // 进入动画，无退出动画
                        getActivity().overridePendingTransition(R.anim.activity_in, 0);

                    }
                });

                // Rows are appended in URL order, so the on-screen order matches the indices
                // passed to the browser.
                llGoodsDetailImgsList.addView(topView);

            }

            imgIsShow = false;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void addOnListener() {

    }



}
