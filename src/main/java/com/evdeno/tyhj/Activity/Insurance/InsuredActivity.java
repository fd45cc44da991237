/*
 * Shows a title bar and a list of insurance entries. init adjusts the title bar views, builds a
 * list of name/price maps and hands it to InsureAdapter for the ListViewForScrollView. Clicks on
 * iv_title_left and tv_update_sure are routed to onClick by the binding class.
 */
package com.evdeno.tyhj.Activity.Insurance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Adapter.InsureAdapter;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.View.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InsuredActivity extends BaseActivity {

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.tv_insured_plate)
    TextView tvInsuredPlate;
    @BindView(R.id.tv_insured_name)
    TextView tvInsuredName;
    @BindView(R.id.tv_endtime_1)
    TextView tvEndtime1;
    @BindView(R.id.tv_endtime_2)
    TextView tvEndtime2;
    @BindView(R.id.tv_update_sure)
    TextView tvUpdateSure;
    @BindView(R.id.lv_insured_list)
    ListViewForScrollView lvInsuredList;
    private InsureAdapter adapter;
    private List<Map<String,String>> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insured);
        activityName = "去年投保险种";
        // init uses the bound views, so it must run after bind.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // INVISIBLE keeps the right icon's space in the title bar, while GONE removes the left and
        // right texts from the layout entirely.
        ivTitleRight.setVisibility(View.INVISIBLE);
        tvTitleLeft.setVisibility(View.GONE);
        tvTitleRight.setVisibility(View.GONE);
        tvTitleMiddle.setText("去年投保险种");
        // Four maps with identical "name" and "price" entries fill the list, so the adapter is
        // given four rows carrying the same text.
        list = new ArrayList<>();
        Map<String,String> map = new HashMap<>();
        map.put("name","保险名字");
        map.put("price","30万");
        list.add(map);
        Map<String,String> map1 = new HashMap<>();
        map1.put("name","保险名字");
        map1.put("price","30万");
        list.add(map1);
        Map<String,String> map2 = new HashMap<>();
        map2.put("name","保险名字");
        map2.put("price","30万");
        list.add(map2);
        Map<String,String> map3 = new HashMap<>();
        map3.put("name","保险名字");
        map3.put("price","30万");
        list.add(map3);
        // The list is handed over exactly as built; nothing in this class changes it afterwards.
        adapter = new InsureAdapter(this,list);
        lvInsuredList.setAdapter(adapter);

    }

    /**
     * Both ids reach this method through the binding's debouncing listeners and are told apart by
     * view id.
     */
    @OnClick({R.id.iv_title_left, R.id.tv_update_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:


                break;
            case R.id.tv_update_sure:


                break;

        }
    }
}
