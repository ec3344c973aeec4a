/*
 * Receives the parsed info bean for the scan-buy screen; the dialog and toast methods come from
 * IBaseView.
 */
package com.bellavan.pinpianyi.view.brand_distribution.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.brand_distribution.bean.ScanBuyInfoBean;

public interface ScanBuyGoodsView extends IBaseView{

    void getScanBuyInfoBack(ScanBuyInfoBean scanBuyInfoBean);
}
