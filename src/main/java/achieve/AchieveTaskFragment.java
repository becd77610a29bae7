/*
 * Reads its task kind from the arguments, shows a list backed by the tasks field, and in initEvent
 * requests that kind's tasks, handing the result to the adapter. initIntent has to run before
 * initEvent so the request carries the right type, and initViews before the response arrives so
 * the adapter exists.
 */
package achieve;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.AchieveTaskResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api2.RequestParams;
import app.achieve.adapter.AchieveTaskAdapter;
import app.api.ShowApi;
import app.network2.ErrorHandlingObserver;
import base.BaseFragment;
import http.RtHttpClient;

/**
 * One page of "my achievements": the achievement tasks of one kind (1 daily, 2 gift, 3 game) with
 * their progress, loaded when the page is shown.
 */
public class AchieveTaskFragment extends BaseFragment {
    /**
     * The key AchieveDetailPagerAdapter writes the task type under.
     */
    public static final String ARG_TYPE = "achieve_task_type";
    /** The achievement task list of one kind. */
    public static final int ACID_ACHIEVE_TASKS = 2351;

    private final List<AchieveTaskResponse.AchieveTaskBean> tasks = new ArrayList<>();
    private AchieveTaskAdapter adapter;
    private int type;

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_achieve_task;
    }

    @Override
    public void initIntent() {
        // With no arguments, or none stored under ARG_TYPE, the page falls back to kind 1.
        type = getArguments() == null ? 1 : getArguments().getInt(ARG_TYPE, 1);
    }

    @Override
    public void initViews(View rootView) {
        RecyclerView recycler = rootView.findViewById(R.id.recycler_achieve_task);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AchieveTaskAdapter(tasks);
        recycler.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        // create() already holds the signed-in uid and sessionId; type is added on top of them.
        HashMap<String, Object> params = RequestParams.create();
        params.put("type", type);
        // The request is bound to this view: once DESTROY_VIEW fires, the stream ends, so onNext
        // cannot reach an adapter whose view is gone.
        RtHttpClient.getInstance().setObservable(
                ShowApi.fetchShowDetail(params, ACID_ACHIEVE_TASKS)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        ).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject json) {
                JSONArray list = json.optJSONArray("list");
                // A response without a list array, or with list of another type, leaves the page
                // as it was.
                if (list == null) return;
                // The TypeToken subclass keeps the element type at runtime; parsing with a plain
                // List type would yield maps instead of AchieveTaskBean objects.
                List<AchieveTaskResponse.AchieveTaskBean> loaded = new Gson().fromJson(list.toString(),
                        new TypeToken<List<AchieveTaskResponse.AchieveTaskBean>>() {
                        }.getType());
                adapter.addAll(loaded);
            }
        });
    }
}
