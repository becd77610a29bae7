/*
 * Searches families by a typed keyword. Pressing Enter in the title bar's search field sends one
 * request, and the reply fills a list whose rows open the chosen family's home screen. Once a
 * reply with rows has arrived, results is the same list object that SearchResultAdapter holds, so
 * clearing it and notifying the adapter empties what is shown. When a reply has no rows, the
 * list's empty view shows a no-result logo. The cancel button in the title bar closes the screen.
 */
package com.welvidor.natives.ivp.family;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.widget.Title;
import com.welvidor.natives.ivp.widget.EmptyView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.core.Logger2;
import app.network2.ErrorHandlingObserver;
import api2.RequestParams;
import app.api.ShowApi;
import base.BaseActivity;
import http.RtHttpClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IvpFamilySearchActivity extends BaseActivity implements View.OnClickListener {

    public SearchResultAdapter resultAdapter;

    public EditText searchInput;
    public EmptyView emptyView;

    public Title titleBar;
    /**
     * Filled by deliverSearchResult and, after the first non-empty reply, shared with the adapter
     * rather than copied.
     */
    public ArrayList<FamilyRankBean> results = new ArrayList<FamilyRankBean>();

    /**
     * Only the first resume asks for the keyboard; later resumes just give the input focus again.
     */
    public boolean firstResume = true;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_activity_family_search;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            // The keyboard request is posted 200 ms later instead of being made during onResume
            // itself.
            new Handler().postDelayed(() -> showKeyboard(), 200);
        } else {
            searchInput.requestFocusFromTouch();
        }
    }

    /**
     * The family is passed to the home screen only as the int extra "familyId".
     */
    private void openFamilyHome(int familyId) {
        Bundle bundle = new Bundle();
        bundle.putInt("familyId", familyId);
        Intent intent = new Intent(IvpFamilySearchActivity.this, IvpFamilyHomeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void hideKeyboard() {
        ((InputMethodManager) IvpFamilySearchActivity.this
                .getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this
                .getCurrentFocus().getApplicationWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .showSoftInput(getCurrentFocus(),
                        InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Replaces results, so the replies of two searches in flight don't both add their rows. A
     * missing or empty "list" shows the empty logo and leaves the list empty. No score is read here.
     */
    private void deliverSearchResult(JSONObject jsonObject) {
        // The notify runs before parsing, so the list is emptied even if the reply has no rows.
        results.clear();
        resultAdapter.notifyDataSetChanged();

        JSONArray jsonArray = jsonObject.optJSONArray("list");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                FamilyRankBean bean = new FamilyRankBean();
                bean.familyName = object.optString("familyName");
                bean.familyId = object.optInt("familyId");
                bean.familyLevel = object.optInt("familyLevel");
                bean.familyImgUrl = object.optString("familyImgUrl");
                results.add(bean);
            }
            // After this call the adapter holds the results list itself, so later clears act on
            // what it shows.
            resultAdapter.setItems(results);
        } else {
            // The list is already empty here, so it shows the empty view with this logo.
            emptyView.showEmptyLogo(R.drawable.iv_logo_framily_false);
        }

    }


    /**
     * Clears the shown rows before sending, so stale matches vanish while the new search loads.
     * The loading indicator is tied to the request's lifetime, and the reply is dropped once the
     * screen is destroyed.
     */
    private void searchFamilies(String keyword) {
        Logger2.debug("request");
        results.clear();
        resultAdapter.notifyDataSetChanged();
        HashMap<String, String> params = RequestParams.familySearchParams(keyword);

        RtHttpClient.getInstance()
                .setObservable(ShowApi.fetchShowDetail(params, 2152)
                .doOnSubscribe(disposable -> showLoading())
                .doOnTerminate(this::hideLoading)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject response) {
                        deliverSearchResult(response);
                    }
                });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logger2.debug("dispatch");
        // Enter is consumed for every action except key-up, which goes to the base class. Only the
        // first key-down with non-blank trimmed text starts a search: holding Enter sends
        // repeatCount 0 and then 1, which gives one search, though each of those events hides the
        // keyboard.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                && event.getAction() != KeyEvent.ACTION_UP) {
            hideKeyboard();
            String keyWord = searchInput.getText().toString().trim();
            if (!TextUtils.isEmpty(keyWord) && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                searchFamilies(keyWord);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    //--------- inner classes ----------------//
    public static class FamilyRankBean
            implements Serializable {


        public static final long serialVersionUID = 698316857131588894L;
        public int familyLevel;
        public int familyId;
        public String familyName;
        public String familyImgUrl;
    }

    /**
     * Rows for search matches; items starts null, so the list reports zero rows until the first
     * setItems.
     */
    public class SearchResultAdapter
            extends BaseAdapter {

        public List<FamilyRankBean> items;

        public void setItems(List<FamilyRankBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return (items != null) ? items.size() : 0;
        }

        @Override
        public FamilyRankBean getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SearchItemHolder holder;
            if (convertView != null) {
                // Recycled rows reuse the holder stored in their tag, so the child views are found
                // once per inflated row.
                holder = (SearchItemHolder) convertView.getTag();
            } else {
                holder = new SearchItemHolder();
                convertView = View.inflate(parent.getContext(),
                        R.layout.ivp_common_item_family_search_item, null);
                holder.levelIcon = (ImageView) convertView
                        .findViewById(R.id.family_level_iv);
                holder.familyIcon = (ImageView) convertView
                        .findViewById(R.id.family_icon_iv);
                holder.nameText = (TextView) convertView
                        .findViewById(R.id.family_name_tv);
                // Selected state lets the name scroll as a marquee, if the row layout sets marquee
                // ellipsizing.
                holder.nameText.setSelected(true);
                convertView.setTag(holder);
            }

            holder.nameText.setText(this.getItem(position).familyName);
            // The family level is shown by picking the drawable level of the icon.
            holder.levelIcon
                    .setImageLevel(this.getItem(position).familyLevel);
            loadImageFromUrl(holder.familyIcon, this.getItem(position).familyImgUrl);//显示图片
            holder.familyIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);

            return convertView;
        }
    }

    public static class SearchItemHolder {
        public ImageView levelIcon;
        public TextView nameText;
        public ImageView familyIcon;
    }

    @Override
    public void initView() {
        ListView resultListView = (ListView) findViewById(R.id.search_result_listView);

        emptyView = (EmptyView) findViewById(R.id.empty);

        titleBar = (Title) findViewById(R.id.title);
        // The search field lives inside the title bar view, so it is looked up there rather than
        // in the activity layout.
        searchInput = (EditText) titleBar.findViewById(R.id.et_search_content);
        searchInput.setHint(getString(R.string.imi_family_search_hint));

        // The empty view appears whenever the adapter reports zero rows, including before any
        // search.
        resultListView.setEmptyView(emptyView);
        resultListView.setAdapter(resultAdapter = new SearchResultAdapter());
        // A tapped row is resolved through the adapter, whose items are the current results.
        resultListView.setOnItemClickListener((parent, view, position, id) -> openFamilyHome(resultAdapter.getItem(position).familyId));
    }

    @Override
    public void initEvent() {
        titleBar.findViewById(R.id.tv_cancel_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the cancel button is wired to this listener, and it closes the screen.
        if (view.getId() == R.id.tv_cancel_search) {
            finish();
        }
    }
}
