/*
 * Shows the user's car in a pull-to-refresh list, or an empty view when there is none. init sets
 * up the title bar, connects an adapter to the shared list, starts an automatic refresh and then
 * installs the refresh listener. Each refresh calls seleAllCar, which asks LoginManager for the
 * car data. A response code of "1" replaces the list with a single CarBean and shows the list; any
 * other code shows the empty view. A timer closes the refresh indicator one second after the
 * request starts, whether or not the response has arrived.
 */
package com.evdeno.tyhj.Activity.Modify;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Adapter.MyCarAdapter;
import com.evdeno.tyhj.Bean.CarBean;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCarActivity extends BaseActivity {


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
    @BindView(R.id.rv_my_car)
    RecyclerView rvMyCar;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Shared by reference with MyCarAdapter; seleAllCar clears and refills this same list before
     * notifying the adapter.
     */
    private List<CarBean> list;
    /**
     * Holds the last parsed car and is rebuilt on each response with code "1".
     */
    private CarBean bean;
    private MyCarAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        activityName = "我的车辆";
        setContentView( R.layout.activity_my_car );
        ButterKnife.bind( this );
        init();
    }

    private void init() {
        tvTitleLeft.setVisibility( View.GONE );
        tvTitleRight.setVisibility( View.GONE );
        tvTitleMiddle.setText( "我的车辆" );
        ivTitleRight.setVisibility( View.INVISIBLE );

        list = new ArrayList<>();
        adapter = new MyCarAdapter( MyCarActivity.this, list );
        refresh.autoRefresh();
        rvMyCar.setLayoutManager( new LinearLayoutManager( MyCarActivity.this ) );
        rvMyCar.setAdapter( adapter );
        rvMyCar.setItemAnimator( new DefaultItemAnimator() );
        setListeners();
    }

    /**
     * Holds at most one car, because the response's data field is read as a single object, not an
     * array.
     */
    private void seleAllCar() {
        LoginManager loginManager = new LoginManager( MyCarActivity.this );
        loginManager.seleAllCar( new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                {
                    try {
                        // Compares the code field as a string: "1" means a car exists, and any
                        // other value shows the empty view. A missing code or data key throws
                        // JSONException, which is logged and leaves the views as they were.
                        if (response.getString( "code" ).equals( "1" )) {  //有车
                            // Clearing first stops repeated refreshes from stacking duplicate
                            // entries.
                            list.clear();
                            JSONObject object = response.getJSONObject( "data" );
                            bean = new CarBean();
                            // The response's carNo goes into carno and number goes into classno.
                            bean.setCarno( object.getString( "carNo" ) );
                            bean.setClassno( object.getString( "number" ) );
                            list.add( bean );

                            llEmpty.setVisibility( View.GONE );
                            rvMyCar.setVisibility( View.VISIBLE );

                            // setList hands the same list back before notifyDataSetChanged redraws
                            // all rows.
                            adapter.setList( list );
                            adapter.notifyDataSetChanged();
                        } else { //没车
                            llEmpty.setVisibility( View.VISIBLE );
                            rvMyCar.setVisibility( View.GONE );
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error, boolean is) {

            }

            @Override
            public void onFinish() {
            }
        } );
    }

    private void setListeners() {
        //刷新控件
        refresh.setMaterialRefreshListener( new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                seleAllCar();
                //结束刷新界面
                materialRefreshLayout.postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        refresh.finishRefresh();
                    }
                }, 1000 );
            }
        } );
    }


    /**
     * iv_title_right is registered but has no case, so taps on it do nothing; only the left icon
     * closes the screen.
     */
    @OnClick({R.id.iv_title_left, R.id.iv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }
}
