/*
 * Shows the shared contact list from MyApplication.userInfo.contactsList in a RecyclerView and
 * lets the user add contacts, edit them or confirm the list. NewContactActivity_ViewBinding fills
 * in the views from the layout that getLayoutId returns, and it also sends the back, add and save
 * clicks to onClick. Taps on a row arrive through onContactAction from ContactAdapter.
 */
package com.evdeno.tyhj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.adapter.ContactAdapter;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.resDto.ContactListItem;
import com.evdeno.tyhj.utils.ToastUtils2;
import com.evdeno.tyhj.view.RecycleViewDivider;

public class NewContactActivity extends BaseActivity implements ContactAdapter.ContactActionListener {
    @BindView(R.id.title_tv_title)
    TextView title;
    @BindView(R.id.title_tv_right)
    TextView right;
    @BindView(R.id.rl_contacts)
    RecyclerView mRlContacts;
    private ContactAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_contact;
    }

    @Override
    protected void initView() {
        title.setText("常用联系人");
        right.setText("3/3");
        right.setVisibility(View.VISIBLE);
        right.setTextColor(getResources().getColor(R.color.main_tab_pressed));

    }

    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRlContacts.setLayoutManager(manager);

        // The divider thickness is read as whole pixels from the list_divider2 dimension and is
        // painted in bg_gray between rows.
        int divider = getResources().getDimensionPixelOffset(R.dimen.list_divider2);
        int color = getResources().getColor(R.color.bg_gray);
        RecycleViewDivider viewDivider = new RecycleViewDivider(this, 0, divider, color);
        mRlContacts.addItemDecoration(viewDivider);


    }


    /**
     * Only these three ids reach this method; any other id matches no case and does nothing.
     */
    @OnClick({R.id.tv_add_contact, R.id.btn_save, R.id.title_iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.tv_add_contact:
                Intent intent = new Intent(this, AddContactActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_save:
                // Save is refused with a toast while the list is null or empty; with at least one
                // contact it closes the screen without writing anything.
                if (MyApplication.userInfo.contactsList == null || MyApplication.userInfo.contactsList.size() == 0) {
                    ToastUtils2.show(this, "请添加常用联系人");
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is rebuilt on every resume, not in initData, so the rows show contactsList
        // each time the screen comes back to the front, for example after AddContactActivity
        // closes.
        adapter = new ContactAdapter(this, MyApplication.userInfo.contactsList);
        adapter.setListener(this);
        mRlContacts.setAdapter(adapter);
    }

    @Override
    public void onContactAction(ContactListItem item) {
        // Editing reuses AddContactActivity and passes the tapped item as a Serializable extra
        // under the key "item".
        Intent intent = new Intent();
        intent.setClass(this, AddContactActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        intent.putExtras(bundle);
        startActivity(intent);

    }
}
