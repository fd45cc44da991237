/*
 * Shows the current car's plate and name, its photo from bundled assets, and a list of insurance
 * quotes for that car, switching between the list and an empty-state layout. Quotes live in two
 * lists: MyApplication.insuranceList holds every fetched quote with a non-empty quoteState, and
 * the fragment's insuranceList holds those whose state is not "Cancel". loadInsuranceList fetches
 * quotes and fills both lists, while onResume rebuilds the local list from the shared one without
 * a network call. The car-info row and the quote button open other screens for requests 101 and
 * 102, and onActivityResult then refreshes the name or reloads the quotes.
 */
package com.evdeno.tyhj.fragment;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.activity.CarInfoActivity;
import com.evdeno.tyhj.activity.LoginActivity;
import com.evdeno.tyhj.adapter.InsuranceAdapter;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.b.ApiClient;
import com.evdeno.tyhj.b.ApiSubscriber;
import com.evdeno.tyhj.resDto.InsuranceDto;
import com.evdeno.tyhj.utils.SpUtils;
import com.evdeno.tyhj.view.RoundImageView;
import com.evdeno.tyhj.view.WebActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 车险
 */
public class CarInsuranceFragment extends BaseFragment {

  @BindView(R.id.iv_car_insurance_photo) RoundImageView mIvPhoto;
  @BindView(R.id.tv_car_insurance_name) TextView mTvName;
  @BindView(R.id.list_insurance) RecyclerView recyclerView;
  /**
   * Empty-state layout, always given the opposite visibility of recyclerView.
   */
  @BindView(R.id.ll_no_insurance) LinearLayout ll_no_insurance;

  /**
   * Quotes on screen: the shared list minus "Cancel" entries, cleared and refilled in place on
   * each load or resume.
   */
  private ArrayList<InsuranceDto> insuranceList = new ArrayList<InsuranceDto>();
  /**
   * Replaced by a new instance on each non-empty refill rather than notified; stays null until the
   * first non-empty list.
   */
  InsuranceAdapter adapter;

  @Override protected void initData() {
  }

  @Override protected void initViews(View view) {

    // Only the layout manager is set here; an adapter is attached later, once a non-empty list
    // exists.
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_car_insurance;
  }

