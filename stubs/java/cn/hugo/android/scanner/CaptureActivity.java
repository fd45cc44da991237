// Stand-in for the cn.hugo QR scanner's CaptureActivity: the camera is not rebuilt. The screen is
// built in code (no resources): the user types the text the camera would read and confirms; the
// text goes back with setResult(RESULT_OK) in the extra "code", as the callers read it. Leaving
// without a text gives RESULT_CANCELED and no data.
package cn.hugo.android.scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    private EditText codeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("扫一扫: 请输入二维码内容");
        layout.addView(title);

        codeText = new EditText(this);
        codeText.setHint("二维码内容");
        codeText.setSingleLine(true);
        layout.addView(codeText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeText.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    codeText.setError("请输入二维码内容");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("code", code);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        layout.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
    }
}
