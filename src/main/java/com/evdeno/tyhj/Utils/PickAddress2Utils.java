/*
 * Builds a two-column province and city picker from a JSON asset and reports the chosen names to a
 * listener supplied by the caller. The constructor must call initJson before initDate, because
 * initDate reads the object that initJson stores in mJsonObj and then drops it. initDate fills
 * pList and sList in parallel, so index i of pList is the province whose cities are in sList entry
 * i. The selection callback relies on that alignment to turn wheel indexes back into names. show,
 * dismiss and setTitle forward to the wrapped OptionsPickerView and return this for chaining, and
 * isShowing forwards as well.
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

public class PickAddress2Utils extends View {
    /**
     * Picker widget that owns the wheels; every display call is forwarded to it.
     */
    private OptionsPickerView pvOptions;

    private Context context;
    private PickAddress2Utils.onSureListener sureListener; // 确定按钮事件
    private PickAddress2Utils.onCancelListener cancelListener; // 取消按钮事件

    /**
     * The stored listener is read only when a selection is confirmed, so it can be set after
     * construction; returning this lets the call chain.
     */
    public PickAddress2Utils setSureListener(PickAddress2Utils.onSureListener sureListener) {
        this.sureListener = sureListener;
        return this;
    }

    public PickAddress2Utils setCancelListener(PickAddress2Utils.onCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * Parsed asset content; it is held only between initJson and the end of initDate, which sets
     * it back to null.
     */
    private JSONObject mJsonObj;
    /**
     * Province entries; index i here matches index i of sList.
     */
    private ArrayList<PickerViewData> pList = new ArrayList<>();
    /**
     * City lists per province, so sList.get(i).get(j) is city j of province pList.get(i).
     */
    private ArrayList<ArrayList<PickerViewData>> sList = new ArrayList<>();

    public PickAddress2Utils(Context context) {
        super(context);
        this.context = context;
        initJson(context);
        initDate();
        pvOptions = new OptionsPickerView(context);
        // Hands the two aligned lists to the picker.
        pvOptions.setPicker(pList, sList, true);
        pvOptions.setCancelable(true);
        pvOptions.setCyclic(false, false, false);
        // Starts the wheels at index 0.
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // option2 indexes into the city list of province options1; for example, options1 =
                // 2 and option2 = 5 give city 5 of the third province.
                String province = pList.get(options1).getPickerViewText();
                String city = sList.get(options1).get(option2).getPickerViewText();
                if (sureListener != null) {
                    // area is passed as null because only province and city lists are built here.
                    sureListener.onSureClick(province, city, null);
                }
            }
        });
    }

    public interface onCancelListener {
        void onCancelClick();
    }


    /**
     * Reads the whole asset into one buffer sized by available(), decodes it as UTF-8 and parses
     * it as a JSON object. On an IO or JSON error it prints the stack trace and leaves mJsonObj
     * unchanged.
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
     * Walks the "citylist" array: each element has a province name under "p" and a city array
     * under "c", whose entries carry a name under "n".
     */
    private void initDate() {
        try {
            JSONArray jsonArray = mJsonObj.getJSONArray("citylist");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonP = jsonArray.getJSONObject(i);// 每个省的json对象
                String province = jsonP.getString("p");// 省名字
                // The four names in this condition get neither a province row nor a city row.
                if (!province.equals("国外") && !province.equals("香港") && !province.equals("澳门") && !province.equals("台湾")) {
                    PickerViewData pickerViewData = new PickerViewData(province);
                    pList.add(pickerViewData);

                    ArrayList<PickerViewData> shiList = new ArrayList<>();

                    JSONArray jsonCs = null;
                    try {
                        jsonCs = jsonP.getJSONArray("c");
                    } catch (Exception e1) {
                        // Undoes the pList add above when "c" is missing, so pList and sList keep
                        // the same length.
                        pList.remove(pList.size() - 1);
                        continue;
                    }

                    // For these four names the city column holds one entry repeating the province
                    // name instead of the JSON cities; the "c" array must still exist, because it
                    // is looked up first.
                    if (province.equals("北京")) {
                        PickerViewData shi = new PickerViewData("北京");
                        shiList.add(shi);
                    } else if (province.equals("上海")) {
                        PickerViewData shi = new PickerViewData("上海");
                        shiList.add(shi);
                    } else if (province.equals("天津")) {
                        PickerViewData shi = new PickerViewData("天津");
                        shiList.add(shi);
                    } else if (province.equals("重庆")) {
                        PickerViewData shi = new PickerViewData("重庆");
                        shiList.add(shi);
                    } else {
                        for (int j = 0; j < jsonCs.length(); j++) {
                            JSONObject jsonCity = jsonCs.getJSONObject(j);
                            String city = jsonCity.getString("n");// 市名字
                            PickerViewData shi = new PickerViewData(city);
                            shiList.add(shi);
                        }
                    }

                    // Added only after shiList is complete, so the sList index equals the
                    // province's pList index.
                    sList.add(shiList);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Drops the parsed JSON once the lists are built.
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
    public PickAddress2Utils show() {

        pvOptions.show();
        return this;
    }

    /**
     * 隐藏
     *
     * @return
     */
    public PickAddress2Utils dismiss() {

        pvOptions.dismiss();
        return this;
    }


    /**
     * 设置标题
     */
    public PickAddress2Utils setTitle(String str) {
        pvOptions.setTitle(str);
        return this;
    }

}
