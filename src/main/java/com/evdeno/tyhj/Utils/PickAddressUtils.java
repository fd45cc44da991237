/*
 * Builds a three-column province, city and district picker from a JSON asset and hands the three
 * chosen names to a listener. initJson parses the asset into mJsonObj, and initDate turns it into
 * three nested lists and then clears mJsonObj, so the constructor runs them in that order before
 * it creates the picker. pList, sList and aList are kept aligned: sList.get(i) holds the cities of
 * province i, and aList.get(i).get(j) holds the districts of city j in that province. The
 * selection callback turns three wheel indexes back into names through that alignment. show,
 * dismiss and setTitle forward to the wrapped OptionsPickerView and return this.
 */
package com.evdeno.tyhj.Utils;

import android.content.Context;
import android.view.View;

import com.evdeno.tyhj.Bean.PickerViewData;
import com.evdeno.tyhj.View.pickerview.OptionsPickerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PickAddressUtils extends View {
    private OptionsPickerView pvOptions;

    private Context context;
    private onSureListener sureListener; // 确定按钮事件
    private onCancelListener cancelListener; // 取消按钮事件

    public PickAddressUtils setSureListener(onSureListener sureListener) {
        this.sureListener = sureListener;
        return this;
    }

    public PickAddressUtils setCancelListener(onCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * Parsed asset content, kept only until initDate finishes.
     */
    private JSONObject mJsonObj;
    private ArrayList<PickerViewData> pList = new ArrayList<>();
    private ArrayList<ArrayList<PickerViewData>> sList = new ArrayList<>();
    /**
     * District lists: aList.get(i).get(j).get(k) is district k of city j of province i.
     */
    private ArrayList<ArrayList<ArrayList<PickerViewData>>> aList = new ArrayList<>();

    public PickAddressUtils(Context context) {
        super(context);
        this.context = context;
        initJson(context);
        initDate();
        pvOptions = new OptionsPickerView(context);
        // Passes the three aligned lists to the picker.
        pvOptions.setPicker(pList, sList, aList, true);
        pvOptions.setCancelable(true);
        pvOptions.setCyclic(false, false, false);
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // For example, indexes (1, 0, 3) give the second province, its first city and that
                // city's fourth district; a city built from a placeholder yields an empty-string
                // district.
                String province = pList.get(options1).getPickerViewText();
                String city = sList.get(options1).get(options2).getPickerViewText();
                String area = aList.get(options1).get(options2).get(options3).getPickerViewText();
                if (sureListener != null) {
                    sureListener.onSureClick(province, city, area);
                }

            }
        });
    }

    public interface onCancelListener {
        void onCancelClick();
    }


    /**
     * Loads the asset the same way as the two-column picker: the whole stream goes into one
     * buffer, is decoded as UTF-8 and is parsed; on an error the stack trace is printed and
     * mJsonObj is left unchanged.
     */
    private void initJson(Context context) {
        try {
            InputStream inputStream = context.getResources().getAssets().open("pro_city.txt");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            String resultString = new String(buffer, "utf-8");
            mJsonObj = new JSONObject(resultString);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks "citylist": the province name is under "p", the cities under "c" with names under "n",
     * and each city's districts under "a" with names under "s". Every name is logged as it is
     * read.
     */
    private void initDate() {
        try {
            JSONArray jsonArray = mJsonObj.getJSONArray("citylist");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonP = jsonArray.getJSONObject(i);// 每个省的json对象
                String province = jsonP.getString("p");// 省名字
                LogUtils.error("------>" + province);
                PickerViewData pickerViewData = new PickerViewData(province);
                pList.add(pickerViewData);

                ArrayList<PickerViewData> shiList = new ArrayList<>();
                ArrayList<ArrayList<PickerViewData>> quyuList = new ArrayList<>();

                // The entry named 国外 gets the fixed country list below instead of JSON cities.
                // Each country gets one empty-name district, so index 0 of the third wheel
                // resolves for it.
                if (province.equals("国外")) {
                    String[] countrys = {"德国", "新加坡", "美国", "加拿大", "澳大利亚", "日本", "英国", "巴西", "俄罗斯",
                            "尼日利亚", "马来西亚", "爱尔兰", "奥地利", "挪威", "意大利", "西班牙", "泰国", "芬兰", "丹麦",
                            "荷兰", "阿联酋", "瑞典", "瑞士", "比利时", "新西兰", "法国", "韩国", "匈牙利", "其他", "越南",
                            "以色列", "科威特", "希腊", "南非", "葡萄牙", "墨西哥", "印尼"};
                    for (int j = 0; j < countrys.length; j++) {
                        shiList.add(new PickerViewData(countrys[j]));
                        ArrayList<PickerViewData> qlist = new ArrayList<>();
                        PickerViewData data = new PickerViewData("");
                        qlist.add(data);
                        quyuList.add(qlist);
                    }
                    sList.add(shiList);
                    aList.add(quyuList);
                    // Ends the province loop here, so entries after this one in citylist are not
                    // added.
                    break;
                } else {
                    JSONArray jsonCs = null;
                    try {
                        jsonCs = jsonP.getJSONArray("c");
                    } catch (Exception e1) {
                        // Removes the province just added when it has no "c" array, keeping pList
                        // aligned with sList and aList.
                        pList.remove(pList.size() - 1);
                        continue;
                    }

                    for (int j = 0; j < jsonCs.length(); j++) {
                        JSONObject jsonCity = jsonCs.getJSONObject(j);
                        String city = jsonCity.getString("n");// 市名字
                        PickerViewData shi = new PickerViewData(city);
                        shiList.add(shi);
                        LogUtils.error("------>" + city);
                        JSONArray jsonAreas = null;
                        try {
                            jsonAreas = jsonCity.getJSONArray("a");
                        } catch (Exception e1) {

                            // A city without an "a" array gets a single empty-name district, so
                            // quyuList still holds one list per city at the same index as shiList.
                            ArrayList<PickerViewData> qlist = new ArrayList<>();
                            PickerViewData data = new PickerViewData("");
                            qlist.add(data);
                            quyuList.add(qlist);
                            continue;
                        }
                        ArrayList<PickerViewData> qlist = new ArrayList<>();

                        // Districts are appended in JSON order, so index k matches position k on
                        // the third wheel.
                        for (int k = 0; k < jsonAreas.length(); k++) {
                            String area = jsonAreas.getJSONObject(k).getString("s");  // 区域的名称
                            LogUtils.error("------>" + area);
                            PickerViewData data = new PickerViewData(area);
                            qlist.add(data);
                        }
                        quyuList.add(qlist);
                    }

                    // Both lists are added together, so all three lists grow by one for each
                    // province that is kept.
                    sList.add(shiList);
                    aList.add(quyuList);
                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Releases the parsed JSON once the lists are built.
        mJsonObj = null;
    }


    public interface onSureListener {
        void onSureClick(String province, String city, String area);
    }


    /**
     * 是否显示
     */
    public boolean isShowing() {
        return pvOptions.isShowing();
    }

    /**
     * 显示选择窗
     *
     * @return
     */
    public PickAddressUtils show() {

        pvOptions.show();
        return this;
    }

    /**
     * 隐藏
     *
     * @return
     */
    public PickAddressUtils dismiss() {

        pvOptions.dismiss();
        return this;
    }


    /**
     * 设置标题
     */
    public PickAddressUtils setTitle(String str) {
        pvOptions.setTitle(str);
        return this;
    }

}
