/*
 * Backs a city picker list whose first two rows are placeholder entries, one for the located city
 * and one holding a grid of hot cities, followed by every city passed to setData. setData builds
 * three things in one pass: the row list, a map from pinyin first letter to the row where that
 * letter starts, and the hot-city subset. getLetterPosition lets a letter index jump to a row.
 * getView picks one of three layouts by row id. Taps on a hot-city cell or a city name reach
 * OnCityClickListener with the city name.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.login.City;
import com.bellavan.pinpianyi.utils.PinyinUtils;
import com.bellavan.pinpianyi.widget.WrapHeightGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<City> mCities = new ArrayList<>();
    /**
     * Filled by setData with every row whose isHot() is true, and handed by reference to the
     * hot-city grid built in getView.
     */
    private List<City> mHotData = new ArrayList<>(); // 热门城市数据
    /**
     * Maps each first letter to the row that starts its run; if a letter's rows are split into
     * several runs, put keeps the start of the last run.
     */
    private HashMap<String, Integer> letterIndexes; // 字母首次出现的位置
    /**
     * Same length as the row list; holds a letter only at a row where a new letter begins, and
     * null elsewhere.
     */
    private String[] sections; // 存放存在的汉语拼音首字母
    /**
     * Shown in the locate row; null or empty hides the text.
     */
    private String locatedCity;
    private OnCityClickListener onCityClickListener;

    // ListView 的 Item
    private static final int VIEW_TYPE_COUNT = 3; // 有3种Item的视图
    /**
     * getItemViewType matches rows on these ids, so a city carrying either id would be drawn as
     * that placeholder.
     */
    private static final String ID_LOCATE = "-1"; // 定位ID
    private static final String ID_HOT = "-2"; // 热门ID

    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

    public interface OnCityClickListener {
        void onCityClick(String name);
    }

    public CityListAdapter(Context context) {
        mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setLocatedCity(String locatedCity){
        this.locatedCity = locatedCity;
    }

    /**
     * 设置数据并刷新列表
     *
     * @param cities 城市数据
     */
    public void setData(List<City> cities) {
        // Copies the caller's elements so later changes to that list don't reach the adapter; the
        // placeholders then take rows 0 and 1, shifting every city down by two.
        mCities.clear();
        mCities.addAll(cities);
        mCities.add(0, new City(ID_LOCATE, "定位", "0")); // 添加“定位”布局的数据
        mCities.add(1, new City(ID_HOT, "热门", "1")); // "热门"布局的数据

        int size = mCities.size();

        letterIndexes = new HashMap<>();
        sections = new String[size];
        mHotData.clear();
        // A row gets a letter entry when its first letter differs from the previous row's. For
        // example, if rows 2 and 3 share A and row 4 starts B, letterIndexes gets A→2 and B→4,
        // sections[2] is A, sections[3] stays null and sections[4] is B; the placeholders go
        // through the same check with pinyin "0" and "1".
        for (int index = 0; index < size; index++) {
            // 当前汉语拼音首字母
            String currentLetter = PinyinUtils.getFirstLetter(mCities.get(index).getPinyin());
            // 上个汉语拼音首字母，如果不存在为空串
            String previousLetter = index >= 1 ? PinyinUtils.getFirstLetter(mCities.get(index - 1).getPinyin()) : "";
            if (!TextUtils.equals(currentLetter, previousLetter)) {
                letterIndexes.put(currentLetter, index);
                sections[index] = currentLetter;
            }
            if (mCities.get(index).isHot()) { // 是否是热门城市
                mHotData.add(mCities.get(index));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces only the rows, without placeholders, so every row renders as a plain city;
     * letterIndexes, sections and mHotData keep what the last setData built.
     */
    public void setSearchData(List<City> cities){
        mCities.clear();
        mCities.addAll(cities);
        notifyDataSetChanged();
    }

    /**
     * 获取首字母首次出现的位置，不存在时返回-1
     */
    public int getLetterPosition(String letter) {
        // The row returned counts the two placeholder rows, so it can be passed straight to the
        // list.
        Integer integer = letterIndexes.get(letter);
        return integer == null ? -1 : integer;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * Returns 0 for the locate placeholder, 1 for the hot placeholder and 2 otherwise, staying
     * within 0..VIEW_TYPE_COUNT-1 as the list requires.
     */
    @Override
    public int getItemViewType(int position) {
        String id = mCities.get(position).getId();
        if (id.equals(ID_LOCATE)) {
            return 0;
        }
        if (id.equals(ID_HOT)) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City getItem(int i) {
        return mCities == null ? null : mCities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                // The locate row is inflated fresh on each call instead of reusing convertView.
                convertView = inflater.inflate(R.layout.cp_view_locate_city, parent, false);
                /*************************************** 定位城市 **********************************************/
                TextView tvLocateCity = convertView.findViewById(R.id.tv_located_city);
                if(TextUtils.isEmpty(locatedCity)){
                    tvLocateCity.setVisibility(View.GONE);
                }else{
                    tvLocateCity.setVisibility(View.VISIBLE);
                    tvLocateCity.setText("定位城市: " + locatedCity);
                }
                break;
            case 1:
                convertView = inflater.inflate(R.layout.cp_view_hot_city, parent, false);
                /********************************* 热门城市 **********************************/
                // GridView
                final WrapHeightGridView hotCityGridView = convertView.findViewById(R.id.gridview_hot_city);
                // A new grid adapter is bound to mHotData on each call, so the hot cities shown
                // follow the latest setData.
                final HotCityGridAdapter hotCityGridAdapter = new HotCityGridAdapter(mContext);
                hotCityGridView.setAdapter(hotCityGridAdapter);
                hotCityGridAdapter.setData(mHotData);
                // 点击热门城市 回调
                hotCityGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (onCityClickListener != null) {
                            City city = hotCityGridAdapter.getItem(position);
                            // 将城市名回调出去
                            onCityClickListener.onCityClick(city.getName());
                        }
                    }
                });
                break;
            // City rows reuse convertView and keep their TextViews in a CityViewHolder tag; only
            // this branch reads the tag, and the list hands back only convertViews of the same
            // view type.
            case 2:
                // 所有城市
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.cp_item_city_listview, parent, false);
                    CityViewHolder cityViewHolder = new CityViewHolder();
                    cityViewHolder.letter = convertView.findViewById(R.id.tv_item_city_listview_letter);
                    cityViewHolder.name = convertView.findViewById(R.id.tv_item_city_listview_name);
                    convertView.setTag(cityViewHolder);
                }
                final CityViewHolder holder = (CityViewHolder) convertView.getTag();
                final String cityName = mCities.get(position).getName();
                holder.name.setText(cityName);
                String currentLetter = PinyinUtils.getFirstLetter(mCities.get(position).getPinyin());
                String previousLetter = position >= 1 ? PinyinUtils.getFirstLetter(mCities.get(position - 1).getPinyin()) : "";
                // Same rule as setData: the letter header shows only on the first row of each
                // letter, and is hidden otherwise because a recycled row may still show one.
                if (!TextUtils.equals(currentLetter, previousLetter)) {
                    holder.letter.setVisibility(View.VISIBLE);
                    holder.letter.setText(currentLetter);
                } else {
                    holder.letter.setVisibility(View.GONE);
                }

                // The listener is set again on each bind so the click reports this row's name, not
                // a name captured for an earlier row.
                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCityClickListener != null) {
                            // 将城市名回调出去
                            onCityClickListener.onCityClick(cityName);
                        }
                    }
                });
                break;
        }
        return convertView;
    }

    public static class CityViewHolder {
        TextView letter;
        TextView name;
    }
}
