/*
 * Lets the user pick a bank from a list fetched from the server and passes the choice back to the
 * calling screen. initView creates an empty list shared with the adapter, and initData starts the
 * request. On success, the banks are appended to that same list and the adapter is told to redraw.
 * Tapping a row returns the bank's name and code as a RESULT_OK result and closes the screen.
 */
package com.evdeno.tyhj.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.api.ApiClient;
import com.evdeno.tyhj.api.ApiSubscriber;
import com.evdeno.tyhj.resDto.BankCardLimit;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行列表
 */
public class BankListActivity extends BaseActivity {
    @BindView(R.id.public_allcity_list)
    ListView mCityLit;
    @BindView(R.id.title_tv_title)
    TextView title;
    BankAdapter adapter;
    /**
     * The same instance is held by BankAdapter, so it must be changed in place rather than
     * reassigned, or the adapter would keep drawing the old list.
     */
    private ArrayList<BankCardLimit> bankCardLimits;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_list;
    }

    @Override
    protected void initView() {
        title.setText("选择所属银行");
        bankCardLimits = new ArrayList<>();
        adapter = new BankAdapter(this, bankCardLimits);
        mCityLit.setAdapter(adapter);
        mCityLit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent data = new Intent();
                // The row position indexes the list directly, since the list has no header rows.
                // The caller reads the extras "bank_name" (bankName) and "bank_tag" (bankCode).
                data.putExtra("bank_name", bankCardLimits.get(i).bankName);
                data.putExtra("bank_tag", bankCardLimits.get(i).bankCode);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        loadBanks();
    }

    /**
     * 加载银行列表
     */
    private void loadBanks() {
        // Subscribes to the bank list request through ApiSubscriber, which is given this activity;
        // results arrive in onSuccess below.
        ApiClient.getInstance().getBankList().b(b.g.a_2.a()).a(b.a.b.a_2.a()).b(new ApiSubscriber<List<BankCardLimit>>(this) {
            @Override
            public void onFailure(Throwable e) {

            }

            @Override
            public void onSuccess(List<BankCardLimit> bankList) {
                // addAll appends to whatever is already in the list; initData runs once per
                // onCreate, so a single load fills an empty list.
                bankCardLimits.addAll(bankList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.title_iv_back)
    public void onClick() {
        finish();
    }

    private class BankAdapter extends BaseAdapter {
        private List<BankCardLimit> banks;
        private LayoutInflater inflater;

        public BankAdapter(Context context, List<BankCardLimit> banks) {
            this.inflater = LayoutInflater.from(context);
            this.banks = banks;
        }

        @Override
        public int getCount() {
            return banks.size();
        }

        @Override
        public Object getItem(int position) {
            return banks.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row view only when none is recycled, and stores its TextView in the tag
            // so reused rows skip findViewById.
            if (convertView == null) {
                // With a null parent, the root layout parameters of item_city_list are ignored,
                // and the ListView applies its own.
                convertView = inflater.inflate(R.layout.item_city_list, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.public_cityhot_item_textview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only the bank name is shown; bankCode is used only in the click result.
            holder.nameView.setText(banks.get(position).bankName);
            return convertView;
        }

        private class ViewHolder {
            TextView nameView;
        }
    }
}
