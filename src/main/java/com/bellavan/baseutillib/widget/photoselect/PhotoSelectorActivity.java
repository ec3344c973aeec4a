/*
 * Activity that queries the device's image store, newest first, into a list of file paths and
 * shows them in a grid with a check box on each. It keeps a separate selection list, seeded from
 * the Intent. A tap toggles a path in that selection unless this would exceed the limit, then
 * redraws the grid and the finish label "完成(n/max)". The finish view returns the selection; the
 * back view closes without a result. The activity and its adapter share both lists.
 */
package com.bellavan.baseutillib.widget.photoselect;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bellavan.baseutillib.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to "maxCount" pictures from the device's images, starting with "selectedPaths"
 * checked. "完成" returns the whole selection as "selectPaths" (RESULT_OK); back returns
 * nothing.
 */
public class PhotoSelectorActivity extends AppCompatActivity {

    private final List<String> photos = new ArrayList<>();
    private ArrayList<String> selectedPaths;
    private int maxCount;
    private TextView tvFinish;
    private PhotoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_selector);
        // Defaults to 9 when the extra is absent. A preset selection larger than the limit is kept
        // as it is, and further taps can then only remove paths.
        maxCount = getIntent().getIntExtra("maxCount", 9);
        selectedPaths = getIntent().getStringArrayListExtra("selectedPaths");
        if (selectedPaths == null) {
            selectedPaths = new ArrayList<>();
        }
        tvFinish = findViewById(R.id.tv_photo_selector_finish);
        findViewById(R.id.tv_photo_selector_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra("selectPaths", selectedPaths);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Photos must be loaded before the empty-view check below, and the adapter reads this same
        // list.
        loadPhotos();
        GridView gridView = findViewById(R.id.gv_photo_selector);
        adapter = new PhotoAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(photos.get(position));
            }
        });
        findViewById(R.id.tv_photo_selector_empty).setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
        showCount();
    }

    private void loadPhotos() {
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor on every path, including the early return when the
        // query yields null.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                // Each row's DATA column, a file path, becomes one grid entry.
                photos.add(cursor.getString(column));
            }
        } catch (SecurityException e) {
            // If the query throws for lack of permission, a toast asks for it and the list stays
            // empty, so the empty view shows.
            Toast.makeText(this, "请开启存储权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void toggle(String path) {
        // Paths are compared by equals, so a preset path that matches a store entry shows as
        // checked; the selection keeps the order of the taps.
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        } else if (selectedPaths.size() >= maxCount) {
            // Limit reached: with max 9 and 9 already chosen, a tenth tap shows this toast and
            // changes nothing, so there is no redraw.
            Toast.makeText(this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selectedPaths.add(path);
        }
        // The whole grid redraws so that each cell's check box rereads the selection.
        adapter.notifyDataSetChanged();
        showCount();
    }

    private void showCount() {
        tvFinish.setText("完成(" + selectedPaths.size() + "/" + maxCount + ")");
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public String getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are reused, so the check state is set on every bind; otherwise a recycled cell
            // would keep its old state.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_photo_selector, parent, false);
            }
            String path = getItem(position);
            ImageView iv = convertView.findViewById(R.id.iv_photo_selector_item);
            CheckBox cb = convertView.findViewById(R.id.cb_photo_selector_item);
            Glide.with(PhotoSelectorActivity.this).load(path).into(iv);
            cb.setChecked(selectedPaths.contains(path));
            return convertView;
        }
    }
}
