/*
 * Keeps a container that holds at most one visible child fragment, chosen from the current borrow
 * state. Children are created on first need and afterwards only hidden or shown, so each keeps its
 * own state between switches. The choice is made on resume and on every visibility change. Each of
 * those two hooks also installs its own subscriber into the shared static field, and they react
 * differently to a status string. onDestroy releases the static reference only if no other
 * subscriber has replaced it.
 */
package com.evdeno.tyhj.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import butterknife.BindView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.utils.ToastUtils2;

/**
 * Container that shows one of four child fragments in R.id.container, chosen by
 * MyApplication.borrowDto.borrowState.
 */
public class CarFinanceFragment extends BaseFragment {
    @BindView(R.id.container)
    FrameLayout container;


    /**
     * Null means that child has never been shown. After its first showFragment call it stays
     * attached to the container and is reused.
     */
    private CarFinacnceNoLoanFragment noLoanFragment;
    private CarFinanceCheckingFragment checkingFragment;
    private CarFinanceRepaymentFragment repaymentFragment;
    private CarfinanceNeedSupplyFragment needSupplyFragment;
/**
 * Reassigned each time the fragment resumes or its visibility changes. Publishers reach whichever
 * subscriber was assigned last.
 */
public static Subscriber<String> statusSubscriber;
    /**
     * Records the subscriber this instance last installed, so onDestroy can tell whether
     * statusSubscriber still points at it or at another instance's subscriber.
     */
    private Subscriber<String> ownSubscriber;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_finance;


        }

    /**
     * 隐藏Fragment
     *
     * @param ft
     */
    private void hideFragments(FragmentTransaction ft) {
        // Hiding every created child before the switch adds or shows one keeps at most one of them
        // visible once the transaction runs.
        if (noLoanFragment != null) {//不为空才隐藏
            ft.hide(noLoanFragment);
        }
        if (checkingFragment != null) {//不为空才隐藏
            ft.hide(checkingFragment);
        }
        if (repaymentFragment != null) {
            ft.hide(repaymentFragment);
        }
        if (needSupplyFragment != null) {
            ft.hide(needSupplyFragment);
        }
    }

    /**
     * 根据借款状态显示对应的Fragment，borrowDto为null时显示无申请界面
     */
    private void updateFragmentByState(){
        // Maps borrowState to a child: null borrowDto gives 1, "Overdue" gives 3 and "PauseUser"
        // gives 4. The SignContract, VerifyContract and Loaning branch, and any state no branch
        // names, call nothing, so whatever child is already shown stays.
        if (null == MyApplication.borrowDto) {
            showFragment(1);
        } else if ("Auditing".equals(MyApplication.borrowDto.borrowState)) {// 申请待审核
            showFragment(2);

        } else if ("Processing".equals(MyApplication.borrowDto.borrowState)
                || "Unprocessed".equals(MyApplication.borrowDto.borrowState)
                || "ProcessingBack".equals(MyApplication.borrowDto.borrowState)
                || "PauseCar".equals(MyApplication.borrowDto.borrowState)) {// 申请处理中
            showFragment(2);
        } else if ("NeedSupplying".equals(MyApplication.borrowDto.borrowState)
                || "PauseUser".equals(MyApplication.borrowDto.borrowState)) {// 申请需要补交资料
            showFragment(4);
        } else if (("SignContract".equals(MyApplication.borrowDto.borrowState) && !MyApplication.borrowDto.isBankCardVerified)
                || "SignContract".equals(MyApplication.borrowDto.borrowState)
                || "VerifyContract".equals(MyApplication.borrowDto.borrowState)
                || "Loaning".equals(MyApplication.borrowDto.borrowState)) {// 签约及放款中，不切换界面
        } else if ("Repayment".equals(MyApplication.borrowDto.borrowState)) {// 待还款
            showFragment(3);
        } else if ("ExtendLimitAuditing".equals(MyApplication.borrowDto.borrowState)) {// 正在审核提额资料
            showFragment(2);
        } else if ("ExtendLimitNeedSupplying".equals(MyApplication.borrowDto.borrowState)) {// 需要客户补充提额资料
            showFragment(4);
        } else if ("ExtendLimitFailed".equals(MyApplication.borrowDto.borrowState)) {// 提额资料审核失败
            showFragment(3);
        } else if ("CustomerHasPay".equals(MyApplication.borrowDto.borrowState)) {// 客户已还款
            showFragment(2);
        } else if ("Overdue".equals(MyApplication.borrowDto.borrowState)) {// 逾期
            showFragment(3);
        } else if ("WaitCustomerPay".equals(MyApplication.borrowDto.borrowState)) {// 等待客户还款
            showFragment(2);
        }


    }


    @Override
    protected void initData() {

    }

    /**
     * @param type 需要显现的Fragment
     */
    public void showFragment(int type) {
        // Uses the activity's fragment manager, not a child manager, so the children are added to
        // R.id.container through the activity.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        hideFragments(ft);
        // Types 1 to 4 each select one child. Any other type, such as 0, reaches default after
        // hideFragments, so the commit hides every child and shows none.
        switch (type) {

            case 1://未申请
                // The first call adds the new instance to the container. Later calls only show the
                // kept instance, so the same child is never added twice.
                if (noLoanFragment == null) {
                    noLoanFragment = new CarFinacnceNoLoanFragment();
                    ft.add(R.id.container, noLoanFragment);

                } else {
                    ft.show(noLoanFragment);
                }

              // Each time the no-application view is shown, "4" is published to
              // ManagerFragment.observer on the main thread.
              Observable.just("4").observeOn(AndroidSchedulers.mainThread()).subscribe(ManagerFragment.observer);
                break;
            case 2://提交申请
                if (checkingFragment == null) {
                    checkingFragment = new CarFinanceCheckingFragment();
                    ft.add(R.id.container, checkingFragment);
                } else {
                    ft.show(checkingFragment);
                }

                break;
            case 3://还款期间
                if (repaymentFragment == null) {
                    repaymentFragment = new CarFinanceRepaymentFragment();
                    ft.add(R.id.container, repaymentFragment);
                } else {
                    ft.show(repaymentFragment);
                }
                break;
            case 4://需要补充资料
                if (needSupplyFragment == null) {
                    needSupplyFragment = new CarfinanceNeedSupplyFragment();
                    ft.add(R.id.container, needSupplyFragment);
                } else {
                    ft.show(needSupplyFragment);
                }
                break;
            default:
                break;
        }
        // commit is asynchronous; the switch takes effect when the manager runs its pending
        // transactions.
        ft.commit();
    }

    @Override
    protected void initViews(View view) {

    }




    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show, so the child is re-chosen even while hidden.
        updateFragmentByState();


       // With this subscriber, a status event re-reads borrowState and shows the status text as a
       // toast.
       statusSubscriber = ownSubscriber = new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                onStatusChanged(s);
            }

            private void onStatusChanged(String status) {
                // The status string only supplies the toast text. The child is still chosen from
                // MyApplication.borrowDto alone.
                updateFragmentByState();
                ToastUtils2.show(getActivity(),status);
            }
        };



    }

    @Override
    public void onResume() {
        super.onResume();
        // After this runs, the subscriber built here replaces the one from onHiddenChanged. Events
        // then follow the "noloan" rule below until visibility changes again.
        updateFragmentByState();

        // With this subscriber, "noloan" forces the no-application view even if borrowDto is still
        // set. Any other status re-reads borrowState.
        statusSubscriber = ownSubscriber = new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                onStatusChanged(s);
            }

            private void onStatusChanged(String status) {
                // Only the exact, case-sensitive string "noloan" selects case 1. Any other string,
                // such as "Repayment", does not choose a view itself: it only makes
                // updateFragmentByState re-read borrowState.
                if (status.equals("noloan")) {
                    showFragment(1);
                }else {
                    updateFragmentByState();
                }

            }
        };
    }

    @Override
    public void onDestroy() {
        // Another instance may have reassigned the static field since this one did. Clearing it
        // only when it still holds ownSubscriber leaves that newer subscriber in place.
        if (statusSubscriber == ownSubscriber) {
            statusSubscriber = null;
        }
        ownSubscriber = null;
        super.onDestroy();
    }


}
