/*
 * Picks one child screen from the loan's borrowState and shows it in R.id.content. onResume either
 * reuses the cached XCApplication.borrowDto or, after the app had gone to the background, fetches
 * a fresh one first, and both paths end in updateView. updateView hides every child created so
 * far, then adds the matching child on first use or simply shows it afterwards, so children are
 * kept alive and toggled rather than rebuilt. The isActive flag is the only state carried from
 * onStop to onResume.
 */
package xin.vico.car.ui.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.reflect.TypeToken;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.BorrowDto;
import xin.vico.car.ui.MainEvaluateActivity;
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.Utils;

public class MainFragment extends BasicFragment {
    /**
     * 是否回复数据
     */
    private boolean isActive = true;
    private android.support.v4.app.FragmentManager mFragmentManager;
    private android.support.v4.app.FragmentTransaction mTransaction;
    private final int REQUEST_BORROW_GET = 1;
    /**
     * Each child field stays null until updateView first needs that screen. hideFragments relies
     * on the non-null fields to know which children have been added.
     */
    MainNeedSupplyingFragment mainNeedSupplyingFragment;
    MainCheckingFragment mainCheckingFragment;
    MainRepaymentFragment mainRepaymentFragment;
    MainExtendLimitAuditingFragment mainExtendLimitAuditingFragment;
    MainExtendLimitNeedSupplyingFragment mainExtendLimitNeedSupplyingFragment;
    MainExtendLimitFailedFragment mainExtendLimitFailedFragment;
    MainBankFragment mainBankFragment;
    MainContractFragment mainContractFragment;
    MainCheckContractFragment mainCheckContractFragment;
    MainLoaningFragment mainLoaningFragment;

    MainEvaluateActivity mainEvaluateFragment;

