/*
 * Drives a photo-upload screen built on the same tile grid as the application screen. photoAllData
 * holds StoresImg tiles, status "0" for photos and "1" for the add tile, which stays last while
 * fewer than six photos are chosen; selectedImagesPaths holds the chosen paths in tile order.
 * processData builds a grid holding only the add tile. Tapping the add tile opens the album picker
 * with a limit of six, and its result rebuilds the grid. Tapping a photo opens the preview, and
 * the adapter's delete callback removes one photo from both lists.
 */
package com.bellavan.pinpianyi.view.promotion;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.image.BitmapUtils;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.baseutillib.widget.photodraweeview.BrowserPicActivity;
import com.bellavan.baseutillib.widget.photoselect.PhotoSelectorActivity;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.NewProApplyAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.promotion.StoresImg;

import java.util.ArrayList;
import java.util.List;

public class UpPromotePhotoActivity extends BaseActivity implements AdapterView.OnItemClickListener, NewProApplyAdapter.IDelPhoto  {

    @BindView(R.id.iv_up_pro_photo_img)
    ImageView ivUpProPhotoImg;
    @BindView(R.id.tv_up_pro_photo_name)
    TextView tvUpProPhotoName;
    @BindView(R.id.grid_up_photo)
    GridView gridUpPhoto;
    @BindView(R.id.tv_up_photo_commit)
    TextView tvUpPhotoCommit;
    @BindView(R.id.activity_up_promote_photo)
    RelativeLayout activityUpPromotePhoto;
    private NewProApplyAdapter adapter; // 照片网格适配器
    private List<StoresImg> photoAllData; //照片网格数据
    /**
     * Pixel size every tile bitmap is decoded to; upPhoto sets it before any tile is built, and
     * later rebuilds reuse it.
     */
    private int photoWidth,photoHeight;//上传照片的宽高

    /**
     * Only results carrying this code are handled in onActivityResult.
     */
    private static final int REQUEST_CODE_GET_PHOTOS = 1000;
    /**
     * Replaced whole by the picker result; null if that result lacks the list, which
     * handlePhotoDelete checks for.
     */
    private ArrayList<String> selectedImagesPaths = new ArrayList<>();

    @Override
    protected void findId() {

    }

    @Override
    protected void loadActivityLayout() {
        setContentView(R.layout.activity_up_promote_photo);
        setShownTitle(R.string.new_promote_my_apply_up_photo);
        // Binding follows setContentView so the views exist when they are looked up.
        ButterKnife.bind(this);

    }
    @OnClick({R.id.tv_up_photo_commit})
    public void onViewClicked() {
    }

    @Override
    protected void addOnListener() {
        gridUpPhoto.setOnItemClickListener(this);
    }

    @Override
    protected void processData() {
        upPhoto();
    }

    private void upPhoto() {
        //根据屏幕分辨率大小 动态设置图片宽高
        photoWidth=(ScreenUtils.getWidth(this)/3)-5;
        // For a 720-pixel-wide screen: 720/3 - 5 = 235 wide and 236 high, three tiles per row.
        photoHeight=photoWidth+1;
        photoAllData = new ArrayList<>();
        Bitmap bitmap=BitmapUtils.decodeBitmap(BitmapUtils.drawableToBit(this,R.drawable.ic_grid_img_up_add),photoWidth,photoHeight);
        StoresImg storesImg=new StoresImg();
        storesImg.bitmap=bitmap;
        storesImg.status="1";
        // The first tile is the add icon itself with status "1", so the first tap opens the
        // picker.
        photoAllData.add(photoAllData.size(),storesImg);
        adapter=new NewProApplyAdapter(this,photoAllData);
        adapter.setDelPhotoListener(this);
        gridUpPhoto.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GET_PHOTOS && resultCode == RESULT_OK && data != null) {
            // The returned list replaces the earlier selection, and handleReturnPhoto then
            // rebuilds every tile from it.
            selectedImagesPaths = data.getStringArrayListExtra("selectPaths" );
            handleReturnPhoto(selectedImagesPaths);
        }
    }

    /**
     * 处理选择照片后的事情
     * @param imgPath
     */
    private void handleReturnPhoto(ArrayList<String> imgPath){
        // Clearing drops the old photos and the old add tile together, so the rebuild never
        // duplicates the add tile.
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
            // Example: 6 paths fill the grid with no add tile; 2 paths give 3 items, the last
            // being the add tile.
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
     * The loop keeps the last matching index. The same index is removed from photoAllData, because
     * photo tiles sit first in the order of selectedImagesPaths.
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
        // Five left means the grid was full with no add tile, so one is appended; below five it is
        // still in place.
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
        // The item whose status is "1" is the "+" tile; every other item is a photo.
        if ("1".equals(photoAllData.get(position).status)) {
            albumSelect();
        } else {
            intentToPhotoPriview(position);
        }
    }

    /**
     * position indexes pathList directly, since photo tiles precede the add tile in the same order
     * as selectedImagesPaths.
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
        // The limit of six matches the size check in handleReturnPhoto. Current paths go out as
        // "selectedPaths" and come back as "selectPaths".
        intent.putExtra("maxCount", 6);

        //将之前选中的照片路径传递到选择界面
        intent.putStringArrayListExtra("selectedPaths", selectedImagesPaths);
        startActivityForResult(intent, REQUEST_CODE_GET_PHOTOS);
    }
}
