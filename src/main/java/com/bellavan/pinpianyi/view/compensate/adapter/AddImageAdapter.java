/*
 * Shows a list of image URLs in which the special item "addPic" is drawn as an add-image tile and
 * every other item is loaded as a network image. Tapping the add tile asks the host to open the
 * camera through OnDelClick. Tapping a real image asks OnOpenClick to show it full size, and its
 * delete icon reports the position through OnDelClick. Both listeners are optional and are checked
 * for null on every click. isLook turns on a read-only mode that hides the delete icons.
 */
package com.bellavan.pinpianyi.view.compensate.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;

import java.util.ArrayList;
import java.util.List;

public class AddImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    OnDelClick mOnDelClick;
    OnOpenClick mOnOpenClick;
    /**
     * When true, real images show no delete icon. The add tile hides its delete icon in either
     * mode.
     */
    boolean isLook = false;

    public AddImageAdapter(List<String> data) {
        super(R.layout.layout_apply_image_info, data);
    }

    public AddImageAdapter(List<String> data, boolean isLook) {
        super(R.layout.layout_apply_image_info, data);
        this.isLook = isLook;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        FrameLayout flRoot = helper.getView(R.id.fl_root);
        ImageView ivImage = helper.getView(R.id.iv_image);
        ImageView ivImageDel = helper.getView(R.id.iv_image_del);
        // The item at adapter position 5, the sixth, is always hidden. Every other position is set
        // visible, which resets any visibility a recycled view still carries.
        if (helper.getAdapterPosition() == 5) {
            flRoot.setVisibility(View.GONE);
        } else {
            flRoot.setVisibility(View.VISIBLE);
        }
        if ("addPic".equals(item)) {
            ivImage.setImageResource(R.drawable.ic_apply_add_img);
            ivImageDel.setVisibility(View.GONE);
        } else {
            ImageLoadUtils.loadNetImageGlide(item, ivImage);
            if (isLook) {
                ivImageDel.setVisibility(View.GONE);
            } else {
                ivImageDel.setVisibility(View.VISIBLE);
            }
        }
        // The position is read when the click happens, not when the item is bound, so it is still
        // correct after earlier items are removed.
        ivImageDel.setOnClickListener(v -> {
            if (mOnDelClick != null) {
                mOnDelClick.onClick(helper.getAdapterPosition());
            }
        });
        ivImage.setOnClickListener(v -> {
            if ("addPic".equals(item)) {
                if (mOnDelClick != null) {
                    mOnDelClick.openCamera();
                }
            } else {
                if (mOnOpenClick != null) {
                    // Passes the whole data list with the tapped position. The cast only succeeds
                    // if the adapter's backing list is an ArrayList.
                    mOnOpenClick.openBigPic((ArrayList<String>) getData(), helper.getAdapterPosition());
                }
            }
        });
    }

    public void setOnDelClick(OnDelClick onDelClick) {
        mOnDelClick = onDelClick;
    }

    public void setOnOpenClick(OnOpenClick onDelClick) {
        mOnOpenClick = onDelClick;
    }

    public interface OnDelClick {
        void onClick(int pos);

        void openCamera();

    }

    public interface OnOpenClick {
        void openBigPic(ArrayList<String> imageLists, int selPos);
    }
}
