package com.evdeno.tyhj.Activity.More;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Bean.UserBean;
import com.evdeno.tyhj.Http.RequestManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.Utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改昵称
 */
public class NameActivity extends BaseActivity {
    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.name_edit_text)
    EditText nameEditText;
    @BindView(R.id.name_text_save)
    TextView nameTextSave;
    private String name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name);
        activityName = "修改昵称页面";
        ButterKnife.bind(this);
        nameEditText.setText(ShpUtils.getUser(this).getName());
        nameEditText.setSelection(nameEditText.getText().length());
    }

    @OnClick({R.id.set_layout_on, R.id.name_text_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_on:
                finish();
                break;
            case R.id.name_text_save:
                name = nameEditText.getText().toString().trim();
                if (name.length() > 0) {
                    saveName();
                } else {
                    ToastUtils.showShortToast(this, "昵称不能为空!");
                }
                break;
        }
    }

    /**
     * 提交新昵称, 成功后更新本地保存的用户名
     */
    private void saveName() {
        String uid = ShpUtils.getUserId(this);
        RequestManager.getLoginManager(this).upName(uid, name, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("code").equals("1")) {
                        UserBean bean = ShpUtils.getUser(NameActivity.this);
                        bean.setName(name);
                        ShpUtils.setUserInfor(NameActivity.this, bean);
                        ToastUtils.showShortToast(NameActivity.this, "修改成功");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg, boolean isLoadAgain) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
