/*
 * Collects a car owner's name, ID number, insured area and plate, and passes them to one of two
 * insurance screens. One shared text watcher and the area picker both call isCommint, which
 * enables the confirm button only when all inputs are filled. The plate is built from the
 * R.array.province entry at mPosition, chosen in a popup grid, plus the typed text. The confirm
 * path validates the plate, name and ID, records or updates a CarBean through BaseCarUtils and
 * opens CustomeInsuranActivty. The alert link skips validation and sends the raw strings to
 * AdvanceInsurActivity.
 */
package com.evdeno.tyhj.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.Insurance.AdvanceInsurActivity;
import com.evdeno.tyhj.Activity.Insurance.CustomeInsuranActivty;
import com.evdeno.tyhj.Bean.CarBean;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.PickAddress2Utils;
import com.evdeno.tyhj.Utils.Provider.BaseCarUtils;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.evdeno.tyhj.Utils.Utils;

public class InsuranceFragment extends BaseFragment {
    @BindView(R.id.et_insurance_name)
    EditText etName;
    @BindView(R.id.et_insurance_number)
    EditText etNumber;
    @BindView(R.id.tv_insurance_address)
    TextView tvAddress;
    @BindView(R.id.et_insurance_plate)
    EditText etPlate;
    @BindView(R.id.tv_insurance_alert)
    TextView tvAlert;
    @BindView(R.id.tv_insurance_sure)
    TextView tvSure;
    @BindView(R.id.ll_line_1)
    LinearLayout llLine1;
    @BindView(R.id.ll_line_2)
    LinearLayout llLine2;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_add_abbrev)
    TextView tvAbbrev;
    @BindView(R.id.ll_add_plate)
    LinearLayout llPlate;
    @BindView(R.id.iv_add_arrow)
    ImageView ivArrow;
    @BindView(R.id.ll_insurance_name)
    LinearLayout llName;
    @BindView(R.id.ll_insurance_number)
    LinearLayout llNumber;
    @BindView(R.id.ll_insurance_area)
    LinearLayout llArea;
    /**
     * Replaced with a new picker each time the area row is tapped.
     */
    public PickAddress2Utils pickAddress;
    /**
     * Loaded in init. It supplies the popup grid's items and the plate prefix through mPosition.
     */
    private String[] name;
    /**
     * Used as the prefix index until the user picks from the popup, so the array must hold at
     * least three entries.
     */
    private int mPosition = 2;
    private Dialog dialog;
    /**
     * Sent to both target activities as "requestCode" (0x10 is 16).
     */
    public static final int RequestCode = 0x10;
    private String[] areas = {"北京"};
    /**
     * The root is kept so initPopWindow can look up its anchor view.
     */
    private View view;
    /**
     * Stays null until the area picker is confirmed; both click paths then put null into their
     * bundles.
     */
    private String cityName;
    private String province;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes are not resolved against the
        // container.
        view = inflater.inflate(R.layout.fragment_insurance_z,null);
        fragName = "保险";

        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }
    /**
     * One watcher is shared by the name, ID and plate fields, so every edit re-evaluates the
     * confirm button.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            isCommint();
        }
    };
    private void init() {
        // Requires an attached activity, which holds after onViewCreated.
        name = getActivity().getResources().getStringArray(R.array.province);
        etName.addTextChangedListener(watcher);
        etNumber.addTextChangedListener(watcher);
        etPlate.addTextChangedListener(watcher);
    }

    @OnClick({R.id.tv_insurance_alert,R.id.ll_add_plate,R.id.tv_insurance_sure,R.id.ll_insurance_area})
    public void onClick(View view) {
        String carno = null;
        String address = null;
        switch (view.getId()) {
            case R.id.ll_add_plate:
                initPopWindow();
                break;
            case R.id.ll_insurance_area:
                // On confirm, the chosen province and city are stored for the bundles, shown in
                // the address field, and the button state is rechecked.
                pickAddress = new PickAddress2Utils(getActivity())
                        .setTitle("投保地区")
                        .setSureListener(new PickAddress2Utils.onSureListener() {
                            @Override
                            public void onSureClick(String provice, String city, String area) {
                                InsuranceFragment.this.province = provice;
                                InsuranceFragment.this.cityName = city;
                                tvAddress.setText(provice+city);
                                // Switches the address text from its prompt color to the normal
                                // text color.
                                tvAddress.setTextColor(getResources().getColor(R.color.text_color));
                                isCommint();
                            }
                        }).show();
                break;
            case R.id.tv_insurance_sure: {
                // For example, entry "P" at mPosition with input " AB123 " gives carno "PAB123".
                carno = name[mPosition]+etPlate.getText().toString().trim();
                address = tvAddress.getText().toString().trim();
                // The stored car is looked up by the full plate before validation, and nothing is
                // stored if validation fails.
                CarBean car = BaseCarUtils.getCarForPlaet(carno);
                String owerName = etName.getText().toString().trim();
                String ownerIdNumber = etNumber.getText().toString().trim();
                // Checks run in the order plate, name, ID. The first failure shows its toast and
                // returns without storing a car or navigating.
                if(!Utils.isCarnumberNO(carno)){
                    ToastUtils.showShortToast(getActivity(),"你输入的车牌号码不符合规则，请重新输入!");
                    return;
                }
                if(!Utils.isName(owerName)){
                    ToastUtils.showShortToast(getActivity(),"你输入的姓名不符合规则，请重新输入!");
                    return;
                }
                if(!Utils.isIDCard(ownerIdNumber)){
                    ToastUtils.showShortToast(getActivity(),"你输入的身份证号码不符合规则，请重新输入!");
                    return;
                }
                // A new CarBean is added only when no stored car matches the plate. A matching one
                // just gets the new owner fields, with no addCar call.
                if(car==null){
                    car = new CarBean();
                    car.setCarno(carno);
                    car.setOwnerName(owerName);
                    car.setOwnerIdNumber(ownerIdNumber);
                    BaseCarUtils.addCar(car);
                }else{
                    car.setOwnerName(owerName);
                    car.setOwnerIdNumber(ownerIdNumber);
                }


                Intent intent = new Intent(getActivity(),CustomeInsuranActivty.class);
                Bundle bundle = new Bundle();
                // The whole CarBean is passed as a Parcelable, unlike the alert path, which sends
                // separate strings.
                bundle.putParcelable("data",car);
                bundle.putString("city",cityName);
                bundle.putString("province",province);
                bundle.putInt("requestCode",RequestCode);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case R.id.tv_insurance_alert: {
                // No validation is done here, so empty or malformed fields reach
                // AdvanceInsurActivity as they are.
                carno = name[mPosition]+etPlate.getText().toString().trim();
                address = tvAddress.getText().toString().trim();
                String owerName = etName.getText().toString().trim();
                String ownerIdNumber = etNumber.getText().toString().trim();


                Intent intent = new Intent(getActivity(), AdvanceInsurActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("data",carno);
                bundle.putString("city",cityName);
                bundle.putString("province",province);
                bundle.putString("owerName",owerName);
                bundle.putString("ownerIdNumber",ownerIdNumber);
                bundle.putInt("requestCode",RequestCode);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Builds a new popup on every tap of the plate prefix row and shows it at the bottom of the
     * window. Choosing a grid item updates the prefix label and mPosition, then dismisses the
     * popup.
     */
    private void initPopWindow() {

        /**
         * 外部PopWindow显示界面
         */
        final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_add_car_plate, null);
        /**
         *  添加PopupWindow的View
         */
        LinearLayout llParent = (LinearLayout) ButterKnife.findById(contentView, R.id.ll_parent);
        // An alpha of 255 makes the parent's background fully opaque.
        llParent.getBackground().setAlpha(255);

        /**
         * 生成一个PopupWindow对象
         */
        final PopupWindow popupWindow = new PopupWindow(view.findViewById(R.id.tv_insurance_alert),200,700);
        // MATCH_PARENT and WRAP_CONTENT override the 200x700 given to the constructor.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Replaces the BitmapDrawable set just before with opaque white.
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        popupWindow.setBackgroundDrawable(dw);
        /**
         * 设置外部PopWindow要显示的内容
         */
        popupWindow.setContentView(contentView);
        // Being focusable, together with the background set above, lets an outside touch or the
        // back key dismiss the popup.
        popupWindow.setFocusable(true);
        // 设置进入退出动画
        popupWindow.setAnimationStyle(R.style.take_photo_anim);

        GridView gridView = (GridView) contentView.findViewById(R.id.list);
        // Each entry of name is bound to the tv_add_abbrev text view inside item_pop_addcar.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),R.layout.item_pop_addcar,R.id.tv_add_abbrev,name);
        gridView.setAdapter(adapter);
        popupWindow.setFocusable(true);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The chosen entry is shown padded with two spaces on each side. mPosition then
                // selects the same entry as the plate prefix.
                tvAbbrev.setText("  "+name[position]+"  ");
                //获取省名字
                mPosition = position;
                popupWindow.dismiss();
            }
        });
        // The anchor view only supplies the window token; Gravity.BOTTOM with zero offsets places
        // the popup at the bottom edge.
        popupWindow.showAtLocation((View) view.findViewById(R.id.tv_insurance_alert), Gravity.BOTTOM,0,0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                /**
                 * 设置一个PopWindow消失的监听
                 */

            }
        });
    }

    /**
     * 保持是否可以按钮是否可以点击
     */
    private void isCommint() {
        // For example, if all three text fields are filled but the address still shows the
        // picker's prompt string, the button stays disabled.
        String name = etName.getText().toString().trim();
        String number = etNumber.getText().toString().trim();
        String city = tvAddress.getText().toString().trim();
        String plate = etPlate.getText().toString().trim();
        if(!name.equals("") && !number.equals("") && !city.equals("") && !city.equals("请输入投保地区") && !plate.equals("")){
            // The button turns clickable with the yellow background only when every check passes;
            // otherwise it stays gray and unclickable.
            tvSure.setClickable(true);
            tvSure.setBackgroundResource(R.drawable.bg_circular_btn_yellow_shape);
            tvSure.setTextColor(getResources().getColor(R.color.back_ground_w));
        }else{
            tvSure.setClickable(false);
            tvSure.setBackgroundResource(R.drawable.bg_circular_btn_gary_shape);
            tvSure.setTextColor(getResources().getColor(R.color.back_ground_w));
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
