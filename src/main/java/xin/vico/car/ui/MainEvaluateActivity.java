/*
 * Runs a three-step used-car valuation. Step 1 picks a car model, step 2 sets mileage on a dial
 * and asks for a price, and step 3 shows the price range and offers to apply for a loan. The steps
 * are the rl_step_1 to rl_step_3 containers, shown and hidden in turn. Model name, id and year
 * come from the launching intent or from CarListActivity's result. Together with
 * XCApplication.city and the dial value they feed the evaluation request, whose reply arrives in
 * onPostSuccess under REQUEST_EVALUATE and fills step 3.
 */
package xin.vico.car.ui;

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
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.JumpIntent;
import xin.vico.car.widget.TuneWheelMileage;

public class MainEvaluateActivity extends BaseActivity implements View.OnClickListener {

    private View rl_step_1;
    private Button btn_step_1_next;
    private View rl_step_2;
    private TuneWheelMileage twf_time;
    private Button btn_step_2_up;
    private Button btn_evaluate;
    private Button btn_re_evaluate;
    private Button btn_apply_for;
    private Myinfo myinfo;

    private String name;
    private String modelId;
    private String year;

    /**
     * Ids for onRequest, handed back as postId in onPostSuccess.
     */
    private final int REQUEST_USER_MYINFO = 0;
    private final int REQUEST_EVALUATE = 1;

    /**
     * Activity request code for the car picker. It is kept apart from the onRequest ids, so
     * sharing the value 0 with REQUEST_USER_MYINFO causes no clash.
     */
    private final int CARLIST_REQUEST_CODE = 0;
    private View rl_step_3;
    private TextView tv_eval_price;
    private TextView tv_new_car_price;


    @Override
    protected int initLayoutRes() {
        return R.layout.fragment_main_evaluate;
    }

    @Override
    protected void initView() {

        rl_step_1 = findViewById(R.id.rl_step_1);
        btn_step_1_next = (Button) findViewById(R.id.btn_step_1_next);

        rl_step_2 = findViewById(R.id.rl_step_2);
        twf_time = (TuneWheelMileage) findViewById(R.id.twf_time);
        btn_step_2_up = (Button) findViewById(R.id.btn_step_2_up);
        btn_evaluate = (Button) findViewById(R.id.btn_evaluate);

        rl_step_3 = findViewById(R.id.rl_step_3);
        btn_re_evaluate = (Button) findViewById(R.id.btn_re_evaluate);
        btn_apply_for = (Button) findViewById(R.id.btn_apply_for);

        tv_eval_price = (TextView) findViewById(R.id.tv_eval_price);
        tv_new_car_price = (TextView) findViewById(R.id.tv_new_car_price);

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
        // Opens on step 2, relying on the caller to supply a model through extras. Without them,
        // modelId and year stay null until a car is picked in step 1.
        rl_step_1.setVisibility(View.GONE);
        rl_step_2.setVisibility(View.VISIBLE);

        name = getIntent().getStringExtra("name");
        modelId = getIntent().getStringExtra("modelId");
        year = getIntent().getStringExtra("year");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_step_1_next:
                Intent intent = new Intent(this, CarListActivity.class);
                startActivityForResult(intent, CARLIST_REQUEST_CODE);
                break;
            case R.id.btn_step_2_up:
                rl_step_1.setVisibility(View.VISIBLE);
                rl_step_2.setVisibility(View.GONE);
                break;
            case R.id.btn_evaluate:
                // Uses whatever model was last passed in or picked, with the dial's current value
                // as mileage.
                requestgGetCareval(modelId, year, XCApplication.city, twf_time.getValue());
                break;
            case R.id.btn_re_evaluate:
                // Starting over goes back to step 1, not step 2, so a new model has to be picked.
                rl_step_1.setVisibility(View.VISIBLE);
                rl_step_3.setVisibility(View.GONE);
                break;
            case R.id.btn_apply_for:
                // The loan screen opens only when both gotoLogin and supplementInfo return false,
                // and it carries the evaluated car's name.
                if (!JumpIntent.gotoLogin(this)) {
                    if (!JumpIntent.supplementInfo(this)) {
                        // Reuses the intent variable declared in the btn_step_1_next case, since
                        // all switch cases share one scope.
                        intent = new Intent(this, New_MainActivity.class);
                        intent.putExtra("carName", name);

                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        switch (postId) {
            case REQUEST_EVALUATE:
                EvaluateDto ed = (EvaluateDto) obj;

                // Each price string is parsed, cast to int and then integer-divided by 10000, so
                // it shows in units of ten thousand, rounded down. For example, discountPrice
                // "85000" and evalPrice "123000" give "8-12". A null or non-numeric string makes
                // parseDouble throw.
                tv_eval_price.setText((int)Double.parseDouble(ed.discountPrice) / 10000  + "-" + (int)Double.parseDouble(ed.evalPrice) / 10000  );
                // Same truncation as above: a newCarPrice of "256000" shows as 新车价格25万.
                tv_new_car_price.setText("新车价格" + (int)Double.parseDouble(ed.newCarPrice) / 10000 + "万" );

                // Step 3 is shown only after a successful reply, so a failed request leaves the
                // user on step 2.
                rl_step_2.setVisibility(View.GONE);
                rl_step_3.setVisibility(View.VISIBLE);
                break;
            case REQUEST_USER_MYINFO:
                myinfo = (Myinfo) obj;
                break;
        }
    }

    /**
     * city comes from the app-wide XCApplication.city, and mileAge is the dial's string value.
     */
    private void requestgGetCareval(String mid,String year, String city, String mileAge) {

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

        RequestParams params = new RequestParams(UrlConstant.USER_MYINFO);
        onRequest(REQUEST_USER_MYINFO, HttpMethod.GET, params,
                new TypeToken<BaseDto<Myinfo>>() {
                }.getType());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any resultCode is accepted. Only a missing data intent, for example when the picker sets
        // no result, leaves the step unchanged.
        switch (requestCode) {
            case CARLIST_REQUEST_CODE:
                if (data != null) {

                    name = data.getStringExtra("name");
                    modelId = data.getStringExtra("modelId");
                    year = data.getStringExtra("year");

                    // After a pick, moves on to step 2 to enter mileage.
                    rl_step_1.setVisibility(View.GONE);
                    rl_step_2.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