    @Override
    protected int initLayoutRes() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
    }


    @Override
    public void onStop() {
        super.onStop();
        // The flag is cleared only when Utils.isAppOnForeground reports false. When it reports
        // true, the next resume reuses the cached record.
        if (!Utils.isAppOnForeground(getActivity())) {
            isActive = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a background stop the record is refetched, and updateView then runs from
        // onPostSuccess. The flag is reset before the request so that later resumes go straight to
        // updateView.
        if (!isActive) {
            isActive = true;
            requestGetBorrow();
        } else {
            updateView();
        }
    }

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        switch (postId) {
            case REQUEST_BORROW_GET:
                //获取当前借款信息
                XCApplication.borrowDto = (BorrowDto) obj;
                updateView();
                break;
            default:
                break;
        }
    }

    private void updateView() {
        // Children go into the activity's support FragmentManager, not a child manager. That is
        // the manager their own getFragmentManager returns, which is why their replace calls can
        // swap them out of R.id.content.
        android.support.v4.app.FragmentManager mFragmentManager = getActivity().getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        // Hiding everything first leaves at most one of these children visible. If borrowDto is
        // null or borrowState matches no branch, the transaction only hides.
        hideFragments(mTransaction);
        // Each state test puts the literal first, so a null borrowState matches no branch instead
        // of throwing.
        if (XCApplication.borrowDto != null) {
            //审核中 Auditing
            if ("Auditing".equals(XCApplication.borrowDto.borrowState)) {
                // The first visit creates and adds the child. Later visits only show the existing
                // instance, which keeps its view and fields.
                if (mainCheckingFragment == null) {
                    mainCheckingFragment = new MainCheckingFragment();
                    mTransaction.add(R.id.content, mainCheckingFragment);
                } else {
                    mTransaction.show(mainCheckingFragment);
                }
            }
            //需要补充信息NeedSupplying
            else if ("NeedSupplying".equals(XCApplication.borrowDto.borrowState)) {
                if (mainNeedSupplyingFragment == null) {
                    mainNeedSupplyingFragment = new MainNeedSupplyingFragment();
                    mTransaction.add(R.id.content, mainNeedSupplyingFragment);
                } else {
                    mTransaction.show(mainNeedSupplyingFragment);
                }
                //绑卡界面
            } else if ("SignContract".equals(XCApplication.borrowDto.borrowState) && !XCApplication.borrowDto.isBankCardVerified) {
                // SignContract splits on isBankCardVerified. An unverified card lands on the bank
                // screen, and only a verified one reaches the contract branch, so this test must
                // stay ahead of the plain SignContract test.
                if (mainBankFragment == null) {
                    mainBankFragment = new MainBankFragment();
                    mTransaction.add(R.id.content, mainBankFragment);
                } else {
                    mTransaction.show(mainBankFragment);
                }

                //签合同界面
            } else if ("SignContract".equals(XCApplication.borrowDto.borrowState)) {
                if (mainContractFragment == null) {
                    mainContractFragment = new MainContractFragment();
                    mTransaction.add(R.id.content, mainContractFragment);
                } else {
                    mTransaction.show(mainContractFragment);
                }
            }
            //复审合同中 VerifyContract
            else if ("VerifyContract".equals(XCApplication.borrowDto.borrowState)) {
                if (mainCheckContractFragment == null) {
                    mainCheckContractFragment = new MainCheckContractFragment();
                    mTransaction.add(R.id.content, mainCheckContractFragment);
                } else {
                    mTransaction.show(mainCheckContractFragment);
                }

            } else if ("Loaning".equals(XCApplication.borrowDto.borrowState)) {
                if (mainLoaningFragment == null) {
                    mainLoaningFragment = new MainLoaningFragment();
                    mTransaction.add(R.id.content, mainLoaningFragment);
                } else {
                    mTransaction.show(mainLoaningFragment);
                }
            } else if ("Repayment".equals(XCApplication.borrowDto.borrowState)) {
                //还款中 Repayment
                if (mainRepaymentFragment == null) {
                    mainRepaymentFragment = new MainRepaymentFragment();
                    mTransaction.add(R.id.content, mainRepaymentFragment);
                } else {
                    mTransaction.show(mainRepaymentFragment);
                }
            } else if ("ExtendLimitAuditing".equals(XCApplication.borrowDto.borrowState)) {
                //扩额审批中 ExtendLimitAuditing
                if (mainExtendLimitAuditingFragment == null) {
                    mainExtendLimitAuditingFragment = new MainExtendLimitAuditingFragment();
                    mTransaction.add(R.id.content, mainExtendLimitAuditingFragment);
                } else {
                    mTransaction.show(mainExtendLimitAuditingFragment);
                }
            } else if ("ExtendLimitNeedSupplying".equals(XCApplication.borrowDto.borrowState)) {
                //扩额待补充 ExtendLimitNeedSupplying
                if (mainExtendLimitNeedSupplyingFragment == null) {
                    mainExtendLimitNeedSupplyingFragment = new MainExtendLimitNeedSupplyingFragment();
                    mTransaction.add(R.id.content, mainExtendLimitNeedSupplyingFragment);
                } else {
                    mTransaction.show(mainExtendLimitNeedSupplyingFragment);
                }
            } else if ("ExtendLimitFailed".equals(XCApplication.borrowDto.borrowState)) {
                //扩额失败 ExtendLimitFailed
                if (mainExtendLimitFailedFragment == null) {
                    mainExtendLimitFailedFragment = new MainExtendLimitFailedFragment();
                    mTransaction.add(R.id.content, mainExtendLimitFailedFragment);
                } else {
                    mTransaction.show(mainExtendLimitFailedFragment);
                }
            }
        }
        // A single commit applies the hides and the add or show together. commitAllowingStateLoss
        // avoids the exception a plain commit throws when a late network response arrives after
        // the activity saved its state.
        mTransaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有fragment
     *
     * @param transaction
     */
    private void hideFragments(android.support.v4.app.FragmentTransaction transaction) {
        // Covers only the ten children kept in fields.
        if (mainCheckingFragment != null) {
            // Hiding rather than removing keeps each child's view for its next show. A null field
            // means that child was never added.
            transaction.hide(mainCheckingFragment);
        }
        if (mainNeedSupplyingFragment != null) {
            transaction.hide(mainNeedSupplyingFragment);
        }
        if (mainRepaymentFragment != null) {
            transaction.hide(mainRepaymentFragment);
        }
        if (mainExtendLimitAuditingFragment != null) {
            transaction.hide(mainExtendLimitAuditingFragment);
        }
        if (mainExtendLimitNeedSupplyingFragment != null) {
            transaction.hide(mainExtendLimitNeedSupplyingFragment);
        }
        if (mainExtendLimitFailedFragment != null) {
            transaction.hide(mainExtendLimitFailedFragment);
        }
        if (mainBankFragment != null) {
            transaction.hide(mainBankFragment);
        }
        if (mainContractFragment != null) {
            transaction.hide(mainContractFragment);
        }
        if (mainCheckContractFragment != null) {
            transaction.hide(mainCheckContractFragment);
        }
        if (mainLoaningFragment != null) {
            transaction.hide(mainLoaningFragment);
        }
    }

    /**
     * 获取当前借款信息
     */
    private void requestGetBorrow() {
        // This is a GET with no parameters. The BaseDto<BorrowDto> type lets onPostSuccess cast
        // obj straight to BorrowDto.
        RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
        onRequest(REQUEST_BORROW_GET, HttpMethod.GET, params,
                new TypeToken<BaseDto<BorrowDto>>() {
                }.getType());
    }

}
