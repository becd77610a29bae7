package base;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.welvidor.natives.ivp.common.bean.mainpage.SkillBean;
import com.welvidor.natives.ivp.mainpage.mine.adapter.SkillAdapter;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

import api2.RequestParams;
import app.api.ShowApi;
import app.core.ToastUtil;
import app.network2.ErrorHandlingObserver;
import http.RtHttpClient;

/**
 * Base of the skill pages: the skill list page keeps its rows and adapter here, the skill detail
 * page the one skill it shows; both send the activate / upgrade request from here.
 */
public abstract class BaseListActivity extends BaseActivity {

    /** The skill activation / upgrade request. */
    public static final int ACID_SKILL_UPGRADE = 2356;

    public List<SkillBean> dataList;
    public SkillAdapter adapter;
    public SkillBean data;

    /** Fills the page's views from its data; the pages add their own filling. */
    public void bindData() {
    }

    /**
     * Activates or upgrades the skill of the given type to the given level and shows the server's
     * message.
     */
    public void upgradeSkill(String skillId, String skillLevel) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("skillType", skillId);
        params.put("level", skillLevel);
        RtHttpClient.getInstance()
                .setObservable(ShowApi.fetchShowDetail(params, ACID_SKILL_UPGRADE)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject response) {
                        String message = response.optString("message");
                        if (!message.isEmpty()) {
                            ToastUtil.showToast(BaseListActivity.this, message);
                        }
                    }
                });
    }
}
