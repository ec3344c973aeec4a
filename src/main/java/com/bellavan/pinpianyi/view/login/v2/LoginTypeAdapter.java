package com.bellavan.pinpianyi.view.login.v2;

import com.bellavan.pinpianyi.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The other ways to sign in, as icon and name in a row.
 */
public class LoginTypeAdapter extends BaseQuickAdapter<LoginTypeBean, BaseViewHolder> {

    /**
     * One row layout for every entry. The row does not show getType.
     */
    public LoginTypeAdapter() {
        super(R.layout.item_login_type);
    }

    @Override
    protected void convert(BaseViewHolder holder, LoginTypeBean item) {
        // The icon must be a drawable resource id. It is set directly with no fallback.
        holder.setImageResource(R.id.iv_login_type_icon, item.getIconRes());
        holder.setText(R.id.tv_login_type_name, item.getName());
    }
}
