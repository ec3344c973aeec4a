/*
 * Quota summary that both CompensateApplyPresenter and CompensateCurrentPresenter parse from the
 * same quota endpoint. quotaList holds the per-rule-type figures, all as int.
 */
package com.bellavan.pinpianyi.view.compensation2.bean;

import java.util.List;

public class CompensateCurrentBean {
    public boolean hasRight; // 是否拥有补偿自助申请权限
    public String cycleStart; // 当前补偿额度周期开始日期
    public String cycleEnd; // 当前补偿额度周期结束日期
    public List<QuotaListDTO> quotaList;
    public String ruleDescUrl;

    public static class QuotaListDTO {
        public int ruleType; // 案件类型
        public String ruleTypeName; // 案件类型名称
        public int totalQuota; // 总额度
        public int expireDayLimit; // 距离效期天数准入限制
        public int availableAmount; // 可用额度
        public int appliedAmount; // 已用额度

    }
}
