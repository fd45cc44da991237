package com.evdeno.tyhj.Activity.Modify;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.evdeno.tyhj.Bean.CountBean;
import com.evdeno.tyhj.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
私家管家: 地图上显示当前位置和地址
 */
public class PeerActivity extends RongBaseActivity {

    @BindView(R.id.set_layout_left)
    RelativeLayout setLayoutLeft;
    @BindView(R.id.peer_image_red)
    ImageView peerImageRed;
    @BindView(R.id.set_layout_right)
    RelativeLayout setLayoutRight;
    @BindView(R.id.peer_text_address)
    TextView peerTextAddress;
    @BindView(R.id.peer_map_location)
    MapView mapView;
    private AMap aMap;
    private boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peer);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        activityName = "私家管家";
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        initLoc();
    }

    // 定位结果: 更新地址和地图上的位置
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            return;
        }
        peerTextAddress.setText(aMapLocation.getAddress());
        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        aMap.clear();
        aMap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location)).anchor(0.5f, 0.5f));
        if (isFirst) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            isFirst = false;
        }
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    @OnClick({R.id.set_layout_left, R.id.set_layout_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_left:
                finish();
                break;
            case R.id.set_layout_right:
                connect();
                break;
        }
    }

    //根据数量显示或隐藏红点
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CountBean event) {
        if (event.getCount() != 0) {
            peerImageRed.setVisibility(View.VISIBLE);
        } else {
            peerImageRed.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mapView.onDestroy();
    }
}
