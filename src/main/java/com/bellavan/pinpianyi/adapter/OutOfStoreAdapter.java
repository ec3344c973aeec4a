/*
 * Binds editable rows for reporting out-of-stock problems per goods line. convert fills the goods
 * info, writes arrivedNum into an EditText, and sets three problem categories (broken package,
 * near expiry, other). Each category is shown as checked and coloured when its count is positive.
 * Clicks on the listed child views go through the adapter's child-click registration. Text edits
 * are reported to the listener set through setListener by a TextWatcher that each MyViewHolder
 * attaches once when it is created.
 */
package com.bellavan.pinpianyi.adapter;

import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavan.baseutillib.image.GlideUtil;
import com.bellavan.baseutillib.recycleview.BaseQuickAdapter;
import com.bellavan.baseutillib.recycleview.BaseViewHolder;
import com.bellavan.baseutillib.widget.checkbox.SmoothCheckBoxNotClick;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.order.OOSInfoBean;

import java.util.List;

public class OutOfStoreAdapter extends BaseQuickAdapter<OOSInfoBean.ItemListBean, OutOfStoreAdapter.MyViewHolder> {

    public OutOfStoreAdapter(@Nullable List<OOSInfoBean.ItemListBean> data) {
        super(R.layout.item_out_of_store, data);
    }

    @Override
    protected void convert(final MyViewHolder helper, OOSInfoBean.ItemListBean item) {
        // Each bind registers these child view ids for the adapter's child-click handling; the
        // counts and checkboxes change only through that external handling.
        helper.addOnClickListener(R.id.ll_pack);
        helper.addOnClickListener(R.id.ll_date);
        helper.addOnClickListener(R.id.ll_else);
        helper.addOnClickListener(R.id.tv_good_problem);

        helper.addOnClickListener(R.id.iv_reduce);
        helper.addOnClickListener(R.id.iv_add);
        helper.addOnClickListener(R.id.sc_pack);
        ImageView ivGoods = helper.getView(R.id.iv_goods);

        GlideUtil.setImageView(ivGoods.getContext(), item.pic, ivGoods, R.drawable.ic_defult_good_img);

        if (!TextUtils.isEmpty(item.goodsName)) {
            helper.setText(R.id.tv_goods_name, item.goodsName);
        }
        if (!TextUtils.isEmpty(item.goodsSpecification) && !TextUtils.isEmpty(item.packUnit)) {
            helper.setText(R.id.tv_guige, "规格： " + item.goodsSpecification + "/" + item.packUnit);
        }
        helper.setText(R.id.tv_count, "x" + item.num);
        EditText etGetCount = helper.getView(R.id.et_get_count);
        // Setting the text also fires the TextWatcher from MyViewHolder, so every bind reports the
        // arrivedNum text back through mListener. The selection then puts the cursor after the
        // last digit.
        String str = item.arrivedNum + "";
        etGetCount.setText(str);
        etGetCount.setSelection(str.length());
        etGetCount.setInputType(InputType.TYPE_CLASS_NUMBER);

        // The problem panel is GONE, not just invisible, when isShowProblem is false, so it takes
        // no space.
        if (item.isShowProblem) {
            helper.setVisible(R.id.ll_problem, true);
        } else {
            View llProblem = helper.getView(R.id.ll_problem);
            llProblem.setVisibility(View.GONE);
        }

        final SmoothCheckBoxNotClick scPack = helper.getView(R.id.sc_pack);
        TextView tvPack = helper.getView(R.id.tv_pack);
        // All three categories follow one rule: a positive count shows "(n)", checks the box and
        // uses color_main; zero hides the count, unchecks the box and uses black. All colors are
        // read through tvPack's resources.
        if (item.brokenPackageNum > 0) {
            helper.setText(R.id.tv_pack_count, "(" + item.brokenPackageNum + ")");
            helper.setVisible(R.id.tv_pack_count, true);
            scPack.setChecked(true);
            tvPack.setTextColor(tvPack.getResources().getColor(R.color.color_main));
        } else {
            helper.setVisible(R.id.tv_pack_count, false);
            scPack.setChecked(false);
            tvPack.setTextColor(tvPack.getResources().getColor(R.color.black));
        }

        final SmoothCheckBoxNotClick scData = helper.getView(R.id.sc_date);
        TextView tvData = helper.getView(R.id.tv_date);
        if (item.expiredNum > 0) {
            helper.setText(R.id.tv_date_count, "(" + item.expiredNum + ")");
            helper.setVisible(R.id.tv_date_count, true);
            scData.setChecked(true);
            tvData.setTextColor(tvPack.getResources().getColor(R.color.color_main));
        } else {
            helper.setVisible(R.id.tv_date_count, false);
            scData.setChecked(false);
            tvData.setTextColor(tvPack.getResources().getColor(R.color.black));
        }
        final SmoothCheckBoxNotClick scElse = helper.getView(R.id.sc_else);
        TextView tvElse = helper.getView(R.id.tv_else);
        if (item.otherNum > 0) {
            helper.setText(R.id.tv_else_count, "(" + item.otherNum + ")");
            helper.setVisible(R.id.tv_else_count, true);
            scElse.setChecked(true);
            tvElse.setTextColor(tvPack.getResources().getColor(R.color.color_main));
        } else {
            helper.setVisible(R.id.tv_else_count, false);
            scElse.setChecked(false);
            tvElse.setTextColor(tvPack.getResources().getColor(R.color.black));
        }
    }

    /**
     * Must be set before any row is bound, because the watcher calls it with no null check and
     * setText in convert triggers the watcher.
     */
    OnItemEditTextChangedListener mListener;

    public void setListener(OnItemEditTextChangedListener listener) {
        mListener = listener;
    }

    public interface OnItemEditTextChangedListener {
        /**
         * position is the holder's layout position minus one, e.g. a holder at layout position 3
         * reports 2.
         */
        void onEditTextAfterTextChanged(Editable editable, int position);
    }

    /**
     * The TextWatcher is added in the constructor, so each holder has exactly one, however often
     * it is rebound.
     */
    public class MyViewHolder extends BaseViewHolder {

        public MyViewHolder(View view) {
            super(view);
            final EditText etConversionReason = getView(R.id.et_get_count);
            etConversionReason.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    mListener.onEditTextAfterTextChanged(editable, getLayoutPosition() - 1);
                }
            });
        }
    }
}
