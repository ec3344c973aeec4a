/*
 * View contract for AuthorizePresenter; its one callback receives the parsed authorization detail
 * after each fetch.
 */
package com.bellavan.pinpianyi.presenter.origin_plan;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.person.AuthorizeDetailVO;

public interface IAuthorizeView extends IBaseView {
    void getAuthorizeDetailBack(AuthorizeDetailVO detailVO);
}
