package com.evdeno.tyhj.Activity.Loan;

import xin.vico.car.ui.New_PersonalInfoActivity;

/**
 * 个人资料 (loan profile steps). The step fragments cast their host to New_PersonalInfoActivity,
 * so this entry point of the main app is that screen under the name its callers use.
 */
public class BaseInfoActivity extends New_PersonalInfoActivity {
}
