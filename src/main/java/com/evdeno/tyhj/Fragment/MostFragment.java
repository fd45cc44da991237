/*
 * Builds the More tab, where each row opens its own activity and the exit text asks for
 * confirmation before logging out. On confirm, the stored session id and user info are overwritten
 * with blank values and the activities kept in BaseActivity.activityList are finished, except the
 * list's last entry. The login screen is then started and the host activity finishes.
 */
package com.evdeno.tyhj.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Activity.Login.LoginActivity;
import com.evdeno.tyhj.Activity.More.IdeaActivity;
import com.evdeno.tyhj.Activity.More.LinkManActivity;
import com.evdeno.tyhj.Activity.More.MySetActivity;
import com.evdeno.tyhj.Activity.More.ProblemActivity;
import com.evdeno.tyhj.Activity.More.RecordActivity;
import com.evdeno.tyhj.Bean.LinkMan;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.AndroidUtils;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.View.CustomDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MostFragment extends BaseFragment {

    @BindView(R.id.frag_rela_set)
    RelativeLayout fragRelaSet;
    @BindView(R.id.frag_rela_link)
    RelativeLayout fragRelaLink;
    @BindView(R.id.frag_rela_record)
    RelativeLayout fragRelaRecord;
    @BindView(R.id.frag_rela_quest)
    RelativeLayout fragRelaQuest;
    @BindView(R.id.frag_rela_idea)
    RelativeLayout fragRelaIdea;
    @BindView(R.id.most_text_exit)
    TextView mostTextExit;

    /**
     * Recreated on every exit tap; the field keeps only the latest dialog.
     */
    private CustomDialog dialog;

    /**友盟第三方分享*/
    final SHARE_MEDIA displaylist[] = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.DOUBAN};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_most_z, null);

        fragName = "更多";

        ButterKnife.bind(this, v);

        initData();

        return v;
    }


    private void initData() {

    }


    @OnClick({R.id.frag_rela_set, R.id.frag_rela_link, R.id.frag_rela_record, R.id.frag_rela_quest
            , R.id.frag_rela_idea,R.id.most_text_exit})
    public void onClick(View view) {
        // Each row id maps to one activity launch; only the exit text opens a dialog instead.
        switch (view.getId()) {
            case R.id.frag_rela_set:
                startActivity(new Intent(getActivity(), MySetActivity.class));
                break;
            case R.id.frag_rela_link:
                startActivity(new Intent(getActivity(), LinkManActivity.class));
                break;
            case R.id.frag_rela_record:
                startActivity(new Intent(getActivity(), RecordActivity.class));
                break;
            case R.id.frag_rela_quest:
                startActivity(new Intent(getActivity(), ProblemActivity.class));
                break;
            case R.id.frag_rela_idea:
                startActivity(new Intent(getActivity(), IdeaActivity.class));
                break;
            case R.id.most_text_exit:

                startDialog();

                break;
            default:
                break;
        }
    }

    /**
     * 弹出对话框
     */
    private void startDialog() {

        dialog = new CustomDialog.Builder(getActivity())
                .setBoolean(false)
                .setMessage("是否确定要退出？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface mDialog, int which) {

                        // A LinkMan with every field set to an empty string replaces the stored
                        // user info, and the session id is saved as an empty string alongside it.
                        LinkMan bean = new LinkMan();
                        bean.setName("");
                        bean.setHead("");
                        bean.setId("");
                        bean.setIdNum("");
                        bean.setNumber("");
                        bean.setUserId("");

                        ShpUtils.saveSid(getActivity(), "");
                        ShpUtils.setUserInfor(getActivity(), bean);

                        // The bound size() - 1 leaves the last list entry untouched. Each earlier
                        // entry is finished only when AndroidUtils.isAvilible returns true for it
                        // with the app's package name.
                        for (int i = 0; i < BaseActivity.activityList.size() - 1; i++) {
                            if (AndroidUtils.isAvilible(BaseActivity.activityList.get(i), "com.evdeno.tyhj")) {
                                BaseActivity.activityList.get(i).finish();
                            }
                        }

                        //跳转到登录界面
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        // The login screen is started first, then the fragment's host activity is
                        // finished and the dialog closed.
                        getActivity().finish();
                        mDialog.dismiss();
                    }
                }).setNegativeButton("不用了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining only closes the dialog; nothing stored is changed.
                dialog.dismiss();
            }
        }).create();

        dialog.show();
        // Applied after show, this keeps a tap outside from dismissing the dialog.
        dialog.setCanceledOnTouchOutside(false);

    }


}
