/*
 * Loads a province, city and district tree from the addressjson.json asset and serves it to
 * address pickers. The constructor parses the tree into id/name pairs at three depths. It then
 * derives the name-only lists the picker shows and fills a flat id-to-name map. Lookup methods
 * convert between names, picker indexes and ids by walking the parallel lists, where index i at
 * every depth means the same province. Separate builder methods create options and date pickers
 * that share the same cancel/submit text and colors, and getInstance hands out one shared instance
 * built from the first context it receives.
 */
package com.dorvezo.dyw.ui.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Pair;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 操作选择地址时候的工具类
 */
public final class PickerViewManager {

    /**
     * holder
     */
    private static PickerViewManager manager;

    /**
     * 地址数据
     */
    private ArrayList<Pair<String, String>> mProvinces;
    /**
     * mCities.get(i) holds the cities of mProvinces.get(i) as id/name pairs, in JSON order.
     */
    private ArrayList<ArrayList<Pair<String, String>>> mCities;
    /**
     * mDistricts.get(i).get(j) holds the districts of city j in province i, so it shares both
     * indexes with mCities.
     */
    private ArrayList<ArrayList<ArrayList<Pair<String, String>>>> mDistricts;
    /**
     * The three name lists are built by destruct and have the same shape as mProvinces, mCities
     * and mDistricts.
     */
    private List<String> mOptions1Items;
    private List<ArrayList<String>> mOptions2Items;
    private List<ArrayList<ArrayList<String>>> mOptions3Items;
    /**
     * Flat id-to-name map covering all three levels; a repeated id keeps the name that toMap
     * visits last.
     */
    private HashMap<String, String> map;

    /**
     * Instantiates a new picker view manager.
     *
     * @param context the context
     */
    public PickerViewManager(Context context) {
        this.mProvinces = new ArrayList<>();
        this.mCities = new ArrayList<>();
        this.mDistricts = new ArrayList<>();
        this.mOptions1Items = new ArrayList<>();
        this.mOptions2Items = new ArrayList<>();
        this.mOptions3Items = new ArrayList<>();
        this.map = new HashMap<>();
        String json = addressToJson(context);
        // init must run first, because initNames calls destruct, which reads the lists that init
        // fills. If the asset can't be read, json is null, parsing fails inside the catch blocks,
        // and every list and the map stay empty.
        init(json);
        initNames(json);
    }

    /**
     * get instance.
     *
     * @param context the context
     * @return PickerViewManager
     */
    public static PickerViewManager getInstance(Context context) {
        // The lock is taken only while no instance exists, and the second check stops two threads
        // that both saw null from each building one. Later calls ignore their context argument.
        if (manager == null) {
            synchronized (PickerViewManager.class) {
                if (manager == null) {
                    // The constructor stores no context; it only reads assets through the
                    // application context.
                    manager = new PickerViewManager(context);
                }
            }
        }
        return manager;
    }

