/*
 * Shows a dialog listing numbers fetched from the server for the given id, lets the user tick one
 * row, and on the use button asks for confirmation before sending a request to apply the chosen
 * number. onCreate inflates the layout, wires the adapter and then calls loadNumList, whose
 * response fills the dialog's numList and hands it to NumAdapter, which copies it. Row taps and
 * getView share curSelectId and selectList, so the ticked row survives view recycling. The confirm
 * callback indexes the dialog's numList with curSelectId, so that list and the adapter's copy must
 * stay in the same order.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.util.UserSession;

import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.List;

import http.RtHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.ToastUtil;

import app.core.Logger2;

import app.network2.ErrorHandlingObserver;

import app.api.ShowApi;

import api2.RequestParams;

import app.util2.DialogUtils2;

/**
 * 选靓号
 */
public class NumDialog extends Dialog implements View.OnClickListener {

	private static final String TAG = "NumDialog";
	/**
	 * Id sent with both the list request and the use request; it stays 0 unless the three-argument
	 * constructor is used.
	 */
	private int numId;
	/**
	 * Every checkbox view the adapter has bound, each held once. Row taps walk this list to
	 * repaint all visible checkboxes, so a recycled checkbox must be in it or it would keep a
	 * stale tick.
	 */
	private ArrayList<ImageView> selectList = new ArrayList<ImageView>();
	private ListView listView;

	/** 网络请求获得的list，需要显示的数字 */
	private List<Integer> numList = new ArrayList<Integer>();
	private NumAdapter adapter;

	private Button useButton;

	/**
	 * Position of the ticked row. It starts at 0, so the first number shows as ticked before any
	 * tap, and the use request sends numList.get(0) if nothing was tapped.
	 */
	private int curSelectId;
	private boolean hasSelected = false;
	private Context context;
	private LayoutInflater inflater;

	public NumDialog(Context context ) {
		super(context);
		this.context = context;
	}

