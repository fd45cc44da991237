/*
 * Drives a three-step car picker: brand, then series, then model. The user then gets the choice
 * back or is sent on to MainEvaluateActivity. initData fires the brand request. Each request
 * carries one of the three postId constants, and onPostSuccess branches on that id to fill the
 * matching list. A click in one list issues the next request, and the responses slide the series
 * and model panels in with nineoldandroids animators. The selection fields carName, brandId,
 * brandName and seriesId are written step by step, so the final model click can put all of them
 * into one Intent. The letter overlay is added to the window in initView and removed in onDestroy.
 */
package xin.vico.car.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.google.gson.reflect.TypeToken;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.CarBrandDto;
import xin.vico.car.dto.CarBrandNameDto;
import xin.vico.car.dto.CarModelDetailDto;
import xin.vico.car.dto.CarModelDetailListDto;
import xin.vico.car.dto.CarModelDto;
import xin.vico.car.dto.CarModelListDto;
import xin.vico.car.dto.HotBrandsDto;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.Utils;
import xin.vico.car.view.car.HotCarGridAdapter;
import xin.vico.car.view.car.ModelAdapter;
import xin.vico.car.view.car.ModelDetailAdapter;
import xin.vico.car.view.car.MyLetterListView;

/**
 * Also serves as the click listener for the two back bars of the sliding panels.
 */
public class CarListActivity extends BaseActivity implements View.OnClickListener {

    // 车辆列表
    private ListView brandListView;
    /**
     * Holds a ListAdapter only after the brand response arrives; it stays null until then.
     */
    private BaseAdapter adapter;
    /**
     * All brands flattened from the A to Z groups in that order. BrandClickListener indexes it by
     * list position minus the two header rows.
     */
    private ArrayList<CarBrandNameDto> brandNames;
    // 定位的城市
    private View city_locating_state;
    /**
     * Floating letter bubble, attached straight to the WindowManager rather than to the layout.
     */
    private TextView overlay;
    private MyLetterListView letterListView;
    /**
     * Maps a prefix to the index in brandNames of the first brand with that prefix, not counting
     * header rows. It is rebuilt by each new ListAdapter.
     */
    private HashMap<String, Integer> alphaIndexer;
    /**
     * Same length as brandNames; only the index where a prefix run starts holds the letter, and
     * every other slot stays null.
     */
    private String[] sections;
    private Handler handler;
    /**
     * A Runnable posted on handler to hide the overlay one second after the last letter change; it
     * never starts a thread.
     */
    private OverlayThread overlayThread;
    // 热门车布局
    View hotBrandHeader;
    /**
     * ll_model is the series panel and ll_model_detail is the model panel; both are moved by
     * translationX, and the back bars only translate them.
     */
    private View ll_model, rl_model_back, ll_model_detail, rl_model_detail_back;
    private ListView model_list;
    //车型数据
    private List<CarModelDto> carModelList;
    private ModelAdapter mModelAdapter;
    /**
     * search() clears and refills this same list object in place, then notifies
     * mModelDetailAdapter.
     */
    private List<CarModelDetailDto> carModelDetailList;
    //车款ListView
    private ListView model_detail_list;

    private ModelDetailAdapter mModelDetailAdapter;

    private ViewGroup gearsRadioGroup;
    private ViewGroup litersRadioGroup;
    //热门车数据
    ArrayList<HotBrandsDto> hotCar = new ArrayList<>();

    WindowManager windowManager;
    HotCarGridAdapter hotAdapter;
    /**
     * Selection carried across the steps. carName is the brand name after a brand click, "brand
     * series" after a series click, and the full model name after a model click.
     */
    private String carName, brandId, brandName, seriesId, modelId;

    /**
     * Request ids passed to onRequest and matched in onPostSuccess; they must stay distinct.
     */
    private final int REQUEST_BRAND_LIST = 0;
    private final int REQUEST_MODEL_LIST = 1;
    private final int REQUEST_MODEL_DETAIL_LIST = 2;

    /**
     * The current gear and displacement filters; an empty string means no filter, and both are
     * reset whenever a new model list arrives.
     */
    public String searchGear = "";
    public String liters = "";

    @Override
    protected int initLayoutRes() {
        return R.layout.public_carhot;
    }

