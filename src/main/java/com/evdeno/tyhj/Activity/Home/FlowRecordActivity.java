/*
 * Shows travel records one week at a time, with arrows to step between weeks and pull-to-refresh
 * to reload. The window is held as two date strings, startStr and endStr, and mon marks the
 * current week's start, which is the newest week the screen allows. Every reload goes through the
 * refresh layout: autoRefresh calls onRefresh, which calls getHistory. The callback of getHistory
 * refills list, redraws the header through setView and, in onFinish, toggles the record area
 * through initDate. The arrow handlers change the window first and then trigger that same refresh.
 */
package com.evdeno.tyhj.Activity.Home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Adapter.FlowRecordAdapter;
import com.evdeno.tyhj.Bean.FlowRecordBean;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ContentUtil;
import com.evdeno.tyhj.Utils.LogUtils;
import com.evdeno.tyhj.Utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  历史记录
 */
public class FlowRecordActivity extends BaseActivity {

    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.frag_week_text_left)
    TextView fragWeekTextLeft;
    @BindView(R.id.frag_week_relative_left)
    RelativeLayout fragWeekRelativeLeft;
    @BindView(R.id.frag_week_text_right)
    TextView fragWeekTextRight;
    @BindView(R.id.frag_week_relative_right)
    RelativeLayout fragWeekRelativeRight;
    @BindView(R.id.frag_week_text_center)
    TextView fragWeekTextCenter;
    @BindView(R.id.record_list)
    ListView recordList;
    @BindView(R.id.record_refresh)
    MaterialRefreshLayout recordRefresh;
    @BindView(R.id.frag_week_item_linear)
    LinearLayout fragWeekItemLinear;

    /**
     * Used only in init to find this week's Monday; later weeks are computed from the date strings
     * through ContentUtil.
     */
    private Calendar calendar;
    private String startStr, endStr, mon, sun;
    private ArrayList<FlowRecordBean> list = new ArrayList<>();
    private FlowRecordBean bean;
    private FlowRecordAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_z);
        ButterKnife.bind(this);
        activityName = "历史记录";
        init();
        setListeners();
    }

    private void init() {
        adapter = new FlowRecordAdapter(FlowRecordActivity.this,list);
        recordList.setAdapter(adapter);
        calendar = Calendar.getInstance();
        // Stepping back one day before setting MONDAY gives the Monday of the week holding
        // yesterday, with that week bounded by the default locale's first day of week: on a
        // Sunday-first locale a Monday stays on itself, on a Monday-first locale a Monday lands on
        // the previous week's Monday.
        calendar.add(calendar.DAY_OF_MONTH,-1);
        calendar.set(calendar.DAY_OF_WEEK,calendar.MONDAY);
        startStr = mon = ContentUtil.setDate(calendar.getTime());
        // The current week ends at ContentUtil.getTime() rather than six days after its Monday.
        endStr = ContentUtil.getTime();
        recordRefresh.autoRefresh();
    }


    private void getHistory() {
        LogUtils.error("------------startStr-----------" +startStr);
        LogUtils.error("------------endStr-----------" +endStr);
        new LoginManager(FlowRecordActivity.this).getHistory(startStr, endStr, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Runs before the response is checked, so the header matches startStr and
                    // endStr even when the server returns an error code.
                    setView();
                    list.clear();
                    // On code "1" every row of data becomes a FlowRecordBean; any other code
                    // leaves list empty and shows the server's message, and a JSONException only
                    // prints its stack trace.
                    if (response.getString("code").equals("1")){
                        JSONArray arr = response.getJSONArray("data");
                        for(int i = 0;i < arr.length();i ++){
                            bean = new FlowRecordBean();
                            JSONObject jo = arr.getJSONObject(i);
                            bean.setTime(jo.getString("time"));
                            bean.setMileage(jo.getString("mileage"));
                            bean.setNowTime(jo.getString("nowTime"));
                            bean.setSpeedAvg(jo.getString("speedAvg"));
                            bean.setSpeedMax(jo.getString("speedMax"));
                            list.add(bean);
                        }
                        adapter.setDataChange(list);
                    }else {
                        adapter.setDataChange(list);
                        String str = response.getString("message");
                        ToastUtils.showShortToast(FlowRecordActivity.this, str);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error, boolean isRequest) {}

            @Override
            public void onFinish() {
                // Whether the record area is shown is decided here from list, not from the
                // response code.
                initDate();
            }
        });
    }

    private void setListeners() {
        recordRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getHistory();
                // The spinner is closed after a fixed 1000 ms whether or not the request has
                // answered, while finishRefreshLoadMore is called at once.
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recordRefresh.finishRefresh();
                    }
                }, 1000);
                recordRefresh.finishRefreshLoadMore();
            }

            @Override
            public void onfinish() {
            }
        });

    }

    @OnClick({R.id.set_layout_on, R.id.frag_week_relative_left, R.id.frag_week_relative_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_on:
                finish();
                break;
            case R.id.frag_week_relative_left:
                // Left moves the window seven days back: a start M becomes M−7, and since that is
                // earlier than mon the end becomes M−1, six days after the new start.
                startStr = ContentUtil.subDay(startStr,7);
                // Both arrows compare by string equality, so this only matches while subDay and
                // addDay return dates in the same form that setDate produced for mon.
                if (startStr.equals(mon)){
                    endStr = ContentUtil.getTime();
                }else {
                    endStr = ContentUtil.addDay(startStr,6);
                }
                // The header is redrawn before the refresh so the new range shows while the
                // request is out.
                setView();
                recordRefresh.autoRefresh();
                break;
            case R.id.frag_week_relative_right:
                // Right moves seven days forward; when that reaches mon the end goes back to
                // ContentUtil.getTime(), otherwise it is start plus six days.
                startStr = ContentUtil.addDay(startStr,7);
                if (startStr.equals(mon)){
                    endStr = ContentUtil.getTime();
                }else {
                    endStr = ContentUtil.addDay(startStr,6);
                }
                setView();
                recordRefresh.autoRefresh();
                break;
        }
    }
    //判断是否显示空页面
    private void initDate() {
        if (list!=null && list.size()>0){
            fragWeekItemLinear.setVisibility(View.VISIBLE);
        }else {
            fragWeekItemLinear.setVisibility(View.GONE);
        }
    }
    private void setView() {
        // On the current week the right arrow is disabled and greyed, which keeps startStr from
        // moving past mon.
        if (startStr.equals(mon)){
            fragWeekTextCenter.setText(startStr+"---"+endStr);
            fragWeekRelativeRight.setEnabled(false);
            fragWeekTextRight.setTextColor(getResources().getColor(R.color.gray_text_main));
        }else {
            fragWeekTextCenter.setText(startStr+"---"+endStr);
            fragWeekRelativeRight.setEnabled(true);
            fragWeekTextRight.setTextColor(getResources().getColor(R.color.text_color));
        }
    }
}
