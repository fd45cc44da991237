/*
 * Personal-center screen: a banner carousel, the app version, and a grid of profile sections whose
 * icons and labels show whether each section is filled in. On every resume it reads the user's cid
 * from XCApplication.userAllInfo, builds a Myinfo of completeness flags from JumpIntent checks and
 * passes it to showFullState. It also fetches banners until a non-empty list arrives. Banner
 * results return through onPostSuccess, keyed by request id, and are copied into mAdBase, the list
 * that the gallery adapter and the item-click listener both read. Taps on any section except About
 * Us go through a login gate before their screens open.
 */
package xin.vico.car.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.dto.Banner;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.Myinfo;
import xin.vico.car.ui.AboutUsActivity;
import xin.vico.car.ui.PersonalApplyForHistoryActivity;
import xin.vico.car.ui.PersonalSafeActivity;
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.JumpIntent;
import xin.vico.car.utils.Utils;
import xin.vico.car.widget.ad.AutoGallery;
import xin.vico.car.widget.ad.AutoGalleryAdapter;
import xin.vico.car.widget.ad.AutoGalleryBase;

/**
 * 个人中心
 */
public class PersonalInfoFragment extends BasicFragment implements View.OnClickListener {
    /**
     * Request id passed to onRequest and matched in onPostSuccess to recognise the banner
     * response.
     */
    private final int REQUEST_BANNER_LIST = 1;

    private TextView mTvBasicInformation;//基本信息
    private TextView mTvJobInformation;//工作信息
    private TextView mTvContactInfomation;//联系人
    private TextView mTvCollectingCredit;//采集征信
    private TextView mTvBank;//银行
    private TextView mTvApplicationRecord;//申请记录
    private TextView mTvSecurityCenter;
    private TextView mTvAboutUs;//关于我们
    private TextView mTvVersion;


    private AutoGallery mHeadAd;
    private AutoGalleryAdapter mAutoGalleryAdapter;
    private List<Banner> mBannerList;
    /**
     * Backing list handed to the gallery adapter in initView and read by the item-click listener;
     * it is filled in place, so both keep seeing the same entries.
     */
    private ArrayList<AutoGalleryBase> mAdBase = new ArrayList();

    @Override
    protected int initLayoutRes() {
        return R.layout.fragment_personal_info;
    }

    @Override
    protected void initView(View view) {
        mTvBasicInformation = (TextView) view.findViewById(R.id.tv_basic_information);
        mTvJobInformation = (TextView) view.findViewById(R.id.tv_job_information);
        mTvContactInfomation = (TextView) view.findViewById(R.id.tv_contact_infomation);
        mTvCollectingCredit = (TextView) view.findViewById(R.id.tv_collecting_credit);
        mTvBank = (TextView) view.findViewById(R.id.tv_bank);
        mTvApplicationRecord = (TextView) view.findViewById(R.id.tv_application_record);
        mTvSecurityCenter = (TextView) view.findViewById(R.id.tv_security_center);
        mTvAboutUs = (TextView) view.findViewById(R.id.tv_about_us);
        mTvVersion = (TextView) view.findViewById(R.id.tv_version);

        mHeadAd = (AutoGallery) view.findViewById(R.id.Gallery);
        // The adapter holds mAdBase itself, so entries added after a banner response show up once
        // the adapter is notified.
        mAutoGalleryAdapter = new AutoGalleryAdapter(getActivity(), mHeadAd, mAdBase);
        mHeadAd.setAdapter(mAutoGalleryAdapter);
        mHeadAd.initPointView(getActivity(), view);
    }

