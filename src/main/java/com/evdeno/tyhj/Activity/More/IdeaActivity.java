/*
 * Collects feedback text and sends it to the server. A text watcher keeps a count of the trimmed
 * length, switches the send button's background between an empty style and an active style, and
 * cuts input back once it goes past 200 characters. A tap on send reads the text again, refuses
 * empty input, and posts the text with the stored user id. The screen closes only when the reply's
 * code is "1". The idea field is shared between the watcher, onClick and sendIdea.
 */
package com.evdeno.tyhj.Activity.More;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Http.RequestManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.Utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IdeaActivity extends BaseActivity {

    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.idea_edit_text)
    EditText ideaEditText;
    @BindView(R.id.idea_text_send)
    TextView ideaTextSend;
    @BindView(R.id.idea_text_num)
    TextView ideaTextNum;
    private String idea;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea_z);
        activityName = "意见反馈页面";
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        // This needs the bound EditText, so it runs after ButterKnife.bind in onCreate.
        ideaEditText.addTextChangedListener(mTextWatcher);
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = ideaEditText.getSelectionStart();
            editEnd = ideaEditText.getSelectionEnd();
            // The count uses trimmed text, so leading and trailing spaces are not counted: "  ab "
            // shows 2.
            idea = ideaEditText.getText().toString().trim();
            ideaTextNum.setText(idea.length() + "");
            if (idea.length() > 0) {
                ideaTextSend.setBackgroundResource(R.drawable.bg_safe_begin);
                // The limit is tested on the trimmed length, so spaces at either end can push the
                // raw text past 200 without triggering it.
                if (idea.length() > 200) {
                    ToastUtils.showShortToast(IdeaActivity.this, "你输入的字数已经超过了限制!");
                    // With no selection this deletes the one character before the cursor: with the
                    // cursor at 201 it removes [200, 201), which is the character just typed.
                    s.delete(editStart - 1, editEnd);
                    // The cursor is copied into a local because setText below runs this watcher
                    // again, and that inner run overwrites editStart.
                    int tempSelection = editStart;
                    // setText puts the shortened text back, and this fires afterTextChanged once
                    // more, which recounts and redraws the counter.
                    ideaEditText.setText(s);
                    ideaEditText.setSelection(tempSelection);
                }
            } else {
                // Empty or whitespace-only text puts back the inactive send background.
                ideaTextSend.setBackgroundResource(R.drawable.bg_idea_z);
            }

        }
    };

    private void sendIdea() {
        final String uid = ShpUtils.getUserId(this);
        // Only a reply whose code is "1" gives visible feedback; onError and onFinish do nothing,
        // so failures leave the screen as it is.
        RequestManager.getLoginManager(this).sendIdea(uid, idea, new ResultCallback() {
            @Override
            public void onError(String errorMsg, boolean isLoadAgain) {

            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("code").equals("1")) {
                        IdeaActivity.this.finish();
                        ToastUtils.showShortToast(IdeaActivity.this, "您的意见我们已经收到，感谢您的支持!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {

            }
        });
    }


    @OnClick({R.id.set_layout_on, R.id.idea_text_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_on:
                finish();
                break;
            case R.id.idea_text_send:
                // The text is read again here instead of relying on the watcher's copy. Because it
                // is trimmed, whitespace-only input counts as empty and is refused.
                idea = ideaEditText.getText().toString().trim();
                if (idea.length() > 0) {
                    sendIdea();
                } else {
                    ToastUtils.showShortToast(this, "意见内容不能为空!");
                }
                break;
        }
    }
}
