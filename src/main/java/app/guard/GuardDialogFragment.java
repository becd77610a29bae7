/*
 * Bottom dialog showing guard status for one room, with a task tab and a record tab sharing one
 * RecyclerView. The room id travels through the arguments from newInstance to onAttach; initViews
 * then finds the views, selects the task tab and starts the request. Its response fills the texts
 * and builds both adapters, after which tab clicks swap adapters and toggle the two buttons'
 * selected state. The recharge button closes this dialog and opens a RoomGuardPayDialog for the
 * same room.
 */
package app.guard;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.common.bean.response.GuardInfo;
import com.welvidor.natives.ivp.guard.RoomGuardPayDialog;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.api.LiveApi;
import app.network2.ErrorHandlingObserver;

import api2.RequestParams;

import base.BottomDialogFragment;

import http.RtHttpClient;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class GuardDialogFragment extends BottomDialogFragment implements View.OnClickListener {
    /**
     * Null until onAttach reads it back from the arguments, and stays null if none were set.
     */
    public String roomId;
    public View taskButton;
    public View recordButton;
    public RecyclerView recyclerView;
    /**
     * taskAdapter and recordAdapter stay null until the response arrives, so switching tabs before
     * then sets a null adapter and shows an empty list.
     */
    public GuardTaskAdapter taskAdapter;
    public GuardRecordAdapter recordAdapter;
    public TextView remainText;
    public TextView currentValueText;
    public TextView diffText;

    public static GuardDialogFragment newInstance(String roomId) {
        GuardDialogFragment guardDF = new GuardDialogFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        guardDF.setArguments(args);
        return guardDF;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_guardian_renew;
    }

    @Override
    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        taskButton = view.findViewById(R.id.btn_guard_task);
        recordButton = view.findViewById(R.id.btn_guard_record);
        taskButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        View rechargeButton = view.findViewById(R.id.btn_guard_recharge);
        rechargeButton.setOnClickListener(this);
        remainText = view.findViewById(R.id.tv_guard_remain);
        currentValueText = view.findViewById(R.id.tv_guard_current_value);
        diffText = view.findViewById(R.id.tv_diff_silver2gold);

        // The task tab starts selected; showGuardInfo later reads the record button's state to
        // pick which adapter to show.
        taskButton.setSelected(true);

        // Called last because showGuardInfo writes into the views found above.
        loadGuardInfo();
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

        Bundle args = getArguments();
        if (args != null) {
            roomId = args.getString("roomId");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_guard_task) {
            taskButton.setSelected(true);
            recordButton.setSelected(false);
            recyclerView.setAdapter(taskAdapter);
        } else if (id == R.id.btn_guard_record) {
            taskButton.setSelected(false);
            recordButton.setSelected(true);
            recyclerView.setAdapter(recordAdapter);
        } else if (id == R.id.btn_guard_recharge) {
            androidx.fragment.app.FragmentActivity hostActivity = getActivity();
            if (hostActivity != null) {
                // The host activity is captured before dismiss, so its fragment manager can still
                // be used to show the pay dialog.
                dismiss();
                RoomGuardPayDialog.newInstance(roomId, getUid(), 2).show(hostActivity.getSupportFragmentManager(), null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching here keeps the adapter fields, which outlive the view, from holding on to this
        // RecyclerView.
        recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    private void loadGuardInfo() {
        HashMap<String, Object> params = RequestParams.userRoomParams(getUid(), roomId);
        // bindUntilEvent(DESTROY_VIEW) ends the subscription when the view is destroyed, so onNext
        // does not write into views that are gone.
        RtHttpClient.getInstance().request(LiveApi.fetchRoomMenu(params, 2378)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<GuardInfo>() {
                    @Override
                    public void onNext(GuardInfo guardInfo) {
                        showGuardInfo(guardInfo);
                    }
                });
    }

    private void showGuardInfo(GuardInfo info) {
        remainText.setText(String.format(getResources().getString(R.string.imi_guard_remain), info.getSilverDeamonDay()));
        Spanned silverVal = Html.fromHtml(String.format(getResources().getString(R.string.imi_guard_current_value_silver), info.getSilverDeamonVal()));
        // The gold text gets two arguments: a prefix string followed by an HTML line break, then
        // the same silver value.
        Spanned goldVal = Html.fromHtml(String.format(getResources().getString(R.string.imi_guard_current_value_gold),
                getResources().getString(R.string.imi_guard_current_value_gold_prefix) + "<br />",
                info.getSilverDeamonVal()));
        // At 600 or more the gold text shows and diffText is hidden; for example, 450 shows the
        // silver text and fills diffText from getUpgradeToGoldDeamon.
        if (info.getSilverDeamonVal() >= 600) {
            currentValueText.setText(goldVal);
            diffText.setVisibility(View.GONE);
        } else {
            currentValueText.setText(silverVal);
            diffText.setText(String.format(getResources().getString(R.string.imi_guard_diff_value), info.getUpgradeToGoldDeamon()));
        }

        taskAdapter = new GuardTaskAdapter(info.getTaskList());
        recordAdapter = new GuardRecordAdapter(info.getRecords());
        // Keeps the tab chosen while loading: if records was selected before the response, the
        // record adapter is shown.
        recyclerView.setAdapter(recordButton.isSelected() ? recordAdapter : taskAdapter);
    }
}
