/*
 * Lets the user pick one store type and hands it back to the screen that opened it. findId creates
 * the presenter, asks it for the type tree and wires up two lists. getStoresTypeBack splits the
 * answer into plain types and the children of parents that have children, then refreshes both
 * lists. A tap in either list stores the item in mStoresType and clears the other list's flags, so
 * one item at most is marked across both lists. The next button returns the chosen item's code
 * value and text as result extras and closes the screen.
 */
package com.bellavan.pinpianyi.view.login.facefverify;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.ShopTypeAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.login.StoresType;
import com.bellavan.pinpianyi.bean.login.StoresTypeChild;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.presenter.login.verify.IPlatformReviewView;
import com.bellavan.pinpianyi.presenter.login.verify.PlatformReviewPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择商铺类型
 */
public class PlatformSelShopTypeActivity extends BaseActivity implements IPlatformReviewView {
    /**
     * Request code used by startAc. The caller's onActivityResult matches it to read the codeValue
     * and codeText extras set in selOk.
     */
    public static final int REQUEST_CODE = 180;
    @BindView(R.id.rv_shop_type)
    RecyclerView rv_shop_type;
    @BindView(R.id.rv_shop_type_other)
    RecyclerView rv_shop_type_other;

    @BindView(R.id.ll_other_info)
    LinearLayout ll_other_info;
    @BindView(R.id.tv_other_text)
    TextView tv_other_text;
    @BindView(R.id.iv_other_ind)
    ImageView iv_other_ind;
    /**
     * Backing lists for the two adapters. They are cleared and refilled in place, so each adapter
     * keeps the same list object.
     */
    public List<StoresType> storesTypeList = new ArrayList<>();
    public List<StoresType> storesOtherTypeList = new ArrayList<>();
    ShopTypeAdapter mShopTypeAdapter;
    ShopTypeAdapter shopTypeOtherAdapter;
    @BindView(R.id.btn_next)
    Button btn_next;
    /**
     * Heading for the expandable second list: the codeText of the last parent type that had
     * children.
     */
    public String itemTitle;
    public static void startAc(Activity context) {
        Intent intent = new Intent(context, PlatformSelShopTypeActivity.class);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The item picked in either list. It is null until the first tap, and selOk will not finish
     * while it is null.
     */
    StoresType mStoresType;
    PlatformReviewPresenter mReviewPresenter;

    @Override
    protected void loadActivityLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 设置是否启用状态栏
            setOpenStatusBar(true, R.color.white);
            // 设置状态栏字体为深色
            setStatusBarTextColor(true);
        }
        setContentView(R.layout.activity_platform_sel_shop_type);
        setShownTitle("");
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        // 设置标题内容字体颜色
        setTitleTextColor(R.color.black_text);
        setBaseBackgroundColor(R.color.white);
        // Binding has to follow setContentView because the binding looks the views up under the
        // window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void processData() {

    }

    @Override
    protected void findId() {
        mReviewPresenter=new PlatformReviewPresenter(this);
        // The presenter answers through getStoresTypeBack, which calls adapterNotify, so both
        // adapters created below must exist by then.
        mReviewPresenter.getStoresType();
        mShopTypeAdapter = new ShopTypeAdapter(storesTypeList);
        rv_shop_type.setLayoutManager(new LinearLayoutManager(this));
        rv_shop_type.setNestedScrollingEnabled(false);
        rv_shop_type.setAdapter(mShopTypeAdapter);
        // Tapping a plain type, for example position 2, first clears every flag in the second list
        // and then marks item 2 here. Each helper refreshes both adapters.
        mShopTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            mStoresType=storesTypeList.get(position);
            setSelectOtherType(-1);
            setSelectType(position);
        });

        rv_shop_type_other.setLayoutManager(new LinearLayoutManager(this));
        rv_shop_type_other.setNestedScrollingEnabled(false);
        shopTypeOtherAdapter = new ShopTypeAdapter(storesOtherTypeList);
        rv_shop_type_other.setAdapter(shopTypeOtherAdapter);

        shopTypeOtherAdapter.setOnItemClickListener((adapter, view, position) -> {
            mStoresType=storesOtherTypeList.get(position);
            setSelectOtherType(position);
            setSelectType(-1);
        });
    }

    /**
     * Clears the select flag on every plain type, then sets it on position. A value of -1 only
     * clears, which the second list's click handler relies on.
     */
    public void setSelectType(int position) {
        for (StoresType type : storesTypeList) {
            type.select = false;
        }
        if (position != -1) {
            storesTypeList.get(position).select = true;
        }
        adapterNotify();
    }

    /**
     * Does the same as setSelectType for the second list. A value of -1 leaves all of its items
     * unselected.
     */
    public void setSelectOtherType(int position) {
        for (StoresType type : storesOtherTypeList) {
            type.select = false;
        }
        if (position != -1) {
            storesOtherTypeList.get(position).select = true;
        }
        adapterNotify();
    }

    @OnClick({ R.id.ll_other_info, R.id.btn_next})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_other_info:
                changeOther();
                break;
            case R.id.btn_next:
                selOk();
                break;
        }
    }

    private void selOk() {
        // Nothing has been tapped yet, so the user gets a warning and stays on the screen.
        if(mStoresType==null){
            toast("请选择店铺类型");
            return;
        }
        Intent intent=new Intent();
        intent.putExtra("codeValue",mStoresType.codeValue);
        intent.putExtra("codeText",mStoresType.codeText);
        PlatformSelShopTypeActivity.this.setResult(Activity.RESULT_OK,intent);
        finish();

    }

    /**
     * Toggles the second list between shown and gone and swaps the indicator icon to match. Its
     * items and selection are left as they are.
     */
    private void changeOther() {
        if (rv_shop_type_other.getVisibility() == View.VISIBLE) {
            rv_shop_type_other.setVisibility(View.GONE);
            iv_other_ind.setImageResource(R.drawable.ic_shop_type_2);
        } else {
            rv_shop_type_other.setVisibility(View.VISIBLE);
            iv_other_ind.setImageResource(R.drawable.ic_shop_type_1);
        }
    }

    @Override
    public void getStoresTypeBack(List<StoresType> list) {
            // Clearing first makes a repeated callback replace the lists instead of appending to
            // them.
            storesTypeList.clear();
            storesOtherTypeList.clear();
        for (StoresType item : list) {
            // A parent with children is not offered as a choice itself. Each of its children
            // becomes a new StoresType holding the child's text and value. With two such parents,
            // their children are merged into one list and the title becomes the second parent's
            // text.
            if (item.childList != null && item.childList.size() != 0) {
                this.itemTitle = item.codeText;
                for (StoresTypeChild child : item.childList) {
                    storesOtherTypeList.add(new StoresType(child.codeText, child.codeValue));
                }
            } else {
                storesTypeList.add(item);
            }
        }
        adapterNotify();

    }

    /**
     * Refreshes both lists. When the second list has items, it also shows that list's header with
     * itemTitle; nothing here hides the header again.
     */
    private void adapterNotify() {
        mShopTypeAdapter.notifyDataSetChanged();
        shopTypeOtherAdapter.notifyDataSetChanged();
        if (storesOtherTypeList.size() > 0) {
            ll_other_info.setVisibility(View.VISIBLE);
            tv_other_text.setText(itemTitle);
        }
    }

    /**
     * The other callbacks of the shared view interface do nothing on this screen.
     */
    @Override
    public void requestSuccess() {

    }

    @Override
    public void upPhotoSuccess(String host) {

    }

    @Override
    public void getUserInfoBack(PersonStoresInfo info) {

    }
}
