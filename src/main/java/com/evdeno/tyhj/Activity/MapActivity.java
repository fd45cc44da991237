/*
 * Shows the user's position on an AMap map and runs one of four modes chosen by the "way" intent
 * extra. Mode "1" counts down ten seconds and then sends an emergency help request. Mode "2"
 * counts down a guarantee time, reports to the server as it goes and asks at the end whether the
 * user is safe. Modes "3" and "4" are plain map views whose result goes back through the RongCon
 * location callback. A Timer posts a message once a second to the main-thread handler, which
 * changes the shared fields time, getTime, way, type and guaranTime and starts LoginManager
 * requests; these need seat, which is only filled by the first successful location fix. Cancelling
 * goes through LockPatterActivity and comes back in onActivityResult, while separate dialogs
 * handle audio recording, photos and an alarm sound.
 */
package com.evdeno.tyhj.Activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.evdeno.tyhj.Activity.Modify.RongBaseActivity;
import com.evdeno.tyhj.Activity.Modify.TimSafeActivity;
import com.evdeno.tyhj.Activity.More.LockPatterActivity;
import com.evdeno.tyhj.Bean.RecordBean;
import com.evdeno.tyhj.Dao.DbHelper;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ContentUtil;
import com.evdeno.tyhj.Utils.LogUtils;
import com.evdeno.tyhj.Utils.MusicPlayer;
import com.evdeno.tyhj.Utils.Provider.RongCon;
import com.evdeno.tyhj.Utils.RecordDialog;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.evdeno.tyhj.View.CustomDialog;
import com.evdeno.tyhj.View.WhewView;
import com.github.lassana.recorder.AudioRecorder;
import com.github.lassana.recorder.AudioRecorderBuilder;
import com.umeng.analytics.MobclickAgent;

import io.rong.message.LocationMessage;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Registers itself with AMap as the location source and the info-window adapter, so location fixes
 * and marker pop-up views come back into this activity.
 */
public class MapActivity extends RongBaseActivity implements AMapLocationListener, LocationSource,AMap.InfoWindowAdapter,AMap.OnMarkerClickListener,AMap.OnMapClickListener,AMap.OnInfoWindowClickListener {
    /**
     * Position from the latest successful fix, replaced on every fix and used for the marker and
     * the camera.
     */
    private LatLng latLng;
    /**
     * Point received through the "location" extra in mode "4"; when it is set, the first fix
     * centres the camera here instead of on the device.
     */
    private LatLng latLngTw = null;
    /**
     * Request code used for the LockPatterActivity round trip and also passed to it in the bundle;
     * it differs from the camera's code 1, so onActivityResult can tell the two apart.
     */
    public static final int RequestCode = 16;