  //获取报价列表
  private void loadInsuranceList() {
    // Without a selected car there is no id to query, so nothing is requested and the views keep
    // their current state.
    if (MyApplication.carInfo != null) {
      ApiClient.getApi().getCarInsuranceList(MyApplication.carInfo.id)
          .b(b.g.a_2.a())
          .a(new b.c.a_2() {
            @Override public void call() {
              // progressDialog comes from BaseFragment; it is shown when the request starts and
              // dismissed in both callbacks below.
              progressDialog.show();
            }
          })
          .b(b.a.b.a_2.a())
          .a(b.a.b.a_2.a())
          .b(new ApiSubscriber<List<InsuranceDto>>(getActivity()) {
            @Override public void onFailure(Throwable e) {
              if (progressDialog != null
                  && progressDialog.isShowing()
                  && !getActivity().isFinishing()) {
                progressDialog.dismiss();
              }
            }

            @Override public void onSuccess(List<InsuranceDto> list) {
              if (progressDialog != null
                  && progressDialog.isShowing()
                  && !getActivity().isFinishing()) {
                progressDialog.dismiss();
              }
              if (list != null && list.size() >= 0) {
                // The shared list is rebuilt from scratch and keeps only quotes with a non-empty
                // quoteState, so the equals calls below and in onResume never see a null state for
                // these entries.
                MyApplication.insuranceList.clear();
                for (InsuranceDto dto : list) {

                  if (!TextUtils.isEmpty(dto.quoteState)) {
                    MyApplication.insuranceList.add(dto);
                  }
                }

                // For states Quoted, Cancel and an empty string, the shared list keeps Quoted and
                // Cancel, and the displayed list keeps only Quoted.
                insuranceList.clear();
                for (InsuranceDto dto : MyApplication.insuranceList) {
                  if (!dto.quoteState.equals("Cancel")) {
                    insuranceList.add(dto);
                  }
                }

                // A non-empty list gets a fresh adapter and shows the RecyclerView; an empty one
                // hides it behind ll_no_insurance.
                if (insuranceList.size() > 0) {
                  adapter = new InsuranceAdapter(getActivity(), insuranceList);
                  recyclerView.setAdapter(adapter);
                  recyclerView.setVisibility(View.VISIBLE);
                  ll_no_insurance.setVisibility(View.GONE);
                } else {
                  ll_no_insurance.setVisibility(View.VISIBLE);
                  recyclerView.setVisibility(View.GONE);
                }
              }
            }
          });
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 101 is the car-info screen started from onClick; on success only the name label is
    // refreshed, here without the upper-casing onResume applies.
    if (requestCode == 101 && resultCode == getActivity().RESULT_OK) {
      //车辆信息
      if (MyApplication.carInfo != null) {
        mTvName.setText(
            MyApplication.carInfo.plateNumber + "\n" + MyApplication.carInfo.name);
      }
    }
    // Request 102 is the quote web page; returning OK fetches the quote list again.
    if (requestCode == 102 && resultCode == getActivity().RESULT_OK) {
      loadInsuranceList();
    }
  }

  @OnClick({ R.id.ll_car_info, R.id.btn_get_price })
  public void onClick(View view) {
    switch (view.getId()) {
      //车辆信息
      case R.id.ll_car_info:
        // userInfo must be non-null here; a blank cid sends the user to log in instead of the
        // requested screen.
        if (TextUtils.isEmpty(MyApplication.userInfo.cid)) {
          startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
          startActivityForResult(new Intent(getActivity(), CarInfoActivity.class), 101);
        }

        break;

      //获取报价
      case R.id.btn_get_price:
        if (TextUtils.isEmpty(MyApplication.userInfo.cid)) {
          startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
          if (MyApplication.carInfo != null) {
            // The URL carries the user's cid and the car id, e.g. cid c1 and car 7 give BASE_URL +
            // /client/insurance/activity/choice?cid=c1&carId=7.
            String url = ApiClient.BASE_URL + "/client/insurance/activity/choice?cid="
                + MyApplication.userInfo.cid + "&carId=" + MyApplication.carInfo.id;
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "");
            startActivityForResult(intent, 102);
          } else {
            //去填写车辆信息
            Intent intent = new Intent(getActivity(), CarInfoActivity.class);
            // Started without a request code, so a newly entered car reaches the name label
            // through onResume, not onActivityResult.
            startActivity(intent);
          }
        }
        break;
    }
  }


  @Override public void onResume() {
    super.onResume();
    insuranceList.clear();
    if (MyApplication.carInfo != null) {
      // The plate is shown upper-cased, e.g. plate ab123 and name Sedan give "AB123" above
      // "Sedan".
      mTvName.setText(MyApplication.carInfo.plateNumber.toUpperCase() + "\n" + MyApplication.carInfo.name);
    }

    // Shows the shared quotes with cancelled ones removed; when the shared list is null the else
    // branch shows the empty state.
    if (MyApplication.insuranceList != null && MyApplication.insuranceList.size() >= 0) {
      insuranceList.clear();
      for (InsuranceDto dto : MyApplication.insuranceList) {
        if (!dto.quoteState.equals("Cancel")) {
          insuranceList.add(dto);
        }
      }

      if (insuranceList.size() > 0) {
        adapter = new InsuranceAdapter(getActivity(), insuranceList);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        ll_no_insurance.setVisibility(View.GONE);
      } else {
        ll_no_insurance.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
      }
    } else {
      ll_no_insurance.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    }

    // The stored PID picks a bundled car image; with no PID stored the photo is left unchanged.
    String pid = SpUtils.getString(getActivity(), "PID");
    if (!TextUtils.isEmpty(pid)) {
      AssetManager am = getResources().getAssets();
      try {
        // For PID 12 the asset path is car_icon/b12.jpg; a missing asset throws IOException, which
        // is only logged, and the photo stays as it was.
        InputStream is = am.open("car_icon/b" + pid + ".jpg");
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        is.close();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        byte[] result = os.toByteArray();
        mIvPhoto.setImageBitmap(bitmap);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
}
