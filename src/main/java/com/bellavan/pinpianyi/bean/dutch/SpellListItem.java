package com.bellavan.pinpianyi.bean.dutch;

import java.io.Serializable;
import java.util.List;

/**
 * 拼坛购列表的item数据
 */
public class SpellListItem implements Serializable {
    /**
     * Fixed so already-serialized instances keep reading back while the class changes compatibly.
     */
    private static final long serialVersionUID = 1561651L;
    public String barCode;//商品条码
    public String goodsName;//商品名称
    public String manufacturer;//生产厂家
    public String specification;  //规格，如1KG*16瓶
    public String originName;//产地名称
    public String typeName;//品类名称
    public String packUnit;//购买单位，小/大/中
    public int goodsId;//商品id
    public int stock;//库存
    public String zoneCode;//专区code
    public boolean surprise;//是否惊喜单
    /**
     * Prices here are double, unlike the long amounts elsewhere, so expect floating-point
     * rounding.
     */
    public double surprisePrice;//惊喜单价格
    public double retailPrice;
    public double zeroPrice;//零点价
    public int limitNum;//基础限购数量
    public int zoneLimitNum;//专区限购数量
    public int maxNum;//当前可售库存
    public int storeNum;//门店已购数量
    public int currentNum;//之前所参与活动的当前已购买件数
    public List<String> tagList;//标签列表,是否进口等
    public long nowTime;
    public long endTime;
    public List<Pics> pics;
    public int successNum;//成团数量
    public boolean sellOut;//是否售罄 true：售罄；false：未售磬
    public int id;//拼单id
    public String streetCode;//街道code
    /**
     * Starts at 0 and is not set anywhere in this class.
     */
    public int startNum=0;
    public double successPrice;//成团后价格
    /**
     * Defaults to true, meaning red packets are available unless the data says otherwise.
     */
    public boolean redpacketAvailabel=true;
    public String pirUrl;//视图url
    public String specialty; //原产地
    public String licenseCode;//注册许可证
    public String hygieneLicense;//进口卫生许可证
    public String guaranteePeriod;//保质期
    public String storageMethod;//贮存方式

    /**
     * A string even though it holds a number.
     */
    public String standardNum ;//标准数（向上取整）
    /**
     * A string, not a boolean; compare it against the server's encoding.
     */
    public String isImport;//是否进口
    public String brand;//品牌
    public int carCount;
}