    @BindView(R.id.map_location)
    MapView mapLocation;
    @BindView(R.id.map_linear_time)
    LinearLayout mapLinearTime;
    @BindView(R.id.map_linear_location)
    LinearLayout mapLinearLocation;
    @BindView(R.id.cancel_safe)
    ImageView cancelSafe;
    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.set_layout_left)
    RelativeLayout setLayoutLeft;
    @BindView(R.id.set_layout_right)
    RelativeLayout setLayoutRight;
    @BindView(R.id.map_text_time)
    TextView mapTextTime;
    @BindView(R.id.map_wv)
    WhewView mapWv;
    @BindView(R.id.map_linear_function)
    LinearLayout mapLinearFunction;
    @BindView(R.id.map_rela_record)
    RelativeLayout mapRelaRecord;
    @BindView(R.id.map_rela_photo)
    RelativeLayout mapRelaPhoto;
    @BindView(R.id.map_rela_help)
    RelativeLayout mapRelaHelp;
    @BindView(R.id.map_rela_cancel)
    RelativeLayout mapRelaCancel;
    @BindView(R.id.map_rela_alarm)
    RelativeLayout mapRelaAlarm;
    @BindView(R.id.map_image_stop)
    ImageView mapImageStop;
    @BindView(R.id.map_text_alarm)
    TextView mapTextAlarm;
    @BindView(R.id.map_text_cancel)
    TextView mapTextCancel;
    @BindView(R.id.map_image_help)
    ImageView mapImageHelp;
    @BindView(R.id.map_text_phone)
    TextView mapTextPhone;
    @BindView(R.id.map_image_record)
    ImageView mapImageRecord;
    @BindView(R.id.map_image_photo)
    ImageView mapImagePhoto;
    @BindView(R.id.map_image_time)
    ImageView mapImageTime;


    /**
     * Same view as mapLocation, looked up before ButterKnife.bind so it can take onCreate and the
     * later lifecycle calls.
     */
    private MapView mMapView;
    private MediaRecorder mMediaRecorder; //MediaRecorder录音
    private AudioRecorder recorder;
    /**
     * Listener that AMap hands over in activate and that deactivate clears; the first fix is
     * pushed through it to draw the my-location layer.
     */
    private OnLocationChangedListener mListener = null;
    /**
     * Guards the one-time work done on the first successful fix: building mMsg, the camera target
     * and the first send in mode "2".
     */
    private boolean isFirstLoc = true;
    private AMap aMap;
    /**
     * Alarm toggle: true means the next tap starts the sound, false means it stops it.
     */
    private boolean isClick = true;
    /**
     * Blocks a second camera launch until onActivityResult resets it.
     */
    private boolean isPhoto = true;
    /**
     * Set when a recording is saved; onDestroy deletes the pending recording file only while it is
     * false.
     */
    private boolean isSave = false;
    /**
     * Makes the location-error toast and dialog appear at most once per activity.
     */
    private boolean isShow = true;
    /**
     * True means the next record tap opens a new file and builds a new recorder; false means it
     * restarts the existing recorder.
     */
    private boolean isPause = true;
    private String way;
    /**
     * Remaining guarantee time in milliseconds in mode "2", lowered by 1000 on each tick.
     */
    private long getTime;
    private Animation scale;
    private Timer mTimer;
    /**
     * Seconds left in the emergency countdown; callers set it back to 10 before restarting the
     * countdown.
     */
    private int time = 10;

    private File recAudioFile; //文件名
    private RecordDialog dialog; //对话框
    private String path;
    private MusicPlayer player;
    /**
     * External storage state, read once in initView and compared with "mounted" before any file is
     * written.
     */
    private String status;
    private DbManager db;
    private RecordBean bean;

    private String uid;
    /**
     * Help request type: "1" in the timed mode, and "0" once the emergency countdown runs out.
     */
    private String type;
    private String guaranTime;
    /**
     * Becomes true once the server accepts a request; after that every marker redraw opens its
     * info window.
     */
    private boolean isHttp = false;
    /**
     * "lat,lng" text of the latest fix; it stays null until a fix arrives.
     */
    private String seat;
    private CustomDialog cDialog;
    /**
     * Number of sendHttp calls, which caps the emergency retries.
     */
    private int count = 0;

    private Marker mMarker;
    /**
     * Location message returned to the RongCon callback; it comes from the intent in mode "4" and
     * is rebuilt on the first fix.
     */
    private LocationMessage mMsg = null;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before findViewById and ButterKnife.bind, and the MapView needs
        // onCreate with the saved state before initView calls getMap.
        setContentView(R.layout.activity_map_z);
        activityName="求助页面";
        mMapView = (MapView)findViewById(R.id.map_location);
        mMapView.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        uid = ShpUtils.getUserId(this);
        initView();


    }


    private void initView(){
        // xUtils database used by saveRece to store RecordBean rows.
        db = x.getDb(DbHelper.getConfig(this));
        status = Environment.getExternalStorageState();

        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Created here so the first countdown has a timer; the cancel paths set it to null, and
        // setTimerTask or setTimerTaskTw make a new one.
        mTimer = new Timer();


        // 开启动画
        mapWv.start();

        UiSettings settings = aMap.getUiSettings();
        // With this as the location source, setMyLocationEnabled(true) makes AMap call activate,
        // which passes in the listener used on the first fix.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setOnMapClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setOnMapClickListener(this);

        settings.setMyLocationButtonEnabled(true);
        // 是否显示缩放按钮
        settings.setZoomControlsEnabled(false);
        // 是否允许手势缩放
        settings.setZoomGesturesEnabled(true);
        // 是否允许手势平移
        settings.setScrollGesturesEnabled(true);
        // 是否显示指南针
        settings.setCompassEnabled(false);


        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.location));// 设置小蓝点的图标
        myLocationStyle.radiusFillColor(android.R.color.transparent);// 设置圆形的填充颜色
        myLocationStyle.strokeColor(android.R.color.transparent);
        aMap.setMyLocationStyle(myLocationStyle);

        initLoc();

        Intent intent = getIntent();
        // Every later branch in the activity compares this string to pick mode-specific behaviour.
        way = intent.getStringExtra("way");


        // Emergency mode: red title, the help button dials 110, the title buttons are hidden, and
        // the ten-second countdown starts straight away.
        if (way.equals("1")){
            mainTitle.setText(R.string.help_title);

            mainTitle.setTextColor(getResources().getColor(R.color.red_help_color));
            mapTextCancel.setText(R.string.cancel_help);

            mapImageHelp.setImageResource(R.mipmap.photo);
            mapTextPhone.setText("拨打110");

            setLayoutLeft.setVisibility(View.INVISIBLE);
            setLayoutRight.setVisibility(View.INVISIBLE);
            setLayoutLeft.setClickable(false);
            setLayoutRight.setClickable(false);

            sendHelp();
        }else if (way.equals("2")){
            // A missing "ms" extra gives 0; the first tick then makes it -1000, so the safety
            // dialog opens at once.
            getTime = intent.getLongExtra("ms",0);
            mapLinearTime.setVisibility(View.GONE);
            mapLinearLocation.setVisibility(View.VISIBLE);
            mainTitle.setTextColor(getResources().getColor(R.color.map_time));
            mapTextCancel.setText(R.string.cancel_safe);
            mapImageHelp.setImageResource(R.mipmap.help_un);
            mapTextPhone.setText(R.string.help_text);

            // The guarantee is sent as its millisecond count, so 1800000 becomes guaranTime
            // "1800000".
            type = "1";
            guaranTime = String.valueOf(getTime);

            setLayoutLeft.setVisibility(View.INVISIBLE);
            setLayoutRight.setVisibility(View.INVISIBLE);
            setLayoutLeft.setClickable(false);
            setLayoutRight.setClickable(false);

            // Starts the what=2 tick with no delay, so the title shows the remaining time from the
            // first second.
            setTimerTaskTw();



        }else if (way.equals("3")){
            // Plain map for picking the current location: the right title button hands mMsg to the
            // RongCon callback, and the help, alarm and cancel panels are hidden.
            mainTitle.setText("地图");
            setLayoutLeft.setVisibility(View.VISIBLE);
            setLayoutRight.setVisibility(View.VISIBLE);

            mapLinearLocation.setVisibility(View.VISIBLE);
            mapLinearTime.setVisibility(View.GONE);

            setLayoutLeft.setClickable(true);
            setLayoutRight.setClickable(true);

            mapRelaAlarm.setVisibility(View.GONE);
            mapLinearFunction.setVisibility(View.GONE);
            mapRelaCancel.setVisibility(View.GONE);
        }else if (way.equals("4")){
            // Viewing a shared location: only the back button is active.
            mainTitle.setText("地图");
            mapLinearLocation.setVisibility(View.VISIBLE);
            mapLinearTime.setVisibility(View.GONE);
            setLayoutLeft.setVisibility(View.VISIBLE);
            setLayoutRight.setVisibility(View.INVISIBLE);
            setLayoutLeft.setClickable(true);
            setLayoutRight.setClickable(false);

            mapRelaAlarm.setVisibility(View.GONE);
            mapLinearFunction.setVisibility(View.GONE);

            mapRelaCancel.setVisibility(View.GONE);

            if (intent.hasExtra("location")){
                // The my-location button is hidden so the view stays on the received point, which
                // the first fix uses as its camera target.
                settings.setMyLocationButtonEnabled(false);
                mMsg = getIntent().getParcelableExtra("location");
                latLngTw = new LatLng(mMsg.getLat(),mMsg.getLng());

            }
        }

    }

    //定位
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Each successful fix zooms to level 17, records latLng and seat, and redraws the single
        // marker; only the first fix does the one-time setup.
        if (amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                latLng = new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude());

                MobclickAgent.setLocation(amapLocation.getLatitude(),amapLocation.getLongitude()); //自定义事件-坐标

               String la = String.valueOf(amapLocation.getLatitude()); //纬度
               String lo = String.valueOf(amapLocation.getLongitude());
                // For example 31.2 and 121.4 give seat "31.2,121.4", which the help requests send
                // to the server.
                seat = amapLocation.getLatitude()+","+amapLocation.getLongitude();

                if (isFirstLoc) {

                    // The static-map URL puts longitude first, so lo=121.4 and la=31.2 give
                    // location=121.4,31.2 and the marker at the same point.
                    Uri uri = Uri.parse("http://restapi.amap.com/v3/staticmap?location="+lo+","+la+"&zoom=10&size=750*300&markers=mid,,A:"+lo+","+la+"&key=YOUR_AMAP_KEY");
                    // Replaces any mMsg taken from the intent extra, so the right title button
                    // returns the device's own first fix.
                    mMsg = LocationMessage.obtain(amapLocation.getLatitude(), amapLocation.getLongitude(), amapLocation.getAddress(), uri);
                    if (latLngTw != null){
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLngTw));
                    }else {
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                    }

                    aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
                    // Only the first fix is passed to the map's listener; later fixes move only
                    // the marker.
                    mListener.onLocationChanged(amapLocation);// 显示系统小蓝点

                    // In mode "2" seat is now set, so the guarantee request can be sent.
                    if (way.equals("2")){
                        sendHttp();
                    }


                    isFirstLoc = false;
                }


                // clear removes every overlay on the map, which keeps a single marker at a time.
                if (mMarker != null){
                    aMap.clear();
                }


                mMarker = aMap.addMarker(getMarkerOptions(latLng));

                // After the server has accepted a request, the info window is opened again on
                // every redrawn marker.
                if (isHttp){
                    mMarker.showInfoWindow();
                }


            } else {
                Log.e("AmapError","location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                // Error codes other than 0 are reported once: a toast, and then setjuDialog if the
                // network is up or a network-off toast if it is not.
                if (isShow){
                    ToastUtils.showShortToast(MapActivity.this,"定位错误!");
                    isShow = false;
                    if (ContentUtil.isNetworkAvailable(MapActivity.this)){
                        setjuDialog();
                    }else {
                        ToastUtils.showShortToast(MapActivity.this,"您的网络没有打开!");
                    }
                }
            }
        }

    }


    /**
     * Handles the bound views by their view id.
     */
    @OnClick({2131559140, 2131559151, 2131559144, 2131559147, 2131559149, 2131559136, 2131558968, 2131558970})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_left:
                finish();
                break;
            case R.id.set_layout_right:

                // Clearing the callback after success keeps onDestroy from reporting a failure to
                // the same caller.
                if (mMsg != null) {
                    RongCon.getInstance().getLastLocationCallback().onSuccess(mMsg);
                    RongCon.getInstance().setLastLocationCallback(null);
                } else {
                    RongCon.getInstance().getLastLocationCallback().onFailure("定位失败");
                }

                finish();
                break;
            case R.id.map_rela_alarm:
                // Each start creates a new MusicPlayer; the analytics event is logged only when
                // the alarm is stopped.
                if (isClick){
                    player = new MusicPlayer(this);
                    mapImageStop.setImageResource(R.mipmap.speaker_open);
                    mapTextAlarm.setText("停止警报");
                    player.playMicUri();
                    isClick = false;
                }else {
                    MobclickAgent.onEvent(MapActivity.this,"warming_oneclick"); //自定义事件-一系列-警报-单击
                    mapImageStop.setImageResource(R.mipmap.speaker_close);
                    mapTextAlarm.setText("开始警报");
                    player.stopPlayer();
                    isClick = true;
                }

                break;
            case R.id.map_rela_help:
                // ACTION_DIAL opens the dialer with 110 filled in and does not place the call.
                if (way.equals("1")){
                    MobclickAgent.onEvent(MapActivity.this,"110"); //自定义事件-110-单击
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + "110");
                    intent.setData(data);
                    startActivity(intent);
                }else if (way.equals("2")){
                    MobclickAgent.onEvent(MapActivity.this,"quickly_help"); //自定义事件-紧急求助-单击
                    mapImageHelp.setImageResource(R.mipmap.photo);
                    mapTextPhone.setText("拨打110");
                    way = "1";
                    sendHelp();
                }
                break;
            case R.id.map_rela_photo:
                if (isPhoto){
                    getPhoto();
                    isPhoto = false;
                }
                if (way.equals("1")){
                    MobclickAgent.onEvent(MapActivity.this,"camera_oneclick"); //自定义事件-一系列-拍照-单击
                }else if (way.equals("2")){
                    MobclickAgent.onEvent(MapActivity.this,"camera_regular");  //自定义事件-定时求助-拍照-单击
                }
                break;
            case R.id.map_rela_record:
                // Makes the dialog's next doClick start recording instead of pausing.
                isRecord = true;
                showDialog();
                if (way.equals("1")){
                    MobclickAgent.onEvent(MapActivity.this,"recording_oneclick"); //自定义事件-一系列-录音-单击
                }else if (way.equals("2")){
                    MobclickAgent.onEvent(MapActivity.this,"recording_regular");  //自定义事件-定时求助-录音-单击
                }
                break;
            case R.id.map_rela_cancel:
                // Stops the countdown while the lock pattern is entered; onActivityResult starts
                // it again unless the help is cancelled.
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer.purge();
                    mTimer = null;
                }
                cancelHelp();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Request code 1 is the camera launched by getPhoto.
            if (requestCode == 1) {
                ToastUtils.showShortToast(this, "照片保存成功");
            }
        } else {
            if (requestCode == 1) {
                ToastUtils.showShortToast(this, "拍照已取消");
            }
        }

        // Reset for every returning request, so the photo button works again after the lock screen
        // as well.
        isPhoto = true;
        super.onActivityResult(requestCode, resultCode, data);
        // RequestCode comes back from LockPatterActivity. Only resultCode 200 ends the session;
        // any other result resumes a guarantee that has time left, else restarts the 10-second
        // countdown from the top.
        if (requestCode == RequestCode){
            if (resultCode == 200){
                ToastUtils.showShortToast(MapActivity.this,"取消成功");
                TimSafeActivity.setActivity();
                finish();
            }else {
                // Example: when the guarantee runs out, getTime is -1000, and "我安全了" opens the
                // lock screen; any result other than 200 then takes the else branch and starts the
                // emergency countdown.
                if (way.equals("2") && getTime >= 0){
                    setTimerTaskTw();
                }else {
                    time = 10;
                    setTimerTask();
                }
            }

        }


    }

    /**
     * Alternates doClick between starting a recording and pausing it.
     */
    private boolean isRecord;

    /**
     * A new RecordDialog is built on each tap; its callbacks share bean, recorder, recAudioFile
     * and isPause with the activity.
     */
    private void showDialog() {
        dialog = new RecordDialog(this, R.style.Dialog);//录音对话框
        dialog.show();
        dialog.setOnClick(new RecordDialog.ClickListenerInterface() {
            @Override
            public void doClick(long length,String time, String name) {
                // "mounted" is the value Environment uses for usable external storage; other
                // states only show a toast.
                if (status.equals("mounted")) {
                    if (isRecord) {
                        LogUtils.error("====isPause======" + isPause);
                        // A new session makes the baobiao/audio directory if needed and creates
                        // name.amr in it; a paused session skips this and starts the same recorder
                        // again.
                        if (isPause){
                            File file = new File(Environment.getExternalStorageDirectory() + "/baobiao/audio");
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            recAudioFile = new File(file.getAbsolutePath(), name + ".amr");

                            if (!recAudioFile.exists()) {
                                try {
                                    recAudioFile.createNewFile();
                                    recAudioFile.exists();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            recorder = AudioRecorderBuilder.with(MapActivity.this)
                                    .fileName(recAudioFile.getAbsolutePath())
                                    .config(AudioRecorder.MediaRecorderConfig.DEFAULT)
                                    .loggable()
                                    .build();
                        }

                        LogUtils.error("====recorder======" + recorder);
                        LogUtils.error("====recAudioFile.getAbsolutePath()======" + recAudioFile.getAbsolutePath());

                        // Both paths go through startRecorder, so a session resumed after a pause
                        // uses the same error handling as a new one.
                        startRecorder(recAudioFile);
                        // The flags flip so the next doClick pauses, and a later start does not
                        // create a new file.
                        isRecord = false;
                        isPause = false;

                    } else {
                        // The bean is built before pause runs because onPaused writes the
                        // recorder's active file path into it.
                        bean = new RecordBean();
                        bean.setPath(recAudioFile.getAbsolutePath());
                        bean.setName(name);
                        bean.setTime(time);
                        bean.setLength(String.valueOf(length));
                        pause();
                        isRecord = true;
                    }
                }else {
                    ToastUtils.showShortToast(MapActivity.this,"没有储存卡");
                }

            }

            @Override
            public void cancel() { // 删除当前录音并关闭对话框
                // delete also dismisses the dialog, so the second dismiss finds it already closed.
                delete();
                dialog.dismiss();

            }

            @Override
            public void delete() {
                // Deletes the file of the paused recording and resets isPause, so the next
                // recording starts a new file.
                if (bean != null) {
                    LogUtils.error("=======delete=========" + bean.getPath());
                    File file = new File(bean.getPath());
                    if (file.exists()) {
                        file.delete();
                    }
                    bean = null;
                }
                isPause = true;
                dialog.dismiss();
            }

            @Override
            public void save(long length, String time, String name)
            {
                // isSave stops onDestroy from deleting files, and isPause makes the next recording
                // start fresh.
                isSave = true;
                isPause = true;
                dialog.dismiss();
                saveRece(length, time, name,"1");
            }
        });
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Works only from bean: a file with data is saved to the database, while an empty file is
     * deleted and reported as failed, and bean is cleared in both cases.
     */
    private void saveRece(long length, String time, String name,String str) {
        if (bean != null) {
            LogUtils.error("=========bean.getPath=========" + bean.getPath());
        }
        try {
            if (bean != null && bean.getPath() != null) {
                File file = new File(bean.getPath());
                if (file.length() > 0) {
                    // Stores the RecordBean row with its path, name, time and length through
                    // xUtils.
                    db.save(bean);
                    ToastUtils.showShortToast(this, "录音保存成功!");
                } else {
                    ToastUtils.showShortToast(this, "录音保存失败!");
                    if (file.exists()) {
                        file.delete();
                    }
                }

                bean = null;
            } else {
                ToastUtils.showShortToast(this, "录音保存失败!");
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * A RuntimeException other than IllegalStateException from setting the microphone source or
     * from start closes the record dialog and calls setjuDialog; an IllegalStateException is only
     * logged.
     */
    private void startRecorder(File file) {
        try {
            if (mMediaRecorder == null)
                mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC); //声源-麦克风
            start();
            if (mMediaRecorder != null){
                mMediaRecorder = null;
            }
        } catch (IllegalStateException e) {  //非法状态异常
            e.printStackTrace();
        } catch (RuntimeException e){
            dialog.dismiss();
            setjuDialog();
            e.printStackTrace();
        }
    }

    /**
     * The start result is only logged, so a failure inside the recorder leaves isRecord and
     * isPause as doClick set them.
     */
    private void start(){
        recorder.start(new AudioRecorder.OnStartListener() {
            @Override
            public void onStarted() {
                LogUtils.error("====start=====bean.onStarted=========");
            }

            @Override
            public void onException(Exception e) {
                LogUtils.error("====start=====onException=========");
            }
        });
    }

    /**
     * onPaused gives the file the recorder is writing to, and it replaces the path in bean so save
     * and delete act on that file.
     */
    private void pause(){
        recorder.pause(new AudioRecorder.OnPauseListener() {
            @Override
            public void onPaused(String activeRecordFileName) {
                LogUtils.error("====pause=====onPaused=========");
                bean.setPath(activeRecordFileName);
            }

            @Override
            public void onException(Exception e) {
                LogUtils.error("====pause=====onException=========");
            }
        });
    }


    /**
     * Shows the countdown panel and starts the what=1 tick; callers that restart it reset time to
     * 10 first.
     */
    private void sendHelp(){
        mapLinearTime.setVisibility(View.VISIBLE);
        mapLinearLocation.setVisibility(View.GONE);
        mapTextCancel.setText(R.string.cancel_help);

        setTimerTask();
    }

    /**
     * Each call increments count. Code "1" marks success and redraws the marker with its info
     * window. For emergency type "0" a failure restarts the ten-second countdown while count is at
     * most 4, which allows five sends in all; after that onError shows a toast.
     */
    private void sendHttp(){

        count ++;
        LoginManager manager = new LoginManager(this);
        manager.getHelp(uid, type, seat, guaranTime, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("code").equals("1")) {

                        isHttp = true;
                        if (mMarker != null){
                            aMap.clear();
                        }
                        mMarker = aMap.addMarker(getMarkerOptions(latLng));
                        mMarker.showInfoWindow();
                    }else if ("0".equals(type) && count <= 4){
                        time = 10;
                        sendHelp();

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {
                if ("0".equals(type) && count <= 4){
                    time = 10;
                    sendHelp();
                }else {
                    ToastUtils.showShortToast(MapActivity.this,"求助发送失败!");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Sends the current seat for the running guarantee; the handler calls it every 300000 ms, and
     * only a "1" reply has any effect, setting isHttp.
     */
    private void updateHelp(){
        LoginManager manager = new LoginManager(this);
        manager.helpUpdate(uid, seat, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("=========","---------updateHelp------------"+response);
                try {
                    if (response.getString("code").equals("1")) {
                        isHttp = true;
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The lock-pattern screen decides the outcome; its result code is handled in onActivityResult.
     */
    private void cancelHelp(){
        Intent intent = new Intent(this, LockPatterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", RequestCode);
        intent.putExtras(bundle);
        startActivityForResult(intent, RequestCode);
    }

    /**
     * Sends finishHelp for uid when 5000 ms of the guarantee remain; the callbacks do nothing with
     * the reply.
     */
    private void finishHelp(){
        LoginManager manager = new LoginManager(this);
        manager.finishHelp(uid, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    response.getString("code").equals("1");


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Opened when the guarantee time runs out: "我安全了" goes to the lock screen, and "紧急求助" starts
     * the emergency countdown.
     */
    private void startDialog(){
        cDialog = new CustomDialog.Builder(this)
                .setBoolean(false)
                .setMessage("保障时间已结束，请确认您是否已安全？")
                .setPositiveButton("我安全了", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelHelp();
                        cDialog.dismiss();
                    }
                }).setNegativeButton("紧急求助",new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // In mode "2" only what=2 ticks run, so time is normally still 10 here and
                        // the countdown starts from the full ten seconds.
                        sendHelp();
                        cDialog.dismiss();
                    }
                }).create();
        cDialog.show();
        cDialog.setCanceledOnTouchOutside(false);
    }



    /**
     * The camera writes to baobiao/picture under a file named by the formatted date and time, with
     * no extension; request code 1 brings back the result toast.
     */
    private void getPhoto(){
        if (status.equals("mounted")) {
            try {
                File file = new File(Environment.getExternalStorageDirectory()+"/baobiao/picture");
                if (!file.exists()) {
                    file.mkdirs();
                }
                Intent getAlbum = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                File f = new File(file, ContentUtil.getFormatedDateTime());
                Uri u = Uri.fromFile(f);
                getAlbum.putExtra("orientation", 0);
                getAlbum.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, u);
                startActivityForResult(getAlbum, 1);


            } catch (ActivityNotFoundException e) {
                ToastUtils.showShortToast(this, "没有找到储存目录");
            }
        } else {
            ToastUtils.showShortToast(this, "没有储存卡");
        }

    }



    /**
     * Ticks start at delay 0 and repeat every 1000 ms, so time reads 9 at once and reaches 0 on
     * the tenth tick, about nine seconds later.
     */
    private void setTimerTask() {
        if (mTimer == null)
            mTimer = new Timer();
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // TimerTask runs on the Timer thread, so the tick is posted to the handler, which
                // changes the views on the main thread.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);

            }
        }, 0, 1000);
    }

    /**
     * Same schedule as setTimerTask, but it posts what=2 for the guarantee countdown.
     */
    private void setTimerTaskTw() {
        if (mTimer == null){
            mTimer = new Timer();
        }
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);

            }
        }, 0, 1000);
    }


    /**
     * The handler is created while the activity is being built on the main thread, so it runs on
     * the main looper and may touch views.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 1:
                    // When time reaches 0 the timer stops, the screen switches to emergency mode
                    // with type "0", and a request is sent only if a fix has set seat.
                    time--;
                    if (time != 0){
                        mapTextTime.setText(String.valueOf(time));
                    }else {
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer.purge();
                            mTimer = null;
                        }
                        mainTitle.setText(R.string.help_title);
                        mainTitle.setTextColor(getResources().getColor(R.color.red_help_color));
                        mapWv.stop();
                        way = "1";
                        mapLinearTime.setVisibility(View.GONE);
                        mapLinearLocation.setVisibility(View.VISIBLE);
                        type = "0";
                        // Emergency requests carry no guarantee time.
                        guaranTime = "";

                        // Without a fix nothing is sent, and the timer is already cancelled, so no
                        // retry happens.
                        if (seat != null && !seat.equals("")){
                            sendHttp();
                        }
                    }
                    break;
                case 2:
                    // Example with 600000: the first tick shows 599000; 300000 and 0 both call
                    // updateHelp because they are multiples of 300000; 5000 calls finishHelp;
                    // -1000 stops the timer and opens the dialog.
                    getTime = getTime - 1000;
                    if (getTime >= 0){
                        String titleTime = ContentUtil.formatLongToTimeStr(getTime);
                        mainTitle.setText(titleTime);
                        // Exact matches only happen when getTime started at a whole number of
                        // seconds; 600500 never hits a multiple of 300000.
                        if (getTime%300000 == 0){
                            Log.e("=============","-----------更新---------");
                            updateHelp();
                        }
                        if (getTime == 5000){
                            finishHelp();
                        }
                    }else {
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer.purge();
                            mTimer = null;
                        }
                        startDialog();

                    }

                    break;
                default:
                    break;
            }
        }

    };




    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView keeps its own state, so the outgoing bundle is passed to it.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a recording that is still running so the recorder stops before the activity goes
        // away.
        if (recorder != null && recorder.isRecording()){
            recorder.cancel();
        }
        if (RongCon.getInstance().getLastLocationCallback() != null) {
            // A caller still waiting for a location gets a failure, and the callback is then
            // cleared.
            RongCon.getInstance().getLastLocationCallback().onFailure("失败");
        }
        RongCon.getInstance().setLastLocationCallback(null);


        // The file of an unsaved paused recording is deleted when the activity closes.
        if (!isSave){
            if (bean != null){
                File file = new File(bean.getPath());
                if (file.exists()){
                    file.delete();
                }
            }
        }

        if (player != null) {
            player.stopPlayer();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        mMapView.onDestroy();

        // deactivate stops, destroys and nulls mLocationClient, so the null check after it finds
        // nothing left to destroy.
        deactivate();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        if (cDialog != null && cDialog.isShowing()){
            cDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AMap needs the MapView's resume and pause to follow the activity's.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // AMap calls this after setMyLocationEnabled(true); the stored listener draws the first
        // fix.
        mListener = listener;
        initLoc();
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Stops updates, frees the client and drops the listener; onDestroy also relies on it for
        // cleanup.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;

    }


    /**
     * The anchor 0.5,0.5 puts the centre of the icon on the position, matching the my-location
     * icon.
     */
    private MarkerOptions getMarkerOptions(LatLng latLng) {
        MarkerOptions options = new MarkerOptions();


        options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.location));
        options.position(latLng);

        options.anchor(0.5f, 0.5f);
        options.snippet("沪");
        options.period(60);


        return options;
    }
    /**
     * 监听自定义infowindow窗口的infocontents事件回调
     */
    @Override
    public View getInfoContents(Marker marker) {
        // Returns null; getInfoWindow returns the whole pop-up view instead.
        return null;
    }

    /**
     * 监听自定义infowindow窗口的infowindow事件回调
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // A new view is inflated each time the window opens, and its text depends on the current
        // mode.
        View infoWindow = getLayoutInflater().inflate(R.layout.marker_demo, null);
        render(infoWindow);
        return infoWindow;
    }
    public void render(View view) {
        TextView textView = ((TextView) view.findViewById(R.id.marker_text));
        // Modes "3" and "4" keep the layout's default text.
        if (way.equals("1")){
            textView.setText(R.string.send_result);
        }else if (way.equals("2")){
            textView.setText(R.string.my_position);
        }

    }

    /**
     * 监听点击infowindow窗口事件回调
     */
    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * 监听点击地图事件回调
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // Only hides the window; isHttp stays true, so the next fix opens it again.
        if (mMarker != null){
            mMarker.hideInfoWindow();
        }

    }
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns false, so AMap's default marker-click handling still runs after the marker is
        // stored.
        mMarker = marker;
        return false;
    }
}
