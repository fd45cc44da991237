/*
 * A screen where the user builds a custom car insurance selection of eleven coverage items, then
 * asks for a quote. onCreate loads a fixed default list and pushes it into the widgets through
 * initDate, takes the car from the intent extras, and then attaches the add-on toggle listeners.
 * Taps either flip per-row flags or open pickers that set limit labels. lookPrice rebuilds the
 * list from widget state with getList and sends it to the insurance manager once the car details
 * are complete; otherwise it routes the user to UpdateCarActivity, whose result replaces car. The
 * shared flags isCheliang, shangye, quanche and cheshen tie these steps together: isCheliang gates
 * the add-ons, and the other three become buji values.
 */
package com.evdeno.tyhj.Activity.Insurance;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Activity.Modify.UpdateCarActivity;
import com.evdeno.tyhj.Bean.CarBean;
import com.evdeno.tyhj.Bean.InsuranceBean;
import com.evdeno.tyhj.Http.RequestManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.GsonUtils;
import com.evdeno.tyhj.Utils.LogUtils;
import com.evdeno.tyhj.Utils.PickArrayUtils;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.evdeno.tyhj.View.ProgressDialog;
import com.evdeno.tyhj.View.ToggleButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One screen holds every item of the selection; each item's state lives in a bound widget plus,
 * for some items, a boolean field.
 */
