/*
 * Abstract fragment base that inflates the subclass's layout, binds ButterKnife views to it, and
 * then runs initViews followed by initData once the view exists.
 */
package com.evdeno.tyhj.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.view.LoadingDialog;

public abstract class BaseFragment extends Fragment {



	protected Context context;
	protected View rootView;

	public abstract int getLayoutId();

	protected abstract void initViews(View rootView);

	protected abstract void initData();

	LoadingDialog progressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		rootView = inflater.inflate(getLayoutId(), container, false);
		// context is the host activity and is set before binding, so bound code can use it.
		context = getActivity();
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		initViews(view);
		initData();
		// The loading dialog is created after initViews and initData, so it is still null while
		// they run.
		progressDialog = new LoadingDialog(getActivity(),R.style.MyProgressDialog);
	}


}
