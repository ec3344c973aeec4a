/*
 * Backs the store information form used to register or edit a store. It sits between the view and
 * a FillInStoresModel, which performs the requests and calls back into this class through
 * IFillInStoresPresenter. restoreType splits the store types returned by the model into a plain
 * list and a flattened list of child types, and the selection methods mark one entry in either
 * list and remember it. Region data is flattened into three parallel lists for a province, city
 * and street picker. Store info only preselects a type once the plain type list has been filled.
 */
package com.bellavan.pinpianyi.presenter.login;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.bellavan.baseutillib.image.BitmapUtils;
import com.bellavan.pinpianyi.bean.login.CityCodeBean;
import com.bellavan.pinpianyi.bean.login.StoresType;
import com.bellavan.pinpianyi.bean.login.StoresTypeChild;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.model.login.FillInStoresModel;
import com.bellavan.pinpianyi.model.login.IFillInStoresPresenter;
import com.bellavan.pinpianyi.view.login.bean.SelAddressInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FillInStoresPresenter implements IFillInStoresPresenter {
    private IFillInStoresView view;
    private FillInStoresModel model;
    /**
     * Types without children, filled by restoreType; the same list is returned by
     * getStoresTypeList.
     */
    public List<StoresType> storesTypeList;
    /**
     * Child types of every type that has children, flattened into one list by restoreType.
     */
    public List<StoresType> storesOtherTypeList;
    /**
     * Last entry picked by setSelectType or setSelectOtherType; both write here, so the later call
     * wins.
     */
    private StoresType storesType;
    /**
     * First picker level: one province name per entry of the region list.
     */
    private ArrayList<String> options1Items;
    /**
     * Second picker level, indexed by province: that province's city names.
     */
    private ArrayList<ArrayList<String>> options2Items;
    /**
     * Third picker level, indexed by province and then city: that city's street names.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;
    private ArrayList<CityCodeBean> cityCodeBeanList;
    private String sessionId = null;
    /**
     * codeText of the parent type whose children fill storesOtherTypeList; with several such
     * parents, the last one processed is kept.
     */
    public String itemTitle;

    public FillInStoresPresenter(IFillInStoresView fillInStoresView) {
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();
        view = fillInStoresView;
        // The model is given this presenter so it can deliver results through the
        // IFillInStoresPresenter callbacks below.
        model = new FillInStoresModel(this);
        storesTypeList = new ArrayList<>();
        storesOtherTypeList = new ArrayList<>();
    }

    public List<StoresType> getStoresTypeList() {
        return storesTypeList;
    }


    public void getStoresType(String shopType) {
        view.showDialog();
        // The dialog stays open here; closing it is left to the callback the model answers with.
        model.reqStoresTypeServer(shopType);
    }

    public void setSelectType(int position) {

        // Clearing every flag first keeps at most one entry marked. A position of -1 only clears
        // the flags and leaves storesType at its previous value. Flags in storesOtherTypeList are
        // not touched.
        for (StoresType bean : storesTypeList) {
            bean.select = false;
        }
        if (position != -1) {
            storesTypeList.get(position).select = true;
            storesType = storesTypeList.get(position);
        }

        view.adapterNotify();

    }

    /**
     * Mirror of setSelectType for the child-type list; it does not clear flags in storesTypeList.
     */
    public void setSelectOtherType(int position) {
        for (StoresType bean : storesOtherTypeList) {
            bean.select = false;
        }
        if (position != -1) {
            storesOtherTypeList.get(position).select = true;
            storesType = storesOtherTypeList.get(position);
        }

        view.adapterNotify();

    }

    public void requestRegisterService(String contactMobilePhone, String headerPics, String shopType, String shopName, String shopAddress,
                                       String contactUserName, double latitude, double longitude, String landmarkName, String landmarkAddress, SelAddressInfo selAddressInfo) {

        // Checks run in this order and stop at the first failure with a toast: shop type, shop
        // name, contact name, phone, address, then address length. TextUtils.isEmpty treats null
        // and "" alike.
        if (!TextUtils.isEmpty(shopType)) {
            if (TextUtils.isEmpty(shopName)) {
                view.toast("请输入店铺名称");
            } else {
                if (TextUtils.isEmpty(contactUserName)) {
                    view.toast("请输入联系人");
                } else {
                    if (TextUtils.isEmpty(contactMobilePhone)) {
                        view.toast("请填写联系电话");
                    } else {
                        if (TextUtils.isEmpty(shopAddress)) {
                            view.toast("请填写具体门店详细地址");
                        } else {
                            // Counts characters, so an address of 4 characters is rejected and one
                            // of 5 passes.
                            if (shopAddress.length() < 5) {
                                view.toast("详细地址不得少于5个字 ");
                            } else {
                                // The dialog opens only after every check passes; a failed check
                                // leaves it closed.
                                view.showDialog();
                                Map map = new HashMap();
                                map.put("contactUserName", contactUserName);
                                map.put("contactMobilePhone", contactMobilePhone);
                                map.put("headerPics", headerPics);
                                map.put("shopAddress", shopAddress);
                                // A latitude of exactly 0.0 is read as having no coordinates, and
                                // only then are the selected region codes sent instead. If
                                // selAddressInfo is also null, the request carries no location
                                // keys at all.
                                if (latitude != 0.0) {
                                    map.put("latitude", latitude);
                                    map.put("longitude", longitude);
                                } else {
                                    if (selAddressInfo != null) {
                                        map.put("geoCityCode", selAddressInfo.selCityCode);
                                        map.put("geoCityName", selAddressInfo.selCityName);
                                        map.put("streetCode", selAddressInfo.selStreetCode);
                                        map.put("streetName", selAddressInfo.selStreetName);
                                        map.put("zoneCode", selAddressInfo.selZoneCode);
                                        map.put("zoneName", selAddressInfo.selZoneName);
                                    }
                                }
                                map.put("shopName", shopName);
                                map.put("shopType", shopType);
                                map.put("landmarkName", landmarkName);
                                map.put("landmarkAddress", landmarkAddress);
                                model.requestFillIn(map);
                            }
                        }
                    }
                }
            }
        } else {
            view.toast("请选择店铺类型");
        }
    }

    public void upImgFile(String imgFileUrl, Activity activity) {

        if (imgFileUrl != null) {
            String fileBase64Data;
            // The image is loaded, passed through comp, compressed to bytes and Base64-encoded. No
            // dialog is opened here, although the upload callbacks close one.
            fileBase64Data = BitmapUtils.bytesToBase64(BitmapUtils.compressImageBytes(BitmapUtils.comp(BitmapUtils.getBitmap(imgFileUrl, activity))));
            Map map = new HashMap();
            map.put("fileBase64Data", fileBase64Data);
            model.upLoadPhotoServer(map);
        } else {
            view.toast("上传照片信息发生错误");
        }

    }
    public void upImgFile(Bitmap bitmap) {

        if (bitmap != null) {
            String fileBase64Data;
            // Unlike the path-based overload, this skips comp and encodes with android.util.Base64
            // DEFAULT flags, which break the output into lines.
            fileBase64Data = Base64.encodeToString(BitmapUtils.compressImageBytes(bitmap), Base64.DEFAULT);
            Map map = new HashMap();
            map.put("fileBase64Data", fileBase64Data);
            model.upLoadPhotoServer(map);
        } else {
            view.toast("上传照片信息发生错误");
        }

    }

    public void getCityCodeData(String cityCodeUrl) {
        view.showDialog();
        model.getCityCode(cityCodeUrl);
    }

    @Override
    public void requestSuccess(PersonStoresInfo person) {
        view.registerSuccess(person);
        view.toast("商铺信息提交成功");
        view.hideDialog();
    }

    @Override
    public void upPhotoSuccess(String imgUrl) {
        view.upImgSuccess(imgUrl);
        view.hideDialog();
    }

    @Override
    public void upPhotoFail(String msg) {
        view.toast("图片上传错误：" + msg);
        view.hideDialog();
    }

    @Override
    public void respondCityCode(ArrayList<CityCodeBean> cityList) {
        // The raw list is kept for getJsonBeanList before it is flattened.
        cityCodeBeanList = cityList;
        produceList(cityList);
        view.setCityCodeSuccess();
        view.hideDialog();
    }

    /**
     * Builds the picker lists by appending only, so each call adds another copy of the provinces.
     * A province without districts gets one empty city holding one empty street, and a city
     * without streets gets one empty street, so every index the picker can reach exists. Example:
     * a province with city A (streets s1, s2) and city B (no streets) adds [A, B] to options2Items
     * and [[s1, s2], [""]] to options3Items.
     */
    private void produceList(ArrayList<CityCodeBean> cityList) {
        for (int i = 0; i < cityList.size(); i++) {
            options1Items.add(cityList.get(i).name);
        }
        for (int i = 0; i < cityList.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级)
            if (cityList.get(i).districts == null || cityList.get(i).districts.size() == 0) {
                CityList.add("");
                ArrayList<String> AreaList = new ArrayList<>();
                AreaList.add("");
                Province_AreaList.add(AreaList);
            } else {
                for (int c = 0; c < cityList.get(i).districts.size(); c++) {//遍历该省份的所有城市
                    String CityName = cityList.get(i).districts.get(c).name;
                    CityList.add(CityName);//添加城市
                    ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                    if (cityList.get(i).districts.get(c).streets == null || cityList.get(i).districts.get(c).streets.size() == 0) {
                        City_AreaList.add("");
                    } else {
                        for (int d = 0; d < cityList.get(i).districts.get(c).streets.size(); d++) {//该城市对应地区所有数据
                            String AreaName = cityList.get(i).districts.get(c).streets.get(d).name;

                            City_AreaList.add(AreaName);//添加该城市所有地区数据
                        }
                    }
                    Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                }
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
    }

    @Override
    public void respondCityCodeFail(String msg) {
        view.toast("获取区域失败，请稍后再试" + msg);
        view.hideDialog();
    }

    @Override
    public void modifyInfoSuccess() {

        view.modifySuccess("店铺信息修改成功");
        view.hideDialog();
    }

    @Override
    public void modifyInfoFail(String msg) {
        view.toast(msg);
        view.hideDialog();
    }

    @Override
    public void requestStoreInfo(String storeId) {
        view.showDialog();
        model.requestStoreInfo(storeId);
    }

    /**
     * No dialog is opened; the result comes back as a string through queryTraByPointOk.
     */
    public void queryTraByPoint(double latitude, double longitude) {
        Map<String, Object> map = new HashMap<>();
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        model.queryTraByPoint(map);
    }

    @Override
    public void respondStoreInfo(PersonStoresInfo personStoresInfo) {
        view.hideDialog();
        view.respondInfo(personStoresInfo);
        // A null info is still passed to the view, but type preselection is skipped.
        if (personStoresInfo != null)
            handleTypeShow(personStoresInfo);
    }

    private void handleTypeShow(PersonStoresInfo personStoresInfo) {
        if (storesTypeList != null) {
            for (int i = 0; i < storesTypeList.size(); i++) {
                // Only storesTypeList is searched, so a store whose type is a child type is not
                // preselected, and nothing is selected if the list is still empty. shopType must
                // be non-null for equals.
                if (personStoresInfo.shopType.equals(storesTypeList.get(i).codeValue)) {
                    setSelectType(i);
                    break;
                }
            }

        }
    }

    @Override
    public void restoreType(List<StoresType> beanList) {
        view.hideDialog();
        // Both lists are rebuilt from scratch, dropping earlier entries and their selection flags.
        storesTypeList.clear();
        storesOtherTypeList.clear();
        for (StoresType bean : beanList) {
            // A type with children contributes only its children. For example, types A and B(c1,
            // c2) give storesTypeList [A], storesOtherTypeList [c1, c2] and itemTitle set to B's
            // codeText.
            if (bean.childList != null && bean.childList.size() != 0) {
                itemTitle = bean.codeText;
                for (StoresTypeChild childBean : bean.childList) {
                    // Each child becomes a new StoresType built from its codeText and codeValue.
                    storesOtherTypeList.add(new StoresType(childBean.codeText, childBean.codeValue));
                }
            } else {
                storesTypeList.add(bean);
            }
        }
        view.adapterNotify();
    }

    @Override
    public void queryTraByPointOk(String result) {
        view.queryTraByPointViewOk(result);
    }

    @Override
    public void respondDataFail(String toast) {
        view.toast(toast);
        view.hideDialog();
    }

    @Override
    public void respondError(String msg) {
        view.error(msg);
        view.hideDialog();
    }

    /**
     * These getters return the fields themselves, so later appends by produceList show through to
     * callers.
     */
    public List<String> getOptions1Items() {
        return options1Items;
    }

    public ArrayList<ArrayList<String>> getOptions2Items() {
        return options2Items;
    }

    public ArrayList<ArrayList<ArrayList<String>>> getOptions3Items() {
        return options3Items;
    }

    public ArrayList<CityCodeBean> getJsonBeanList() {
        return cityCodeBeanList;
    }
}
