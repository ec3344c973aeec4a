/*
 * Records what actually arrived for one order. It loads the order through OOSPresenter and lists
 * its items in a RecyclerView, with a header showing the order number, time and amount, and a
 * footer holding a photo grid, a remark field and a confirm button. The plus and minus buttons,
 * the typed quantities and the count dialogs change each item's arrivedNum and problem counts in
 * place, within bounds derived from num, lackNum and the other problem counts. Photos chosen in
 * PhotoSelectorActivity are compressed into cache files and shown in a three-column grid; while
 * fewer than three photos are shown, a placeholder tile at the end reopens the selector. Confirm
 * copies the remark, the photo paths and the edited items into the loaded bean and starts
 * OOSCheckActivity with it. processData builds the header, footer and adapter before the presenter
 * is created, because respondOrderList writes into all of them.
 */
package com.bellavan.pinpianyi.view.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.baseutillib.base.BaseActivity;
import com.bellavan.baseutillib.image.BitmapUtils;
import com.bellavan.baseutillib.recycleview.BaseQuickAdapter;
import com.bellavan.baseutillib.tools.keyboard.KeyBoardUtil;
import com.bellavan.baseutillib.tools.storage.FileUtil;
import com.bellavan.baseutillib.tools.string.DoubleUtil;
import com.bellavan.baseutillib.tools.system.PermissionManager;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.dialog.OutOfStoreDialog;
import com.bellavan.baseutillib.widget.photoselect.PhotoSelectorActivity;
import com.bellavan.baseutillib.widget.popup.PopupBottom;
import com.bellavan.baseutillib.widget.preview.PhotoActivity;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.OutOfStoreAdapter;
import com.bellavan.pinpianyi.adapter.ShowPhotoAdapter;
import com.bellavan.pinpianyi.bean.order.OOSInfoBean;
import com.bellavan.pinpianyi.bean.promotion.StoresImg;
import com.bellavan.pinpianyi.model.order.IOOSPresenter;
import com.bellavan.pinpianyi.presenter.order.OOSPresenter;
import com.bellavan.pinpianyi.presenter.order.OOSView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 缺货页面
 */
public class OutOfStoreActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, OutOfStoreAdapter.OnItemEditTextChangedListener, OOSView, TextWatcher {


    /**
     * Item rows shown by madapter. The same list object is filled by respondOrderList, edited in
     * place by the click and text handlers, and handed on as itemList when confirm is tapped.
     */
    private ArrayList<OOSInfoBean.ItemListBean> dataList;
    private OutOfStoreAdapter madapter;
    private View headView;
    private View footerView;
    private RecyclerView rv;
    /**
     * The adapter has one header view ahead of the items, so item index i is refreshed at adapter
     * position i + 1.
     */
    private int headerCount = 1;
    //默认占位图片的文件
    private File tempFile;
    private PopupBottom popupBottom;

    /**
     * Request code that onActivityResult matches to recognise a return from the photo selector.
     */
    private static final int REQUEST_CODE_GET_PHOTOS = 1000;

    //选择的图片
    private ArrayList<String> selectedImagesPaths = new ArrayList<>();
    /**
     * Holds only the most recently decoded or compressed bitmap, whether placeholder or photo;
     * onDestroy recycles just this one.
     */
    private Bitmap bitmap;

