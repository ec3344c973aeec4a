/*
 * Store registration form: binds the views, sends user input to FillInStoresPresenter and
 * implements the IFillInStoresView callbacks that the presenter answers. processData reads the
 * intent extras, loads the shop types and, on a return visit, the saved store. The user then picks
 * a region from a three-level picker that loads lazily. A landmark point comes from
 * SelAddressActivity and a map point from LocationActivity. A camera or album photo is compressed
 * and uploaded. The region codes, the sel* landmark fields and returnPhotoUrl are shared state.
 * They are filled by either the pickers or respondInfo, then read by commitStoresInfo and by the
 * back-press check.
 */
package com.bellavan.pinpianyi.view.login;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.bellavan.baseutillib.compressor.Compressor;
import com.bellavan.baseutillib.tools.btn.NoDoubleClick;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.keyboard.KeyBoardUtil;
import com.bellavan.baseutillib.tools.system.PermissionManager;
import com.bellavan.baseutillib.tools.text.EditTextClearUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.dialog.DialogAlertView;
import com.bellavan.baseutillib.widget.popup.PopupBottom;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.FillInStoresTypeAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.login.AreaBean;
import com.bellavan.pinpianyi.bean.login.CityCodeBean;
import com.bellavan.pinpianyi.bean.login.StoresType;
import com.bellavan.pinpianyi.bean.login.StreetBean;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.presenter.login.FillInStoresPresenter;
import com.bellavan.pinpianyi.presenter.login.IFillInStoresView;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.utils.album.SelectImageUtils;
import com.bellavan.pinpianyi.view.login.bean.SelAddressInfo;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class FillInStoresActivity extends BaseActivity implements IFillInStoresView, View.OnClickListener {
  @BindView(R.id.activity_fill_in_stores)
  ScrollView activityFillInStores;
  @BindView(R.id.rl_fill_in_stores_zones)
  RelativeLayout rl_fill_in_stores_zones;
  @BindView(R.id.tv_fill_in_zones)
  TextView tv_fill_in_stores_zones;
  @BindView(R.id.tv_fill_in_city)
  TextView tvFillInCity;
  @BindView(R.id.iv_fill_in_zones)
  ImageView ivFillInZones;
  @BindView(R.id.rl_stores_up_click_photo)
  RelativeLayout rlStoresUpClickPhoto;
  @BindView(R.id.tv_sel_title)
  TextView tvSelTitle;
  @BindView(R.id.tv_scope_hide)
  TextView tvScopeHide;
  @BindView(R.id.tv_click_up_photo_bg)
  TextView tvClickUpPhotoBg;
  @BindView(R.id.iv_stores_show_photo)
  ImageView ivStoresShowPhoto;
  @BindView(R.id.btn_commit)
  Button btn_commit;
  @BindView(R.id.et_stores_up_contact)
  EditText etStoresUpContact;
  @BindView(R.id.ll_get_position)
  LinearLayout llGetPosition;
  @BindView(R.id.et_stores_up_name)
  EditText etStoresUpName;
  @BindView(R.id.et_stores_up_phone)
  EditText etStoresUpPhone;
  @BindView(R.id.ll_click_open_photo)
  LinearLayout llClickOpenPhoto;
  @BindView(R.id.et_stores_up_detail_addr)
  EditText etStoresUpDetailAddr;
  @BindView(R.id.iv_stores_clear_name)
  ImageView ivStoresClearName;
  @BindView(R.id.iv_stores_clear_contact)
  ImageView ivStoresClearContact;
  @BindView(R.id.iv_stores_clear_phone)
  ImageView ivStoresClearPhone;

  @BindView(R.id.tv_open_map)
  TextView tvOpenMap;
  @BindView(R.id.ll_open_map)
  LinearLayout llOpenMap;

  @BindView(R.id.recycle_type)
  RecyclerView recycleType;

  /**
   * Wraps the presenter's own StoresType list, so the selection flags set through the presenter
   * are the ones commitStoresInfo reads.
   */
  private FillInStoresTypeAdapter adapter;


  private PopupBottom popupBottom;
  private String[] photoList;
  /**
   * Both the landmark picker and the map picker start with this code. onActivityResult tells them
   * apart by result code instead: 100 for the landmark, RESULT_OK for the map.
   */
  private final static int OPENMAP = 100;
  private final static int TAKEAPICTURE = 99;
  private final static int ALUBMSELECT = 98;
  /**
   * Set to true when the region picker is confirmed.
   */
  private boolean isSelectCity;
  /**
   * Fallback for returnPhotoUrl when an upload reports a null URL.
   */
  private String photoFileUrl = "";
  /**
   * Stays null until an upload succeeds or a saved store is loaded. commitStoresInfo turns null
   * into "", so the request never carries null pictures.
   */
  private String returnPhotoUrl = null;
  private String userPhone = null;
  private String shareCode = null;
  private String validatorCode;
  private String id;
  /**
   * Passed unchanged to LocationActivity; nothing in this class changes it.
   */
  private boolean isReturnShow = true;
  private FillInStoresPresenter presenter;
  private String pics;
  private String specificAddress;
  private String token;
  /**
   * Map point returned by LocationActivity (0 if absent). It is sent back to that screen when the
   * map is reopened.
   */
  private double lat;
  private double lon;

  //选择地址信息
  double selLatitude;
  double selLongitude;
  String selTitle;
  String selSnippet;
  String selCity;
  String searchKey;

  /**
   * Region codes and names, set by the picker or by respondInfo. While cityCode is empty, no
   * region object is sent on commit.
   */
  private String cityCode;
  private String zoneCode;
  private String streetCode;
  private String cityName;
  private String zoneName;
  private String streetName;

  @Override
  protected void loadActivityLayout() {
    setOpenStatusBar(true , R.color.color_main);
    setContentView(R.layout.activity_fill_in_stores);
    setRightTextVisibility(false);
    setShownTitle(R.string.fill_in_stores_title);
    // Binding must follow setContentView, because the bound views are looked up in the content
    // just set.
    ButterKnife.bind(this);
  }

  @Override
  protected void findId() {
  }

  @Override
  protected void addOnListener() {
    // rl_back_icon comes from BaseActivity; its clicks go to onClick below. Each clear icon is
    // tied to its own edit text.
    rl_back_icon.setOnClickListener(this);
    EditTextClearUtils.editTextInputOnListener(ivStoresClearName , etStoresUpName);
    EditTextClearUtils.editTextInputOnListener(ivStoresClearContact , etStoresUpContact);
    EditTextClearUtils.editTextInputOnListener(ivStoresClearPhone , etStoresUpPhone);
  }

  @Override
  protected void processData() {
    // The presenter must exist before initAdapter, which wraps the presenter's type list;
    // getStoresType fills that list, and adapterNotify redraws it.
    presenter = new FillInStoresPresenter(this);
    token = TokenUtils.getToken();
    userPhone = getIntent().getStringExtra("userPhone");
    shareCode = getIntent().getStringExtra("inviteNum");
    validatorCode = getIntent().getStringExtra("validatorCode");
    etStoresUpPhone.setText(userPhone == null ? "" : userPhone);
    presenter.getStoresType(token);
    popupBottom = new PopupBottom(this);
    photoList = new String[] {getResources().getString(R.string.fill_in_stores_photo_1) , getResources().getString(R.string.fill_in_stores_photo_2)};
    if (userPhone != null) {
      etStoresUpPhone.setText(userPhone);
    }
    initAdapter();
    // A true "return" extra reloads the saved store, which comes back through respondInfo and
    // refills the form.
    boolean isBack = getIntent().getBooleanExtra("return" , false);
    if (isBack) {
      //本页选择系统返回再次进来重新更新视图信息
      presenter.requestStoreInfo(token);
    }
    getPermission();

  }

  /**
   * Fine location is required: a denial closes the form.
   */
  private void getPermission() {
    requestRunPermission(new String[] {Manifest.permission.ACCESS_FINE_LOCATION} , new PermissionManager.PermissionListener() {
      @Override
      public void onGranted() {

      }

      @Override
      public void onDenied(List<String> deniedPermission) {
        finish();
      }

      @Override
      public void onNoAsked(List<String> noAskedPermission) {
      }
    });
  }

  private void initAdapter() {

    adapter = new FillInStoresTypeAdapter(presenter.getStoresTypeList());
    // Three type buttons per row; only a click on btn_type changes the selection.
    recycleType.setLayoutManager(new GridLayoutManager(this , 3));
    recycleType.setAdapter(adapter);
    adapter.addChildClickViewIds(R.id.btn_type);
    adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter , View view , int position) {
        if (view.getId() == R.id.btn_type) {
          presenter.setSelectType(position);
        }

      }
    });

    // Draws whatever the type list already holds at this point; later updates arrive through
    // adapterNotify.
    adapter.notifyDataSetChanged();

  }


  @OnClick({R.id.rl_fill_in_stores_zones , R.id.rl_stores_up_click_photo , R.id.iv_stores_clear_name , R.id.iv_stores_clear_contact , R.id.iv_stores_clear_phone ,
      R.id.btn_commit , R.id.ll_get_position , R.id.ll_open_map})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_fill_in_stores_zones:
        //选择城市
        selectZones();
        break;
      case R.id.rl_stores_up_click_photo:
        //拍照上传
        selectSystemPhoto();

        break;
      case R.id.iv_stores_clear_name:
        EditTextClearUtils.clearAccountInfo(ivStoresClearName , etStoresUpName);
        break;
      case R.id.iv_stores_clear_contact:
        EditTextClearUtils.clearAccountInfo(ivStoresClearContact , etStoresUpContact);
        break;
      case R.id.iv_stores_clear_phone:
        EditTextClearUtils.clearAccountInfo(ivStoresClearPhone , etStoresUpPhone);
        break;
      case R.id.btn_commit:
        if (NoDoubleClick.noDoubleClick()) {
          //提交
          commitStoresInfo();
        }
        break;
      case R.id.ll_get_position:
        //地址选择
        jumpToSelAddress();
        break;
      case R.id.ll_open_map:
        //地图选择
        Intent intent = new Intent(this , LocationActivity.class);
        intent.putExtra("lat" , lat);
        intent.putExtra("lon" , lon);
        intent.putExtra("isReturnShow" , isReturnShow);
        startActivityForResult(intent , OPENMAP);
        break;
    }

  }

  private void jumpToSelAddress() {
    // Closes the keyboard before opening the landmark picker and passes the last point, city and
    // search key so it reopens there.
    KeyBoardUtil.closeAllSystemKeyBoard(this);
    Intent intent = new Intent(this , SelAddressActivity.class);
    intent.putExtra("enterLat" , selLatitude);
    intent.putExtra("enterLon" , selLongitude);
    intent.putExtra("selCity" , selCity);
    intent.putExtra("searchKey" , searchKey);
    startActivityForResult(intent , OPENMAP);
  }

  private void selectSystemPhoto() {
    popupBottom.setItemText(photoList);
    popupBottom.showPopupWindow();
    // The item listener is attached again on every call, so it always uses the current popup and
    // items.
    selectPhotoStatus(popupBottom , photoList);
  }

  private void selectZones() {
    KeyBoardUtil.closeAllSystemKeyBoard(this);
    // City data is fetched on first use; once it arrives, setCityCodeSuccess opens the picker.
    // Later calls open it at once from the cached list.
    if (presenter.getJsonBeanList() == null) {
      presenter.getCityCodeData(token);
    } else {
      ShowPickerView(0 , 0 , 0);
    }
  }

  @Override
  public void setCityCodeSuccess() {
    ShowPickerView(0 , 0 , 0);
  }

  /**
   * Built once and reused; options1 to options3 keep the indexes of the last confirmed choice.
   */
  OptionsPickerView pvOptions = null;
  public int options1;
  public int options2;
  public int options3;

  //弹出选择器
  private void ShowPickerView(int select1 , int select2,int select3) {
    if (pvOptions == null) {
      //条件选择器初始化
      pvOptions = new OptionsPickerView.Builder(this , new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1 , int options2 , int options3 , View v) {
          // Joins the three names with two spaces. Indexes (2,1,0) give options1Items[2],
          // options2Items[2][1] and options3Items[2][1][0].
          String tx = presenter.getOptions1Items().get(options1)
              + "  "
              + presenter.getOptions2Items().get(options1).get(options2)
              + "  "
              + presenter.getOptions3Items().get(options1).get(options2).get(options3);
          tvFillInCity.setText(tx);
          FillInStoresActivity.this.options1 = options1;
          FillInStoresActivity.this.options2 = options2;
          FillInStoresActivity.this.options3 = options3;
          // The same indexes pick the city, zone and street beans; the "" placeholders of a city
          // without zones or a zone without streets have no bean.
          CityCodeBean city = presenter.getJsonBeanList().get(options1);
          AreaBean zone = city.districts == null || city.districts.isEmpty() ? null : city.districts.get(options2);
          StreetBean street = zone == null || zone.streets == null || zone.streets.isEmpty() ? null : zone.streets.get(options3);
          cityCode = city.code;
          cityName = city.name;
          zoneCode = zone == null ? null : zone.code;
          zoneName = zone == null ? null : zone.name;
          streetCode = street == null ? null : street.code;
          streetName = street == null ? null : street.name;
          isSelectCity = true;
          // The picked text shows in tvFillInCity, while respondInfo uses tv_fill_in_stores_zones
          // and hides tvFillInCity. Hiding this view keeps only one of the two region texts
          // visible.
          tv_fill_in_stores_zones.setVisibility(View.GONE);
        }
      })

          .setDividerColor(getResources().getColor(R.color.gray_e))
          .setLineSpacingMultiplier(2)

          .setSubmitText("确定")//确定按钮文字
          .setCancelText("取消")//取消按钮文字
          .setTitleText("城市选择")//标题
          .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
          .setContentTextSize(16)
          .setSelectOptions(select1 , select2 , select3)
          .build();
      pvOptions.setPicker(presenter.getOptions1Items() , presenter.getOptions2Items() , presenter.getOptions3Items());//三级选择器

    } else {
      pvOptions.setSelectOptions(0 , 0 , 0);
    }
    pvOptions.show();
  }

  @Override
  public void upImgDialog() {
    // Loading dialog with upload text, opened at the presenter's request.
    showLoadingDialog("上传中…");
  }

  //信息提交
  private void commitStoresInfo() {
    // The phone sent is whatever is in the field, which may differ from the intent's userPhone.
    String inputName = etStoresUpName.getText().toString().trim();
    String inputContactName = etStoresUpContact.getText().toString().trim();
    String inputUserPhone = etStoresUpPhone.getText().toString().trim();
    specificAddress = etStoresUpDetailAddr.getText().toString().trim();
    if (returnPhotoUrl == null) {
      //没有图片
      returnPhotoUrl = "";
    }
    pics = returnPhotoUrl;
    // The shop type is the one chosen in the type list (setSelectType marks it).
    String shopType = null;
    // If several types were flagged, the last one in the list wins. With none flagged, shopType
    // stays null.
    for (StoresType type : presenter.getStoresTypeList()) {
      if (type.select) {
        shopType = type.codeValue;
      }
    }
    //请求数据: the picked or saved region goes along; the presenter sends it when no map point is set
    presenter.requestRegisterService(inputUserPhone , pics , shopType , inputName , specificAddress , inputContactName , selLatitude , selLongitude , selTitle ,
        selSnippet , TextUtils.isEmpty(cityCode) ? null : new SelAddressInfo(null , null , cityCode , cityName , zoneCode , zoneName , streetCode , streetName));
  }

  private void selectPhotoStatus(PopupBottom popup , String[] items) {
    // Item 0 opens the camera and item 1 the album; any other position only closes the popup. The
    // popup is closed after every click.
    popup.setItemClickListener(new PopupBottom.onPopupWindowItemClickListener() {
      @Override
      public void onItemClick(int position) {
        switch (position) {
          case 0:
            selPic(true);

            break;
          case 1:
            selPic(false);

            break;
          default:
            popup.dismiss();
            break;
        }
        popup.dismiss();
      }
    });
  }

  private void selPic(boolean b) {
    if (b) {
      // Both paths hand the chosen file path to uploadPic through the callback.
      SelectImageUtils.openCamera(this , tvClickUpPhotoBg , s -> uploadPic(s));
    } else {
      SelectImageUtils.openAlbum(this , tvClickUpPhotoBg , s -> uploadPic(s));
    }
  }

  /**
   * Upload starts with the loading dialog shown after compressing. If compression throws
   * IOException, no dialog is open and the user is told.
   */
  private void uploadPic(String s) {
    try {
      Compressor compressor = new Compressor(this);
      Bitmap bitmap = compressor.compressToBitmap(new File(s));
      showDialog();
      // The presenter receives the compressed bitmap; the result returns through upImgSuccess.
      presenter.upImgFile(bitmap);
    } catch (IOException e) {
      toast("图片处理失败,请重试");
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode , String[] permissions , int[] grantResults) {
    super.onRequestPermissionsResult(requestCode , permissions , grantResults);
  }

  @Override
  protected void onActivityResult(int requestCode , int resultCode , Intent data) {
    super.onActivityResult(requestCode , resultCode , data);
    // The landmark picker answers with result code 100 whatever the request code was. Missing
    // coordinates read as 0. The new point is then checked by queryTraByPoint, which answers
    // through queryTraByPointViewOk.
    if (resultCode == 100) {
      if (data != null) {
        selLatitude = data.getDoubleExtra("latitude" , 0);
        selLongitude = data.getDoubleExtra("longitude" , 0);
        selTitle = data.getStringExtra("title");
        selSnippet = data.getStringExtra("snippet");
        selCity = data.getStringExtra("selCity");
        searchKey = data.getStringExtra("searchKey");
        tvSelTitle.setText(selTitle);
        //查询经纬度范围备注
        presenter.queryTraByPoint(selLatitude , selLongitude);
      }

    }
    // -1 is RESULT_OK, which the map screen returns with lat and lon. It only counts under the
    // OPENMAP request.
    if (resultCode == -1) {
      if (requestCode == OPENMAP) {
        if (resultCode == RESULT_OK) {
          if (data != null) {
            lat = data.getDoubleExtra("lat" , 0);
            lon = data.getDoubleExtra("lon" , 0);
            tvOpenMap.setText("打开地图修改店铺位置");
          }
        }
      }
    }
  }

  //注册成功
  @Override
  public void registerSuccess(PersonStoresInfo bean) {
    // Opens the check screen with the id field and leaves this form open.
    Intent intent = new Intent(this , RegistCheckActivity.class);
    intent.putExtra("id" , id);
    startActivity(intent);

  }

  @Override
  public void respondInfo(PersonStoresInfo storeInfo) {
    // A null store leaves the form unchanged. The region codes and names are restored so commit
    // sends them, and the saved photo URL counts as entered input for the back check.
    if (storeInfo != null) {
      etStoresUpName.setText(storeInfo.shopName);
      etStoresUpPhone.setText(storeInfo.contactMobilePhone);
      etStoresUpContact.setText(storeInfo.contactUserName);
      etStoresUpDetailAddr.setText(storeInfo.shopAddress);
      tv_fill_in_stores_zones.setText(storeInfo.cityName
          + " "
          + storeInfo.zoneName
          + " "
          + storeInfo.streetName);
      tvFillInCity.setVisibility(View.GONE);

      ImageLoadUtils.loadNetImageGlide(storeInfo.headerPics , ivStoresShowPhoto , R.drawable.shape_rigister_photo_up);
      llClickOpenPhoto.setVisibility(View.GONE);
      cityCode = storeInfo.cityCode;
      zoneCode = storeInfo.zoneCode;
      streetCode = storeInfo.streetCode;
      cityName = storeInfo.cityName;
      zoneName = storeInfo.zoneName;
      streetName = storeInfo.streetName;
      returnPhotoUrl = storeInfo.headerPics;
      userPhone = storeInfo.contactMobilePhone;
      // The saved point is used only when both coordinates are non-zero; otherwise the current
      // landmark point stays.
      if (storeInfo.longitude != 0 && storeInfo.latitude != 0) {
        selLongitude = storeInfo.longitude;
        selLatitude = storeInfo.latitude;
      }
      // An empty landmark name keeps the current title and snippet.
      if (!TextUtils.isEmpty(storeInfo.landmarkName)) {
        tvSelTitle.setText(storeInfo.landmarkName);
        selTitle = storeInfo.landmarkName;
        selSnippet = storeInfo.landmarkAddress;
      }
      tvOpenMap.setText("打开地图修改店铺位置");
    }
  }

  //修改手机号
  @Override
  public void modifySuccess(String userPhone) {
  }

  @Override
  public void adapterNotify() {
    // Called by the presenter after it changes the shared type list, such as a new selection.
    adapter.notifyDataSetChanged();
  }

  @Override
  public void queryTraByPointViewOk(String s) {
    // A null or empty note hides the service-range hint.
    if (TextUtils.isEmpty(s)) {
      tvScopeHide.setVisibility(View.GONE);
    } else {
      tvScopeHide.setVisibility(View.VISIBLE);
      tvScopeHide.setText(s);
    }
  }

  @Override
  public void showDialog() {
    showLoadingDialog();
  }

  @Override
  public void hideDialog() {
    hideLoadingDialog();
  }

  @Override
  public void error(String msgStr) {
    ToastUtils.showShortToast(msgStr);
  }

  @Override
  public void toast(String msgStr) {
    ToastUtils.showShortToast(msgStr);

  }

  @Override
  public void upImgSuccess(String url) {
    // A null URL keeps photoFileUrl as the stored value, but the image view still loads the null
    // URL and shows the default picture.
    returnPhotoUrl = url;
    //上传成功
    if (url == null) {
      returnPhotoUrl = photoFileUrl;
    }
    llClickOpenPhoto.setVisibility(View.GONE);
    ImageLoadUtils.loadNetImageGlide(url , ivStoresShowPhoto , R.drawable.ic_default_goods_pic);
  }

  @Override
  public void finish() {
    super.finish();
  }

  @Override
  public void onBackPressed() {
    editReturnDialog();


  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (popupBottom != null) {
      // Drops the popup reference once the activity is destroyed.
      popupBottom = null;
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rl_back_icon:
        // Leaves at once when nothing has been entered; otherwise asks first.
        if (NoDoubleClick.noDoubleClick()) {
          if (getAllInputInfoText()) {
            editReturnDialog();
          } else {
            finish();
          }
        }
        break;
    }
  }

  //再次校验输入框内容
  private boolean getAllInputInfoText() {

    String inputName = etStoresUpName.getText().toString().trim();
    String inputContactName = etStoresUpContact.getText().toString().trim();
    String contactCity = tvFillInCity.getText().toString().trim();
    String specificAddress = etStoresUpDetailAddr.getText().toString().trim();
    String photo = returnPhotoUrl;
    if (!TextUtils.isEmpty(inputName) || !TextUtils.isEmpty(inputContactName) || !TextUtils.isEmpty(contactCity) || !TextUtils.isEmpty(specificAddress) || !TextUtils.isEmpty(photo)) {
      return true;
    }

    return false;
  }

  //返回编辑信息
  private void editReturnDialog() {
    // "确定" closes the form; "取消" only dismisses the dialog.
    new DialogAlertView(this).builder().setTitle("温馨提示").setMsg("店铺信息填写未完成，确定要返回吗？").setPositiveButton("确定" , new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        FillInStoresActivity.this.finish();
      }
    }).setNegativeButton("取消" , new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    }).show();

  }

  @Override
  protected void onResume() {
    super.onResume();
    // Coarse location is requested on every resume. A denial shows dialogs instead of closing the
    // form.
    requestRunPermission(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION} , new PermissionManager.PermissionListener() {
      @Override
      public void onGranted() {

      }

      @Override
      public void onDenied(List<String> deniedPermission) {
        cancelPermissionDialog(deniedPermission , new String[] {Manifest.permission.ACCESS_COARSE_LOCATION});
      }

      @Override
      public void onNoAsked(List<String> noAskedPermission) {
        userRefusePermissionsDialog(noAskedPermission);
      }
    });
  }


}
