/*
 * Shows a list of discovery items from the API, three shortcut rows that open web pages, and a
 * header that turns slightly transparent once the page scrolls past a third of its height. The
 * list is fetched when the fragment is visible to the user, from initData or setUserVisibleHint,
 * so each time the visible hint turns true the fetch runs again. A one-time global-layout listener
 * measures the header before the scroll listener is installed, because the threshold needs the
 * laid-out height.
 */
package com.evdeno.tyhj.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.adapter.FindAdapter;
import com.evdeno.tyhj.b.ApiClient;
import com.evdeno.tyhj.b.ApiSubscriber;
import com.evdeno.tyhj.resDto.FindDto;
import com.evdeno.tyhj.utils.StatusBarUtils;
import com.evdeno.tyhj.view.GradationScrollView;
import com.evdeno.tyhj.view.LoadMoreRecyclerView;
import com.evdeno.tyhj.view.RecycleViewDivider;
import com.evdeno.tyhj.view.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现
 */
public class FindFragment extends BaseFragment {

  private FindAdapter adapter;
  /**
   * Found with findViewById rather than bound, and given an adapter in initViews so it always has
   * one before data arrives.
   */
  private LoadMoreRecyclerView listView;
  /**
   * Replaced by the server's list on a successful load instead of being filled in place.
   */
  private List<FindDto> findList = new ArrayList<FindDto>();
  @BindView(R.id.ll_find_list) LinearLayout ll_find_list;

  @BindView(R.id.scrollview) GradationScrollView scrollView;

  @BindView(R.id.find_top) RelativeLayout mTopLayout;

  @Override protected void initData() {
    // Loads only if already visible; otherwise setUserVisibleHint starts the load once the
    // fragment becomes visible.
    if (getUserVisibleHint()) {
      loadFindList();
    }
  }

  @Override protected void initViews(View view) {

    adapter = new FindAdapter(getActivity(), findList);
    listView = (LoadMoreRecyclerView) view.findViewById(R.id.find_list);
    listView.setLayoutManager(new LinearLayoutManager(getActivity()));
    listView.setAdapter(adapter);
    int dividHeight = getResources().getDimensionPixelOffset(R.dimen.list_divider);
    int dividColor = getResources().getColor(R.color.item_split);
    listView.addItemDecoration(new RecycleViewDivider(getContext(), 0,
        dividHeight, dividColor));

    //根据获得的高度，监听滚动
    initScrollListener();
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_find;
  }

  private void loadFindList() {
    ApiClient.getApi().getFindList()
        .b(b.g.a_2.a())
        .a(new b.c.a_2() {
          @Override public void call() {
            progressDialog.show();
          }
        })
        .b(b.a.b.a_2.a())
        .a(b.a.b.a_2.a())
        .b(new ApiSubscriber<List<FindDto>>(getActivity()) {
          @Override public void onFailure(Throwable e) {
            // getActivity is checked because the response can arrive after the fragment has
            // detached.
            if (progressDialog != null
                && progressDialog.isShowing()
                && getActivity() != null
                && !getActivity().isFinishing()) {
              progressDialog.dismiss();
            }
          }

          @Override public void onSuccess(List<FindDto> list) {

            if (progressDialog != null
                && progressDialog.isShowing()
                && getActivity() != null
                && !getActivity().isFinishing()) {
              progressDialog.dismiss();
            }
            // A detached fragment has no activity to build an adapter with, so the result is
            // dropped.
            if (getActivity() == null) {
              return;
            }

            // A new adapter wraps the server's list and replaces the old one, so earlier items are
            // not kept.
            findList = list;
            adapter = new FindAdapter(getActivity(), findList);
            adapter.notifyDataSetChanged();
            listView.setAdapter(adapter);
          }
        });
  }

  @OnClick({ R.id.ll_road_help, R.id.ll_drive_service, R.id.ll_insuranceclaim }) public void onClick(
      View view) {
    // All three rows open WebActivity and differ only in the to parameter: 1 for insurance claim,
    // 2 for road help, 3 for drive service.
    Intent intent = new Intent();
    intent.setClass(getActivity(), WebActivity.class);
    switch (view.getId()) {
      case R.id.ll_insuranceclaim:
        intent.putExtra("url", ApiClient.BASE_URL + "/client/activity/claim?to=1");
        break;
      case R.id.ll_road_help:
        intent.putExtra("url", ApiClient.BASE_URL + "/client/activity/claim?to=2");
        break;
      case R.id.ll_drive_service:
        intent.putExtra("url", ApiClient.BASE_URL + "/client/activity/claim?to=3");
        break;
    }
    startActivity(intent);
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Runs each time the visible hint turns true, so the list is fetched again on every show.
    if (getUserVisibleHint()) {
      loadFindList();
    }
  }



  /**
   * Header height in pixels, 0 until the header's first layout.
   */
  private int topHeight;

  private void initScrollListener() {
    mTopLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        // The listener removes itself, so the height is read on the first layout only.
        mTopLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        topHeight = mTopLayout.getHeight();

        scrollView.setScrollViewListener(new GradationScrollView.ScrollViewListener() {
          @Override
          public void onScrollChanged2(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
            StatusBarUtils.update(getActivity());
            // For a 300-pixel header the threshold is 100: scroll positions up to 100 keep the
            // header fully opaque, and beyond that it is drawn at 0.8 alpha.
            if (y <= topHeight / 3) {
              mTopLayout.setAlpha(1f);
            } else {
              mTopLayout.setAlpha(0.8f);
            }
          }
        });
      }
    });
  }
}
