package com.bellavan.pinpianyi.view.paymentDetial;

import com.bellavan.pinpianyi.view.compensate.CompensateDetailActivity;

/**
 * 赔付详情 opened from the after-sale history and the "/compensate/detail" push link: both pass
 * "compensateId", which CompensateDetailActivity reads and loads (detail, cancel). This screen is
 * that detail under the name its callers use; the "amount" extra the history adds is not needed,
 * the detail brings its own amounts.
 */
public class PaymentDetailsActivity extends CompensateDetailActivity {
}