public class CustomeInsuranActivty extends BaseActivity {
    /**
     * Sent as the "requestCode" extra and also used as the startActivityForResult code, so
     * onActivityResult only acts on results for this value.
     */
    public static final int RequestCode = 17;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.iv_sy)
    ImageView ivSy;
    @BindView(R.id.tb_insure_look)
    TextView tbInsureLook;
    @BindView(R.id.ll_insure_disan)
    LinearLayout llInsureDisan;
    @BindView(R.id.tv_insure_disan)
    TextView tvInsureDisan;
    @BindView(R.id.iv_insure_disan)
    ImageView ivInsureDisan;
    @BindView(R.id.rl_insure_disan)
    RelativeLayout rlInsureDisan;
    @BindView(R.id.ll_insure_quanche)
    LinearLayout llInsureQuanche;
    @BindView(R.id.tv_insure_siji)
    TextView tvInsureSiji;
    @BindView(R.id.rl_insure_siji)
    RelativeLayout rlInsureSiji;
    @BindView(R.id.tv_insure_chenke)
    TextView tvInsureChenke;
    @BindView(R.id.rl_insure_chenke)
    RelativeLayout rlInsureChenke;
    @BindView(R.id.tv_insure_boli)
    TextView tvInsureBoli;
    @BindView(R.id.rl_insure_boli)
    RelativeLayout rlInsureBoli;
    @BindView(R.id.tv_insure_cheshen)
    TextView tvInsureCheshen;
    @BindView(R.id.rl_insure_cheshen)
    RelativeLayout rlInsureCheshen;
    @BindView(R.id.ivCar)
    ImageView ivCar;
    @BindView(R.id.tv_insur_plate)
    TextView tvInsurPlate;
    @BindView(R.id.tv_insur_name)
    TextView tvInsurName;
    @BindView(R.id.tv_insur_type)
    TextView tvInsurType;
    @BindView(R.id.tb_insure_cheliang)
    ToggleButton tbInsureCheliang;
    @BindView(R.id.tb_insure_sheshui)
    ToggleButton tbInsureSheshui;
    @BindView(R.id.tb_insure_ziran)
    ToggleButton tbInsureZiran;
    @BindView(R.id.tb_insure_chesun)
    ToggleButton tbInsureChesun;
    @BindView(R.id.tb_insure_jiaotong)
    ToggleButton tbInsureJiaotong;
    @BindView(R.id.tb_insure_quanche)
    ToggleButton tbInsureQuanche;

    @BindView(R.id.ll_insure_cheshen)
    LinearLayout llInsureCheshen;

    @BindView(R.id.ivsy)
    ImageView ivsy;
    @BindView(R.id.ivsj)
    ImageView ivsj;
    @BindView(R.id.ivck)
    ImageView ivck;
    @BindView(R.id.iv_update)
    ImageView ivUpdate;
    @BindView(R.id.iv_insure_quanche)
    ImageView ivQuanche;
    @BindView(R.id.iv_insure_cheshen)
    ImageView ivCheShen;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    /**
     * Mirrors the vehicle-damage toggle. While false, the wading, self-ignition and
     * untraceable-third-party toggles are forced back off, and the glass and scratch pickers show
     * showAlertDialog instead of opening.
     */
    private boolean isCheliang = false;
    /**
     * These three flags become buji 1 or 0 for items 2, 3 and 7 in getList, and they are flipped
     * by tapping the small row under each of those items.
     */
    private boolean shangye = false;
    private boolean quanche = false;
    private boolean cheshen = false;
    private PickArrayUtils pickArray;
    private CarBean car;
    private List<InsuranceBean> netList;
    /**
     * Built once by initDefaultDate; its index order (0 to 10) is the same order initDate reads
     * and getList writes.
     */
    private List<InsuranceBean> defultList;
    /**
     * Every picker array starts with "不投保". getList and the picker callbacks compare a label
     * against that exact string to decide that the item is not selected.
     */
    private static final String[] SYDSZRX = {"不投保", "5万", "10万", "15万", "20万", "30万", "50万","100万","150万"};
    private static final String[] SJZRX = {"不投保", "1万", "2万", "3万", "4万", "5万", "10万","20万"};
    private static final String[] CKZRX = {"不投保", "1万", "2万", "3万", "4万", "5万", "10万","20万"};
    private static final String[] CSHHSSX = {"不投保", "2万", "5万", "10万", "20万"};
    private static final String[] BOLI = {"不投保", "国内", "国外"};
    /**
     * Read from the extras in init; only the value 16 makes init read a car, city and province
     * from the bundle.
     */
    private int requestCode=0;

    /**
     * Set only on the requestCode 16 path, and passed unchanged to insureCreate in lookPrice.
     */
    private String city, province;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityName = "自定义保险";
        setContentView(R.layout.act_insurance);
        // Binding has to happen before init, because init touches the bound views right away.
        ButterKnife.bind(this);
        init();

    }

    private void init() {

        // 255 is full opacity, so the parent background is drawn without transparency.
        llParent.getBackground().setAlpha(255);
        tvTitleLeft.setVisibility(View.GONE);
        tvTitleRight.setVisibility(View.GONE);
        tvTitleMiddle.setText("自定义保险");
        ivTitleRight.setVisibility(View.INVISIBLE);
        // When vehicle damage is switched off, the three dependent add-on toggles go off and the
        // glass and scratch labels are reset. Switching it on only sets isCheliang and does not
        // restore the add-ons.
        tbInsureCheliang.setOnToggleChanged(new ToggleButton.OnToggleChanged() {

            @Override
            public void onToggle(boolean ison) {
                if (ison) {

                    isCheliang = true;

                } else {
                    isCheliang = false;
                    tbInsureSheshui.setIsSwitch(false);
                    tbInsureZiran.setIsSwitch(false);
                    tbInsureChesun.setIsSwitch(false);
                    tvInsureBoli.setText("不投保");
                    tvInsureCheshen.setText("不投保");
                }

            }
        });
        // The defaults must be built before initDate reads them by index. At this point car is
        // still null, so initDate skips its car block. Plate, name and model are filled from the
        // bundle below.
        initDefaultDate();
        initDate(defultList);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
             // getInt yields 0 when the key is absent, so a missing extra behaves like any other
             // code except 16.
             requestCode = bundle.getInt("requestCode");
            // Only this branch assigns car. On any other code, car stays null until
            // onActivityResult sets it.
            if(requestCode==16) {
                car = bundle.getParcelable("data");
                city = bundle.getString("city");
                province = bundle.getString("province");

                tvInsurPlate.setText(car.getCarno());
                tvInsurName.setText(car.getOwnerName());
                tvInsurType.setText(car.getCarName());
            }
        }
        // The add-on listeners are attached only after initDate has already set the initial switch
        // states.
        initTb();


    }

    /**
     * Creates the eleven defaults in the fixed order. check "1" means selected, type holds the
     * limit label, and buji is 2 for items that have no separate flag. For example, in2 has check
     * "1", type "15万" and buji 1, so initDate shows the third-party row as visible and selected,
     * with "15万".
     */
    private void initDefaultDate() {
        defultList = new ArrayList<>();
        InsuranceBean in1 = new InsuranceBean();
        in1.setBuji(2);
        in1.setCheck("1");
        in1.setName("车辆损失险");
        in1.setType("");

        InsuranceBean in2 = new InsuranceBean();
        in2.setCheck("1");
        in2.setType("15万");
        // Sets the field so the shown selected icon agrees with in2's buji 1; in3 and in7 do the
        // same for quanche and cheshen.
        shangye = true;
        in2.setBuji(1);
        in2.setName("商业第三者责任险");

        InsuranceBean in3 = new InsuranceBean();
        in3.setCheck("1");
        in3.setType("");
        quanche = true;
        in3.setBuji(1);
        in3.setName("全车盗抢保险");


        InsuranceBean in4 = new InsuranceBean();
        in4.setCheck("1");
        in4.setType("10万");
        in4.setBuji(2);
        in4.setName("司机责任险");
        InsuranceBean in5 = new InsuranceBean();
        in5.setCheck("1");
        in5.setType("10万");
        in5.setBuji(2);
        in5.setName("乘客责任险");


        InsuranceBean in6 = new InsuranceBean();
        in6.setCheck("0");
        in6.setType("不投保");
        in6.setBuji(2);
        in6.setName("玻璃单独破碎险");

        InsuranceBean in7 = new InsuranceBean();
        in7.setCheck("0");
        in7.setType("不投保");
        // cheshen starts false to match in7's buji 0 and its "不投保" label, so the scratch sub-row
        // starts hidden.
        cheshen = false;
        in7.setBuji(0);
        in7.setName("车身划痕损失险");


        InsuranceBean in8 = new InsuranceBean();
        in8.setCheck("0");
        in8.setType("");
        in8.setBuji(2);
        in8.setName("涉水行驶损失险");

        InsuranceBean in9 = new InsuranceBean();
        in9.setCheck("0");
        in9.setType("");
        in9.setBuji(2);
        in9.setName("自燃损失险");

        InsuranceBean in10 = new InsuranceBean();
        in10.setCheck("0");
        in10.setType("");
        in10.setBuji(2);
        in10.setName("车损无法找到第三方特约险");


        InsuranceBean in11 = new InsuranceBean();
        in11.setCheck("1");
        in11.setType("");
        in11.setBuji(2);
        // The only default besides the first five with check "1", so the default list already
        // passes isCommit.
        in11.setName("交通事故责任强制险/车船税");

        defultList.add(in1);
        defultList.add(in2);
        defultList.add(in3);
        defultList.add(in4);
        defultList.add(in5);
        defultList.add(in6);
        defultList.add(in7);
        defultList.add(in8);
        defultList.add(in9);
        defultList.add(in10);
        defultList.add(in11);
    }

    private void initTb() {
        // Each of the three add-on listeners runs whatever ison is. Without vehicle damage, any
        // change shows the alert and switches the toggle back off.
        tbInsureSheshui.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean ison) {
                if (!isCheliang) {
                    showAlertDialog();
                    tbInsureSheshui.setIsSwitch(false);
                }
            }
        });
        tbInsureChesun.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean ison) {
                if (!isCheliang) {
                    LogUtils.error("isCheliang----->" + isCheliang);
                    showAlertDialog();
                    tbInsureChesun.setIsSwitch(false);
                }

            }
        });
        tbInsureZiran.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean ison) {
                if (!isCheliang) {
                    showAlertDialog();
                    tbInsureZiran.setIsSwitch(false);
                }
            }
        });
        // Turning theft cover off hides its sub-row and clears quanche. Turning it on only reveals
        // the row, and quanche stays false until the row is tapped.
        tbInsureQuanche.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean ison) {
                if (ison) {
                    llInsureQuanche.setVisibility(View.VISIBLE);
                    llInsureQuanche.setClickable(true);
                } else {
                    llInsureQuanche.setClickable(false);
                    quanche = false;
                    ivQuanche.setBackground(null);
                    llInsureQuanche.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Maps list entries to widgets by fixed index, so the list needs at least eleven entries and
     * every getCheck must be non-null, because equals is called on it.
     */
    private void initDate(List<InsuranceBean> l) {
        if (car != null) {
            tvInsurPlate.setText(car.getCarno());
            tvInsurName.setText(car.getOwnerName());

            tvInsurType.setText(car.getCarName());
        }
        // Index order matches initDefaultDate and getList; swapping entries there would bind
        // values to the wrong widgets here.
        InsuranceBean in1 = l.get(0);
        InsuranceBean in2 = l.get(1);
        InsuranceBean in3 = l.get(2);
        InsuranceBean in4 = l.get(3);
        InsuranceBean in5 = l.get(4);
        InsuranceBean in6 = l.get(5);
        InsuranceBean in7 = l.get(6);
        InsuranceBean in8 = l.get(7);
        InsuranceBean in9 = l.get(8);
        InsuranceBean in10 = l.get(9);
        InsuranceBean in11 = l.get(10);


        //车辆损失险
        if (in1.getCheck().equals("1")) {
            tbInsureCheliang.setIsSwitch(true);
            isCheliang = true;

        } else {
            tbInsureCheliang.setIsSwitch(false);
            isCheliang = false;
        }
        //商业第三者责任险
        if (in2.getCheck().equals("1")) {
            llInsureDisan.setVisibility(View.VISIBLE);
            llInsureDisan.setClickable(true);
            ivInsureDisan.setBackgroundResource(R.mipmap.in_selected);
        } else {
            llInsureDisan.setVisibility(View.INVISIBLE);
            llInsureDisan.setClickable(false);
            ivInsureDisan.setBackground(null);
        }
        // The label comes from type even when the item is unchecked, so an unchecked entry keeps
        // whatever text its type holds.
        tvInsureDisan.setText(l.get(1).getType());

        //全车盗抢
        if (in3.getCheck().equals("1")) {
            tbInsureQuanche.setIsSwitch(true);
            llInsureQuanche.setVisibility(View.VISIBLE);
            llInsureQuanche.setClickable(true);
            ivQuanche.setBackgroundResource(R.mipmap.in_selected);
        } else {
            tbInsureQuanche.setIsSwitch(false);
            llInsureQuanche.setClickable(false);
            llInsureQuanche.setVisibility(View.INVISIBLE);
            ivQuanche.setBackground(null);
        }
        //司机责任险
        tvInsureSiji.setText(in4.getType());
        //乘客责任险
        tvInsureChenke.setText(in5.getType());
        //玻璃单独破碎险
        if (in6.getCheck().equals("0")) {
            tvInsureBoli.setText("不投保");
        } else if (in6.getCheck().equals("1")) {
            tvInsureBoli.setText("国内");
        } else {
            tvInsureBoli.setText("国外");
        }


        //车身划痕
        if (in7.getCheck().equals("1")) {
            ivCheShen.setBackgroundResource(R.mipmap.in_selected);
            llInsureCheshen.setVisibility(View.VISIBLE);
            llInsureCheshen.setClickable(true);

        } else {
            ivCheShen.setBackground(null);
            llInsureCheshen.setVisibility(View.INVISIBLE);
            llInsureCheshen.setClickable(false);
        }
        // The label is set from type whatever check is; for the defaults this is "不投保", with the
        // sub-row hidden.
        tvInsureCheshen.setText(in7.getType());
        //涉水行驶
        if (in8.getCheck().equals("1")) {
            tbInsureSheshui.setIsSwitch(true);
        } else {
            tbInsureSheshui.setIsSwitch(false);
        }
        //自燃损失
        if (in9.getCheck().equals("1")) {
            tbInsureZiran.setIsSwitch(true);
        } else {
            tbInsureZiran.setIsSwitch(false);
        }
        //车损无法找到第三方
        if (in10.getCheck().equals("1")) {
            tbInsureChesun.setIsSwitch(true);
        } else {
            tbInsureChesun.setIsSwitch(false);
        }
        //车船税
        if (in11.getCheck().equals("1")) {
            tbInsureJiaotong.setIsSwitch(true);
        } else {
            tbInsureJiaotong.setIsSwitch(false);
        }

    }


    /**
     * ButterKnife routes all of these ids into this one method; ids not listed here never reach
     * the switch.
     */
    @OnClick({R.id.iv_update, R.id.ll_insure_disan, R.id.rl_insure_disan, R.id.ll_insure_quanche,
            R.id.rl_insure_siji, R.id.rl_insure_chenke, R.id.rl_insure_boli, R.id.ll_insure_cheshen,
            R.id.rl_insure_cheshen, R.id.tb_insure_look, R.id.iv_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            // Passes the current car with RequestCode, and the edited car comes back through
            // onActivityResult. At this point car is null unless requestCode was 16 or a result
            // already arrived.
            case R.id.iv_update:
                Intent update = new Intent(this, UpdateCarActivity.class);
                Bundle b = new Bundle();
                b.putInt("requestCode", RequestCode);
                b.putParcelable("data", car);
                update.putExtras(b);

                startActivityForResult(update, RequestCode);
                break;
            case R.id.iv_title_left:
                this.finish();
                break;
            // This row is only clickable while a third-party limit is chosen. Each tap flips
            // shangye and the icon, which decides buji 1 or 0 for item 2.
            case R.id.ll_insure_disan:
                if (shangye) {
                    shangye = false;
                    ivInsureDisan.setBackground(null);
                } else {
                    shangye = true;
                    ivInsureDisan.setBackgroundResource(R.mipmap.in_selected);
                }
                break;
            // Choosing "不投保" hides and disables the sub-row and clears shangye. Any other limit
            // re-enables the row but leaves shangye as it was.
            case R.id.rl_insure_disan:
                pickArray = pickArray = new PickArrayUtils(this)
                        .setTitle("商业第三者责任险")
                        .setList(SYDSZRX)
                        .setSureListener(new PickArrayUtils.onSureListener() {
                    @Override
                    public void onSureClick(String text) {
                        tvInsureDisan.setText(text);
                        if (text.equals("不投保")) {
                            llInsureDisan.setVisibility(View.INVISIBLE);
                            ivInsureDisan.setBackground(null);
                            llInsureDisan.setClickable(false);
                            shangye = false;
                        } else {
                            llInsureDisan.setClickable(true);
                            llInsureDisan.setVisibility(View.VISIBLE);
                        }
                    }
                }).show();
                break;
            case R.id.ll_insure_quanche:
                if (quanche) {
                    quanche = false;
                    ivQuanche.setBackground(null);
                } else {
                    quanche = true;
                    ivQuanche.setBackgroundResource(R.mipmap.in_selected);
                }
                break;
            // The driver and passenger pickers only change the label; getList later derives check
            // from that label.
            case R.id.rl_insure_siji:
                pickArray = new PickArrayUtils(this)
                        .setTitle("司机责任险")
                        .setList(SJZRX)
                        .setSureListener(new PickArrayUtils.onSureListener() {
                            @Override
                            public void onSureClick(String text) {
                                tvInsureSiji.setText(text);

                            }
                        }).show();
                break;
            case R.id.rl_insure_chenke:
                pickArray = new PickArrayUtils(this)
                        .setTitle("乘客责任险")
                        .setList(CKZRX)
                        .setSureListener(new PickArrayUtils.onSureListener() {
                            @Override
                            public void onSureClick(String text) {
                                tvInsureChenke.setText(text);
                            }
                        }).show();
                break;
            // Glass cover is gated on vehicle damage, so without it the user only sees the alert.
            case R.id.rl_insure_boli:
                if (isCheliang) {
                    pickArray = new PickArrayUtils(this)
                            .setTitle("玻璃单独破碎")
                            .setList(BOLI)
                            .setSureListener(new PickArrayUtils.onSureListener() {
                                @Override
                                public void onSureClick(String text) {
                                    tvInsureBoli.setText(text);
                                }
                            }).show();
                } else {
                    showAlertDialog();
                }
                break;
            case R.id.ll_insure_cheshen:
                // Flips cheshen and its icon. The row is only reachable while a scratch limit
                // other than "不投保" is chosen.
                if (cheshen) {
                    cheshen = false;
                    ivCheShen.setBackground(null);
                } else {
                    cheshen = true;
                    ivCheShen.setBackgroundResource(R.mipmap.in_selected);
                }
                break;
            // Same gating as glass. Choosing "不投保" also clears cheshen, so item 7 gets buji 0.
            case R.id.rl_insure_cheshen:
                if (isCheliang) {
                    pickArray = new PickArrayUtils(this)
                            .setTitle("车身划痕损失险")
                            .setList(CSHHSSX)
                            .setSureListener(new PickArrayUtils.onSureListener() {
                                @Override
                                public void onSureClick(String text) {
                                    tvInsureCheshen.setText(text);
                                    if (text.equals("不投保")) {
                                        llInsureCheshen.setVisibility(View.INVISIBLE);
                                        llInsureCheshen.setClickable(false);
                                        ivCheShen.setBackground(null);
                                        cheshen = false;
                                    } else {
                                        llInsureCheshen.setClickable(true);
                                        llInsureCheshen.setVisibility(View.VISIBLE);
                                    }
                                }
                            }).show();
                } else {
                    showAlertDialog();
                }

                break;
            case R.id.tb_insure_look:
                //判断车辆详细信息是否完整
                lookPrice();
                break;
        }
    }

    /**
     * Returns true only when all seven car fields are non-empty. It compares against "" with no
     * trimming, so a value of only spaces counts as filled. It dereferences car and every getter
     * result.
     */
    private boolean isCar() {
        if (car.getCarno().equals("") || car.getOwnerName().equals("")
                || car.getOwnerIdNumber().equals("") || car.getCarName().equals("")
                || car.getClassno().equals("") || car.getEngineno().equals("")
                || car.getRegisterTime().equals("") ) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Builds a fresh eleven-entry list from the current widgets in the same order as the defaults.
     * Toggle items take check from IsSwitch; picker items take check "0" when their label equals
     * "不投保" and "1" otherwise. For example, a driver label of "10万" gives check "1", type "10万"
     * and buji 2.
     */
    private List<InsuranceBean> getList() {
        List<InsuranceBean> l = new ArrayList<>();
        InsuranceBean in1 = new InsuranceBean();
        in1.setBuji(2);
        if (tbInsureCheliang.IsSwitch()) {
            in1.setCheck("1");
        } else {
            in1.setCheck("0");
        }
        in1.setName("车辆损失险");
        in1.setType("");

        InsuranceBean in2 = new InsuranceBean();
        // Only the third-party label is trimmed when stored as type; the exact-match test here
        // uses the untrimmed text.
        if (tvInsureDisan.getText().toString().equals("不投保")) {
            in2.setCheck("0");
        } else {
            in2.setCheck("1");
        }
        in2.setType(tvInsureDisan.getText().toString().trim());

        // Example: label "15万" with shangye false gives check "1" and buji 0, so check and buji
        // can disagree for this item.
        if (shangye) {
            in2.setBuji(1);
        } else {
            in2.setBuji(0);
        }
        in2.setName("商业第三者责任险");

        InsuranceBean in3 = new InsuranceBean();
        if (tbInsureQuanche.IsSwitch()) {
            in3.setCheck("1");
        } else {
            in3.setCheck("0");
        }
        in3.setType("");

        if (quanche) {
            in3.setBuji(1);
        } else {
            in3.setBuji(0);
        }

        in3.setName("全车盗抢保险");


        InsuranceBean in4 = new InsuranceBean();
        if (tvInsureSiji.getText().toString().equals("不投保")) {
            in4.setCheck("0");
        } else {
            in4.setCheck("1");
        }
        in4.setType(tvInsureSiji.getText().toString());
        in4.setBuji(2);
        in4.setName("司机责任险");
        InsuranceBean in5 = new InsuranceBean();
        if (tvInsureChenke.getText().toString().equals("不投保")) {
            in5.setCheck("0");
        } else {
            in5.setCheck("1");
        }
        in5.setType(tvInsureChenke.getText().toString());
        in5.setBuji(2);
        in5.setName("乘客责任险");


        InsuranceBean in6 = new InsuranceBean();
        // Both "国内" and "国外" map to check "1", and only type keeps which one was picked.
        if (tvInsureBoli.getText().toString().equals("不投保")) {
            in6.setCheck("0");
        } else {
            in6.setCheck("1");
        }
        in6.setType(tvInsureBoli.getText().toString());
        in6.setBuji(2);
        in6.setName("玻璃单独破碎险");

        InsuranceBean in7 = new InsuranceBean();
        if (tvInsureCheshen.getText().toString().equals("不投保")) {
            in7.setCheck("0");
        } else {
            in7.setCheck("1");
        }
        in7.setType(tvInsureCheshen.getText().toString());

        if (cheshen) {
            in7.setBuji(1);
        } else {
            in7.setBuji(0);
        }
        in7.setName("车身划痕损失险");


        InsuranceBean in8 = new InsuranceBean();
        if (tbInsureSheshui.IsSwitch()) {
            in8.setCheck("1");
        } else {
            in8.setCheck("0");
        }
        in8.setType("");
        in8.setBuji(2);
        in8.setName("涉水行驶损失险");

        InsuranceBean in9 = new InsuranceBean();
        if (tbInsureZiran.IsSwitch()) {
            in9.setCheck("1");
        } else {
            in9.setCheck("0");
        }
        in9.setType("");
        in9.setBuji(2);
        in9.setName("自燃损失险");

        InsuranceBean in10 = new InsuranceBean();
        if (tbInsureChesun.IsSwitch()) {
            in10.setCheck("1");
        } else {
            in10.setCheck("0");
        }
        in10.setType("");
        in10.setBuji(2);
        in10.setName("车损无法找到第三方特约险");

        InsuranceBean in11 = new InsuranceBean();
        if (tbInsureJiaotong.IsSwitch()) {
            in11.setCheck("1");
        } else {
            in11.setCheck("0");
        }
        in11.setType("");
        in11.setBuji(2);
        in11.setName("交通事故责任强制险/车船税");

        l.add(in1);
        l.add(in2);
        l.add(in3);
        l.add(in4);
        l.add(in5);
        l.add(in6);
        l.add(in7);
        l.add(in8);
        l.add(in9);
        l.add(in10);
        l.add(in11);
        return l;

    }

    /**
     * Runs the quote request. It needs at least one checked item, turns each bean into JSON, and
     * then either sends the request or, when the car details are incomplete, prompts the user to
     * complete them.
     */
    private void lookPrice() {
        Gson gson = new Gson();
        JSONArray array = new JSONArray();
        List<InsuranceBean> insuranceBeen = getList();
        // isCommit fails only when every item is unchecked; in that case just the toast is shown.
        if (isCommit(insuranceBeen)) {
            // The progress dialog appears before serialisation, and the branches below are
            // responsible for dismissing it.
            showDialog();
            for (InsuranceBean in : insuranceBeen) {
                try {

                    // Gson produces a JSON string, which is parsed back into a JSONObject so it
                    // can go into the org.json array. A parse failure returns early and sends
                    // nothing.
                    JSONObject json = new JSONObject(gson.toJson(in));
                    array.put(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.error("----->error");
                    return;
                }

            }
            StringBuffer sb = new StringBuffer();
            if (shangye) {
                sb.append("1");
            } else {
                sb.append("0");
            }
            if (quanche) {
                sb.append("1");
            } else {
                sb.append("0");
            }

            if (cheshen) {
                sb.append("1");
            } else {
                sb.append("0");
            }
            // The car completeness check happens after serialisation; an incomplete car leads to
            // the dialog below instead of a request.
            if (isCar()) {
                // The serialised array travels as one string together with the car, province and
                // city.
                RequestManager.getInsuranceManager(this).insureCreate(car, province, city, array.toString(), new ResultCallback() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Only code 1 counts as success; it opens the quote screen and closes
                            // this one. A missing "code" key ends in the catch.
                            if (response.getInt("code") == 1) {
                                Intent itLook = new Intent(CustomeInsuranActivty.this, QuoteActivity.class);
                                startActivity(itLook);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error, boolean disconnect) {

                    }

                    @Override
                    public void onFinish() {
                        // Clearing the field lets the next showDialog start fresh instead of
                        // cancelling an already-dismissed dialog.
                        if(dialog!=null){
                            dialog.dismiss();
                            dialog=null;
                        }
                    }
                });
            }else{
                // The progress dialog is closed first so it does not sit over the prompt.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                new MaterialDialog.Builder(this)
                        .theme(Theme.LIGHT)
                        .title("提示")
                        .content("完善车辆信息，获取精准报价")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Same request as the iv_update tap, so the edited car comes back
                                // through onActivityResult with RequestCode.
                                Intent update = new Intent(CustomeInsuranActivty.this, UpdateCarActivity.class);
                                Bundle b = new Bundle();
                                b.putInt("requestCode", RequestCode);
                                b.putParcelable("data", car);
                                update.putExtras(b);

                                startActivityForResult(update, RequestCode);
                            }
                        }).show();
            }

        } else {
            ToastUtils.showShortToast(this, "请至少选择一项保险");
        }

    }

    /**
     * Looks up insurance by plate, city, owner name and ID number. On code 1 it replaces car with
     * the returned "data" object and redraws through initDate with netList.
     */
    private void lookMsg() {
        showDialog();
        // Uses city, which is set only on the requestCode 16 path in init.
        RequestManager.getInsuranceManager(this).selectInsurance(car.getCarno(), city, car.getOwnerName(), car.getOwnerIdNumber(), new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("code") == 1) {
                        JSONObject json = response.getJSONObject("data");
                        car = GsonUtils.gsonToBean(json.toString(), CarBean.class);
                        initDate(netList);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean disconnect) {

            }

            @Override
            public void onFinish() {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });

    }

    /**
     * Returns true at the first entry whose check is "1"; an empty list returns false.
     */
    private boolean isCommit(List<InsuranceBean> il) {
        for (InsuranceBean in : il) {
            if (in.getCheck().equals("1")) {
                return true;

            }
        }
        return false;
    }

    /**
     * The single progress dialog shared by showDialog and the request callbacks, which dismiss it
     * and set it back to null.
     */
    private Dialog dialog;

    /**
     * Cancels any dialog still held before making a new one, so at most one progress dialog is
     * referenced at a time.
     */
    private void showDialog() {
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.show();
    }

    /**
     * Shown every time an add-on that depends on vehicle damage is attempted while isCheliang is
     * false.
     */
    private void showAlertDialog() {
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .title("提示")
                .content("此险为车损附加险，请投保车辆损失险再选择此险")
                .positiveText("确定")
                .show();
    }

    /**
     * Back first closes an open picker and consumes the event. Only when no picker is showing does
     * it fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && pickArray != null && pickArray.isShowing()) {
            pickArray.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass is called first whatever the request, so results for other codes still
        // reach BaseActivity.
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only a successful result with data for RequestCode. The current car is then
        // replaced by the "car" extra and shown.
        if (requestCode == RequestCode && resultCode == RESULT_OK && data != null) {
            car= data.getParcelableExtra("car");
            // city and province keep their earlier values; only the displayed car fields are
            // refreshed here.
            tvInsurPlate.setText(car.getCarno());
            tvInsurName.setText(car.getOwnerName());
            tvInsurType.setText(car.getCarName());


        }
    }
}
