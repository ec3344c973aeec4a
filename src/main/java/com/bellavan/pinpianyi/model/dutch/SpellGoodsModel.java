package com.bellavan.pinpianyi.model.dutch;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

/**
 * Answers of SpellGoodsModelImpl: a page of goods, or no data (with the server's message).
 */
public interface SpellGoodsModel extends IBasePresenter {
    void respondGoodsData(List<NewGoodsList> list);

    /**
     * message is the answer's own msg, sent when the body or its pageData is missing.
     */
    void respondDataNull(String message);
}
