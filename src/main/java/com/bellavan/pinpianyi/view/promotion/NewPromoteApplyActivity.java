/*
 * Drives a new-product application screen with three checkboxes, an advantage text box and a grid
 * of up to six photos picked from an album. The grid is backed by photoAllData, a list of
 * StoresImg tiles: status "0" marks a photo and status "1" marks the tile that opens the picker,
 * kept last. selectedImagesPaths holds the photo paths in the same order as the photo tiles. A tap
 * on the picker tile starts the album picker, and its result rebuilds the grid; a tap on a photo
 * opens a preview, and the adapter's delete callback removes one photo from both lists. The submit
 * button swaps the form for a success fragment.
 */
package com.bellavan.pinpianyi.view.promotion;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.image.BitmapUtils;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.baseutillib.widget.checkbox.SmoothCheckBox;
import com.bellavan.baseutillib.widget.listgrid.FitGridView;
import com.bellavan.baseutillib.widget.photodraweeview.BrowserPicActivity;
import com.bellavan.baseutillib.widget.photoselect.PhotoSelectorActivity;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.NewProApplyAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.promotion.StoresImg;

import java.util.ArrayList;
import java.util.List;

/**
 * 新品申请的提交
 */
public class NewPromoteApplyActivity extends BaseActivity implements AdapterView.OnItemClickListener, NewProApplyAdapter.IDelPhoto {

    @BindView(R.id.tv_new_promote_apply_stores_name)
    TextView tvNewPromoteApplyStoresName;
    @BindView(R.id.checkbox_new_promote_apply_free)
    SmoothCheckBox checkboxNewPromoteApplyFree;//认可免费上架和终端销售
    @BindView(R.id.checkbox_new_promote_apply_red)
    SmoothCheckBox checkboxNewPromoteApplyRed;//买赠和红包
    @BindView(R.id.checkbox_new_promote_apply_scene)
    SmoothCheckBox checkboxNewPromoteApplyScene;//场景海报
    @BindView(R.id.grid_new_promote_up_img)
    FitGridView gridNewPromoteUpImg;
    @BindView(R.id.et_new_promote_apply_advantage_info)
    EditText etNewPromoteApplyAdvantageInfo;
    @BindView(R.id.tv_new_promote_apply_btn)
    TextView tvNewPromoteApplyBtn;
    @BindView(R.id.scroll_new_promote_apply)
    ScrollView scrollNewPromoteApply;
    @BindView(R.id.activity_new_promote_apply)
    RelativeLayout activity_new_promote_apply;

    private final static int TAKEAPICTURE=99;                        //拍照
    /**
     * Mirror the three checkboxes' states, kept current by the listeners set in setCheckBox; all
     * start false.
     */
    private boolean checkbox_1,checkbox_2,checkbox_3;
    private NewProApplyAdapter adapter; // 照片网格适配器
    private List<StoresImg> photoAllData; //照片网格数据
    private Bitmap photoBitmap;
    /**
     * Pixel size every tile bitmap is decoded to, computed once in processData from the screen
     * width and reused when tiles are rebuilt or re-added.
     */
    private int photoWidth,photoHeight;//上传照片的宽高
    private String[] photoList;

    /**
     * Request code for the album picker; onActivityResult reacts only to results carrying it.
     */
    private static final int REQUEST_CODE_GET_PHOTOS = 1000;

    /**
     * Paths of the picked photos, in the order their tiles appear in photoAllData. The picker
     * result replaces it whole, and it becomes null if that result carries no list, which
     * handlePhotoDelete checks for.
     */
    private ArrayList<String> selectedImagesPaths = new ArrayList<>();
    private Uri fileUri;

    private String photoFileUrl = "";


    @Override
    protected void findId() {

    }


    @Override
    protected void loadActivityLayout() {
        // ButterKnife.bind comes after setContentView so the bound views already exist in the
        // layout.
        setContentView(R.layout.activity_new_promote_apply);
        setTitleBackground(R.color.white);
        setRightTextVisibility(false);
        setShownTitle(R.string.new_promote_apply_title);
        setTitleTextColor(R.color.black_text);
        ButterKnife.bind(this);
    }


