/*
 * Holds a service-type response with a type code, a thumbnail URL, a display flag and a list of
 * labels, each carrying an id, a label type and display text. It has public fields and no logic,
 * so it is filled by whatever deserializes the response.
 */
package com.bellavan.pinpianyi.bean.purchase;

import java.util.List;

/**
 * 基础服务标签
 */
public class ServiceLabelResponse{

    /**
     * serviceType : Z201
     * labelList : [{"labelId":"609811306131","labelType":"BELLAVAN_NEW_LABEL","label":"当日达"},{"labelId":"609811306130","labelType":"BELLAVAN_NEW_LABEL","label":"开具赠票"},{"labelId":"609811306129","labelType":"BELLAVAN_NEW_LABEL","label":"开具专票"},{"labelId":"609811306128","labelType":"BELLAVAN_NEW_LABEL","label":"评估价"}]
     * thumbnailUrl :
     * showFlag : true
     */

    public String serviceType;
    public String thumbnailUrl;
    /**
     * A primitive boolean, so it reads false when the data leaves it out.
     */
    public boolean showFlag;
    public List<LabelListBean> labelList;

    /**
     * Static nested, so an instance can be created without an enclosing ServiceLabelResponse.
     */
    public static class LabelListBean {
        /**
         * labelId : 609811306131
         * labelType : BELLAVAN_NEW_LABEL
         * label : 当日达
         */
        public String labelId;
        public String labelType;
        public String label;

    }
}
