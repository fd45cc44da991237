/*
 * Fragment counterpart of the activity base. It inflates the layout from initLayoutRes and, once
 * the view exists, calls initView with it, then initListener and initData. onRequest does the same
 * network check, header setup, waiting dialog and BaseDto decoding, with three differences: it
 * always shows the dialog, sends a fixed version header and routes every code other than 10000 and
 * 10401 to a single onPostFailure. Dialog show and dismiss run only while getActivity is non-null
 * and not finishing.
 */
package xin.vico.car.ui.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evdeno.tyhj.Activity.Login.LoginActivity;
import com.evdeno.tyhj.Bean.UserBean;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.UserAllInfo;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.MyToast;
import xin.vico.car.utils.NetWorkUtil;
import xin.vico.car.utils.PreferencesUtils;
import xin.vico.car.utils.Utils;

public abstract class BasicFragment extends Fragment {

    /**
     * Set in onCreate, before the view is inflated.
     */
    public long mEnterTimeMillis;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEnterTimeMillis = System.currentTimeMillis();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the fragment's container is not used when the layout is
        // built.
        return inflater.inflate(initLayoutRes(), null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs in this order every time the view is created, so initView always receives the
        // freshly inflated root.
        initView(view);
        initListener();
        initData();
    }


    public  void onRequest(final int postId, HttpMethod methodType, RequestParams params, final Type type){
        // With no connection a toast is shown and the method returns, so no hook is called.
        if(!NetWorkUtil.isNetworkConnected(getActivity())){
            MyToast.showToast(getActivity(), "请检查网络");
            return;
        }
        params.addHeader("CL-app","CLAC");
        // Unlike the activity version, the version header is a fixed string rather than the
        // installed version name.
        params.addHeader("CL-app-v","2.0.0");
        params.addHeader("CL-app-m","Prod");
        params.addHeader("uuid", Utils.getUniquePsuedoID());
        params.addHeader("appKey", XCApplication.appKey);
        params.addHeader("source", "tyhj");
        final Dialog progressDialog = new Dialog(getActivity(), R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog_waiting);
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setTextSize(12);
        msg.setText("卖力加载中...");
        x.http().request(methodType, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onStarted() {
                // There is no per-call switch here: the dialog appears for every request while the
                // host activity is alive.
                if (getActivity()!= null && !getActivity().isFinishing()) {
                    progressDialog.show();
                }
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }


            @Override
            public void onSuccess(String result) {

                if (getActivity()!= null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
                if(!TextUtils.isEmpty(result)){
                    // An empty body or a null type stops handling with no hook called.
                    if(type == null){
                        return;
                    }
                    Gson gson = new Gson();
                    BaseDto<Object> baseDto = gson.fromJson(result, type);
                    // For example, code 10000 calls onPostSuccess with the raw JSON and the
                    // decoded response, and 10401 clears stored login data and opens
                    // LoginActivity.
                    if (baseDto.code == 10000) {
                        onPostSuccess(postId, result, baseDto.response);
                    }else if(baseDto.code == 10401){
                        // Clears in-memory and saved user details and the sid, password, link and
                        // bind flags, then starts LoginActivity; no failure hook runs.
                        XCApplication.userAllInfo = new UserAllInfo();
                        XCApplication.borrowDto = null;
                        PreferencesUtils.putString(getActivity(),"USER_ID","");
                        PreferencesUtils.putString(getActivity(),"USER_PHONE","");
                        PreferencesUtils.putString(getActivity(),"USER_PASSWORD","");
                        UserBean bean = new UserBean();
                        bean.setName("");
                        bean.setHead("");
                        bean.setId("");
                        bean.setIdNum("");
                        bean.setMobilephone("");
                        bean.setUserId("");
                        bean.setRyToken("");
                        ShpUtils.saveSid(getActivity(), "");
                        ShpUtils.setUserInfor(getActivity(), bean);
                        ShpUtils.setPassword(getActivity(),"");
                        ShpUtils.setLink(getActivity(),false);
                        ShpUtils.setBind(getActivity(),false);
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("requestCode", 153);
                        startActivity(intent);
                    }else{
                        if(!Check.isEmpty(baseDto.info)){
                            MyToast.showToast(getActivity(), baseDto.info);
                        }
                        onPostFailure(postId, result);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the error message is toasted on the application context; no onPostFailure
                // hook is called.
                if (getActivity()!= null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
                if(!Check.isEmpty(ex.getMessage())){
                    Toast.makeText(x.app(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                if (getActivity()!= null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Default hooks do nothing; subclasses override them and use postId to tell requests apart.
     */
    protected void onPostSuccess(int postId, String result, Object obj){

    }

    protected void onPostFailure(int postId, String result){

    }

    /**
     * 初始化布局
     *
     * @param view fragment主布局
     */
    protected abstract void initView(View view);

    /**
     * 初始化监听器
     */
    protected abstract void initListener();

    /**
     * 加载数据，一般用于联网获取数据
     */
    protected abstract void initData();

    /**
     * 加载相应的布局
     *
     * @return layout res id
     */
    protected abstract int initLayoutRes();
}
