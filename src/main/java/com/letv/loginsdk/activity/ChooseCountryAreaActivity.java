/*
 * Shows a list of continents and countries fetched from the login API and returns the tapped
 * country to the launching activity. start stores the caller's value in a static field and
 * launches this screen for a result. onCreate wraps the layout in a loading layout, wires the
 * close button, then requests the areas. Either response callback that arrives with data passes it
 * to bindCountryAreas, which builds the adapter and click handler over one shared list. The
 * adapter draws two row kinds, continent headers and country rows, chosen by whether a bean has a
 * continent name, and highlights the country whose image matches the static field.
 */
package com.letv.loginsdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.loginsdk.R;
import com.letv.loginsdk.model.CountryArea;
import com.letv.loginsdk.model.ResponseInfo;
import com.letv.loginsdk.api2.LoginApi;
import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.http.dispatch.Response2;
import com.letv.loginsdk.net.response.callback.EmptyResponseDelivery;
import com.letv.loginsdk.util.ImageLoader;
import com.letv.loginsdk.util.Logger2;
import com.letv.loginsdk.util.ToastUtils;
import com.letv.loginsdk.view.PublicLoadLayout;

import java.util.ArrayList;

public class ChooseCountryAreaActivity extends Activity {
	/**
	 * Static so that start can set it before any instance exists; the static adapter reads it to
	 * decide which row is highlighted.
	 */
	private static String                              selectedImage  = null;
	/**
	 * Replaced wholesale by bindCountryAreas, and the click listener indexes into this field, so
	 * it must stay the same list the adapter was given or positions will not line up.
	 */
	private ArrayList<CountryArea.CountryAreaBean>     countryAreas   = new ArrayList<CountryArea.CountryAreaBean>();
	private ListView                                   listView       = null;
	private ImageView                                  closeButton    = null;
	private CountryAreaAdapter                         adapter        = null;
	private PublicLoadLayout                           loadLayout     = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadLayout = PublicLoadLayout.create(this, R.layout.choose_country_area_activity);
		setContentView(loadLayout);
		initViews();
		// Views are found before the request because both response callbacks touch listView and
		// loadLayout.
		loadCountryAreas();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.MessageLoginActivity_listView);
		closeButton = (ImageView) findViewById(R.id.imageView_choosecountryActivity_Close);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void loadCountryAreas() {
		loadLayout.startLoading(false);
		LoginApi.getInstance().getCountryArea(new EmptyResponseDelivery<CountryArea>() {

			@Override
			public void onNetworkResponse(Request<CountryArea> request, CountryArea response,
			        ResponseInfo responseInfo, Response2.ResultStatus status) {
				// Loading ends on every network reply, success or not, so the spinner does not
				// stay up after a failure.
				loadLayout.finishLoading();
				if (status == Response2.ResultStatus.SUCCESS) {
					if (response != null) {
						bindCountryAreas(response);
					}
				} else {
					// A failed network reply only shows a toast; rows already bound from the cache
					// stay on screen.
					ToastUtils.showToast(ChooseCountryAreaActivity.this, R.string.net_no);
				}
			}

			@Override
			public void onCacheResponse(Request<CountryArea> request, CountryArea response,
			        ResponseInfo responseInfo, Response2.CacheListener listener) {
				// The cache path carries no status, so any non-null cached object is bound at
				// once; a later network success rebinds over it with a fresh adapter.
				loadLayout.finishLoading();
				if (response != null) {
					bindCountryAreas(response);
				}
			}

		});
	}

	private void bindCountryAreas(CountryArea countryArea) {
		countryAreas = countryArea.getCountryAreaBeanList();
		adapter = new CountryAreaAdapter(this, countryAreas);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CountryArea.CountryAreaBean area = countryAreas.get(position);
				// Only country rows are selectable; continent headers are disabled
				if (TextUtils.isEmpty(area.getCountryBelongContinent())) {
					view.setEnabled(true);
					Logger2.log("CDY", "国家图片链接" + area.getCountryAreaImage());
					String countryAreaImage = area.getCountryAreaImage();
					String countryAreaId = area.getCountryAreaId();
					// The launching intent is reused to carry the result, with the flag image and
					// area id added as extras, and the activity then closes itself.
					Intent backIntent = getIntent();
					Bundle bundle = new Bundle();
					bundle.putString("IMAGEDATA", countryAreaImage);
					bundle.putString("COUNTRYCODE", countryAreaId);
					backIntent.putExtras(bundle);
					setResult(8192, backIntent);
					finish();
				} else {
					// A tapped continent header is disabled, the screen stays open and nothing is
					// returned.
					view.setEnabled(false);
				}

			}
		});

	}

	/**
	 * The value is stored before launching with request code 0, so it is already set when the
	 * adapter draws its first rows.
	 */
	public static void start(Activity activity, String selectedCountryCode) {
		selectedImage = selectedCountryCode;
		Intent intent = new Intent(activity, ChooseCountryAreaActivity.class);
		activity.startActivityForResult(intent, 0);
	}

	private static class CountryAreaAdapter extends BaseAdapter {
		private Context                                  context          = null;
		private ArrayList<CountryArea.CountryAreaBean>   countryAreaList  = null;
		private LayoutInflater                           inflater         = null;

		public CountryAreaAdapter(Context context, ArrayList<CountryArea.CountryAreaBean> countryAreaList) {
			this.context = context;
			this.countryAreaList = countryAreaList;
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return countryAreaList.size();
		}

		@Override
		public Object getItem(int position) {
			return countryAreaList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Two view types make ListView recycle headers only into headers and country rows only
			// into country rows, which keeps the holder casts in getView valid.
			return 2;
		}

		// 0 is a continent header, 1 is a country row
		@Override
		public int getItemViewType(int position) {
			return TextUtils.isEmpty(countryAreaList.get(position).getCountryBelongContinent()) ? 1 : 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			int type = getItemViewType(position);
			CountryViewHolder countryViewHolder = null;
			ContinentViewHolder continentViewHolder = null;
			// A new row inflates the layout for its type and caches its child views in a holder
			// stored as the tag; a recycled row just reads that holder back.
			if (convertView == null) {
				switch (type) {
					case 1:
						convertView = inflater.inflate(R.layout.choose_country_area_item, parent, false);
						countryViewHolder = new CountryViewHolder();
						countryViewHolder.flagView = (ImageView) convertView.findViewById(R.id.country_imageView);
						countryViewHolder.nameView = (TextView) convertView.findViewById(R.id.country_name_textView);
						countryViewHolder.codeView = (TextView) convertView.findViewById(R.id.country_code_textView);
						convertView.setTag(countryViewHolder);
						break;
					case 0:
						convertView = inflater.inflate(R.layout.choose_continent_area_item, parent, false);
						continentViewHolder = new ContinentViewHolder();
						continentViewHolder.continentView = (TextView) convertView.findViewById(R.id.continent_textView);
						convertView.setTag(continentViewHolder);
						break;
				}

			} else {
				switch (type) {
					case 0:
						continentViewHolder = (ContinentViewHolder) convertView.getTag();
						break;
					case 1:
						countryViewHolder = (CountryViewHolder) convertView.getTag();
						break;
				}
			}
			switch (type) {
				case 0:
					continentViewHolder.continentView.setText(countryAreaList.get(position).getCountryBelongContinent());
					break;
				case 1:
					// The row whose image string equals the static value gets dark text and a
					// highlight background, and every other row is set to the default colours,
					// which is needed because recycled views keep the colours of their last use.
					if (TextUtils.equals(selectedImage, countryAreaList.get(position).getCountryAreaImage())) {
						countryViewHolder.nameView.setTextColor(context.getResources()
						        .getColor(R.color.letv_color_333333));
						countryViewHolder.codeView.setTextColor(context.getResources()
						        .getColor(R.color.letv_color_333333));
						convertView.setBackgroundColor(context.getResources().getColor(R.color.login_color_F3F3F3));
					} else {
						countryViewHolder.nameView.setTextColor(context.getResources()
						        .getColor(R.color.letv_color_999999));
						countryViewHolder.codeView.setTextColor(context.getResources()
						        .getColor(R.color.letv_color_999999));
						convertView.setBackgroundColor(context.getResources().getColor(R.color.letv_color_fffafafa));
					}
					final ImageView flag = countryViewHolder.flagView;
					final String imageUrl = countryAreaList.get(position).getCountryAreaImage();
					// Tagging the ImageView with the URL lets the async callback check whether
					// this view still shows the same country; if it has been recycled for another
					// row, the late bitmap is dropped.
					flag.setTag(imageUrl);
					ImageLoader.ImageCallback callback = new ImageLoader.ImageCallback() {

						@Override
						public void onImageLoaded(Bitmap bitmap) {
							if (bitmap != null && TextUtils.equals(imageUrl, (CharSequence) flag.getTag())) {
								flag.setImageBitmap(bitmap);
							}
						}
					};
					ImageLoader.getInstance().loadImage(countryAreaList.get(position).getCountryAreaImage(), callback);
					// For an area id such as 0086 the code column shows +86; an id shorter than
					// two characters would throw from substring.
					countryViewHolder.nameView.setText(countryAreaList.get(position).getCountryAreaName());
					// The dialing code follows the first two characters of the area id
					countryViewHolder.codeView.setText("+" + countryAreaList.get(position).getCountryAreaId()
					        .substring(2));
					break;
			}
			return convertView;
		}
	}

	static class CountryViewHolder {
		private ImageView flagView    = null;
		private TextView  nameView    = null;
		private TextView  codeView    = null;
	}

	static class ContinentViewHolder {
		private TextView continentView = null;
	}

}