    @Override
    protected void initListener() {
        mTvBasicInformation.setOnClickListener(this);
        mTvJobInformation.setOnClickListener(this);
        mTvContactInfomation.setOnClickListener(this);
        mTvCollectingCredit.setOnClickListener(this);
        mTvBank.setOnClickListener(this);
        mTvApplicationRecord.setOnClickListener(this);
        mTvSecurityCenter.setOnClickListener(this);
        mTvAboutUs.setOnClickListener(this);

        mHeadAd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes mAdBase directly, which lines up because entries are appended
                // in banner-list order; the entry's link and title go to JumpIntent.jumpURL.
                JumpIntent.jumpURL(getActivity(), mAdBase.get(position).mLink,mAdBase.get(position).mTitle);
            }
        });
    }

    @Override
    protected void initData() {
        // The label is "v" followed by whatever Utils.getVersionName returns.
        mTvVersion.setText("v" + Utils.getVersionName(getActivity()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // About Us is the only entry opened without the login gate below.
            case R.id.tv_about_us://关于我们
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            default:
                // When gotoLogin returns true the click ends here and none of the section screens
                // below is opened.
                if (JumpIntent.gotoLogin(getActivity())) return;
                switch (v.getId()) {
                    case R.id.tv_security_center://安全中心
                        startActivity(new Intent(getActivity(), PersonalSafeActivity.class));
                        break;
                    case R.id.tv_basic_information://基本信息
                        JumpIntent.jumpUserInfo(getActivity());
                        break;
                    case R.id.tv_job_information://工作信息
                        JumpIntent.jumpJobInfo(getActivity());
                        break;
                    case R.id.tv_contact_infomation://联系方式
                        JumpIntent.jumpContactInfo(getActivity());
                        break;
                    case R.id.tv_collecting_credit://采集征信
                        JumpIntent.jumpCarrierOperatorInfo(getActivity());
                        break;
                    case R.id.tv_bank://银行
                        JumpIntent.jumpBankcardInfo(getActivity());
                        break;
                    case R.id.tv_application_record://申请记录
                        startActivity(new Intent(getActivity(), PersonalApplyForHistoryActivity.class));
                        break;
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty cid is treated as a logged-in user; only then are per-section flags
        // computed, each the negation of the matching JumpIntent.isEmpty check.
        if (!Check.isEmpty(XCApplication.userAllInfo.cid)) {
            Myinfo myinfo = new Myinfo();
            myinfo.isBasicInfoFull = !JumpIntent.isEmptyUserInfo();//基本信息
            myinfo.isJobInfoFull = !JumpIntent.isEmptyJobInfo();//工作信息
            myinfo.isContactInfoFull = !JumpIntent.isEmptyContactInfo();//联系人
            myinfo.isCarrieroperatorInfoFull = !JumpIntent.isEmptyCarrierOperatorInfo();//采集征信
            myinfo.isBankCardInfoFull = !JumpIntent.isEmptyBankcardInfo();//银行卡
            showFullState(myinfo);
        } else {
            // With no cid, passing null makes showFullState draw every section in its normal,
            // finished style instead of flagging any as unfinished.
            showFullState(null);
        }

        // Banners are requested again on each resume until a non-empty list has arrived; once
        // mBannerList holds items, later resumes skip the request.
        if (mBannerList == null || mBannerList.size() == 0) requestGetBanner();
    }

    private void requestGetBanner() {
        RequestParams params = new RequestParams(UrlConstant.BANNER_LIST);
        onRequest(REQUEST_BANNER_LIST, HttpMethod.GET, params, new TypeToken<BaseDto<List<Banner>>>() {
        }.getType());
    }

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        switch (postId) {
            case REQUEST_BANNER_LIST:
                // obj is the data part of the BaseDto<List<Banner>> named by the TypeToken in
                // requestGetBanner. A null or empty result leaves mAdBase untouched, and the next
                // onResume sees the empty mBannerList and asks again.
                mBannerList = (List<Banner>) obj;
                if (mBannerList == null || mBannerList.size() <= 0) return;
                for (int i = 0; i < mBannerList.size(); i++) {
                    // Each Banner becomes one carousel entry: icon is the image URL, while link
                    // and title are used when the item is tapped.
                    AutoGalleryBase itemBase = new AutoGalleryBase();
                    itemBase.mUrl = mBannerList.get(i).icon;
                    itemBase.mLink = mBannerList.get(i).link;
                    itemBase.mTitle = mBannerList.get(i).title;
                    mAdBase.add(itemBase);

                }
                // The adapter is set again and notified so the gallery rebuilds with the new
                // entries; mAdBase is not cleared first, which works because this branch only
                // fills it when no non-empty list was received before.
                mHeadAd.setAdapter(mAutoGalleryAdapter);
                mAutoGalleryAdapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * 显示完成状态和未完成状态
     */
    private void showFullState(Myinfo myinfo) {
        // For each of the five sections, a null myinfo or a true flag picks the normal icon and
        // label, and a false flag picks the not_finished pair; for example, a Myinfo with only
        // isJobInfoFull false leaves four sections normal and shows
        // ic_job_information_not_finished with the job_information_not_finished text.
        Drawable drawable;
        if (myinfo == null || myinfo.isBasicInfoFull) {
            drawable = getResources().getDrawable(R.drawable.ic_basic_information);
            // setBounds is required because setCompoundDrawables draws with the drawable's current
            // bounds; bounds from 0,0 to the minimum size put the icon at its natural size in the
            // top slot above the text, and every branch below repeats this.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvBasicInformation.setText(R.string.basic_information);
            mTvBasicInformation.setCompoundDrawables(null, drawable, null, null);
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_basic_information_not_finished);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvBasicInformation.setText(R.string.basic_information_not_finished);
            mTvBasicInformation.setCompoundDrawables(null, drawable, null, null);
        }

        if (myinfo == null || myinfo.isJobInfoFull) {
            drawable = getResources().getDrawable(R.drawable.ic_job_information);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvJobInformation.setText(R.string.job_information);
            mTvJobInformation.setCompoundDrawables(null, drawable, null, null);
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_job_information_not_finished);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvJobInformation.setText(R.string.job_information_not_finished);
            mTvJobInformation.setCompoundDrawables(null, drawable, null, null);
        }

        if (myinfo == null || myinfo.isContactInfoFull) {
            drawable = getResources().getDrawable(R.drawable.ic_contact_person);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvContactInfomation.setText(R.string.contact_person);
            mTvContactInfomation.setCompoundDrawables(null, drawable, null, null);
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_contact_person_not_finished);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvContactInfomation.setText(R.string.contact_person_not_finished);
            mTvContactInfomation.setCompoundDrawables(null, drawable, null, null);
        }

        if (myinfo == null || myinfo.isCarrieroperatorInfoFull) {
            drawable = getResources().getDrawable(R.drawable.ic_collecting_credit);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvCollectingCredit.setText(R.string.collecting_credit);
            mTvCollectingCredit.setCompoundDrawables(null, drawable, null, null);
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_collecting_credit_not_finished);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvCollectingCredit.setText(R.string.collecting_credit_not_finished);
            mTvCollectingCredit.setCompoundDrawables(null, drawable, null, null);
        }

        if (myinfo == null || myinfo.isBankCardInfoFull) {
            drawable = getResources().getDrawable(R.drawable.ic_bank);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvBank.setText(R.string.bank);
            mTvBank.setCompoundDrawables(null, drawable, null, null);
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_bank_not_finished);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvBank.setText(R.string.bank_not_finished);
            mTvBank.setCompoundDrawables(null, drawable, null, null);
        }
    }
}
