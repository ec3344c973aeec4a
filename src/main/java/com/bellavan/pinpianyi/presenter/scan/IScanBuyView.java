/*
 * Callbacks through which ScanBuyPresenter hands barcode matches, the no-match case and parsed
 * coupon-check results back to a scan screen; dialog, toast and error display come from IBaseView.
 */
package com.bellavan.pinpianyi.presenter.scan;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.view.brand_distribution.bean.ScanBackDataBean;
import com.bellavan.pinpianyi.view.home.coupon.data.AcGoodsBean;

import java.util.List;

public interface IScanBuyView extends IBaseView{
    /**
     * Receives only non-empty lists; a lookup with no result goes to scanGoodsNoDataOk instead.
     */
    void scanGoodsOk(List<NewGoodsList> list);
    void scanGoodsNoDataOk();
    void checkCouponVerifyQrcodeOk(AcGoodsBean body);
    void confirmCouponVerifyOk(AcGoodsBean body);
    void checkCouponVerifyQrcodeBrandOk(ScanBackDataBean body);
}
