/*
 * Manages up to three emergency contacts shown in a grid. Each onResume fetches the full list from
 * the server, refills the shared list, and builds a new DragAdapter for it. A long press turns on
 * deleteMode. In that mode, tapping a contact deletes it on the server and then locally, unless it
 * is the last one. Otherwise a tap opens UpdateLinkManActivity. The tv_link_cancel button either
 * turns off delete mode or opens AddLInkManActivity. A touch-down that reaches the activity, or
 * any key press, also turns off delete mode. Every change to deleteMode is pushed to the adapter
 * and followed by notifyDataSetChanged so that the grid redraws.
 */
package com.evdeno.tyhj.Activity.More;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Activity.Login.AddLInkManActivity;
import com.evdeno.tyhj.Adapter.DragAdapter;
import com.evdeno.tyhj.Bean.UserBean;
import com.evdeno.tyhj.Http.RequestManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.LogUtils;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.evdeno.tyhj.View.ProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LinkManActivity extends BaseActivity {
    /**
     * Has the value 1, the same as the literal 1 that the startActivityForResult calls below pass.
     */
    public static final int REQUESTCODE = 1;
    @BindView(R.id.gv_link)
    GridView gvLink;
    private DragAdapter adapter;
    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    /**
     * Decides whether a tap on a grid item deletes the contact or edits it. Each change is copied
     * into the adapter.
     */
    private boolean deleteMode = false;
    /**
     * Created in onResume as an ArrayList. This is what lets the add button pass it on as an
     * ArrayList of Parcelables.
     */
    private List<UserBean> list;
    @BindView(R.id.tv_link_alert)
    TextView tvLinkAlert;
    @BindView(R.id.tv_link_cancel)
    ImageView tvLinkCancel;
    private String userId;
    /**
     * Holds the progress dialog currently shown. showDialog cancels the old one before it creates
     * a new one.
     */
    private ProgressDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_link);
        activityName = "显示联系人页面";
        ButterKnife.bind(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so returning from the add or edit
        // screens shows the server's data.
        if (list == null) list = new ArrayList<UserBean>();
        seleAll();
        // The listeners are set again on every resume; each call replaces the previous listener.
        setLongListener();


    }


    private void seleAll() {
        showDialog();
        RequestManager.getLinkManager(this).selectAll(new ResultCallback() {
            @Override
            public void onError(String errorMsg, boolean isLoadAgain) {

            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The list is cleared before the code is checked, so a reply whose code is not
                    // 1 leaves the grid empty, not showing stale contacts.
                    list.clear();
                    if (response.getInt("code") == 1) {
                        JSONArray objects = response.getJSONArray("data");
                        for (int i = 0; i < objects.length(); i++) {
                            JSONObject object = objects.getJSONObject(i);
                            UserBean lm = new UserBean();
                            lm.setId(object.getString("id"));
                            lm.setName(object.getString("name"));
                            lm.setMobilephone(object.getString("mobilephone"));
                            lm.setUserId(object.getString("userId"));
                            lm.setHead(object.getString("images"));
                            list.add(lm);
                            // Logs the running size after each contact is added, so for three
                            // contacts it logs 1, 2 and 3.
                            LogUtils.error("list2.size()---->" + list.size());
                        }
                    }

                    // A new adapter is built for each load and given the current deleteMode, so a
                    // mode that was on before the reload stays on.
                    adapter = new DragAdapter();
                    adapter.setContext(LinkManActivity.this);
                    adapter.setDeleteMode(deleteMode);
                    adapter.setList(list);
                    gvLink.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void setLongListener() {
        ///长按
        gvLink.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                deleteMode = true;
                adapter.setDeleteMode(deleteMode);
                adapter.notifyDataSetChanged();
                // Returning true consumes the long press, so the item click listener does not also
                // fire for the same gesture.
                return true;
            }
        });
        ///点击
        gvLink.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (deleteMode) {
                    // At least one contact must stay. With one contact left the delete is refused
                    // with a toast; with two it goes ahead.
                    if (list.size() == 1) {
                        ToastUtils.showShortToast(LinkManActivity.this, "必须留下一个联系人！");
                    } else {
                        delete(position);
                    }
                } else {
                    Intent intent = new Intent(LinkManActivity.this, UpdateLinkManActivity.class);
                    Bundle bundle = new Bundle();
                    // The chosen UserBean is passed under "link" as a Parcelable for the edit
                    // screen.
                    bundle.putParcelable("link", list.get(position));
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                }

            }
        });
    }


    @OnClick({R.id.set_layout_on, R.id.tv_link_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_on:
                finish();
                break;
            case R.id.tv_link_cancel:
                // The analytics event is logged on every tap of this button, including taps that
                // only turn off delete mode.
                MobclickAgent.onEvent(this, "add_linkman");
                if (deleteMode) {
                    deleteMode = false;
                    adapter.setDeleteMode(deleteMode);
                    adapter.notifyDataSetChanged();
                } else {
                    // Three is the cap: with 3 contacts adding is refused, and with 2 or fewer the
                    // add screen opens with the current list.
                    if (list.size() >= 3) {
                        ToastUtils.showShortToast(this, "紧急联系人以达到上限,删除多余人后继续添加");
                    } else {
                        Intent intent = new Intent(LinkManActivity.this, AddLInkManActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("links", (ArrayList<? extends Parcelable>) list);
                        bundle.putInt("requestCode", 1);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1);
                    }

                }
                break;
        }
    }

    private void delete(final int position) {
        showDialog();
        // The delete is sent by the contact's id. The local list changes only after the server
        // replies with code 1, so a failed delete leaves the grid as it is.
        RequestManager.getLinkManager(this).delete(list.get(position).getId(), new ResultCallback() {
            @Override
            public void onError(String errorMsg, boolean isLoadAgain) {
                LogUtils.error(errorMsg);
            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("code") == 1) {
                        // notifyDataSetChanged makes the grid redraw from the adapter's data after
                        // the item at the captured position is removed.
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No result is read here; the refresh comes from the onResume reload that follows
        // returning from the add or edit screen.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch-down that reaches the activity while in delete mode only turns the mode off, and
        // false is returned instead of passing the event on.
        if (event.getAction() == MotionEvent.ACTION_DOWN && deleteMode == true) {
            deleteMode = false;
            adapter.setDeleteMode(deleteMode);
            adapter.notifyDataSetChanged();
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While in delete mode, any key, back included, turns delete mode off instead of being
        // handled normally; false is returned for that press.
        if (deleteMode) {
            deleteMode = false;
            adapter.setDeleteMode(deleteMode);
            adapter.notifyDataSetChanged();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancelling the previous dialog first keeps at most one progress dialog on screen when a load
     * and a delete overlap.
     */
    public void showDialog() {
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.show();
    }
}