    @Override
    protected void addOnListener() {
        // Grid taps go to onItemClick, which tells the picker tile from photo tiles by status.
        gridNewPromoteUpImg.setOnItemClickListener(this);
        // A touch makes the advantage text box focusable again, so the tap focuses it for typing.
        etNewPromoteApplyAdvantageInfo.setOnTouchListener((v, event) -> {
            v.setFocusableInTouchMode(true);
            return false;
        });
    }

    @Override
    protected void processData() {
        // The advantage text box does not take focus when the screen opens; a touch on it does.
        etNewPromoteApplyAdvantageInfo.setFocusable(false);
        // The grid starts with a single default picture marked status "1", so tapping it opens the
        // picker just as the add tile does later.
        photoAllData = new ArrayList<>();
        //根据屏幕分辨率大小 动态设置图片宽高
        photoWidth=(ScreenUtils.getWidth(this)/3)-5;
        // Three tiles per row with 5 pixels taken off each, height one pixel more than width; on a
        // 1080-pixel-wide screen that is 1080/3 - 5 = 355 wide and 356 high.
        photoHeight=photoWidth+1;
        Bitmap bitmap= BitmapUtils.decodeBitmap(BitmapUtils.drawableToBit(this,R.drawable.ic_photo_three_default),photoWidth,photoHeight);
        StoresImg storesImg=new StoresImg();
        storesImg.bitmap=bitmap;
        storesImg.status="1";
        photoAllData.add(photoAllData.size(),storesImg);
        adapter=new NewProApplyAdapter(this,photoAllData);
        // The adapter calls back into handlePhotoDelete when a photo tile is deleted.
        adapter.setDelPhotoListener(this);
        gridNewPromoteUpImg.setAdapter(adapter);

        setCheckBox();
    }

    @OnClick({R.id.tv_new_promote_apply_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The submit tap goes straight to the success screen through newProApplyStatus.
            case R.id.tv_new_promote_apply_btn:
                newProApplyStatus();
                break;
        }
    }


