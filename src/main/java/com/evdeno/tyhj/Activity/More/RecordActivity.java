/*
 * Lists the recordings saved in the xUtils database, lets the user swipe a row to delete it, and
 * plays a chosen recording. setupView runs on every resume and rebuilds rList, the adapter and the
 * MusicPlayer. play starts or stops playback and, on success, starts a MyThread that posts elapsed
 * time to handler every 100 ms. handler then refreshes that row's progress, or clears location
 * once the recording's length is reached. rList, location and player are shared by the UI thread
 * and the timing thread, and onStop stops any playback.
 */
package com.evdeno.tyhj.Activity.More;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Adapter.RecordAdapter;
import com.evdeno.tyhj.Bean.RecordBean;
import com.evdeno.tyhj.Dao.DbHelper;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.LogUtils;
import com.evdeno.tyhj.Utils.MusicPlayer;
import com.evdeno.tyhj.Utils.Utils;
import com.evdeno.tyhj.View.swipemenulistview.SwipeMenu;
import com.evdeno.tyhj.View.swipemenulistview.SwipeMenuCreator;
import com.evdeno.tyhj.View.swipemenulistview.SwipeMenuItem;
import com.evdeno.tyhj.View.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

//我的录音页面
public class RecordActivity extends BaseActivity {
    @BindView(R.id.lv_record_list)
    SwipeMenuListView lvRecordList;
    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.iv_record_back)
    ImageView ivBack;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private RecordAdapter adapter;
    private List<RecordBean> rList;
    private MusicPlayer player;
    /**
     * Index of the row now playing, or -1 when nothing plays; play uses it to tell a fresh start
     * from a tap while something is playing.
     */
    private int location = -1;
    /**
     * Created during construction on the main thread, so messages from MyThread are handled on the
     * UI thread, where touching the adapter and list is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                location = -1;
                adapter.notifyDataSetChanged();
            } else {
                // A nonzero arg2 is elapsed milliseconds; zero means the timing thread reached the
                // recording's length.
                if (msg.arg2 != 0) {//说明现在没有播放完
                    // The row is looked up by its bean rather than a stored position, so a row
                    // that was deleted or replaced by a rebuilt list gives -1 and is skipped.
                    int index = rList.indexOf(msg.obj);
                    if (index != -1) {
                        // Only this row's view is refreshed, with the elapsed time as text, for
                        // example "300" after three ticks.
                        adapter.updateView(index, lvRecordList, msg.arg2 + "");
                    }
                } else {
                    location = -1;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        activityName="我的录音页面";
        ButterKnife.bind(this);
    }

    @OnItemSelected(R.id.lv_record_list)
    public void onItemSelected(int position) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on each resume picks up new recordings, and replacing rList also makes any
        // running MyThread see list != rList and stop.
        setupView();
    }

    private void setupView() {
        rList = new ArrayList<>();
        try {
            // If the query throws, rList keeps the empty list assigned above; the null check below
            // covers a null result.
            rList = x.getDb(DbHelper.getConfig(this)).selector(RecordBean.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // With no recordings the empty view is shown and setup stops here, so adapter and player
        // are not created on this pass.
        if(rList==null || rList.size()==0){
            llEmpty.setVisibility(View.VISIBLE);
            lvRecordList.setVisibility(View.GONE);
            return;
        }
        llEmpty.setVisibility(View.GONE);
        lvRecordList.setVisibility(View.VISIBLE);
        adapter = new RecordAdapter();
        adapter.setContext(this);
        adapter.setList(rList);
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Only rows of view type 0 get the red delete item; any other type gets an empty
                // menu.
                switch (menu.getViewType()) {
                    case 0:
                        SwipeMenuItem deleteItem = new SwipeMenuItem(RecordActivity.this);
                        deleteItem.setBackground(R.color.delete_red);
                        deleteItem.setWidth(Utils.dip2px(RecordActivity.this, 80));
                        deleteItem.setTitle("删除");
                        deleteItem.setTitleSize(15);
                        deleteItem.setTitleColor(getResources().getColor(R.color.back_ground_w));
                        menu.addMenuItem(deleteItem);
                        break;
                }
            }
        };
        lvRecordList.setMenuCreator(creator);// set creator
        // set swipe direction
        lvRecordList.setSwipeDirection(1);
        // step 2. listener item click event
        lvRecordList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                try {
                    //这里删除对应的存储数据库
                    x.getDb(DbHelper.getConfig(RecordActivity.this)).delete(RecordBean.class, WhereBuilder.b("name", "=", rList.get(position).getName()).and("path", "=", rList.get(position).getPath()));
                    rList.remove(position);
                    adapter.notifyDataSetChanged();
                    // Deleting the last row switches to the empty view, as in setupView.
                    if(rList==null || rList.size()==0){
                        llEmpty.setVisibility(View.VISIBLE);
                        lvRecordList.setVisibility(View.GONE);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        lvRecordList.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                LogUtils.error("position----->" + position);
                LogUtils.error("trueOrFalse----->" + rList.get(position).isPlay());
                // Swiping a playing row stops it first: clearing its play flag also ends its
                // MyThread loop, and location is reset so the next tap starts fresh.
                if (rList.get(position).isPlay()) {
                    location = -1;
                    rList.get(position).setPlay(false);//这里滑动的时候设置成不播放
                    player.stopPlayer();//进行暂停播放的操作
                    adapter.setList(rList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
            }
        });
        lvRecordList.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {

            @Override
            public void onMenuOpen(int position) {
                // menu open
            }

            @Override
            public void onMenuClose(int position) {
                //  menu close
            }
        });
        lvRecordList.setAdapter(adapter);
        player = new MusicPlayer(this);
    }

    @OnClick(R.id.set_layout_on)
    public void onClick() {
        finish();//关闭页面
    }

    /**
     * 用于播放音乐文件的方法
     */
    public void play(final int position) {
        // Reads the adapter's list so play works on the same objects the adapter shows.
        rList = adapter.getList();
        // Nothing playing: stop any leftover sound, remember this row and start its file; if
        // playMicFile fails, the row is marked not playing.
        if (location == -1) {
            player.stopPlayer();
            location = position;
            if (player.playMicFile(rList.get(position).getPath())) {
                new MyThread(position).start();
            } else {
                rList.get(position).setPlay(false);
            }
        } else {
            // Something is playing, so it is always stopped; a different row is then started,
            // while tapping the playing row only stops it.
            player.stopPlayer();
            if (location != position) {
                if (player.playMicFile(rList.get(position).getPath())) {
                    new MyThread(position).start();
                } else {
                    rList.get(position).setPlay(false);
                }
            }
            // location keeps this row only if its play flag is still true; otherwise nothing is
            // marked as playing.
            location = rList.get(position).isPlay() ? position : -1;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 播放进度计时线程，每100毫秒发送一次进度
     */
    class MyThread extends Thread {
        int i = 0;
        private final RecordBean bean;
        private final List<RecordBean> list;

        public MyThread(int position) {
            this.list = rList;
            this.bean = rList.get(position);
        }

        @Override
        public void run() {
            super.run();
            while (bean.isPlay() && list == rList) {
                try {
                    Thread.sleep(100);
                    // i counts elapsed time in 100 ms steps, so it only approximates real playback
                    // time.
                    i = i + 100;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message msg = new Message();
                msg.obj = bean;
                LogUtils.error("length---->" + Integer.parseInt(bean.getLength()));
                // The bean's length is parsed as milliseconds; a non-numeric value throws
                // NumberFormatException. For example, with length "2500", the 25th tick gives i =
                // 2500: the player stops, arg2 0 is sent, and the play flag is cleared, which ends
                // the loop.
                if (i >= Integer.parseInt(bean.getLength())) {
                    player.stopPlayer();
                    msg.arg2 = 0;
                    handler.sendMessage(msg);
                    bean.setPlay(false);
                } else {

                    msg.arg2 = i;
                    handler.sendMessage(msg);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // player stays null until a resume has found at least one recording.
        if(player!=null){
            player.stopPlayer();//结束播放音频内容
        }
    }
}