    /**
     * getString and getJSONArray throw on a missing key. A province is appended only after all its
     * cities are parsed, so an exception keeps the earlier provinces and drops the failing one and
     * every one after it.
     */
    private void init(String json) {
        try {
            JSONArray provinceArray = new JSONArray(json);
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject provinceObject = provinceArray.getJSONObject(i);
                String provinceId = provinceObject.getString("id");
                String provinceName = provinceObject.getString("name");
                JSONArray cityArray = provinceObject.getJSONArray("areas");

                ArrayList<ArrayList<Pair<String, String>>> districtsList = new ArrayList<>();
                ArrayList<Pair<String, String>> cities = new ArrayList<>();
                ArrayList<String> cities_ = new ArrayList<>();
                ArrayList<ArrayList<String>> districtsList_ = new ArrayList<>();
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject cityObject = cityArray.getJSONObject(j);
                    String cityId = cityObject.getString("id");
                    String cityName = cityObject.getString("name");
                    JSONArray districtArray = cityObject.getJSONArray("areas");
                    ArrayList<Pair<String, String>> districts = new ArrayList<>();
                    ArrayList<String> districts_ = new ArrayList<>();
                    for (int k = 0; k < districtArray.length(); k++) {
                        JSONObject districtObject = districtArray.getJSONObject(k);
                        String districtId = districtObject.getString("id");
                        String districtName = districtObject.getString("name");
                        districts.add(Pair.create(districtId, districtName));
                        districts_.add(districtName);
                    }
                    cities.add(Pair.create(cityId, cityName));
                    districtsList.add(districts);
                    cities_.add(cityName);
                    districtsList_.add(districts_);
                }
                // All three lists are appended together so their indexes stay aligned.
                this.mProvinces.add(Pair.create(provinceId, provinceName));
                this.mCities.add(cities);
                this.mDistricts.add(districtsList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化地址列表
     *
     * @param json json格式地址列表
     */
    void initNames(String json) {
        // destruct appends without clearing, so calling this method a second time would duplicate
        // every entry in the option lists. Map entries would simply be overwritten.
        destruct();
        try {
            JSONArray dataArray = new JSONArray(json);
            toMap(dataArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将省市区数据拆分为选择器所需的名字列表
     */
    private void destruct() {
        // Copies only pair.second out of each pair and keeps the same nesting, so option indexes
        // i, j, k point to the same entry as in the pair lists.
        for (int i = 0; i < this.mProvinces.size(); i++) {
            Pair<String, String> pair = this.mProvinces.get(i);
            this.mOptions1Items.add(pair.second);
        }
        for (int i = 0; i < this.mCities.size(); i++) {
            ArrayList<String> options2Item = new ArrayList<>(); // 二维数组
            ArrayList<Pair<String, String>> pairs = this.mCities.get(i);
            for (int j = 0; j < pairs.size(); j++) {
                Pair<String, String> pair = pairs.get(j);
                options2Item.add(pair.second);
            }
            this.mOptions2Items.add(options2Item);
        }
        for (int i = 0; i < this.mDistricts.size(); i++) {
            ArrayList<ArrayList<String>> options3Item = new ArrayList<>(); // 模拟三维数组
            ArrayList<ArrayList<Pair<String, String>>> arrayLists = this.mDistricts.get(i);
            for (int j = 0; j < arrayLists.size(); j++) {
                ArrayList<String> districts = new ArrayList<>();
                ArrayList<Pair<String, String>> pairs = arrayLists.get(j);
                for (int k = 0; k < pairs.size(); k++) {
                    Pair<String, String> pair = pairs.get(k);
                    districts.add(pair.second);
                }
                options3Item.add(districts);
            }
            this.mOptions3Items.add(options3Item);
        }
    }

    /**
     * 递归建立省市区id到名字的映射
     *
     * @param jsonArray json格式数据
     * @throws JSONException the json exception
     */
    private void toMap(JSONArray jsonArray) throws JSONException {
        // The opt getters turn a missing id or name into an empty string and a missing areas array
        // into null, which ends recursion at that node. Example: a province with two cities of
        // three districts each adds 1 + 2 + 6 = 9 entries.
        if (jsonArray != null) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.optString("id");
                String name = jsonObject.optString("name");
                this.map.put(id, name);
                JSONArray areas = jsonObject.optJSONArray("areas");
                toMap(areas);
            }
        }
    }

    /**
     * 获取名字
     *
     * @param id 省市区id
     * @return String      返回名字
     */
    public String getName(String id) {
        // Returns null for unknown ids, and for every id when the asset failed to load.
        return this.map.get(id);
    }

    /**
     * 获取地址选择器
     *
     * @param context  上下文
     * @param listener 监听器回调
     * @return OptionsPickerView  地址选择器
     */
    public OptionsPickerView getOptionsPickerView(Context context, OptionsPickerView.OnOptionsSelectListener listener) {
        // Only styling is set here; no option lists are attached. Any builder exception is logged
        // and null is returned, so callers must check the result.
        OptionsPickerView pickerView = null;
        try {
            pickerView = new OptionsPickerView.Builder(context, listener)
                    .setCancelText("取消")
                    .setCancelColor(0xff41ccaa)
                    .setSubmitText("确定")
                    .setSubmitColor(0xff41ccaa)
                    .setBgColor(0xfff3f3f3)
                    .setLabels(null, null, null)
                    .build();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pickerView;
    }

    /**
     * 获取时间选择器
     *
     * @param context  the context
     * @param nowTime  the now time
     * @param listener 监听器回调
     * @return TimePickerView  时间选择器
     */
    public TimePickerView getTimePickerView(Context context, Calendar nowTime, TimePickerView.OnTimeSelectListener listener) {
        // The picker opens at nowTime, a tap outside dismisses it, and no date range is set here.
        TimePickerView pickerView = null;
        try {
            pickerView = new TimePickerView.Builder(context, listener)
                    .setCancelText("取消")
                    .setCancelColor(0xff41ccaa)
                    .setSubmitText("确定")
                    .setSubmitColor(0xff41ccaa)
                    .setBgColor(0xfff3f3f3)
                    .setOutSideCancelable(true)
                     .setType(new boolean[]  {true,true,true,false,false,false})//显示年月日
                    .setLabel("年", "月", "日", "时", "分", "秒") //设置空字符串以隐藏单位提示 hide label
                    .isCenterLabel(false) //是否只显示中间选中项的lable文字，false则每项item全部都带有lable。
                    .setDate(nowTime)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pickerView;
    }
    /**
     * Like getTimePickerView, but the caller's type array chooses the visible columns and
     * setRangDate limits scrolling to the span from startDate to endDate.
     */
    public TimePickerView getDatePickerView(boolean[] type,Context context, Calendar startDate,Calendar nowTime,Calendar endDate, TimePickerView.OnTimeSelectListener listener) {
        TimePickerView pickerView = null;

        try {
            pickerView = new TimePickerView.Builder(context, listener)
                    .setCancelText("取消")
                    .setCancelColor(0xff41ccaa)
                    .setSubmitText("确定")
                    .setSubmitColor(0xff41ccaa)
                    .setBgColor(0xfff3f3f3)
                    .setOutSideCancelable(true)
                    .setType(type)
                    .setLabel("年", "月", "日", "时", "分", "秒") //设置空字符串以隐藏单位提示 hide label
                    .isCenterLabel(false) //是否只显示中间选中项的lable文字，false则每项item全部都带有lable。
                    .setRangDate(startDate,endDate)
                    .setDate(nowTime)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pickerView;
    }
    /**
     * Builds the same configuration as getDatePickerView; only the order of setLabel and setType
     * differs, so the visible columns still come entirely from type.
     */
    public TimePickerView getMonthPickerView(boolean[] type,Context context, Calendar startDate,Calendar nowTime,Calendar endDate, TimePickerView.OnTimeSelectListener listener) {
        TimePickerView pickerView = null;

        try {
            pickerView = new TimePickerView.Builder(context, listener)
                    .setCancelText("取消")
                    .setCancelColor(0xff41ccaa)
                    .setSubmitText("确定")
                    .setSubmitColor(0xff41ccaa)
                    .setBgColor(0xfff3f3f3)
                    .setOutSideCancelable(true)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setType(type)
                    .isCenterLabel(false) //是否只显示中间选中项的lable文字，false则每项item全部都带有lable。
                    .setRangDate(startDate,endDate)
                    .setDate(nowTime)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pickerView;
    }

    /**
     * 返回第一个选中项
     *
     * @return List<String>
     */
    public List<String> getOptions1Items() {
        // These are read-only views over the live lists. The inner ArrayLists returned by the next
        // two getters can still be modified.
        return Collections.unmodifiableList(mOptions1Items);
    }

    /**
     * 返回第二个选中项
     *
     * @return List<ArrayList < String>>
     */
    public List<ArrayList<String>> getOptions2Items() {
        // Index i of this list matches index i of getOptions1Items.
        return Collections.unmodifiableList(mOptions2Items);
    }

    /**
     * 返回第三个选中项
     *
     * @return List<ArrayList < ArrayList < String>>>
     */
    public List<ArrayList<ArrayList<String>>> getOptions3Items() {
        return Collections.unmodifiableList(mOptions3Items);
    }

    /**
     * 由省的名字转为选择之后该在地址选择器的哪个位置
     *
     * @param provinceName 需要操作的省的名字
     * @return int  返回地址选择器的索引
     */
    public int toOptions1(String provinceName) {
        // Linear scan with equals that returns the first matching index, or -1. A null name never
        // matches.
        for (int i = 0, length = this.mProvinces.size(); i < length; i++) {
            Pair<String, String> province = this.mProvinces.get(i);
            if (province.second.equals(provinceName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 由省市的名字转化为选择之后城市所在地址选择器的位置
     *
     * @param provinceName 需要操作的省的名字
     * @param cityName     需要操作的市
     * @return the int  返回地址选择器的索引
     */
    public int toOptions2(String provinceName, String cityName) {
        // Returns j, the city's index within its own province, not a global index. If the province
        // matches but the city does not, the scan goes on through later provinces; -1 means no
        // pair matched.
        for (int i = 0, length = this.mProvinces.size(); i < length; i++) {
            Pair<String, String> province = this.mProvinces.get(i);
            if (province.second.equals(provinceName)) {
                ArrayList<Pair<String, String>> cities = this.mCities.get(i);
                for (int j = 0, length1 = cities.size(); j < length1; j++) {
                    Pair<String, String> city = cities.get(j);
                    if (city.second.equals(cityName)) {
                        return j;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 由省市区名字转换为选择之后市下面区域所在的位置
     *
     * @param provinceName 省份名字   区分
     * @param cityName     市名字
     * @param districtName 区名字
     * @return int        返回地址选择器的索引
     */
    public int toOptions3(String provinceName, String cityName, String districtName) {
        // All three names must match along one path. Returns the district's index k inside that
        // city, or -1.
        for (int i = 0, length = this.mProvinces.size(); i < length; i++) {
            Pair<String, String> province = this.mProvinces.get(i);
            if (province.second.equals(provinceName)) {
                ArrayList<Pair<String, String>> cities = this.mCities.get(i);
                for (int j = 0, length1 = cities.size(); j < length1; j++) {
                    Pair<String, String> city = this.mCities.get(i).get(j);
                    if (city.second.equals(cityName)) {
                        ArrayList<Pair<String, String>> districts = this.mDistricts.get(i).get(j);
                        for (int k = 0, length2 = districts.size(); k < length2; k++) {
                            Pair<String, String> district = districts.get(k);
                            if (district.second.equals(districtName)) {
                                return k;
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 通过省份名字返回省份id
     *
     * @param provinceName 需要操作的省
     * @return String    返回id
     */
    public String toProvinceId(String provinceName) {
        // Returns the id of the first province with this name, or null.
        for (int i = 0, length = this.mProvinces.size(); i < length; i++) {
            Pair<String, String> province = this.mProvinces.get(i);
            if (province.second.equals(provinceName)) {
                return province.first;
            }
        }
        return null;
    }

    /**
     * 通过省市名字返回对应城市id
     *
     * @param provinceName 省份名字
     * @param cityName     市名字
     * @return String     返回id
     */
    public String toCityId(String provinceName, String cityName) {
        // Same walk as toOptions2, but returns the city's id instead of its index, or null.
        for (int i = 0, length = this.mProvinces.size(); i < length; i++) {
            Pair<String, String> province = this.mProvinces.get(i);
            if (province.second.equals(provinceName)) {
                ArrayList<Pair<String, String>> cities = this.mCities.get(i);
                for (int j = 0, length1 = cities.size(); j < length1; j++) {
                    Pair<String, String> city = cities.get(j);
                    if (city.second.equals(cityName)) {
                        return city.first;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 通过省市区名字返回地区id
     *
     * @param provinceName 省份名字
     * @param cityName     市名字
     * @param districtName 地区名字
     * @return String    返回地区id
     */
    public String toDistrictId(String provinceName, String cityName, String districtName) {
        // Same walk as toOptions3, but returns the district's id, or null if any level fails to
        // match.
        for (int i = 0, length = this.mProvinces.size(); i < length; i++) {
            Pair<String, String> province = this.mProvinces.get(i);
            if (province.second.equals(provinceName)) {
                ArrayList<Pair<String, String>> cities = this.mCities.get(i);
                for (int j = 0, length1 = cities.size(); j < length1; j++) {
                    Pair<String, String> city = this.mCities.get(i).get(j);
                    if (city.second.equals(cityName)) {
                        ArrayList<Pair<String, String>> districts = this.mDistricts.get(i).get(j);
                        for (int k = 0, length2 = districts.size(); k < length2; k++) {
                            Pair<String, String> district = districts.get(k);
                            if (district.second.equals(districtName)) {
                                return district.first;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 转换为地址选择器第一个位置的省
     *
     * @param options1 the options 1
     * @return Pair<String, String>  返回省  含id 和 name
     */
    public Pair<String, String> toProvince(int options1) {
        // A negative index, such as -1 from toOptions1, yields null. An index at or past the list
        // size throws IndexOutOfBoundsException from ArrayList.get.
        if (options1 < 0) {
            return null;
        }
        return this.mProvinces.get(options1);
    }

    /**
     * 转换为地址选择器第二个位置的城市
     *
     * @param options1 the options 1
     * @param options2 the options 2
     * @return Pair<String, String>  返回市  含id 和 name
     */
    public Pair<String, String> toCity(int options1, int options2) {
        // options2 indexes the cities of province options1, so it must be below that province's
        // city count.
        if (options1 < 0 || options2 < 0) {
            return null;
        }
        return this.mCities.get(options1).get(options2);
    }

    /**
     * 转换为地址选择器第三个位置的区域
     *
     * @param options1 the options 1
     * @param options2 the options 2
     * @param options3 the options 3
     * @return Pair<String, String>  返回区域 含id 和 name
     */
    public Pair<String, String> toDistrict(int options1, int options2, int options3) {
        // Each index must be in range for its own level; only negative values are turned into
        // null.
        if (options1 < 0 || options2 < 0 || options3 < 0) {
            return null;
        }
        return this.mDistricts.get(options1).get(options2).get(options3);
    }

    /**
     * Sets picker.
     *
     * @param mOptions1Items the m options 1 items
     * @param mOptions2Items the m options 2 items
     * @param mOptions3Items the m options 3 items
     */
    public void setPicker(List<String> mOptions1Items, List<ArrayList<String>> mOptions2Items, List<ArrayList<ArrayList<String>>> mOptions3Items) {
        // The parameters shadow the fields, so the bare names here are the caller's lists and
        // this. marks the source. Each caller list is emptied and refilled, and the inner lists
        // are added by reference, so the caller and this manager share them.
        if (!mOptions1Items.isEmpty()) {
            mOptions1Items.clear();
        }
        mOptions1Items.addAll(this.mOptions1Items);

        if (!mOptions2Items.isEmpty()) {
            mOptions2Items.clear();
        }
        mOptions2Items.addAll(this.mOptions2Items);

        if (!mOptions3Items.isEmpty()) {
            mOptions3Items.clear();
        }
        mOptions3Items.addAll(this.mOptions3Items);
    }

    /**
     * 获取地址资源
     *
     * @param context the context
     * @return String
     */
    private String toJson(Context context) {
        // Reads area.json line by line and joins the lines with no separator, which leaves JSON
        // valid unless a string value spans a line break. Returns null if the asset can't be
        // opened or read.
        try {
            StringBuilder json = new StringBuilder();
            AssetManager assetMg = context.getApplicationContext().getAssets();
            InputStreamReader inputStreamReader = new InputStreamReader(assetMg.open("area.json"));
            BufferedReader br = new BufferedReader(inputStreamReader);
            String aData;
            while ((aData = br.readLine()) != null) {
                json.append(aData);
            }
            br.close();
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取省市区JSON字符串
     *
     * @param context the context
     * @return String
     */
    public String addressToJson(Context context) {
        // Same line-joining read as toJson, but for addressjson.json, the asset the constructor
        // parses. Returns null on any failure.
        try {
            StringBuilder json = new StringBuilder();
            AssetManager assetMg = context.getApplicationContext().getAssets();
            InputStreamReader inputStreamReader = new InputStreamReader(assetMg.open("addressjson.json"));
            BufferedReader br = new BufferedReader(inputStreamReader);
            String aData;
            while ((aData = br.readLine()) != null) {
                json.append(aData);
            }
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