    @Override
    protected void initView() {
        // 实现车辆的list和需要字母顺序的listview（包括adapter）
        brandListView = (ListView) findViewById(R.id.public_allcity_list);
        letterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);

        // 加入头部区域
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The first of two non-selectable headers (the false flag). Because of these two headers,
        // BrandClickListener subtracts 2 from the position.
        View hotheadview = inflater.inflate(
                R.layout.public_carhot_header_padding, brandListView, false);
        brandListView.addHeaderView(hotheadview, null, false);

        hotBrandHeader = inflater.inflate(R.layout.public_carhot_allcity, brandListView,
                false);
        GridView gridView = (GridView) hotBrandHeader
                .findViewById(R.id.public_hotcity_list);
        brandListView.addHeaderView(hotBrandHeader, null, false);

        hotAdapter = new HotCarGridAdapter(this, hotCar);

        gridView.setAdapter(hotAdapter);
        // Hot brand click: title fills both carName and brandName, then the series request goes
        // out directly, as a list click would do.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                carName = hotCar.get(position).title;
                brandId = hotCar.get(position).brandId;
                brandName = hotCar.get(position).title;
                seriesList(REQUEST_MODEL_LIST, hotCar.get(position).brandId);
            }
        });


        // Letter strip touches jump the brand list through alphaIndexer.
        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        alphaIndexer = new HashMap<>();
        handler = new Handler();
        overlayThread = new OverlayThread();
        // The overlay must exist before any letter touch, because LetterListViewListener and
        // OverlayThread use it without a null check.
        initOverlay();
        brandListView.setOnItemClickListener(new BrandClickListener());

        ll_model = findViewById(R.id.ll_model);
        rl_model_back = findViewById(R.id.rl_model_back);
        rl_model_back.setOnClickListener(this);
        model_list = (ListView) findViewById(R.id.model_list);
        model_list.setOnItemClickListener(new SeriesClickListener());
        ll_model_detail = findViewById(R.id.ll_model_detail);
        rl_model_detail_back = findViewById(R.id.rl_model_detail_back);
        rl_model_detail_back.setOnClickListener(this);

        gearsRadioGroup = (ViewGroup) findViewById(R.id.gearsRadioGroup);
        litersRadioGroup = (ViewGroup) findViewById(R.id.litersRadioGroup);

        // Fixes the model panel to half the screen width; the opening animation moves it from
        // screen width to half, so it ends on the right half.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ll_model_detail.getLayoutParams();
        lp.width = Utils.getWindowScreenWidth(this) / 2;
        ll_model_detail.setLayoutParams(lp);
        model_detail_list = (ListView) findViewById(R.id.model_detail_list);
        model_detail_list.setOnItemClickListener(new ModelClickListener());

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Starts the chain; no list has data until this brand response is handled.
        brandList(REQUEST_BRAND_LIST);
    }

    @Override
    protected String getTitleString() {
        return "车型选择";
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode rather than requestCode: any RESULT_OK result has its "city"
        // extra passed on under result code 2, and this activity then closes.
        switch (resultCode) {
            case RESULT_OK:
                String city = data.getStringExtra("city");
                Intent intent = new Intent();
                intent.putExtra("city", city);
                setResult(2, intent);
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 初始化右侧字母提示浮层
     */
    private void initOverlay() {
        // Inflated with a null root, so its size comes from the WindowManager.LayoutParams below.
        overlay = (TextView) LayoutInflater.from(this).inflate(
                R.layout.overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        // An application window that is neither focusable nor touchable, so touches pass through
        // to the list under it; translucent so the bubble's background can blend.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlay, lp);
    }

    @Override
    protected void onDestroy() {
        // The overlay was added to the window manager directly, so it is removed before
        // super.onDestroy so that it does not stay attached after the activity is gone.
        windowManager.removeView(overlay);
        super.onDestroy();
    }

    /**
     * 品牌列表点击
     */
    class BrandClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos,
                                long id) {
            // 列表前有两个头部
            carName = brandNames.get(pos - 2).name;
            // Worked example: a tap on list position 5 reads brandNames index 3, and positions 0
            // and 1 are the headers.
            brandId = brandNames.get(pos - 2).brandId;
            brandName = brandNames.get(pos - 2).name;
            seriesList(REQUEST_MODEL_LIST, brandNames.get(pos - 2).brandId);
        }

    }

    class SeriesClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos,
                                long id) {
            // With brandName "X" and a series named "Y", carName becomes "X Y"; ModelClickListener
            // later sends it as seriesName.
            carName = brandName + " " + carModelList.get(pos).name;
            seriesId = carModelList.get(pos).seriesId;
            modelList(REQUEST_MODEL_DETAIL_LIST, carModelList.get(pos).seriesId);
        }

    }

    class ModelClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos,
                                long id) {
            // carName ("brand series") is replaced by the full model name here; "seriesName" keeps
            // the former.
            String seriesName = carName;
            carName = carModelDetailList.get(pos).fullName;
            modelId = carModelDetailList.get(pos).modelId;

            // The result holds both the ids and the display names of brand, series and model, plus
            // the model's styleYear under "year".
            Intent intent = new Intent();
            intent.putExtra("name", carName);
            intent.putExtra("modelId", modelId);
            intent.putExtra("year", carModelDetailList.get(pos).styleYear);
            intent.putExtra("brandId", brandId);
            intent.putExtra("seriesId", seriesId);
            intent.putExtra("brandName", brandName);
            intent.putExtra("seriesName", seriesName);
            intent.putExtra("modelName", carModelDetailList.get(pos).name);

            // When the caller passed "fromApply" with that same value, the choice is returned with
            // RESULT_OK; otherwise MainEvaluateActivity opens with the same extras. This screen
            // closes in both cases.
            if ("fromApply".equals(getIntent().getStringExtra("fromApply"))) {
                setResult(RESULT_OK, intent);
                finish();
            } else {
                intent.setClass(CarListActivity.this,
                        MainEvaluateActivity.class);
                startActivity(intent);
                finish();
            }
        }

    }

    private class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            // A letter with no brands is not in alphaIndexer, so the touch is ignored and the
            // overlay stays hidden.
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                // Adds the header count, so a prefix that starts at brandNames index 10 selects
                // list row 12.
                brandListView.setSelection(position + brandListView.getHeaderViewsCount());
                // sections[position] is never null here, because alphaIndexer only stores indices
                // where a prefix run starts, and those slots hold the letter.
                overlay.setText(sections[position]);
                overlay.setVisibility(View.VISIBLE);
                // Cancelling the pending hide first restarts the one-second timer, so a quick
                // swipe keeps the bubble up until one second after the last letter.
                handler.removeCallbacks(overlayThread);
                handler.postDelayed(overlayThread, 1000);
            }
        }

    }

    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the row views for brandNames and, as a side effect, rebuilds the activity's
     * alphaIndexer and sections. This assumes equal prefixes sit next to each other; a prefix that
     * appears again later would overwrite its alphaIndexer entry.
     */
    private class ListAdapter extends BaseAdapter {
        private List<CarBrandNameDto> list;
        private LayoutInflater inflater;

        public ListAdapter(Context context, List<CarBrandNameDto> list) {
            this.inflater = LayoutInflater.from(context);
            this.list = list;
            alphaIndexer = new HashMap<>();
            sections = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
                // 当前汉语拼音首字母
                String currentStr = list.get(i).prefix;
                // 上一个汉语拼音首字母，如果不存在为“ ”
                String previewStr = (i - 1) >= 0 ? list.get(i - 1).prefix : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = list.get(i).prefix;
                    alphaIndexer.put(name, i);
                    sections[i] = name;
                }
            }

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Standard holder pattern: views are looked up once per inflated row and reused
            // through the tag.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.public_carhot_item, null);
                holder = new ViewHolder();
                holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                holder.name = (TextView) convertView
                        .findViewById(R.id.public_cityhot_item_textview);
                holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //从assets 文件夹中获取文件并读取数据
            AssetManager am = getResources().getAssets();
            try {
                InputStream inputStream = am.open("car_icon/" + "b" + list.get(position).picId + ".jpg");
                Bitmap image = BitmapFactory.decodeStream(inputStream);
                inputStream.close();//最后要关闭
                holder.iv_icon.setImageBitmap(image);
            } catch (IOException e) {
                e.printStackTrace();
            }
            holder.name.setText(list.get(position).name);

            // 当前汉语拼音首字母
            String currentStr = list.get(position).prefix;
            // 上一个汉语拼音首字母，如果不存在为“ ”
            String previewStr = (position - 1) >= 0 ? list.get(position - 1).prefix : " ";
            // Uses the same previous-prefix rule as the constructor, so the letter bar appears
            // only on the first row of each prefix run.
            if (!previewStr.equals(currentStr)) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.alpha.setText(currentStr);
            } else {
                holder.alpha.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class ViewHolder {
            TextView alpha;
            TextView name;
            ImageView iv_icon;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Translates the series panel right from its current on-screen x over 200 ms; its
            // visibility stays VISIBLE.
            case R.id.rl_model_back:
                AnimatorSet animationSet = new AnimatorSet();
                int[] location = new int[2];
                ll_model.getLocationOnScreen(location);
                ObjectAnimator translationXObjectAnimator = ObjectAnimator.ofFloat(
                        ll_model, "translationX", location[0], ll_model.getMeasuredWidth());
                translationXObjectAnimator.setDuration(200);
                animationSet.playTogether(translationXObjectAnimator);
                animationSet.start();
                break;
            // Same for the model panel, with both back actions independent of each other.
            case R.id.rl_model_detail_back:
                AnimatorSet animationSet2 = new AnimatorSet();
                int[] location2 = new int[2];
                ll_model_detail.getLocationOnScreen(location2);
                ObjectAnimator translationXObjectAnimator2 = ObjectAnimator.ofFloat(
                        ll_model_detail, "translationX", location2[0], ll_model.getMeasuredWidth());
                translationXObjectAnimator2.setDuration(200);
                animationSet2.playTogether(translationXObjectAnimator2);
                animationSet2.start();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPostSuccess(int postId, String result, Object obj) {
        // The base class handles the response first; obj is then cast to the type named in the
        // matching request's TypeToken.
        super.onPostSuccess(postId, result, obj);
        if (postId == REQUEST_BRAND_LIST) {
            CarBrandDto carBrandDto = (CarBrandDto) obj;
            hotCar.clear();
            hotCar.addAll(carBrandDto.hotBrands);
            hotAdapter.notifyDataSetChanged();
            brandNames = new ArrayList<>();
            // Appending the groups A through Z keeps equal prefixes adjacent, which the section
            // index in ListAdapter relies on.
            brandNames.addAll(carBrandDto.data.A);
            brandNames.addAll(carBrandDto.data.B);
            brandNames.addAll(carBrandDto.data.C);
            brandNames.addAll(carBrandDto.data.D);
            brandNames.addAll(carBrandDto.data.E);
            brandNames.addAll(carBrandDto.data.F);
            brandNames.addAll(carBrandDto.data.G);
            brandNames.addAll(carBrandDto.data.H);
            brandNames.addAll(carBrandDto.data.I);
            brandNames.addAll(carBrandDto.data.J);
            brandNames.addAll(carBrandDto.data.K);
            brandNames.addAll(carBrandDto.data.L);
            brandNames.addAll(carBrandDto.data.M);
            brandNames.addAll(carBrandDto.data.N);
            brandNames.addAll(carBrandDto.data.O);
            brandNames.addAll(carBrandDto.data.P);
            brandNames.addAll(carBrandDto.data.Q);
            brandNames.addAll(carBrandDto.data.R);
            brandNames.addAll(carBrandDto.data.S);
            brandNames.addAll(carBrandDto.data.T);
            brandNames.addAll(carBrandDto.data.U);
            brandNames.addAll(carBrandDto.data.V);
            brandNames.addAll(carBrandDto.data.W);
            brandNames.addAll(carBrandDto.data.X);
            brandNames.addAll(carBrandDto.data.Y);
            brandNames.addAll(carBrandDto.data.Z);
            // A new adapter on each response also rebuilds alphaIndexer and sections for the new
            // brandNames.
            adapter = new ListAdapter(this, brandNames);
            brandListView.setAdapter(adapter);

        } else if (postId == REQUEST_MODEL_LIST) {
            CarModelListDto carModelListDto = (CarModelListDto) obj;
            carModelList = new ArrayList<>();
            // Each key in keys must have a list in data; the series then appear grouped in key
            // order.
            for (String key : carModelListDto.keys) {
                carModelList.addAll(carModelListDto.data.get(key));
            }
            mModelAdapter = new ModelAdapter(this, carModelList);
            model_list.setAdapter(mModelAdapter);
            ll_model.setVisibility(View.VISIBLE);
            // Slides the series panel in from its full width to half of it; with a measured width
            // of 1080 the shift goes from 1080 to 540.
            AnimatorSet animationSet = new AnimatorSet();
            ObjectAnimator translationXObjectAnimator = ObjectAnimator.ofFloat(
                    ll_model, "translationX", ll_model.getMeasuredWidth(), ll_model.getMeasuredWidth() / 2);
            translationXObjectAnimator.setDuration(200);
            animationSet.playTogether(translationXObjectAnimator);
            animationSet.start();
        } else if (postId == REQUEST_MODEL_DETAIL_LIST) {
            final CarModelDetailListDto carModelDetailListDto = (CarModelDetailListDto) obj;
            carModelDetailList = new ArrayList<>();
            for (String key : carModelDetailListDto.keys) {
                carModelDetailList.addAll(carModelDetailListDto.data.get(key));
            }
            // The filter buttons are rebuilt with none highlighted, so the stored filters are
            // cleared to match.
            searchGear = "";
            liters = "";
            setGearsRadioGroup(carModelDetailListDto);
            setLitersRadioGroup(carModelDetailListDto);
            mModelDetailAdapter = new ModelDetailAdapter(this, carModelDetailList);
            model_detail_list.setAdapter(mModelDetailAdapter);
            ll_model.setVisibility(View.VISIBLE);
            ll_model_detail.setVisibility(View.VISIBLE);
            // Both panels move together in 200 ms: the series panel goes from half to a quarter of
            // its width, and the model panel comes in from the screen edge to half the screen.
            AnimatorSet animationSet = new AnimatorSet();
            ObjectAnimator translationXObjectAnimator = ObjectAnimator.ofFloat(
                    ll_model, "translationX", ll_model.getMeasuredWidth() / 2, ll_model.getMeasuredWidth() / 4);
            translationXObjectAnimator.setDuration(200);
            ObjectAnimator translationXObjectAnimator2 = ObjectAnimator.ofFloat(ll_model_detail,
                    "translationX", Utils.getWindowScreenWidth(this), Utils.getWindowScreenWidth(this) / 2);
            translationXObjectAnimator2.setDuration(200);

            animationSet.playTogether(translationXObjectAnimator, translationXObjectAnimator2);
            animationSet.start();
        }

    }

    /**
     * Rebuilds the full list from the response each time, then drops rows whose gearType differs
     * from searchGear and rows whose liter differs from liters. temp mirrors carModelDetailList so
     * indices line up, and the loops run backward so removals never shift an index still to be
     * checked. Example: rows [a:AT, b:MT, c:AT] with the filter AT lose index 1 and give [a, c].
     */
    private void search(final CarModelDetailListDto carModelDetailListDto) {
        carModelDetailList.clear();
        final ArrayList<CarModelDetailDto> temp = new ArrayList<>();
        for (String key : carModelDetailListDto.keys) {
            carModelDetailList.addAll(carModelDetailListDto.data.get(key));
            temp.addAll(carModelDetailListDto.data.get(key));
        }
        if (!searchGear.equals("")) {
            for (int i = temp.size() - 1; i >= 0; i--) {
                CarModelDetailDto cmd = temp.get(i);
                if (!cmd.gearType.equals(searchGear)) {
                    carModelDetailList.remove(i);
                }
            }
        }
        // temp is synced again because the gear pass may have shortened the list, and the liter
        // pass needs matching indices.
        temp.clear();
        temp.addAll(carModelDetailList);
        if (!liters.equals("")) {
            for (int i = temp.size() - 1; i >= 0; i--) {
                CarModelDetailDto cmd = temp.get(i);
                if (!cmd.liter.equals(liters)) {
                    carModelDetailList.remove(i);
                }
            }
        }
        mModelDetailAdapter.notifyDataSetChanged();
    }

    /**
     * One button per gear string. A click clears all highlights, then sets or toggles off the
     * filter and highlights only a newly chosen button before searching again.
     */
    private void setGearsRadioGroup(final CarModelDetailListDto carModelDetailListDto) {
        gearsRadioGroup.removeAllViews();
        for (String gears : carModelDetailListDto.gears) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View gears_item = inflater.inflate(
                    R.layout.public_carhot_gears_item, brandListView, false);
            final Button rb = (Button) gears_item.findViewById(R.id.rb);
            rb.setText(gears);
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearGearsStyle();
                    // Tapping the already selected gear clears the gear filter, and the button
                    // stays unhighlighted.
                    if (searchGear.equals(rb.getText().toString())) {
                        searchGear = "";
                    } else {
                        searchGear = rb.getText().toString();
                        rb.setBackgroundResource(R.drawable.city_hot_grid_item_checked);
                        rb.setTextColor(getResources().getColor(R.color.white));
                    }
                    // Filters again from the full response, so switching gear never works on an
                    // already narrowed list.
                    search(carModelDetailListDto);
                }
            });
            gearsRadioGroup.addView(gears_item);
        }
    }

    private void clearGearsStyle() {
        for (int i = 0; i < gearsRadioGroup.getChildCount(); i++) {
            Button btn = (Button) gearsRadioGroup.getChildAt(i).findViewById(R.id.rb);
            btn.setBackgroundResource(R.drawable.city_hot_grid_item);
            btn.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Gathers every displacement listed under each gear from the liters map, keeps the first
     * occurrence of each value in order, and adds one toggle button per value. For example, [1.5,
     * 2.0, 1.5] becomes [1.5, 2.0].
     */
    private void setLitersRadioGroup(final CarModelDetailListDto carModelDetailListDto) {
        litersRadioGroup.removeAllViews();
        ArrayList<String> list = new ArrayList<>();
        for (String gears : carModelDetailListDto.gears) {
            List<String> temp = carModelDetailListDto.liters.get(gears);
            for (String liter : temp) {
                list.add(liter);
            }
        }
        // 去除重复的排量
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }

        // The loop variable is named gears but holds a displacement string; the button text is
        // what the liters filter compares against.
        for (String gears : list) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View gears_item = inflater.inflate(
                    R.layout.public_carhot_gears_item, brandListView, false);
            final Button rb = (Button) gears_item.findViewById(R.id.rb);
            rb.setText(gears);
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearLitersStyle();
                    // Works like the gear toggle: a second tap on the selected value clears the
                    // filter.
                    if (liters.equals(rb.getText().toString())) {
                        liters = "";
                    } else {
                        liters = rb.getText().toString();
                        rb.setBackgroundResource(R.drawable.city_hot_grid_item_checked);
                        rb.setTextColor(getResources().getColor(R.color.white));
                    }
                    search(carModelDetailListDto);
                }
            });
            litersRadioGroup.addView(gears_item);
        }
    }

    private void clearLitersStyle() {
        for (int i = 0; i < litersRadioGroup.getChildCount(); i++) {
            Button btn = (Button) litersRadioGroup.getChildAt(i).findViewById(R.id.rb);
            btn.setBackgroundResource(R.drawable.city_hot_grid_item);
            btn.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * The TypeToken names BaseDto<CarBrandDto> while onPostSuccess casts obj to CarBrandDto, so
     * the two must be changed together.
     */
    private void brandList(int postId) {
        RequestParams params = new RequestParams(UrlConstant.EVAL_BRAND_LIST);
        onRequest(postId, HttpMethod.GET, params, new TypeToken<BaseDto<CarBrandDto>>() {
        }.getType());
    }

    /**
     * Sends brandId as a parameter; the response is read as CarModelListDto under
     * REQUEST_MODEL_LIST.
     */
    private void seriesList(int postId, String brandId) {
        RequestParams params = new RequestParams(UrlConstant.EVAL_BRAND_FINDSERIES);
        params.addBodyParameter("brandId", brandId);
        onRequest(postId, HttpMethod.GET, params, new TypeToken<BaseDto<CarModelListDto>>() {
        }.getType());
    }

    /**
     * Sends seriesId; the CarModelDetailListDto it returns also supplies the gears and liters used
     * for the filter buttons.
     */
    private void modelList(int postId, String seriesId) {
        RequestParams params = new RequestParams(UrlConstant.EVAL_SERIES_FINDMODEL);
        params.addBodyParameter("seriesId", seriesId);
        onRequest(postId, HttpMethod.GET, params, new TypeToken<BaseDto<CarModelDetailListDto>>() {
        }.getType());
    }

}