	public NumDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public NumDialog(Context context, int theme, int id) {
		super(context, theme);
		this.context = context;
		numId=id;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ivp_common_roller_num);
		useButton = (Button) findViewById(R.id.btn_use_num);
		useButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.lv_roller_num);
		adapter = new NumAdapter();
		listView.setAdapter(adapter);
		inflater = getLayoutInflater();
		// Called only after the adapter and inflater exist, because the response calls
		// adapter.setNumList and the getView calls that follow need the inflater.
		loadNumList();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Logger2.info(TAG, "onItemClick position: " + position);
				Logger2.info(TAG, "mSelectList.size(): " + selectList.size());
				// Compares each tracked checkbox by identity with the tapped row's checkbox. The
				// match gets the selected drawable and every other one gets the unselected
				// drawable.
				for (ImageView selectIv : selectList) {
					if (selectIv == view
							.findViewById(R.id.iv_roller_num_checkbox)) {
						// 选中
						selectIv.setBackgroundResource(R.drawable.ivp_common_checkbox_selected);
					} else {
						// 非选中
						selectIv.setBackgroundResource(R.drawable.ivp_common_checkbox_unselected);
					}
				}

				curSelectId = position;
				hasSelected = true;

				Logger2.info(TAG, "mCurSelectId: " + curSelectId);
			}
		});
	}

	/**
	 * Holds its own list, filled only by setNumList, so the rows shown are a copy of the dialog's
	 * numList taken at that call.
	 */
	public class NumAdapter extends BaseAdapter {

		/** 网络请求获得的list，需要显示的数字 */
		private List<Integer> numList = new ArrayList<Integer>();

		@Override
		public int getCount() {
			int count = numList.size();
			Logger2.info(TAG, "count: " + count);
			return count;
		}

		@Override
		public Object getItem(int position) {
			return numList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is simply the position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Logger2.info(TAG, "getView position: " + position);
			View view = null;
			ViewHolder holder = null;
			// ViewHolder pattern: a new row is inflated and its child views are cached in the tag,
			// while a recycled convertView reuses the cached holder.
			if (convertView == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.ivp_common_roller_num_item,
						null);
				holder.numText = (TextView) view
						.findViewById(R.id.tv_roller_item_num);
				holder.checkBox = (ImageView) view
						.findViewById(R.id.iv_roller_num_checkbox);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			// Registers the checkbox before painting it so that a later row tap can repaint it.
			addSelected(holder);
			// 填充视图
			holder.numText.setText(String.valueOf(numList.get(position)));
			// 默认显示第一个被选中
			if (position == curSelectId) {
				holder.checkBox
						.setBackgroundResource(R.drawable.ivp_common_checkbox_selected);
			}else{
				holder.checkBox
				.setBackgroundResource(R.drawable.ivp_common_checkbox_unselected);
			}

			return view;
		}

		private void addSelected(ViewHolder holder) {
			if (!selectList.contains(holder.checkBox)) {
				selectList.add(holder.checkBox);
			}
			Logger2.info(TAG, "mSelectList.size: " + selectList.size());
		}

		public void setNumList(List<Integer> list) {

			// A null list is ignored and the current rows stay. Otherwise the contents are
			// replaced, not appended, and the ListView is told to redraw.
			if (list == null) {
				return;
			}
			numList.clear();
			numList.addAll(list);
			Logger2.info(TAG, "after add view , mList.size: " + numList.size());
			notifyDataSetChanged();
		}

	}

	public static class ViewHolder {
		TextView numText = null;
		ImageView checkBox = null;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The number dialog closes before the confirm dialog opens, and the confirm callback still
		// reads this object's fields after that dismissal.
		if (id == R.id.btn_use_num) {
			dismiss();
			DialogUtils2.showConfirmDialog(
					context,
					R.string.imi_roller_use_goodnum_prompt,
					R.string.imi_roller_use_goodnum_ok,
					R.string.imi_roller_use_goodnum_cancel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Guards against an empty or short list. For example, with no numbers
							// loaded, curSelectId 0 is >= size 0, so nothing is sent.
							if (curSelectId >= numList.size()) {
								return;
							}

							// Sends the use request with request type 2126, the user id, numId and
							// the selected number.
							RtHttpClient
									.getInstance()
									.setObservable(
											ShowApi.fetchShowDetail(
													RequestParams.buildUseNumParams(UserSession.getUidOrDefault(),
															numId, numList.get(curSelectId)),
													2126))
									.subscribe(
											new ErrorHandlingObserver<JSONObject>() {
												@Override
												public void onNext(
														JSONObject value) {
													Logger2.info(TAG,"use num success!!");
													NumDialog.this.dismiss();
													ToastUtil
															.show(context
																	.getString(
																			R.string.imi_use_num_success,
																			numList.get(curSelectId)
																					+ ""));
												}

												@Override
												public void onResultError(
														ApiException e) {
													int code = e.getCode();
													// Codes 500, 502 and 503 each show the failure
													// message with the server's text. Any other code
													// falls back to the base observer's handling.
													if (code == 500) {
														Logger2.info(TAG,
																"use num failed,500 !!");
														ToastUtil
																.show(context
																		.getString(
																				R.string.imi_use_num_failed,
																				e.getMessage()));
													}
													else if (code == 502) {
														Logger2.info(
																TAG,
																"use num failed,502 !!");
														ToastUtil
																.show(context
																		.getString(
																				R.string.imi_use_num_failed,

																				e.getMessage()));
													}
													else if (code == 503) {
														Logger2.info(TAG,
																"use num failed,503 !!");
														ToastUtil
																.show(context
																		.getString(
																				R.string.imi_use_num_failed,
																				e.getMessage()));
													} else {
														super.onResultError(e);
													}
												}
											});
						}

					});

		}
	}

	public void loadNumList() {
		// Requests the number list with request type 2125. A 500 error shows the failure message
		// and closes the dialog, and other codes go to the base handler.
		RtHttpClient.getInstance().setObservable(ShowApi
				.fetchShowDetail(RequestParams.buildNumListParams(UserSession.getUidOrDefault(), numId),
						2125)).subscribe(new ErrorHandlingObserver<JSONObject>() {

			@Override
			public void onResultError(ApiException e) {
				int code = e.getCode();
				if (code == 500) {
					Logger2.info(TAG, "use num failed,500 !!");
					ToastUtil.show(context.getString(
							R.string.imi_use_num_failed, e.getMessage()));
					NumDialog.this.dismiss();
				} else {
					super.onResultError(e);
				}
			}

			@Override
			public void onNext(JSONObject response) {
				try {
					JSONArray jsonArray;
					// Expects a numList array of numeric strings. Each one is parsed to an int and
					// appended to the dialog's list; for example, ["8888","6666"] gives 8888 and
					// 6666, which are then copied into the adapter.
					jsonArray = response.getJSONArray("numList");
					for (int i = 0; i < jsonArray.length(); i++) {
						String numStr = (String) jsonArray.get(i);
						Logger2.info(numStr, "numStr: " + numStr);
						numList.add(Integer.parseInt(numStr));
					}
					adapter.setNumList(numList);

				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.show(context.getString(
							R.string.imi_use_num_failed, e.getMessage()));
					NumDialog.this.dismiss();
				}
			}
		});
	}

}
