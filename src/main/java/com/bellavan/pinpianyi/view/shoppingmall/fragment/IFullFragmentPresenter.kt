/*
 * A presenter type that adds no members of its own; `FullFragModel` calls the inherited
 * `respondError`.
 */
package com.bellavan.pinpianyi.view.shoppingmall.fragment

import com.bellavan.pinpianyi.base.IBasePresenter

interface IFullFragmentPresenter:IBasePresenter {

}
