/*
 * Shows a car picker in three levels: a brand list with hot brands and an A–Z index, then a
 * sliding panel of models for the chosen brand, then a half-width panel of model details that can
 * be filtered by gear and liter buttons. Each level loads its data through ApiClient, shows
 * progressDialog while the request runs, and on success fills an adapter and animates the panels
 * by translationX. The brand, series and picture fields picked along the way are kept on the
 * activity. They are returned in the result Intent when a detail row is tapped, and the activity
 * then finishes.
 */
package com.evdeno.tyhj.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.net.ApiClient;
import com.evdeno.tyhj.net.ApiSubscriber;
import com.evdeno.tyhj.resDto.CarBrandDto;
import com.evdeno.tyhj.resDto.CarBrandNameDto;
import com.evdeno.tyhj.resDto.CarModelDetailDto;
import com.evdeno.tyhj.resDto.CarModelDetailListDto;
import com.evdeno.tyhj.resDto.CarModelDto;
import com.evdeno.tyhj.resDto.CarModelListDto;
import com.evdeno.tyhj.resDto.HotBrandsDto;
import com.evdeno.tyhj.utils.DeviceUtils2;
import com.evdeno.tyhj.utils.ImageLoader;
import com.evdeno.tyhj.view.HotBrandAdapter;
import com.evdeno.tyhj.view.MyLetterListView;
import com.evdeno.tyhj.view.ModelAdapter;
import com.evdeno.tyhj.view.ModelDetailAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarListActivity extends BaseActivity {
	@BindView(R.id.title_tv_title)
	TextView title;
	private ListView brandListView;
	private View modelPanel, modelPanelBack;
	private View modelDetailPanel, modelDetailBack;
	private ListView modelListView, modelDetailListView;

	private List<CarModelDto> models;
	private ModelAdapter modelAdapter;
	/**
	 * Backs modelDetailAdapter; filterModelDetails refills this same list object in place, so the
	 * adapter sees filtered rows after notifyDataSetChanged.
	 */
	private List<CarModelDetailDto> modelDetails;
	private ModelDetailAdapter modelDetailAdapter;

	ArrayList<HotBrandsDto> hotBrands = new ArrayList<>();
	private ArrayList<CarBrandNameDto> brandNames;

	private ViewGroup gearGroup, literGroup;

	private MyLetterListView letterListView;
	/**
	 * Maps each brand prefix to the index of its first row in brandNames; built in the
	 * BrandAdapter constructor and read by LetterChangedListener.
	 */
	private HashMap<String, Integer> letterPositions;
	/**
	 * Same length as brandNames; non-null only at the first index of each prefix group, which are
	 * the only indices letterPositions points to.
	 */
	private String[] letters;
	private Handler handler;
	private TextView overlayView;
	private HideOverlayTask hideOverlayTask;
	WindowManager windowManager;
	private BaseAdapter brandAdapter;

	/**
	 * True once showDetailPanel has already shifted modelPanel to a quarter width; showModelPanel
	 * resets it to false so the next detail load shifts modelPanel again.
	 */
	private boolean panelOpen = false;
	/**
	 * An empty string means no filter; a value must equal a row's gearType or liter exactly to
	 * keep that row.
	 */
	public String gearFilter = "", literFilter = "";
	private String seriesName, brandId, brandName, seriesId, modelId, picId;
	HotBrandAdapter hotBrandAdapter;
	View allCityView;

	/**
	 * Rebuilds modelDetails from the full response and then applies gearFilter and liter filter in
	 * turn, so toggling one filter never loses rows that only the other filter removed earlier.
	 */
	private void filterModelDetails(
			final CarModelDetailListDto modelDetailListDto) {
		this.modelDetails.clear();
		ArrayList<CarModelDetailDto> tmp = new ArrayList<CarModelDetailDto>();
		for (String gear : modelDetailListDto.keys) {
			this.modelDetails.addAll(modelDetailListDto.data.get(gear));
			tmp.addAll(modelDetailListDto.data.get(gear));
		}

		// tmp and modelDetails hold the same rows in the same order here, so an index found in tmp
		// removes the matching row. Walking from the end keeps the lower indices valid after each
		// remove.
		if (!gearFilter.equals("")) {
			for (int i = tmp.size() - 1; i >= 0; i--) {
				if (!tmp.get(i).gearType.equals(gearFilter)) {
					this.modelDetails.remove(i);
				}
			}
		}

		// tmp is reloaded from the gear-filtered list so the liter pass again uses indices that
		// match modelDetails. For example, rows [AT 1.5, MT 1.5, AT 2.0] with gear AT and liter
		// 2.0 become [AT 1.5, AT 2.0] and then [AT 2.0].
		tmp.clear();
		tmp.addAll(modelDetails);
		if (!literFilter.equals("")) {
			for (int i = tmp.size() - 1; i >= 0; i--) {
				if (!tmp.get(i).liter.equals(literFilter)) {
					this.modelDetails.remove(i);
				}
			}
		}
		modelDetailAdapter.notifyDataSetChanged();
	}

	/**
	 * Fetches the series of one brand and flattens result.data in the order of result.keys into
	 * models. It then pushes the detail panel aside and slides the model panel in from the right.
	 */
	private void loadModels(String brandId) {
		ApiClient.getInstance().getModels(brandId)
				.b(b.g.a_2.a())
				.a(new b.c.a_2() {
					@Override
					public void call() {
						progressDialog.show();
					}
				}).b(b.a.b.a_2.a())
				.a(b.a.b.a_2.a())
				.b(new ApiSubscriber<CarModelListDto>(this) {
					@Override
					public void onSuccess(CarModelListDto result) {
						if (progressDialog != null
								&& progressDialog.isShowing()
								&& !CarListActivity.this.isFinishing()) {
							// Dismissal is guarded so a response that arrives after the dialog was
							// closed, or while the activity finishes, does not touch the dialog.
							progressDialog.dismiss();
						}
						models = new ArrayList<>();
						for (String series : result.keys) {
							models.addAll(result.data.get(series));
						}
						modelAdapter = new ModelAdapter(CarListActivity.this,
								models);
						modelListView.setAdapter(modelAdapter);
						// The panel is made visible before the animations so the translation can
						// be seen.
						modelPanel.setVisibility(View.VISIBLE);
						slideInDetailPanel();
						showModelPanel();
					}

					@Override
					public void onFailure(Throwable e) {
						if (progressDialog != null
								&& progressDialog.isShowing()
								&& !CarListActivity.this.isFinishing()) {
							progressDialog.dismiss();
						}
					}
				});
	}

	/**
	 * Creates one toggle button per entry in gears. Each click handler keeps the response so it
	 * can refilter from the full data.
	 */
	private void renderGearButtons(final CarModelDetailListDto modelDetailListDto) {
		gearGroup.removeAllViews();
		final LayoutInflater inflater = (LayoutInflater) getSystemService(
				LAYOUT_INFLATER_SERVICE);
		for (final String gear : modelDetailListDto.gears) {
			// brandListView is passed only so the inflater can build layout params; attachToRoot
			// false leaves the view free to be added to gearGroup.
			View view = inflater
					.inflate(
							R.layout.public_carhot_gears_item,
							brandListView,
							false);
			final Button button = (Button) view.findViewById(R.id.rb);
			button.setText(gear);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// All gear buttons are returned to the unchecked look first, so at most one
					// stays highlighted. Clicking the active gear clears gearFilter and leaves all
					// buttons plain.
					resetGearButtons();
					if (gearFilter.equals(button.getText().toString())) {
						gearFilter = "";
					} else {
						gearFilter = button.getText().toString();
						button.setBackgroundResource(R.drawable.city_hot_grid_item_checked);
						button.setTextColor(getResources().getColor(R.color.white));
					}
					filterModelDetails(modelDetailListDto);
				}
			});
			gearGroup.addView(view);
		}
	}

	/**
	 * Fetches the detail rows of one series, resets both filters, and rebuilds the gear and liter
	 * buttons and the detail adapter before showing the detail panel.
	 */
	private void loadModelDetails(String modelId) {
		ApiClient.getInstance().getModelDetails(modelId)
				.b(b.g.a_2.a())
				.a(new b.c.a_2() {
					@Override
					public void call() {
						progressDialog.show();
					}
				})
				.b(b.a.b.a_2.a())
				.a(b.a.b.a_2.a())
				.b(new ApiSubscriber<CarModelDetailListDto>(this) {
					@Override
					public void onSuccess(CarModelDetailListDto result) {
						if (progressDialog != null
								&& progressDialog.isShowing()
								&& !CarListActivity.this.isFinishing()) {
							progressDialog.dismiss();
						}
						// Filters are cleared because the new buttons all start unchecked and the
						// old values may not exist in the new series.
						gearFilter = "";
						literFilter = "";
						modelDetails = new ArrayList<>();
						for (String model : result.keys) {
							modelDetails.addAll(result.data.get(model));
						}
						renderGearButtons(result);
						renderLiterButtons(result);
						modelDetailAdapter = new ModelDetailAdapter(
								CarListActivity.this, modelDetails);
						modelDetailListView.setAdapter(modelDetailAdapter);
						modelPanel.setVisibility(View.VISIBLE);
						modelDetailPanel.setVisibility(View.VISIBLE);
						showDetailPanel();
					}

					@Override
					public void onFailure(Throwable e) {
						if (progressDialog != null
								&& progressDialog.isShowing()
								&& !CarListActivity.this.isFinishing()) {
							progressDialog.dismiss();
						}
					}
				});
	}

	/**
	 * Gathers the liters listed under every gear, removes repeats, and creates one toggle button
	 * per distinct liter.
	 */
	private void renderLiterButtons(final CarModelDetailListDto modelDetailListDto) {
		literGroup.removeAllViews();
		ArrayList<String> liters = new ArrayList<>();
		for (String gear : modelDetailListDto.gears) {
			for (String liter : modelDetailListDto.liters.get(gear)) {
				liters.add(liter);
			}
		}
		// drop duplicate liter values
		for (int i = 0; i < liters.size() - 1; i++) {
			// For each i, scans from the end down to i+1 and removes later copies, so the first
			// occurrence keeps its place. For example, [1.5, 2.0, 1.5] becomes [1.5, 2.0].
			for (int j = liters.size() - 1; j > i; j--) {
				if (liters.get(j).equals(liters.get(i))) {
					liters.remove(j);
				}
			}
		}

		for (String liter : liters) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(
					LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.public_carhot_gears_item,
					brandListView, false);
			final Button button = (Button) view.findViewById(R.id.rb);
			button.setText(liter);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Works like the gear click: every liter button is reset, then the clicked
					// liter is either cleared or set and highlighted.
					resetLiterButtons();
					if (literFilter.equals(button.getText().toString())) {
						literFilter = "";
					} else {
						literFilter = button.getText().toString();
						button.setBackgroundResource(R.drawable.city_hot_grid_item_checked);
						button.setTextColor(getResources().getColor(R.color.white));
					}
					filterModelDetails(modelDetailListDto);
				}
			});
			literGroup.addView(view);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.public_carhot;
	}

	@Override
	protected void initView() {
		brandListView = (ListView) findViewById(R.id.public_allcity_list);
		letterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);
		// mutate() gives this view its own drawable copy, so the zero alpha does not change other
		// views that share the same background resource.
		letterListView.getBackground().mutate().setAlpha(0);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View headerPadding = inflater.inflate(
				R.layout.public_carhot_header_padding, brandListView, false);
		// Added as not selectable; together with allCityView these two headers are why
		// BrandClickListener subtracts 2 from the position.
		brandListView.addHeaderView(headerPadding, null, false);
		allCityView = inflater.inflate(R.layout.public_carhot_allcity,
				brandListView, false);
		GridView hotCityGridView = (GridView) allCityView
				.findViewById(R.id.public_hotcity_list);
		brandListView.addHeaderView(allCityView);
		hotBrandAdapter = new HotBrandAdapter(this, hotBrands);
		hotCityGridView.setAdapter(hotBrandAdapter);
		// Grid positions index hotBrands directly because the grid has no headers. The brand title
		// starts seriesName, and ModelClickListener later appends to it.
		hotCityGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				seriesName = hotBrands.get(position).title;
				brandId = hotBrands.get(position).brandId;
				brandName = hotBrands.get(position).title;
				picId = hotBrands.get(position).picId;
				loadModels(hotBrands.get(position).brandId);
			}
		});

		letterListView.setOnTouchingLetterChangedListener(new LetterChangedListener());
		letterPositions = new HashMap<String, Integer>();
		handler = new Handler();
		// A single task instance is kept so handler.removeCallbacks can cancel the pending hide
		// before a new one is posted.
		hideOverlayTask = new HideOverlayTask();
		addOverlay();

		brandListView
				.setOnItemClickListener(new BrandClickListener());

		modelPanel = findViewById(R.id.ll_model);
		modelPanelBack = findViewById(R.id.rl_model_back);
		modelPanelBack.getBackground().mutate().setAlpha(255);
		modelListView = (ListView) findViewById(R.id.model_list);
		modelListView
				.setOnItemClickListener(new ModelClickListener());
		modelDetailPanel = findViewById(R.id.ll_model_detail);
		modelDetailBack = findViewById(R.id.rl_model_detail_back);
		modelDetailBack.getBackground().mutate().setAlpha(255);
		gearGroup = (ViewGroup) findViewById(R.id.gearsRadioGroup);
		literGroup = (ViewGroup) findViewById(R.id.litersRadioGroup);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) modelDetailPanel
				.getLayoutParams();
		layoutParams.width = DeviceUtils2.getScreenWidth(this) / 2;
		modelDetailPanel.setLayoutParams(layoutParams);
		modelDetailListView = (ListView) findViewById(R.id.model_detail_list);
		modelDetailListView
				.setOnItemClickListener(new ModelDetailClickListener());
	}

	@Override
	protected void initData() {
		title.setText("汽车列表");
		loadBrands();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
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

	@OnClick({R.id.title_iv_back, R.id.rl_model_back, R.id.rl_model_detail_back})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_iv_back:
			finish();
			break;
		case R.id.rl_model_back:
			slideInDetailPanel();
			slideOutModelPanel();
			break;
		case R.id.rl_model_detail_back:
			slideInDetailPanel();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Removes the overlay that addOverlay attached to the WindowManager in initView. The view
		// belongs to the window manager, not to the activity layout, so it is not removed with the
		// activity's views.
		windowManager.removeView(overlayView);
		super.onDestroy();
	}

	private class LetterChangedListener implements
			MyLetterListView.LetterTouchListener {
		/**
		 * Letters that have no brands are ignored. A known letter jumps the list to that group,
		 * shows the letter in the overlay, and restarts the one-second hide timer, so quick letter
		 * changes keep the overlay up.
		 */
		@Override
		public void onLetterChanged(String s) {
			if (letterPositions.get(s) != null) {
				int position = letterPositions.get(s);
				brandListView.setSelection(position);
				overlayView.setText(letters[position]);
				overlayView.setVisibility(View.VISIBLE);
				handler.removeCallbacks(hideOverlayTask);
				handler.postDelayed(hideOverlayTask, 1000);
			}
		}
	}

	private class HideOverlayTask implements Runnable {
		@Override
		public void run() {
			overlayView.setVisibility(View.GONE);
		}

	}

	/**
	 * The overlay is a separate translucent window that can be neither focused nor touched, so
	 * touches still reach the list and letter index below it.
	 */
	private void addOverlay() {
		overlayView = (TextView) LayoutInflater.from(this).inflate(
				R.layout.overlay, null);
		overlayView.setVisibility(View.INVISIBLE);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_APPLICATION,
				LayoutParams.FLAG_NOT_FOCUSABLE
						| LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) getSystemService("window");
		windowManager.addView(overlayView, lp);
	}

	/**
	 * Relies on brands being sorted so that equal prefixes are next to each other, because both
	 * the constructor and getView detect group starts by comparing each row with the row before
	 * it.
	 */
	private class BrandAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<CarBrandNameDto> brands;

		public BrandAdapter(Context context, List<CarBrandNameDto> allCities) {
			inflater = LayoutInflater.from(context);
			brands = allCities;
			// Filling these activity fields from here means they always match the list given to
			// the most recent adapter.
			letterPositions = new HashMap<>();
			letters = new String[allCities.size()];
			for (int i = 0; i < allCities.size(); i++) {
				String currentStr = allCities.get(i).prefix;
				// The first row is compared with " ", so it always starts a group.
				String previewStr = (i - 1) >= 0 ? allCities.get(i - 1).prefix
						: " ";
				if (!previewStr.equals(currentStr)) {
					String name = allCities.get(i).prefix;
					letterPositions.put(name, i);
					letters[i] = name;
				}
			}
		}
		@Override
		public int getCount() {
			return brands.size();
		}
		@Override
		public Object getItem(int position) {
			return brands.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.public_carhot_item, null);
				convertView.getBackground().setAlpha(255);
				holder = new ViewHolder();
				holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
				holder.name = (TextView) convertView.findViewById(R.id.public_cityhot_item_textview);
				holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Every bound row reloads its icon and recomputes its letter header, because a
			// recycled convertView may hold the state of another row.
			ImageLoader.load(CarListActivity.this, brands.get(position).newPicId, holder.iv_icon);
			holder.name.setText(brands.get(position).name);
			String currentStr = brands.get(position).prefix;
			String previewStr = (position - 1) >= 0 ? brands.get(position - 1).prefix
					: " ";
			// The letter header is shown only on the first row of each prefix. For example,
			// prefixes A, A, B show the header on rows 0 and 2 only.
			if (!previewStr.equals(currentStr)) {
				holder.alpha.setVisibility(View.VISIBLE);
				holder.alpha.setText(currentStr);
			} else {
				holder.alpha.setVisibility(View.GONE);
			}
			
			return convertView;
		}

		private class ViewHolder {
			TextView alpha, name;
			ImageView iv_icon;
		}
	}

	/**
	 * Fetches brands, replaces the hot brand grid contents in place, and builds brandNames in
	 * letter order before creating BrandAdapter.
	 */
	private void loadBrands() {
		ApiClient.getInstance().getBrands()
				.b(b.g.a_2.a())
				.a(new b.c.a_2() {
					@Override
					public void call() {
						progressDialog.show();
					}
				})
				.b(b.a.b.a_2.a())
				.a(b.a.b.a_2.a())
				.b(new ApiSubscriber<CarBrandDto>(this) {
					@Override
					public void onSuccess(CarBrandDto result) {
						if (progressDialog != null
								&& progressDialog.isShowing()
								&& !CarListActivity.this.isFinishing()) {
							progressDialog.dismiss();
						}
						// hotBrands is cleared and refilled rather than replaced, because
						// hotBrandAdapter was created on this same list object in initView.
						hotBrands.clear();
						hotBrands.addAll(result.hotBrands);
						hotBrandAdapter.notifyDataSetChanged();
						// Appending the letter groups A through Z in order keeps equal prefixes
						// next to each other, which BrandAdapter needs to find each group start.
						brandNames = new ArrayList<>();
						brandNames.addAll(result.data.A);
						brandNames.addAll(result.data.B);
						brandNames.addAll(result.data.C);
						brandNames.addAll(result.data.D);
						brandNames.addAll(result.data.E);
						brandNames.addAll(result.data.F);
						brandNames.addAll(result.data.G);
						brandNames.addAll(result.data.H);
						brandNames.addAll(result.data.I);
						brandNames.addAll(result.data.J);
						brandNames.addAll(result.data.K);
						brandNames.addAll(result.data.L);
						brandNames.addAll(result.data.M);
						brandNames.addAll(result.data.N);
						brandNames.addAll(result.data.O);
						brandNames.addAll(result.data.P);
						brandNames.addAll(result.data.Q);
						brandNames.addAll(result.data.R);
						brandNames.addAll(result.data.S);
						brandNames.addAll(result.data.T);
						brandNames.addAll(result.data.U);
						brandNames.addAll(result.data.V);
						brandNames.addAll(result.data.W);
						brandNames.addAll(result.data.X);
						brandNames.addAll(result.data.Y);
						brandNames.addAll(result.data.Z);

						brandAdapter = new BrandAdapter(CarListActivity.this,brandNames);
						brandListView.setAdapter(brandAdapter);
					}

					@Override
					public void onFailure(Throwable e) {
						if (progressDialog != null
								&& progressDialog.isShowing()
								&& !CarListActivity.this.isFinishing()) {
							progressDialog.dismiss();
						}
					}
				});
	}

	/**
	 * Animates modelPanel from its current screen x to its full measured width.
	 */
	private void slideOutModelPanel() {
		AnimatorSet animators = new AnimatorSet();
		int[] location = {0, 0};
		modelPanel.getLocationOnScreen(location);
		ObjectAnimator anim1 = ObjectAnimator
				.ofFloat(
						modelPanel,
						"translationX",
						location[0],
						modelPanel.getMeasuredWidth()
				);
		anim1.setDuration(200);
		animators.playTogether(anim1);
		animators.start();
	}

	/**
	 * Moves modelDetailPanel from its current screen x to the measured width of modelPanel (not
	 * its own width) over 200 ms.
	 */
	private void slideInDetailPanel() {

		AnimatorSet animators = new AnimatorSet();
		int[] location = {0, 0};
		modelDetailPanel.getLocationOnScreen(location);
		ObjectAnimator anim1 = ObjectAnimator
				.ofFloat(
						modelDetailPanel,
						"translationX",
						location[0],
						modelPanel.getMeasuredWidth()
				);
		anim1.setDuration(200);
		animators.playTogether(anim1);
		animators.start();
	}

	/**
	 * Starts modelPanel fully shifted by its own width and ends halfway. For example, a
	 * 1080-pixel-wide panel moves from 1080 to 540.
	 */
	private void showModelPanel() {
		AnimatorSet animators = new AnimatorSet();
		ObjectAnimator anim1 = ObjectAnimator
				.ofFloat(
						modelPanel,
						"translationX",
						modelPanel.getMeasuredWidth(),
						modelPanel.getMeasuredWidth() / 2
				);
		anim1.setDuration(200);
		animators.playTogether(anim1);
		animators.start();
		panelOpen = false;
	}

	/**
	 * Slides the detail panel from the screen's right edge to half the screen width. If the model
	 * panel is not yet shifted, it also moves from half to a quarter of its width, for example
	 * from 540 to 270 for a 1080-pixel panel.
	 */
	private void showDetailPanel() {
		AnimatorSet animators = new AnimatorSet();
		ObjectAnimator anim = ObjectAnimator.ofFloat(
				modelPanel,
				"translationX",
				modelPanel.getMeasuredWidth() / 2,
				modelPanel.getMeasuredWidth() / 4
		);
		anim.setDuration(200);
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(
				modelDetailPanel,
				"translationX",
				DeviceUtils2.getScreenWidth(this),
				DeviceUtils2.getScreenWidth(this) / 2
		);
		anim1.setDuration(200);
		// When the detail panel is already open, the model panel already sits at a quarter width,
		// so only the detail panel animates.
		if (panelOpen) {
			animators.playTogether(anim1);
		} else {
			animators.playTogether(anim, anim1);
		}
		animators.start();
		panelOpen = true;
	}

	class ModelClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
			// Appends the series name to the brand name set by the brand or hot-brand click. For
			// example, "X" plus series "Y" gives "X Y".
			seriesName += " " + models.get(position).name;
			seriesId = models.get(position).seriesId;
			loadModelDetails(models.get(position).seriesId);

		}
	}

	class BrandClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			// the first two rows are the header views
			if (position >= 2) {
				seriesName = brandNames.get(position - 2).name;
				brandId = brandNames.get(position - 2).brandId;
				brandName = brandNames.get(position - 2).name;
				picId = brandNames.get(position - 2).picId;
				loadModels(brandNames.get(position - 2).brandId);
			}
		}
	}

	/**
	 * Sets every liter toggle back to the unchecked background and black text; the click handler
	 * then highlights only the newly selected button.
	 */
	private void resetLiterButtons() {
		for (int i = 0; i < literGroup.getChildCount(); i++) {
			Button button = (Button) literGroup.getChildAt(i).findViewById(R.id.rb);
			button.setBackgroundResource(R.drawable.city_hot_grid_item);
			button.setTextColor(getResources().getColor(R.color.black));
		}
	}

	private void resetGearButtons() {
		for (int i = 0; i < gearGroup.getChildCount(); i++) {
			Button button = (Button) gearGroup.getChildAt(i).findViewById(R.id.rb);
			button.setBackgroundResource(R.drawable.city_hot_grid_item);
			button.setTextColor(getResources().getColor(R.color.black));
		}
	}

	class ModelDetailClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
			// seriesName is replaced by the row's full name, so both "name" and "seriesName" in
			// the result carry that value. The remaining extras come from the earlier brand and
			// series clicks.
			seriesName = modelDetails.get(position).fullName;
			modelId = modelDetails.get(position).modelId;
			Intent intent1 = new Intent();
			intent1.putExtra("name", seriesName);
			intent1.putExtra("modelId", modelId);
			intent1.putExtra("year", modelDetails.get(position).styleYear);
			intent1.putExtra("brandId", brandId);
			intent1.putExtra("seriesId", seriesId);
			intent1.putExtra("brandName", brandName);
			intent1.putExtra("seriesName", seriesName);
			intent1.putExtra("modelName", modelDetails.get(position).name);
			intent1.putExtra("pid", picId);
			// RESULT_OK with the chosen model goes back to the caller, and the activity closes.
			setResult(RESULT_OK, intent1);
			finish();
		}
	}
}
