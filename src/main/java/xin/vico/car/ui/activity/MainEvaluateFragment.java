/*
 * Runs a three-panel car valuation flow, showing one of rl_step_1, rl_step_2 and rl_step_3 at a
 * time by switching their visibility. Step 1 starts CarListActivity for a result. onActivityResult
 * stores the car name, model id and year and moves to step 2. In step 2 the user picks a mileage
 * on the wheel, and the evaluate button posts model, year, city and mileage. On success,
 * onPostSuccess fills the price range and shows step 3. From step 3 the user can go back to step
 * 1, or apply: this first passes the login and profile checks, then opens New_MainActivity with
 * the chosen car name.
 */
package xin.vico.car.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.reflect.TypeToken;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.EvaluateDto;
import xin.vico.car.dto.Myinfo;
import xin.vico.car.ui.CarListActivity;
import xin.vico.car.ui.New_MainActivity;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.JumpIntent;
import xin.vico.car.widget.TuneWheelMileage;

public class MainEvaluateFragment extends BaseActivity implements View.OnClickListener {

    private View rl_step_1;
    private Button btn_step_1_next;
    private View rl_step_2;
    private TuneWheelMileage twf_time;
    private Button btn_step_2_up;
    private Button btn_evaluate;
    private View rl_step_3;
    private Button btn_re_evaluate;
    private Button btn_apply_for;


    /**
     * modelId and year are filled only by onActivityResult. Step 2, which holds the evaluate
     * button, becomes visible only after that, so they are set before a normal evaluation request.
     */
    private String modelId;
    private String year;
    /**
     * Filled by the REQUEST_USER_MYINFO response in onPostSuccess.
     */
    private Myinfo myinfo;

    private TextView tv_eval_price;
    private TextView tv_new_car_price;

    /**
     * The car name returned by CarListActivity, forwarded to New_MainActivity as the "carName"
     * extra.
     */
    private String name;

    public MainEvaluateFragment() {
    }

    @Override
    protected int initLayoutRes() {
        return R.layout.fragment_main_evaluate;
    }

    @Override
    protected void initListener() {
        btn_step_1_next.setOnClickListener(this);
        btn_step_2_up.setOnClickListener(this);
        btn_evaluate.setOnClickListener(this);
        btn_re_evaluate.setOnClickListener(this);
        btn_apply_for.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_step_1_next:
                Intent intent = new Intent(this, CarListActivity.class);
                // CARLIST_REQUEST_CODE is 0, the same value as REQUEST_USER_MYINFO. The two never
                // clash, because one is matched in onActivityResult and the other in
                // onPostSuccess.
                startActivityForResult(intent, CARLIST_REQUEST_CODE);

                break;
            case R.id.btn_step_2_up:
                rl_step_1.setVisibility(View.VISIBLE);
                rl_step_2.setVisibility(View.GONE);
                break;
            case R.id.btn_evaluate:
                // The mileage is the wheel's current value passed as a String, and the city comes
                // from the global XCApplication.city.
                requestgGetCareval(modelId, year, XCApplication.city, twf_time.getValue());

                break;
            case R.id.btn_re_evaluate:
                rl_step_1.setVisibility(View.VISIBLE);
                rl_step_3.setVisibility(View.GONE);
                break;
            case R.id.btn_apply_for:
                // A true result from either check ends the click here, so New_MainActivity opens
                // only when both return false.
                if (JumpIntent.gotoLogin(this)) break;
                if (JumpIntent.supplementInfo(this)) break;

                Intent intent2 = new Intent(this, New_MainActivity.class);
                intent2.putExtra("carName", name);
                startActivity(intent2);
                break;
        }
    }

    private final int REQUEST_USER_MYINFO = 0;
    private final int REQUEST_EVALUATE = 1;

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        switch (postId) {
            case REQUEST_USER_MYINFO:
                myinfo = (Myinfo) obj;
                break;
            //评估
            case REQUEST_EVALUATE:
                EvaluateDto ed = (EvaluateDto) obj;
                // Each price string is parsed to a double, cut to an int, and then integer-divided
                // by 10000, which truncates. For example, discountPrice "85000.0" and evalPrice
                // "123456" give 8 and 12, so the text reads "8-12". A non-numeric string throws
                // NumberFormatException.
                tv_eval_price.setText((int)Double.parseDouble(ed.discountPrice)/10000+"-"+(int)Double.parseDouble(ed.evalPrice)/10000);
                // For example, newCarPrice "205000" becomes 205000 / 10000 = 20, so the text reads
                // "新车价格20万".
                tv_new_car_price.setText("新车价格"+(int)Double.parseDouble(ed.newCarPrice)/10000+"万");
                rl_step_2.setVisibility(View.GONE);
                rl_step_3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 发送GETCAREVAL请求
     */
    private void requestgGetCareval(String mid, String year, String city,
                                    String mileAge) {
        // All four values go in the POST body. The response is parsed as BaseDto<EvaluateDto>,
        // whose EvaluateDto reaches the REQUEST_EVALUATE branch as obj.
        RequestParams params = new RequestParams(UrlConstant.EVAL_GETCAREVAL);

        params.addBodyParameter("mid", mid);
        params.addBodyParameter("year", year);
        params.addBodyParameter("city", city);
        params.addBodyParameter("mileAge", mileAge);
        onRequest(REQUEST_EVALUATE, HttpMethod.POST, params,
                new TypeToken<BaseDto<EvaluateDto>>() {
                }.getType());
    }

    private void requestGetUserMyinfo() {
        // A GET whose Myinfo payload is stored in the myinfo field by onPostSuccess.
        RequestParams params = new RequestParams(UrlConstant.USER_MYINFO);
        onRequest(REQUEST_USER_MYINFO, HttpMethod.GET, params,
                new TypeToken<BaseDto<Myinfo>>() {
                }.getType());
    }

    private final int CARLIST_REQUEST_CODE = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any non-null returned Intent is accepted. A return with no
        // data leaves the flow on step 1.
        if (requestCode == CARLIST_REQUEST_CODE && data != null) {
            name = data.getStringExtra("name");
            modelId = data.getStringExtra("modelId");
            year = data.getStringExtra("year");
            rl_step_1.setVisibility(View.GONE);
            rl_step_2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        // Binds all three step panels and their buttons; initListener dereferences these fields.
        rl_step_1 = findViewById(R.id.rl_step_1);
        btn_step_1_next = (Button) findViewById(R.id.btn_step_1_next);

        rl_step_2 = findViewById(R.id.rl_step_2);
        twf_time = (TuneWheelMileage) findViewById(R.id.twf_time);
        btn_step_2_up = (Button) findViewById(R.id.btn_step_2_up);
        btn_evaluate = (Button) findViewById(R.id.btn_evaluate);

        rl_step_3 = findViewById(R.id.rl_step_3);
        btn_re_evaluate = (Button) findViewById(R.id.btn_re_evaluate);

        btn_apply_for = (Button) findViewById(R.id.btn_apply_for);

        tv_eval_price = (TextView)findViewById(R.id.tv_eval_price);
        tv_new_car_price = (TextView)findViewById(R.id.tv_new_car_price);
    }
}