    //复选框默认不选中，并记录各自的选中状态
    private void setCheckBox() {
        //默认
        checkboxNewPromoteApplyFree.setChecked(false,false);
        checkboxNewPromoteApplyRed.setChecked(false,false);
        checkboxNewPromoteApplyScene.setChecked(false,false);
        // Each listener copies its box's state into its flag: Free into checkbox_1, Red into
        // checkbox_2, Scene into checkbox_3.
        checkboxNewPromoteApplyFree.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                checkbox_1=isChecked;
            }
        });
        checkboxNewPromoteApplyRed.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                checkbox_2=isChecked;
            }
        });
        checkboxNewPromoteApplyScene.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                checkbox_3=isChecked;
            }
        });
    }

    /**
     * 状态修改
     */
    private void newProApplyStatus() {
        // The title changes before the success fragment is swapped in; the fragment receives
        // applyStatus "1" through its arguments bundle.
        setShownTitle("申请成功");
        NPApplySuccessFragment nPApplySuccessFragment = new NPApplySuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("applyStatus", "1");
        nPApplySuccessFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace puts the fragment into the root RelativeLayout, covering the whole form; the
        // transaction is committed without being added to the back stack.
        fragmentTransaction.replace(R.id.activity_new_promote_apply, nPApplySuccessFragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        fragmentTransaction.commit();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result with data is handled; a cancelled pick leaves the grid
        // and the selection as they were.
        if (requestCode == REQUEST_CODE_GET_PHOTOS && resultCode == RESULT_OK && data != null) {
            // The returned list replaces the previous selection rather than being appended to it.
            selectedImagesPaths = data.getStringArrayListExtra("selectPaths" );
            handleReturnPhoto(selectedImagesPaths);
        }
    }

    /**
     * 处理选择照片后的事情
     * @param imgPath
     */
    private void handleReturnPhoto(ArrayList<String> imgPath){
        // The grid is rebuilt from scratch; clearing drops the old photo tiles and the old add
        // tile alike, so the add tile is never duplicated.
        if (photoAllData.size()>=1){
            photoAllData.clear();
        }
        //选择的图片路径添加进网格数据中
        if (imgPath!=null) {
            for (String path:imgPath){
                Bitmap bitmap=BitmapUtils.decodeBitmap(path,photoWidth,photoHeight);
                StoresImg storesImg=new StoresImg();
                storesImg.bitmap=bitmap;
                storesImg.status="0";
                storesImg.imgPath=path;
                photoAllData.add(storesImg);
            }
            // Six is the limit passed as maxCount in albumSelect. For example, 4 picked paths give
            // 4 photo tiles plus the add tile (5 items), while 6 paths give 6 photo tiles and no
            // add tile.
            if (imgPath.size()<6){
                //判断当前集合中的图片个数，如果小于6。就在集合末尾添加一个"+"“图片”的bitmap
                Bitmap bitmap=BitmapUtils.decodeBitmap(BitmapUtils.drawableToBit(this,R.drawable.ic_grid_img_up_add),photoWidth,photoHeight);
                StoresImg storesImg=new StoresImg();
                storesImg.bitmap=bitmap;
                storesImg.status="1";
                photoAllData.add(photoAllData.size(),storesImg);
            }
            //通知网格刷新
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called by the adapter with the deleted tile's path. The loop keeps the last index whose path
     * matches, and that same index is removed from photoAllData, which relies on photo tiles
     * sitting first and in the same order as selectedImagesPaths.
     */
    @Override
    public void handlePhotoDelete(String photoPath) {
        if (selectedImagesPaths == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < selectedImagesPaths.size(); i ++) {
            if (selectedImagesPaths.get(i).equals(photoPath)) {
                index = i;
            }
        }
        if (index != -1) {
            selectedImagesPaths.remove(index);
        }

        photoAllData.remove(index);
        // Five left means there were six, a full grid with no add tile, so one is appended; with
        // fewer left the add tile is already at the end.
        if (selectedImagesPaths.size()==5){
            //删除后剩5张时，在集合末尾补回一个"+"“图片”的bitmap
            Bitmap bitmap=BitmapUtils.decodeBitmap(BitmapUtils.drawableToBit(this,R.drawable.ic_grid_img_up_add),photoWidth,photoHeight);
            StoresImg storesImg=new StoresImg();
            storesImg.bitmap=bitmap;
            storesImg.status="1";
            photoAllData.add(photoAllData.size(),storesImg);
        }

        adapter.notifyDataSetChanged();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the "+" tile (status "1") opens the picker; photo tiles open the preview.
        if ("1".equals(photoAllData.get(position).status)) {
            albumSelect();
        } else {
            intentToPhotoPriview(position);
        }
    }

    /**
     * The tapped position also indexes pathList directly, because photo tiles precede the add tile
     * and follow the order of selectedImagesPaths.
     */
    private void intentToPhotoPriview(int position) {
        ArrayList<String> datas = new ArrayList<>();
        for (String photo : selectedImagesPaths) {
            datas.add(photo);
        }
        startActivity(new Intent(this,BrowserPicActivity.class).putExtra("index", position).putStringArrayListExtra("pathList", datas));
        overridePendingTransition(R.anim.activity_in,0);
    }

    /**
     * 去选择相册
     */
    private void albumSelect() {
        Intent intent = new Intent(this, PhotoSelectorActivity.class);
        // The limit of six matches the size check in handleReturnPhoto. The current paths go out
        // under "selectedPaths", and the result is read back under "selectPaths".
        intent.putExtra("maxCount", 6);

        //将之前选中的照片路径传递到选择界面
        intent.putStringArrayListExtra("selectedPaths", selectedImagesPaths);
        startActivityForResult(intent, REQUEST_CODE_GET_PHOTOS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
