/*
 * Shows a grid of store photos, each from either an in-memory bitmap or an image path, with a
 * delete button on photos whose status is "0". Tapping delete passes the photo's imgPath to the
 * IDelPhoto listener set through setDelPhotoListener.
 */
package com.bellavan.pinpianyi.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bellavan.baseutillib.adapter.CommonAdapter;
import com.bellavan.baseutillib.adapter.ViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.promotion.StoresImg;

import java.util.List;

public class NewProApplyAdapter extends CommonAdapter<StoresImg> {

    private Activity mContext;
    private List<StoresImg> data;
    private IDelPhoto iDelPhoto;

    public NewProApplyAdapter(Activity context, List<StoresImg> datas) {
        super(context, datas, R.layout.item_new_pro_apply_grid_img);
        this.data = datas;
        this.mContext = context;
    }

    public void setDelPhotoListener(IDelPhoto iDelPhoto) {
        this.iDelPhoto = iDelPhoto;
    }

    @Override
    public void convert(ViewHolder holder, StoresImg storesImg) {
        //本地图片显示
        ImageView imageView = holder.getView(R.id.iv_grid_img_up);
        // An in-memory bitmap takes priority over imgPath, so a photo that is already decoded is
        // shown directly.
        if (storesImg.bitmap != null) {
            imageView.setImageBitmap(storesImg.bitmap);
        } else if (storesImg.imgPath != null) {
            //网络图片显示
            holder.setImageView(R.id.iv_grid_img_up, storesImg.imgPath);
        }

        // status must be non-null because equals is called on it. Any value other than "0" hides
        // the delete button.
        if (storesImg.status.equals("0")) {// 状态为 0 时显示删除按钮
            holder.setVisibility(R.id.iv_delete_grid_img, true);
        } else {
            holder.setVisibility(R.id.iv_delete_grid_img, false);
        }
        // The listener is attached even when the button is hidden. iDelPhoto must be set before a
        // tap reaches it.
        holder.setOnClickListener(R.id.iv_delete_grid_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iDelPhoto.handlePhotoDelete(storesImg.imgPath);

            }
        });
    }

    public interface IDelPhoto {

        void handlePhotoDelete(String filePath);
    }
}
