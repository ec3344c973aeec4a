/*
 * Lets the user pick a city from a pinyin-sorted list read from the bundled "city1.json" asset,
 * with a substring search box and hot cities flagged from the presenter's response. processData
 * creates the presenter, wires the adapter and the side letter bar, loads and sorts the local
 * cities into mOriginalData, then requests hot cities. The full list reaches the adapter in
 * getHotCityData or error, or when the search text is cleared. Typing swaps between the full list
 * and mSearchData and toggles the header controls through changeTop. Picking a city returns its
 * name as "backName" with result code 100 and closes the screen.
 */
package com.bellavan.pinpianyi.view.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.CityListAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.login.City;
import com.bellavan.pinpianyi.presenter.login.ISelCityView;
import com.bellavan.pinpianyi.presenter.login.SelCityPresenter;
import com.bellavan.pinpianyi.utils.PinyinUtils;
import com.bellavan.pinpianyi.utils.ReadAssetsFileUtil;
import com.bellavan.pinpianyi.widget.SideLetterBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SelCityActivity extends BaseActivity implements ISelCityView, View.OnClickListener {
    @BindView(R.id.listview_all_city)
    ListView mListView;
    @BindView(R.id.side_letter_bar)
    SideLetterBar mLetterBar;
    @BindView(R.id.tv_letter_overlay)
    TextView mOverlay;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_search_input)
    MyEditText etSearchInput;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;


    /**
     * Full city list in pinyin order; hot flags are set on these same objects, and it is handed
     * back to the adapter whenever the search text becomes empty.
     */
    List<City> mOriginalData = new ArrayList<>();
    /**
     * Reused buffer for search matches: it is cleared and refilled on each change, so the adapter
     * always receives the same list instance.
     */
    List<City> mSearchData = new ArrayList<>();
    CityListAdapter mCityAdapter;

    /**
     * City name from the caller's "locationCity" extra; null if the extra is absent.
     */
    private String mLoactionCity;
    SelCityPresenter mSelCityPresenter;

    @Override
    protected void findId() {

    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_sel_city);
        ButterKnife.bind(this);
        setShownTitle("选择城市");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setTitleBarIsShow(false);
    }

    @Override
    protected void addOnListener() {
        ivClose.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text means the search ended, either by deleting the text or through the
                // cancel button, so the header controls and the full list come back.
                if (TextUtils.isEmpty(s.toString())) {
                    changeTop(false);

                    mCityAdapter.setData(mOriginalData);
                } else {
                    // Any non-empty text rebuilds the filtered list on every keystroke.
                    changeTop(true);
                    searchView();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_cancel:
                // Clearing the text fires onTextChanged with empty input, which restores the full
                // list and the header.
                etSearchInput.setText("");
                break;
        }
    }

    /**
     * Case-sensitive substring match of the typed text against each name, at any position in the
     * name. Matches keep the order of mOriginalData, so results stay sorted by pinyin.
     */
    private void searchView() {
        String name = etSearchInput.getText().toString();
        mSearchData.clear();
        for (City mCity : mOriginalData) {
            if (mCity.getName().indexOf(name) >= 0) {
                mSearchData.add(mCity);
            }
        }
        mCityAdapter.setSearchData(mSearchData);
    }


    /**
     * 搜索时隐藏关闭按钮和字母栏，显示取消按钮；否则恢复
     */
    private void changeTop(boolean isSearch) {
        if (isSearch) {
            ivClose.setVisibility(View.GONE);
            mLetterBar.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
            mLetterBar.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void processData() {
        mSelCityPresenter = new SelCityPresenter(this);
        // Order matters: initPages creates mCityAdapter, which the text watcher, the letter bar
        // and the presenter callbacks all use. The JSON load fills mOriginalData before the
        // hot-city request, so the hot names have local cities to match.
        initPages();
        initLocationData();
        mSelCityPresenter.getHotCity();//获取热门城市
    }

    private void initPages() {
        mLoactionCity = getIntent().getStringExtra("locationCity");
        mLetterBar.setOverlay(mOverlay);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Moves the list to the adapter's index for the touched letter.
                int position = mCityAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });
        mCityAdapter = new CityListAdapter(this);
        mCityAdapter.setLocatedCity(mLoactionCity);
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name) {
                backData(name);
            }
        });
        mListView.setAdapter(mCityAdapter);
    }

    private void backData(String name) {
        Intent backIntent = new Intent();
        backIntent.putExtra("backName", name);
        // Callers read the chosen name from "backName"; the result code is 100, not RESULT_OK.
        setResult(100, backIntent);
        finish();
    }

    private void initLocationData() {
        getJsonData();
    }

    private void getJsonData() {
        String localCitiesJson = ReadAssetsFileUtil.getJson(this, "city1.json");
        // Each parsed city has its hot flag reset and gets a pinyin key, which the sort below
        // uses.
        List<City> cityList = com.alibaba.fastjson.JSONObject.parseArray(localCitiesJson, City.class);
        Iterator<City> iterator = cityList.iterator();
        while (iterator.hasNext()) {
            City city = iterator.next();

            // Resets the flag so that only names matched later in getHotCityData end up hot.
            city.setHot(false);
            String string = city.getName();
            city.setPinyin(PinyinUtils.getPinYin(string));

        }
        Collections.sort(cityList, new Comparator<City>() {
            @Override
            public int compare(City city1, City city2) {
                // Plain String comparison, so the list order is lexicographic by pinyin.
                return city1.getPinyin().compareTo(city2.getPinyin());
            }
        });
        // addAll appends, so the list holds one copy only because processData loads it once.
        mOriginalData.addAll(cityList);
    }

    /**
     * Marks local cities as hot by name, and only then hands the data to the adapter, so on success
     * the list first appears here.
     */
    @Override
    public void getHotCityData(List<City> listBean) {
        for (City hotCity : listBean) {
            // Removes every "市" from the server name before an exact match on local names, so a
            // hot "X市" flags the local "X". Because of the break, each hot name flags at most the
            // first local city with that name.
            String hotCityName = hotCity.getName().replaceAll("市", "");
            for (City city : mOriginalData) {
                if (hotCityName.equals(city.getName())) {
                    city.setHot(true);
                    break;
                }
            }
        }
        mCityAdapter.setData(mOriginalData);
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
    public void error(String msg) {
        ToastUtils.showShortToast(msg);
        // On failure the list is still shown, just without any hot flags.
        mCityAdapter.setData(mOriginalData);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }


}
