/*
 * Shows a list of numbers fetched from the server, lets the user pick one and applies it after a
 * confirmation. onCreate connects the ListView to NumAdapter, then loadNumList fills numList from
 * the response and copies it into the adapter. A row click sets selectedPos and redraws the check
 * marks through selectViews, which holds the checkbox views that getView has bound. onClick later
 * reads numList at selectedPos and sends that number in a second request. Both requests carry
 * currentNum, which only the three-argument constructor sets, so the other constructors send 0.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import api2.Mobile;

import app.api.ShowApi;
import app.core.Logger2;
import app.core.ToastUtil;
import app.network2.ErrorHandlingObserver;
import app.util.UserSession;
import app.util2.DialogUtils;

import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.sdk.R;

import http.RtHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NumPickerDialog extends Dialog implements View.OnClickListener
{
    public static final String TAG = "NumDialog";
    /**
     * Defaults to 0, matching row 0, which is drawn checked until a click moves selectedPos to
     * another row.
     */
    public int selectedPos;//标记当前选中的position
    /**
     * 数据列表
     */
    public List<Integer> numList = new ArrayList<Integer>();
    /**
     * Created in onCreate. The rows show the adapter's own copy of the numbers, while onClick
     * reads numList.
     */
    public NumAdapter adapter;
    /**
     * 上下文对象
     */
    public Context context;

    /**
     * Assigned in onCreate and used by getView to inflate rows. Rows are only bound after
     * setNumbers fills the adapter, which happens after this is set.
     */
    public LayoutInflater inflater;

    /**
     * 选中的view
     */
    public ArrayList<ImageView> selectViews = new ArrayList<ImageView>();
    /**
     * Passed to both server requests; it stays 0 unless the three-argument constructor was used.
     */
    public int currentNum;
    /**
     * 标记是否选中view
     */
    public boolean hasSelection = false;

    public Toast toast;

    public NumPickerDialog(Context context)
    {
        super(context);
        this.context = context;
    }

    public NumPickerDialog(Context context, int theme, int num)
    {
        super(context, theme);
        this.context = context;
        this.currentNum = num;
    }

    public NumPickerDialog(Context context, int theme)
    {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the findViewById calls below look up views inside
        // it.
        setContentView(R.layout.dialog_live_num);//设置界面
        Button btn_use_num = (Button) findViewById(R.id.btn_use_num);
        btn_use_num.setOnClickListener(this);

        ListView listView = (ListView) findViewById(R.id.lv_roller_num);
        adapter = new NumAdapter();//创建适配器
        listView.setAdapter(adapter);
        // Set before loadNumList starts the request, so the inflater exists when the response
        // fills the adapter and getView runs.
        inflater = getLayoutInflater();//实例化inflater
        loadNumList();//加载靓号列表
        // A click marks its row in two ways: it restyles the checkboxes already bound and records
        // selectedPos, which getView uses when rows are rebound while scrolling.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Logger2.info(TAG, "onItemClick position: " + position);
            Logger2.info(TAG, "mSelectList.size(): " + selectViews.size());
            //设置选中样式
            for (ImageView v : selectViews) {
                ImageView img = view.findViewById(R.id.iv_roller_num_checkbox);
                if (v == img) {
                    v.setBackgroundResource(R.drawable.live_rb_checked);
                } else v.setBackgroundResource(R.drawable.live_rb_checkable);
            }
            //记录当前选中项的位置
            selectedPos = position;
            //标记已经选中过item
            hasSelection = true;
            Logger2.info(TAG, "mCurSelectId: " + selectedPos);
        });
    }

    private void loadNumList()
    { //获取靓号列表
        // The parameters combine the current user id (or its default) and currentNum, and the
        // request is sent with code 2125.
        HashMap<String, Object> hashMap = Mobile.getParamForRollerNumMap(UserSession.getUidOrDefault(), currentNum);
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(hashMap,
                2125))
                .subscribe(new ErrorHandlingObserver<JSONObject>()
                {
                    @Override
                    public void onResultError(ApiException e)
                    {
                        // Only code 500 is handled here: with no list to show, it shows the
                        // failure toast with the server message and closes the dialog. Every other
                        // error goes to ErrorHandlingObserver's default handling.
                        if (e.getCode() == 500) {
                            Logger2.info(TAG, "use num failed,500 !!");
                            ToastUtil.show(
                                    context.getString(R.string.imi_use_num_failed, e.getMessage()));
                            dismiss();
                        } else {
                            super.onResultError(e);
                        }
                    }

                    @Override
                    public void onNext(JSONObject data)
                    {
                        try {
                            // Each entry of the numList array is read as a String and parsed to an
                            // int. For example, ["1234","5678"] appends 1234 and 5678; entries are
                            // appended without clearing numList first.
                            JSONArray jsonArray = data.getJSONArray("numList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String str = (String) jsonArray.get(i);

                                Logger2.info(str, "numStr: " + str);
                                numList.add(Integer.parseInt(str));
                            }
                            // setNumbers copies the whole parsed list into the adapter and
                            // notifies the ListView, so all rows appear at once.
                            adapter.setNumbers(numList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(
                                    context.getString(R.string.imi_use_num_failed, e.getMessage()));
                            dismiss();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.btn_use_num) {
            // The picker closes before the confirmation appears. selectedPos and numList stay on
            // this object and are read by the confirmation callback.
            dismiss();
            // The prompt, confirm and cancel labels come from string resources; the listener below
            // sends the chosen number.
            DialogUtils.showTwoButtonDialog(
                    context,
                    R.string.imi_roller_use_goodnum_prompt,
                    R.string.imi_roller_use_goodnum_ok,
                    R.string.imi_roller_use_goodnum_cancel,
                    new OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Needs a loaded list: with numList empty, nothing is applied.
                            if (selectedPos >= numList.size()) {
                                return;
                            }
                            // Sends the user id, currentNum and the chosen number under request
                            // code 2126. For example, selectedPos 1 with numList [1234, 5678]
                            // sends 5678.
                            HashMap<String, Object> hashMap =
                                    Mobile.getParamForUseRollerNumMap(UserSession.getUidOrDefault(), currentNum,
                                            numList.get(selectedPos));
                            RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(
                                    hashMap, 2126))
                                    .subscribe(new ErrorHandlingObserver<JSONObject>()
                                    {
                                        @Override
                                        public void onResultError(ApiException e)
                                        {
                                            int code = e.getCode();
                                            Logger2.info(TAG, "use num failed " + code);
                                            // Codes 500, 502 and 503 show the failure toast with
                                            // the server message; other codes fall back to the
                                            // default handling.
                                            if (code == 500 || code == 502 || code == 503) {
                                                ToastUtil.show(context.getString(
                                                        R.string.imi_use_num_failed,
                                                        e.getMessage()));
                                            } else {
                                                super.onResultError(e);
                                            }
                                        }

                                        @Override
                                        public void onNext(JSONObject data)
                                        {
                                            // On success the toast names the applied number, read
                                            // again from numList at selectedPos.
                                            dismiss();
                                            ToastUtil.show(context.getString(
                                                    R.string.imi_use_num_success,
                                                    String.valueOf(numList.get(selectedPos))));
                                        }
                                    });
                        }
                    });
        }
    }

    /**
     * @description 列表适配器
     */
    public class NumAdapter extends BaseAdapter
    {
        /**
         * A separate list from numList: setNumbers replaces its contents, so the adapter never
         * holds the dialog's list object itself.
         */
        public List<Integer> numbers = new ArrayList<>();

        @Override
        public int getCount()
        {
            int count = numbers.size();
            Logger2.info(TAG, "count: " + count);
            return count;
        }

        /**
         * 设置数据源
         *
         * @param list 数据列表
         */
        public void setNumbers(List<Integer> list)
        {
            // A null list keeps the current rows and skips the refresh.
            if (list == null) {
                return;
            }

            numbers.clear();
            numbers.addAll(list);
            Logger2.info(TAG, "after add view , mList.size: " + numbers.size());
            // Makes the ListView call getCount and getView again so the new rows are shown.
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position)
        {
            return numbers.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Ids are positions, so an id names a row slot, not a particular number, across
            // setNumbers calls.
            return position;
        }

        // 创建View方法
        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            Logger2.info(TAG, "getView position: " + position);
            View view;
            NumViewHolder holder;
            // A row is inflated only when the ListView offers no recycled view. Its child views
            // are looked up once and kept in a NumViewHolder stored as the view's tag.
            if (convertView == null) {
                // 通过LayoutInflater实例化布局
                holder = new NumViewHolder();

                // 从布局文件"item_live_roller_num.xml"中获取界面
                view = inflater.inflate(R.layout.item_live_roller_num, null);

                holder.numText = (TextView) view.findViewById(R.id.tv_roller_item_num);
                holder.checkBox = (ImageView) view.findViewById(R.id.iv_roller_num_checkbox);

                view.setTag(holder);
            } else {
                // convertView不为空则复用convertView
                view = convertView;
                // A recycled row carries the holder set when it was inflated, so no view lookup is
                // repeated.
                holder = (NumViewHolder) convertView.getTag();
            }
            // Recycled rows bring back the same checkbox, so the contains check keeps one entry
            // per inflated row. The click handler relies on this list holding every bound
            // checkbox.
            if (!selectViews.contains(holder.checkBox)) {
                selectViews.add(holder.checkBox);
            }
            Logger2.info(TAG, "mSelectList.size: " + selectViews.size());
            holder.numText.setText(String.valueOf(numbers.get(position)));
            // The row at selectedPos is drawn checked (row 0 before any click); every other
            // rebound row is drawn unchecked.
            if (position == selectedPos) {
                holder.checkBox.setBackgroundResource(R.drawable.live_rb_checked);
            } else {
                holder.checkBox.setBackgroundResource(R.drawable.live_rb_checkable);
            }

            return view;
        }
    }

    /**
     * @description 列表项视图
     */
    public static class NumViewHolder
    {

        public NumViewHolder()
        {

        }

        /**
         * Filled once when a row is inflated and reused each time that row is recycled.
         */
        public TextView numText = null;

        public ImageView checkBox = null;

    }
}
