/*
 * Shows a list of photos full screen as a swipeable, pinch-zoomable pager. getIntent packs the
 * list and the starting page into the intent, and initData reads them back to build an adapter
 * that recycles image views through a cache. Tapping any image closes the screen.
 */
package xin.vico.car.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evdeno.tyhj.R;

import java.util.ArrayList;
import java.util.LinkedList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import xin.vico.car.dto.MorePhotoInfo;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.widget.PinchImageView;
import xin.vico.car.widget.PinchImageViewPager;

public class PersonalMoreInfoImageActivity extends BaseActivity implements View.OnClickListener {

    private PinchImageViewPager mPager;

    ImageOptions imageOptions = new ImageOptions.Builder()
            .setLoadingDrawableId(R.drawable.default_banner)
            .build();

    /**
     * The list travels as a Serializable under "listData" and the start page under "position".
     * initData reads both with the same keys, and the position defaults to 0.
     */
    public static Intent getIntent(Context context, ArrayList<MorePhotoInfo> listData, int position) {
        Intent intent = new Intent(context, PersonalMoreInfoImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("listData", listData);
        intent.putExtras(bundle);
        intent.putExtra("position", position);
        return intent;
    }

    @Override
    protected int initLayoutRes() {
        return R.layout.activity_personal_more_photo;
    }

    @Override
    protected void initView() {
        mPager = (PinchImageViewPager) findViewById(R.id.pager);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        final ArrayList<MorePhotoInfo> listData = (ArrayList<MorePhotoInfo>) getIntent().getSerializableExtra("listData");
        int position = getIntent().getIntExtra("position", 0);

        // Holds page views removed by destroyItem so that instantiateItem can reuse them instead
        // of creating new ones.
        final LinkedList<PinchImageView> viewCache = new LinkedList<PinchImageView>();

        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return listData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                PinchImageView piv;
                // Reused views get reset() before a new image is bound. Every cached view was
                // created in the else branch, so each one already has the tap-to-finish listener.
                if (viewCache.size() > 0) {
                    piv = viewCache.remove();
                    piv.reset();
                } else {
                    piv = new PinchImageView(PersonalMoreInfoImageActivity.this);
                    piv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
                // Binds the photo URL at this page's position, showing the default banner while it
                // loads.
                x.image().bind(piv, listData.get(position).url, imageOptions);
                container.addView(piv);
                return piv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                PinchImageView piv = (PinchImageView) object;
                container.removeView(piv);
                // The removed view is queued for reuse, so the cache only grows by pages that have
                // scrolled out.
                viewCache.add(piv);
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                // Tells the pager which view is the current page so that it can route pinch
                // handling to that view.
                mPager.setMainPinchImageView((PinchImageView) object);
            }
        });
        mPager.setCurrentItem(position);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }

}
