/*
 * Shows a festival's reward tasks in a dialog: each resume fetches the task info, bindTaskInfo
 * fills the duration text and hands a list of FestivalTask to TaskAdapter, and each row shows
 * either progress or a claim button. The title uses festivalName, which onAttach reads from the
 * arguments. The detail and recharge views stay hidden and disabled until a fetch succeeds, and a
 * failed fetch or claim shows the empty hint, which refetches when tapped. A claim sends taskId
 * from the last fetch plus the task's idx, then marks that row claimed locally. Dismissing runs
 * the callback when one is set.
 */
package ivp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.rongim.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.dalnelin.BitmapHelper;
import app.api.ShowApi;
import app.network2.ErrorHandlingObserver;
import api2.RequestParams;
import http.RtHttpClient;

import base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

import callback.SignInCallback;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.Observable;

import app.util2.RechargeRouter;

public class FestivalDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Set by each bindTaskInfo and sent with every claim, so a claim always uses the id from the
     * latest successful fetch.
     */
    public int taskId;
    public TaskAdapter adapter;
    public TextView durationText;
    public TextView detailText;
    /**
     * The recharge and detail views are hidden and disabled in initViews and only shown once
     * bindTaskInfo has run.
     */
    public View chargeQuicklyView;
    public View detailBottomView;
    public View emptyHintView;
    public Toast toast;
    /**
     * Taken from the last fetched response and opened in the web page when the detail bottom view
     * is tapped.
     */
    public String activityUrl;
    public String festivalName;
    /**
     * Notified from onDismiss; when null, dismissal calls nothing.
     */
    public SignInCallback callback;

    /**
     * Cancelable, so a back press can dismiss the dialog, which then reaches onDismiss.
     */
    public FestivalDialogFragment() {
        setStyle(2, R.style.imi_dialog);
        setCancelable(true);
    }

    @Override
    public int getLayoutId() {
        return com.smallmike.weimai.R.layout.ivp_common_dlg_festival_dlg;
    }

    /**
     * Looks up and wires the views. The recharge and detail views start invisible and disabled so
     * they can't be tapped before any task info is bound, and the empty hint starts hidden until a
     * request fails.
     */
    @Override
    public void initViews(View root) {
        ListView listView = (ListView) root.findViewById(com.smallmike.weimai.R.id.festival_dlg_list_view);

        TextView titleTv = (TextView) root.findViewById(com.smallmike.weimai.R.id.festival_title_tv);
        titleTv.setText(festivalName);

        root.findViewById(com.smallmike.weimai.R.id.festival_close_iv).setOnClickListener(this);

        chargeQuicklyView = root.findViewById(com.smallmike.weimai.R.id.charge_quickly_iv);
        chargeQuicklyView.setOnClickListener(this);
        chargeQuicklyView.setEnabled(false);
        chargeQuicklyView.setVisibility(View.INVISIBLE);

        detailBottomView = root.findViewById(com.smallmike.weimai.R.id.festival_detail_bottom_view);
        detailBottomView.setOnClickListener(this);
        detailBottomView.setEnabled(false);
        detailBottomView.setVisibility(View.INVISIBLE);

        detailText = (TextView) root.findViewById(com.smallmike.weimai.R.id.festival_detail_tv);
        durationText = (TextView) root.findViewById(com.smallmike.weimai.R.id.festival_duration_tv);
        adapter = new TaskAdapter();
        listView.setAdapter(adapter);
        emptyHintView = root.findViewById(com.smallmike.weimai.R.id.festival_empty_hint_tv);
        emptyHintView.setVisibility(View.INVISIBLE);
        emptyHintView.setOnClickListener(this);
        listView.setSelectionAfterHeaderView();

        // A row tap shows the tip dialog for that task; the row's own button is handled separately
        // in getView.
        listView.setOnItemClickListener((parent, view, position, id) -> showTipDialog(position));

    }

    /**
     * Builds a standalone Dialog with the task's description, reward tips and icon. Touching
     * outside won't close it, but the close icon does. pos comes from a row tap, so the adapter
     * holds tasks at that point.
     */
    private void showTipDialog(int pos) {
        final Dialog dialog = new Dialog(getActivity(), com.smallmike.weimai.R.style.imi_festival_tips_dialog_style);
        View view = View.inflate(getActivity(), com.smallmike.weimai.R.layout.ivp_common_dlg_festival_tips_dlg, null);
        view.findViewById(com.smallmike.weimai.R.id.festival_tips_close_iv).setOnClickListener(v -> dialog.dismiss());
        TextView titleTv = (TextView) view.findViewById(com.smallmike.weimai.R.id.festival_tips_title_tv);
        TextView contentTv = (TextView) view.findViewById(com.smallmike.weimai.R.id.festival_tips_content_tv);
        ImageView iconIv = (ImageView) view.findViewById(com.smallmike.weimai.R.id.festival_tips_icon_iv);
        titleTv.setText(adapter.getItem(pos).taskDesc);
        contentTv.setText(adapter.getItem(pos).rewardTips);
        loadFestivalIcon(iconIv, adapter.getItem(pos).icon);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Launches the in-app web page, passing the url under actUrl and the title under web_title.
     */
    private void openWebView(String url, String title) {
        Intent intent = new Intent(getActivity(), IvpWebViewActivity.class);
        Bundle argument = new Bundle();
        argument.putString("actUrl", url);
        argument.putString("web_title", title);
        intent.putExtras(argument);
        startActivity(intent);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        // Read here so festivalName is ready for the title that initViews sets.
        festivalName = args.getString("festival_name");
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: close dismisses, the empty hint hides itself and refetches, the
        // detail view opens activityUrl, and the recharge view routes to recharge.
        if (v.getId() == com.smallmike.weimai.R.id.festival_close_iv) {
            dismiss();
        } else if (v.getId() == com.smallmike.weimai.R.id.festival_empty_hint_tv) {
            // Hidden first, so it only reappears if the new fetch fails too.
            v.setVisibility(View.INVISIBLE);
            loadTaskInfo();
        } else if (v.getId() == com.smallmike.weimai.R.id.festival_detail_bottom_view) {
            openWebView(activityUrl, festivalName);
        } else if (v.getId() == com.smallmike.weimai.R.id.charge_quickly_iv) {
            RechargeRouter.navigateToRecharge("", 51);
        }
    }

    /**
     * Cached row views, kept in the row's tag so that recycled rows skip findViewById.
     */
    public class TaskViewHolder {
        public TextView progressView;
        public TextView titleView;
        public ImageView iconView;
        public Button actionButton;
    }

    /**
     * Adapter over the fetched tasks. tasks stays null until the first setTasks, and getCount and
     * getItem treat null as empty.
     */
    public class TaskAdapter extends BaseAdapter {
        public ArrayList<FestivalTask> tasks;

        public void clearTasks() {
            tasks.clear();
            notifyDataSetChanged();
        }

        /**
         * Replaces the list reference with the newly parsed list and redraws the rows.
         */
        public void setTasks(ArrayList<FestivalTask> tasks) {
            this.tasks = tasks;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return tasks != null ? tasks.size() : 0;
        }

        @Override
        public FestivalTask getItem(int position) {
            return tasks != null ? tasks.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a row only when there is no recycled view, and otherwise reuses the holder from
         * its tag. It then styles the row by status.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TaskViewHolder holder;
            View view = convertView;
            if (view == null) {
                view = View.inflate(parent.getContext(), com.smallmike.weimai.R.layout.ivp_common_item_festival_task_item, null);
                holder = new TaskViewHolder();
                holder.actionButton = (Button) view.findViewById(com.smallmike.weimai.R.id.festival_item_btn);
                holder.iconView = (ImageView) view.findViewById(com.smallmike.weimai.R.id.festival_item_icon_iv);
                holder.titleView = (TextView) view.findViewById(com.smallmike.weimai.R.id.festival_item_tv);
                holder.progressView = (TextView) view.findViewById(com.smallmike.weimai.R.id.festival_charge_progress_tv);
                view.setTag(holder);
            } else {
                holder = (TaskViewHolder) view.getTag();
            }
            // A status of 0 shows progress text, 1 a claim button and 2 the claimed button; any
            // other value changes nothing here.
            switch (getItem(position).status) {
                case 0: {
                    holder.actionButton.setVisibility(View.INVISIBLE);
                    holder.progressView.setVisibility(View.VISIBLE);
                    // Fills the progress string with curNum and then floorNum, so curNum 30 and
                    // floorNum 100 fill the two slots in that order, and parses the result as HTML
                    // for styling.
                    Spanned html = Html.fromHtml(String.format(getString(R.string.imi_festival_charge_progress), getItem(position).curNum, getItem(position).floorNum));
                    holder.progressView.setText(html);
                    break;
                }
                case 1: {
                    holder.actionButton.setText(R.string.imi_festival_obtain_benefit);
                    holder.actionButton.setVisibility(View.VISIBLE);
                    holder.progressView.setVisibility(View.INVISIBLE);
                    holder.actionButton.setBackgroundResource(com.smallmike.weimai.R.drawable.ivp_common_festival_obtain_benefit_btn);
                    break;
                }
                case 2: {
                    holder.actionButton.setText(R.string.imi_festival_obtained_benefit);
                    holder.actionButton.setVisibility(View.VISIBLE);
                    holder.progressView.setVisibility(View.INVISIBLE);
                    holder.actionButton.setBackgroundResource(com.smallmike.weimai.R.drawable.ivp_common_festival_obtain_benefit_disable_btn);
                    break;
                }
                default:
                    break;
            }
            // Set on every bind, so the listener matches this position even on recycled rows.
            // status is checked at click time, so tapping a row with status 2 does nothing.
            holder.actionButton.setOnClickListener(v -> {
                if (getItem(position).status == 1) {
                    claimTask(position, getItem(position).index);
                }
            });
            loadFestivalIcon(holder.iconView, getItem(position).icon);
            holder.titleView.setText(getItem(position).taskDesc);
            return view;
        }
    }

    /**
     * isFailedToLoad picks loadUrlSized over loadUrlSizedSafe; both are given the failed-load
     * drawable.
     */
    public void loadImage(ImageView iv, String url, boolean isFailedToLoad) {
        if (isFailedToLoad) {
            BitmapHelper.loadUrlSized(getContext(), iv, url, com.smallmike.weimai.R.drawable.ivp_common_festival_failed_load_icon);
        } else {
            BitmapHelper.loadUrlSizedSafe(getContext(), iv, url, com.smallmike.weimai.R.drawable.ivp_common_festival_failed_load_icon);
        }
    }

    /**
     * Festival icons always go through the Safe loader.
     */
    public void loadFestivalIcon(ImageView iv, String url) {
        loadImage(iv, url, false);
    }

    /**
     * Copies the response into the views and the adapter. A taskNum of 0 skips the list, so the
     * adapter keeps whatever tasks it had; any other value replaces them with taskList, parsed in
     * order. Missing keys read as 0 or an empty string through the opt getters. The detail and
     * recharge views are revealed last.
     */
    private void bindTaskInfo(JSONObject json) {
        int status = json.optInt("taskNum");
        taskId = json.optInt("taskId");
        String name = json.optString("name");
        activityUrl = json.optString("activityUrl");
        String startDate = json.optString("startTime");
        String endDate = json.optString("endTime");
        // Formats the two dates into the duration string, start date first.
        String duration = String.format(getString(R.string.imi_festival_duration_text), startDate, endDate);
        durationText.setText(duration);
        detailText.setText(Html.fromHtml(getString(R.string.imi_festival_detail)));
        if (status != 0) {
            JSONArray taskArray = json.optJSONArray("taskList");
            ArrayList<FestivalDialogFragment.FestivalTask> newTasks = new ArrayList<>();
            for (int i = 0; i < taskArray.length(); i++) {
                JSONObject taskJson = taskArray.optJSONObject(i);
                FestivalDialogFragment.FestivalTask task = new FestivalDialogFragment.FestivalTask();
                // idx is what claimTask sends to the server, not the list position.
                task.index = taskJson.optInt("idx");
                task.type = taskJson.optInt("type");
                task.giftId = taskJson.optInt("giftId");
                task.period = taskJson.optInt("period");
                task.floorNum = taskJson.optInt("floorNum");
                task.curNum = taskJson.optInt("curNum");
                task.status = taskJson.optInt("status");
                task.rewardTips = taskJson.optString("rewardTips");
                task.taskDesc = taskJson.optString("taskDesc");
                task.icon = taskJson.optString("icon");
                newTasks.add(task);
            }
            adapter.setTasks(newTasks);
        }
        detailBottomView.setEnabled(true);
        chargeQuicklyView.setEnabled(true);
        chargeQuicklyView.setVisibility(View.VISIBLE);
        detailBottomView.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the task info with request code 2161, showing loading on subscribe and hiding it on
     * termination. The chain is bound to DESTROY_VIEW, so no callback arrives after the view is
     * gone.
     */
    private void loadTaskInfo() {
        HashMap<String, Object> map = RequestParams.festivalTaskParams(getUid());
        Observable<JSONObject> observable = ShowApi.fetchShowDetail(map, 2161);
        RtHttpClient.getInstance().setObservable(observable.doOnSubscribe(disposable -> showLoading()).doOnTerminate(this::hideLoading).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Shows the hint so the user can tap it to retry.
                        emptyHintView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(JSONObject json) {
                        // Guards getString and the view updates in bindTaskInfo against a detached
                        // fragment.
                        if (FestivalDialogFragment.this.isAdded()) {
                            bindTaskInfo(json);
                        }
                    }
                });
    }

    /**
     * Sends a claim for taskIndex under the current taskId. On success it marks the row at pos as
     * claimed locally instead of refetching, so the row switches to the claimed style. No loading
     * indicator is shown for this request.
     */
    private void claimTask(final int pos, int taskIndex) {
        HashMap<String, Object> testMap = RequestParams.festivalRewardParams(getUid(), taskId, taskIndex);

        Observable<JSONObject> ob = ShowApi.fetchShowDetail(testMap, 2162);
        RtHttpClient.getInstance().setObservable(ob.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed claim shows the retry hint, and tapping it refetches every
                        // task.
                        emptyHintView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(JSONObject json) {
                        adapter.getItem(pos).status = 2;
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Refetches on every resume, for example after returning from the web page that openWebView
     * starts, so progress and status are current.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadTaskInfo();
    }

    /**
     * One task parsed from taskList. status sets the row's look and whether its button claims, and
     * index holds idx for the claim request.
     */
    public class FestivalTask {
        public int index;
        public int type;
        public int giftId;
        public int period;
        public String rewardTips;
        public int floorNum;
        public int curNum;
        public int status;
        public String icon;
        public String taskDesc;
    }


    /**
     * Festival actually dismissed
     **/
    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including a tap on the close icon.
        if (callback != null) {
            callback.onSignInComplete();
        }
    }

    /**
     * Must be set before the dialog is dismissed for onDismiss to call it.
     */
    public void setCallback(SignInCallback callback) {
        this.callback = callback;
    }
}
