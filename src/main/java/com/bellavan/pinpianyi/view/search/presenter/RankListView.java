/*
 * Callback contract for RankListPresenter; the dialog and error methods come from IBaseView.
 */
package com.bellavan.pinpianyi.view.search.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.search.bean.RankListDTO;

import java.util.List;

public interface RankListView extends IBaseView {
    void getRankListBack(List<RankListDTO> rankListDTOList);
}