    /**
     * File paths of the compressed photos in grid order, without the placeholder. This list is
     * what the preview opens and what picList receives on confirm.
     */
    private ArrayList<String> viewInfos;
    /**
     * Grid data: compressed photos with status "0", then possibly one placeholder with status "1"
     * that points at tempFile.
     */
    private List<StoresImg> photoAllData;
    private ShowPhotoAdapter showPhotoAdapter;
    private RecyclerView rvPhoto;
    private Button btnConfirm;
    IOOSPresenter presenter;
    private String orderNo;
    /**
     * Bean delivered by the presenter; it stays null until respondOrderList runs.
     */
    private OOSInfoBean oosInfoBean;
    private EditText etRemark;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.color_main);
        setContentView(R.layout.activity_outofstore);
        setShownTitle(R.string.outofstore);
        setBottomLineVisible(false);
        setRightImage(R.drawable.ic_call_client);
        iv_right.setOnClickListener(this);
        setBaseBackgroundColor(R.color.bg_main_1);
    }

    @Override
    protected void findId() {
        rv = findViewById(R.id.rv);
    }


    @Override
    protected void addOnListener() {

    }

    @Override
    protected void processData() {
        // The items are laid out as a vertical list. Change animations are turned off on the next
        // line, so rows refreshed on every tap or keystroke are rebound without a flicker.
        rv.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);

        // The list is created before the adapter so the adapter wraps this same object, and later
        // addAll calls in respondOrderList show up after a notify.
        dataList = new ArrayList<>();
        //添加订单信息的头

        initHeader();
        //添加尾部的布局
        initFooter();
        // Header and footer have to be inflated first, because addHeaderView and addFooterView
        // below take headView and footerView.
        madapter = new OutOfStoreAdapter(dataList);
        //添加RecyclerView动画
        madapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        //设置输入框监听
        madapter.setListener(this);
        //添加订单信息的Header
        madapter.addHeaderView(headView);
        //添加尾部布局
        madapter.addFooterView(footerView);
        rv.setAdapter(madapter);
        madapter.setOnItemChildClickListener(this);

        //滑动时关闭软键盘
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only closes the keyboard on real movement; a zero-distance scroll callback
                // leaves it open.
                if (dx != 0 || dy != 0) {
                    KeyBoardUtil.closeAllSystemKeyBoard(OutOfStoreActivity.this);
                }
            }
        });
        // The presenter is created last, after the adapter and the header views exist, since its
        // response fills dataList and sets the header texts.
        presenter = new OOSPresenter(this, this);
        orderNo = getIntent().getStringExtra("orderNo");
        // Without an orderNo extra nothing is requested, and the list and header stay empty.
        if (orderNo != null) {
            presenter.requestOOSInfo(orderNo);
        }
    }

    //初始化头部
    private void initHeader() {
        // Inflated with no parent. ButterKnife binds tvOrderNum, tvOrderTime and tvOrderMoney from
        // this header view rather than from the activity's content view, so those fields are set
        // only after this call.
        headView = View.inflate(this, R.layout.activity_out_of_store_head, null);
        ButterKnife.bind(this, headView);
    }


    /**
     * 初始化尾部布局和相片列表
     */
    private void initFooter() {
        footerView = View.inflate(this, R.layout.activity_out_of_store_foot, null);
        btnConfirm = footerView.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);
        rvPhoto = footerView.findViewById(R.id.rv_photo);
        etRemark = footerView.findViewById(R.id.et_remark);
        etRemark.addTextChangedListener(this);
        viewInfos = new ArrayList<>();
        //获取默认图片
        initDefaultPic();
        photoAllData = new ArrayList<>();
        //集合没有添加数据的时候手动添加一张默认图片
        StoresImg storesImg = new StoresImg();
        // The first grid entry is the placeholder. Status "1" is how the click handler tells it
        // apart from real photos, which have status "0".
        storesImg.imgPath = tempFile.getAbsolutePath();
        storesImg.status = "1";
        photoAllData.add(photoAllData.size(), storesImg);
        showPhotoAdapter = new ShowPhotoAdapter(R.layout.item_photo, photoAllData);
        //创建3列的展示格式
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvPhoto.setLayoutManager(gridLayoutManager);
        rvPhoto.setAdapter(showPhotoAdapter);
        //点击选择相片
        showPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the last tile opens the selector only when that tile is the
                // placeholder; any other tap opens the preview at the same position. viewInfos has
                // no placeholder entry, so photo positions match its indices.
                if (position == photoAllData.size() - 1 && photoAllData.get(photoAllData.size() - 1).status.equals("1")) {
                    albumSelect();
                } else {
                    intentToPhotoPriview(position);
                }
            }
        });
        //删除操作
        showPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.iv_delete:

                        // The same position is removed from the selected paths, from the grid data
                        // and, further down, from viewInfos, which keeps the three lists aligned.
                        selectedImagesPaths.remove(position);
                        photoAllData.remove(position);
                        // Example: with three photos there is no placeholder; deleting one leaves
                        // two selected paths, so the placeholder tile is appended again. With
                        // fewer photos the placeholder is already last and stays.
                        if (selectedImagesPaths.size() == 2) {
                            //删除后不足3张时补回默认图片
                            initDefaultPic();

                            StoresImg storesImg = new StoresImg();
                            storesImg.imgPath = tempFile.getAbsolutePath();
                            storesImg.status = "1";
                            photoAllData.add(photoAllData.size(), storesImg);


                        }
                        viewInfos.remove(position);
                        // A full refresh, because the removal and the possible re-append shift
                        // every later tile.
                        showPhotoAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    // 添加图片到Recycler显示
    private void handleReturnPhoto(ArrayList<String> photoAllData) {
        // The grid is rebuilt from scratch, placeholder included, because the returned list
        // replaces the whole selection rather than adding to it.
        if (this.photoAllData.size() >= 1) {
            this.photoAllData.clear();
        }
        // When the selector returns a null list, the grid stays empty and no placeholder is added.
        if (photoAllData != null) {
            for (String s : photoAllData) {
                // Each chosen image is decoded, passed through BitmapUtils.comp, turned into
                // compressed bytes and written to a new cache file. The grid shows that file, not
                // the original.
                bitmap = BitmapUtils.comp(BitmapUtils.getBitmap(s, this));
                // The name combines the current time with the running list size, so photos written
                // in one pass get distinct names, for example oos_<ms>_0.jpg and oos_<ms>_1.jpg.
                File compFile = new File(getCacheDir(), "oos_" + System.currentTimeMillis() + "_" + this.photoAllData.size() + ".jpg");
                BitmapUtils.savebytesFile(BitmapUtils.compressImageBytes(bitmap), compFile.getAbsolutePath());
                StoresImg img = new StoresImg();
                img.status = "0";
                img.imgPath = compFile.getAbsolutePath();
                this.photoAllData.add(img);
            }
            //先清空一下
            viewInfos.clear();
            for (StoresImg img : this.photoAllData) {
                viewInfos.add(img.imgPath);
            }
            // Two or fewer photos get the placeholder appended; three photos leave the grid at
            // exactly three tiles, matching the selector's maxCount of 3.
            if (photoAllData.size() < 3) {
                //不足3张时追加默认图片
                initDefaultPic();
                StoresImg storesImg = new StoresImg();
                storesImg.imgPath = tempFile.getAbsolutePath();
                storesImg.status = "1";
                this.photoAllData.add(this.photoAllData.size(), storesImg);
            }
            showPhotoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取默认的图片
     */
    private void initDefaultPic() {
        // The placeholder image is written to a temp file only once; later calls reuse tempFile
        // and do nothing.
        if (tempFile == null) {
            tempFile = FileUtil.getTempFile(FileUtil.FileType.IMG);
            bitmap = BitmapUtils.drawableToBit(this, (R.drawable.ic_photo_three_default));
            BitmapUtils.saveMyBitmapFile(bitmap, tempFile.getAbsolutePath());
        }
    }


    /**
     * 点击相册图片选择,调用相册
     */
    private void albumSelect() {
        Intent intent = new Intent(this, PhotoSelectorActivity.class);
        // The selector is capped at three images and receives the current selection, so its result
        // replaces the old selection as a whole.
        intent.putExtra("maxCount", 3);
        intent.putStringArrayListExtra("selectedPaths", selectedImagesPaths);
        startActivityForResult(intent, REQUEST_CODE_GET_PHOTOS);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unrelated result leaves the grid and the selection unchanged.
        if (requestCode == REQUEST_CODE_GET_PHOTOS && resultCode == RESULT_OK) {
            if (data != null) {
                //相册选中图片
                selectedImagesPaths = data.getStringArrayListExtra("selectPaths");
                handleReturnPhoto(selectedImagesPaths);
            }
        }
    }


    /**
     * 跳转到查看大图的页面
     */
    private void intentToPhotoPriview(int position) {
        // viewInfos holds only the compressed photo paths, so position indexes the tapped photo.
        PhotoActivity.startActivity(this, viewInfos, position);
        //只有打开有动画效果
        overridePendingTransition(R.anim.activity_in, 0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                // The call popup is shown only after CALL_PHONE is granted; a denial shows a toast
                // and the base activity's refusal dialog instead.
                PermissionManager.requestRunPermission(new String[]{
                                Manifest.permission.CALL_PHONE
                        },
                        new PermissionManager.PermissionListener() {
                            @Override
                            public void onGranted() {
                                //权限通过
                                if (ActivityCompat.checkSelfPermission(OutOfStoreActivity.this, Manifest.permission.CALL_PHONE) ==
                                        PackageManager.PERMISSION_GRANTED) {
                                    bottomPopupPhone(getString(R.string.call_service), getString(R.string.setting_contact_phone));
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissionList) {
                                //这个权限没有通过
                                ToastUtils.showShortToast("被拒绝权限：呼叫权限，将无法正常使用该功能");
                                userRefusePermissionsDialog();
                            }
                        }, this);
                break;
            case R.id.btn_confirm:
                //确认收货
                Intent intent = new Intent(this, OOSCheckActivity.class);
                // Confirm is blocked until at least one photo has been selected.
                if (selectedImagesPaths.size() == 0) {
                    ToastUtils.showShortToast("至少选择一张相片");
                    return;
                }
                // If the order info never arrived, the check screen is started without the
                // oosInfoBean extra.
                if (oosInfoBean != null) {
                    oosInfoBean.remark = etRemark.getText().toString().trim();
                    oosInfoBean.picList = new ArrayList<>();
                    if (selectedImagesPaths != null && selectedImagesPaths.size() > 0) {
                        // picList receives the compressed cache paths from viewInfos, not the
                        // original gallery paths.
                        oosInfoBean.picList.addAll(viewInfos);
                    }
                    // itemList is replaced by dataList, so the arrived and problem counts edited
                    // on this screen travel with the bean.
                    oosInfoBean.itemList = dataList;
                    intent.putExtra("oosInfoBean", oosInfoBean);
                }
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    /**
     * 弹出底部菜单,点击后拨打号码
     */
    private void bottomPopupPhone(String title, String number) {

        // One popup is reused across taps; its text and click listener are reset each time it is
        // shown, and the listener captures the number passed in.
        if (popupBottom == null) {
            popupBottom = new PopupBottom(this);
        }
        popupBottom.setItemText(title);
        popupBottom.showPopupWindow();
        popupBottom.setItemClickListener(new PopupBottom.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                startActivity(intent);
                popupBottom.dismiss();
                popupBottom.dismiss();
            }
        });
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        // position is used directly as an index into dataList, and each refresh adds headerCount
        // to reach the adapter row.
        switch (view.getId()) {
            case R.id.iv_reduce:
                //减号可以一直点击,直到为0的时候不允许点击
                if (dataList.get(position).arrivedNum == 0) {
                    return;
                }
                if (dataList.get(position).arrivedNum > 0) {
                    dataList.get(position).arrivedNum--;
                    adapter.notifyItemChanged(headerCount + position);
                }
                break;
            case R.id.iv_add:
                // The ceiling is num minus lackNum. For example, with num 10 and lackNum 2 the
                // plus button stops at 8 and shows a toast from then on.
                if (dataList.get(position).arrivedNum == (dataList.get(position).num - dataList.get(position).lackNum)) {
                    //如果数量到了采购数量不允许点击,收到的数量不能大于下采购的数量
                    ToastUtils.showShortToast("收到数量不能大于下单数量");
                } else {
                    //点击之后手动刷新一下
                    dataList.get(position).arrivedNum++;
                    adapter.notifyItemChanged(headerCount + position);
                }
                break;
            case R.id.tv_good_problem:
                //商品是否有问题
                if (dataList.get(position).isShowProblem) {
                    int i = dataList.get(position).brokenPackageNum + dataList.get(position).expiredNum;
                    if (dataList.get(position).otherNum + i > 0) {
                        ToastUtils.showShortToast("货有问题");
                    } else {
                        dataList.get(position).isShowProblem = false;
                    }
                } else {
                    dataList.get(position).isShowProblem = true;
                }
                adapter.notifyItemChanged(headerCount + position);
                break;
            case R.id.ll_pack:
                //包装破损数量
                int brokenNum = dataList.get(position).arrivedNum -
                        dataList.get(position).expiredNum -
                        dataList.get(position).otherNum;
                // The dialog offers counts up to arrivedNum minus the other two problem counts, so
                // the three never add up to more than arrivedNum. For example, arrived 8, expired
                // 2 and other 1 allow up to 5 broken.
                new OutOfStoreDialog(this).builder()
                        .setTitle(getString(R.string.select_pack_count))
                        .setCountList(brokenNum)
                        .setMyItemListener(new OutOfStoreDialog.MyItemListener() {

                            @Override
                            public void getClickCount(int num) {
                                // The picked count is stored and only this row is refreshed.
                                dataList.get(position).brokenPackageNum = num;
                                adapter.notifyItemChanged(position + headerCount);

                            }
                        })
                        .show();
                break;
            case R.id.ll_date:
                //过期数量
                int dateNum = dataList.get(position).arrivedNum -
                        dataList.get(position).brokenPackageNum -
                        dataList.get(position).otherNum;
                // Same bound as for broken packages: arrivedNum minus broken and other. For
                // example, 8 - 3 - 1 allows up to 4 expired.
                new OutOfStoreDialog(this).builder()
                        .setTitle(getString(R.string.select_date_count))
                        .setCountList(dateNum)
                        .setMyItemListener(new OutOfStoreDialog.MyItemListener() {

                            @Override
                            public void getClickCount(int num) {
                                dataList.get(position).expiredNum = num;
                                adapter.notifyItemChanged(position + headerCount);

                            }
                        })
                        .show();
                break;
            case R.id.ll_else:
                //其他数量
                int elseNum = dataList.get(position).arrivedNum -
                        dataList.get(position).expiredNum -
                        dataList.get(position).brokenPackageNum;
                // Bound is arrivedNum minus expired and broken, so picking "other" cannot push the
                // problem total past arrivedNum.
                new OutOfStoreDialog(this).builder()
                        .setTitle(getString(R.string.select_else_count))
                        .setCountList(elseNum)
                        .setMyItemListener(new OutOfStoreDialog.MyItemListener() {

                            @Override
                            public void getClickCount(int num) {
                                dataList.get(position).otherNum = num;
                                adapter.notifyItemChanged(position + headerCount);

                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onEditTextAfterTextChanged(Editable editable, final int position) {
        if (TextUtils.isEmpty(editable.toString())) {
            //输入为空时数量置0并刷新
            dataList.get(position).arrivedNum = 0;
            madapter.notifyItemChanged(headerCount + position);
        } else if (Integer.valueOf(editable.toString()) > (dataList.get(position).num -
                dataList.get(position).lackNum)) {
            //如果输入的数量大于采购数量的话,实际到货的数量固定为采购数量,并toast提示
            ToastUtils.showShortToast("收到数量不能大于下单数量");
            // For example, with num 10 and lackNum 2, typing 12 stores 8. The refresh is posted 20
            // ms later so the row is rebound after this text-change callback has returned.
            OOSInfoBean.ItemListBean itemListBean = dataList.get(position);
            itemListBean.arrivedNum = (itemListBean.num -
                    itemListBean.lackNum);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    madapter.notifyItemChanged(position + headerCount);
                }
            }, 20);
        } else {
            OOSInfoBean.ItemListBean itemListBean = dataList.get(position);
            itemListBean.arrivedNum = Integer.valueOf(editable.toString());
            // Text such as "05" stores 5 and is followed by a delayed refresh of the row, so it is
            // redrawn from the stored value.
            if (editable.length() > 1 && editable.toString().charAt(0) == '0') {
                //如果输入的是以0开始的数字,也会刷新UI
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        madapter.notifyItemChanged(position + headerCount);
                    }
                }, 20);
                //不能小于货有问题的数量
            } else if (Integer.valueOf(editable.toString()) < (itemListBean.brokenPackageNum + itemListBean.expiredNum + itemListBean.otherNum)) {
                // For example, with broken 1, expired 1 and other 1, typing 2 stores 3. The whole
                // list is refreshed after the same 20 ms delay.
                ToastUtils.showShortToast("收到数量不能小于货有问题数量");
                itemListBean.arrivedNum = (itemListBean.brokenPackageNum + itemListBean.expiredNum + itemListBean.otherNum);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        madapter.notifyDataSetChanged();
                    }
                }, 20);
            }


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the last bitmap kept in the field is recycled here.
        if (bitmap != null) {
            //释放掉bitmap
            bitmap.recycle();
        }

    }

    @Override
    public void respondOrderList(OOSInfoBean signInfoBean) {
        // A null response changes nothing on screen.
        if (signInfoBean != null) {
            if (signInfoBean.itemList != null) {
                for (int i = 0; i < signInfoBean.itemList.size(); i ++) {
                    OOSInfoBean.ItemListBean itemListBean = signInfoBean.itemList.get(i);
                    int sum = itemListBean.brokenPackageNum + itemListBean.expiredNum + itemListBean.otherNum;
                    // Items that arrive with any problem count above zero have their problem
                    // section shown.
                    if (sum > 0) {
                        itemListBean.isShowProblem = true;
                    }
                }
                // Items are appended to the current list rather than replacing it.
                dataList.addAll(signInfoBean.itemList);
                madapter.notifyDataSetChanged();
            }
            oosInfoBean = signInfoBean;
            if (!TextUtils.isEmpty(signInfoBean.createTime)) {
                tvOrderTime.setText(signInfoBean.createTime);
            }
            if (!TextUtils.isEmpty(signInfoBean.orderNo)) {
                tvOrderNum.setText(signInfoBean.orderNo);
            }
            // The amount shown is totalPrice plus freight, rounded to two places; for example 99.5
            // + 5 gives 104.5.
            tvOrderMoney.setText(DoubleUtil.roundToStr(signInfoBean.totalPrice + signInfoBean.freight, 2));
            if (!TextUtils.isEmpty(signInfoBean.remark)) {
                etRemark.setText(signInfoBean.remark);
            }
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
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void error(String content) {
        ToastUtils.showShortToast(content);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only a toast is shown at 70 or more trimmed characters; the text itself is not cut.
        if (s.toString().trim().length() >= 70) {
            ToastUtils.showShortToast("最多输入70个字");
        }
    }
}
