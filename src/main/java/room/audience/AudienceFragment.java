/*
 * Shows a room's top audience list in a RecyclerView and opens a profile dialog for a tapped row.
 * loadTopAudiences fetches the ranked list, drops entries whose userId is "-1", may append the
 * caller's own entry built from room-entry data, caps the list at ten and hands it to the adapter.
 * updateSeal patches seals in the adapter's data, and onItemClick fetches details for a row to
 * fill a UserInfoDialog. Both requests are bound to DESTROY_VIEW, so their callbacks stop once the
 * view is destroyed.
 */
package room.audience;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.common.bean.AudienceBean;
import com.welvidor.natives.ivp.common.bean.AudienceInfoBean;
import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;
import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;
import com.welvidor.natives.ivp.game.norsatia.NorsatiaActivity;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.api.ApiFactory;
import app.api.ShowApi;
import com.trello.rxlifecycle3.components.support.RxFragment;
import app.base.ItemClickListener;
import app.core.Logger3;
import app.network2.ErrorHandlingObserver;
import app.util2.DialogUtils2;
import app.util2.JsonUtils;
import app.util2.UnicodeUtils;
import app.util2.UserBadgeIcons;
import api2.BetParamsBuilder;
import api2.RequestParams;
import api2.UrlBuilder;
import http.RtHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudienceFragment extends RxFragment implements ItemClickListener {

    public RecyclerView recyclerView;
    public AudienceAdapter adapter;
    public List<AudienceBean> audiences = new ArrayList<>();
    public UserInfoDialog infoDialog;

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        // The lookup has to happen here because onActivityCreated, which runs later, attaches the
        // layout manager and adapter to this view.
        recyclerView = rootView.findViewById(R.id.recycler_norsatia_audience);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_norsatia_audience, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter stays null until this point; loadTopAudiences then drops parsed data and
        // updateSeal returns without doing anything.
        adapter = new AudienceAdapter(audiences);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    public static AudienceFragment newInstance() {
        return new AudienceFragment();
    }

    /**
     * Converts a user's room-entry record into an AudienceBean so it can be ranked against the
     * server list. Once URL-decoded, msg is a "|"-separated record: field 0 is level, 1 is rich, 2
     * is identity, 3 is auth and 6 is vip. Fewer than seven fields throws
     * ArrayIndexOutOfBoundsException, and a non-numeric number field throws NumberFormatException.
     * A null or empty msg leaves sort and the levels at their defaults.
     */
    private AudienceBean toAudienceBean(EnterRoomData.UserMsgBean user) {
        AudienceBean bean = new AudienceBean();
        bean.setUserId(user.getFi());
        bean.setNickName(UnicodeUtils.unescape(user.getFn()));
        // An empty seal makes AudienceAdapter clear the badge and makes showAudienceInfo read the
        // seal as 0.
        bean.setSeal("");
        bean.setAvatar(UrlBuilder.resolveUrl(user.getAvatar()));
        String msg = user.getMsg();
        msg = msg == null ? null : URLDecoder.decode(msg);
        int watch = user.getWatch();
        if (!TextUtils.isEmpty(msg)) {
            String[] array = msg.split("\\|");
            int level = Integer.parseInt(array[0]);
            int rich = Integer.parseInt(array[1]);
            String identity = array[2];
            int auth = Integer.parseInt(array[3]);
            int vip = Integer.parseInt(array[6]);
            bean.setVip(vip);
            bean.setRichLevel(rich);
            bean.setLevel(level);
            bean.setAuth(auth);
            int order = app.util2.LevelFormatter
                    .calcSort(identity, bean.getUserId(), level, rich, vip, watch, auth);
            bean.setSort(order);
        }
        return bean;
    }

    /**
     * self is converted only when a response with code 0 arrives; any other code leaves the
     * adapter untouched.
     */
    public void loadTopAudiences(EnterRoomData.UserMsgBean self) {
        HashMap<String, String> params = BetParamsBuilder.buildBetParams(0);
        Observable<JSONObject> listObservable = ApiFactory
                .fetchUserList(params, NorsatiaActivity.ROOM_ID, 1);
        RtHttpClient.getInstance().setObservable(
                listObservable.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        ).subscribe(
                new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        try {
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                List<AudienceBean> datas = new ArrayList<>();
                                JSONArray array = jsonObject.optJSONArray("data");
                                for (int i = 0; array != null && i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    if (!"-1".equals(object.optString("userId"))) {
                                        AudienceBean audience = JsonUtils
                                                .fromJson(object.toString(), AudienceBean.class);
                                        datas.add(audience);
                                    }
                                }

                                //自己的信息要插入到list中
                                AudienceBean evil = toAudienceBean(self);
                                Logger3.info("self: " + evil.toString());

                                // Only the first entry is compared
                                Iterator<AudienceBean> iterator = datas.iterator();
                                if (iterator.hasNext()) {
                                    AudienceBean audienceBean = iterator.next();
                                    if (evil.getUserId() != audienceBean.getUserId()
                                            && evil.getSort() >= audienceBean.getSort()) {
                                        datas.add(evil);
                                    }
                                }
                                if (adapter != null) {
                                    //只显示前10
                                    if (datas.size() > 10) {
                                        datas = datas.subList(0, 10);
                                    }
                                    adapter.addAll(datas);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Every row whose userId matches gets the seal, stored as a string that AudienceAdapter parses
     * back into an icon. Each match refreshes only its own row.
     */
    public void updateSeal(int userId, int seal) {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            AudienceBean bean = adapter.getData().get(i);
            if (bean.getUserId() == userId) {
                bean.setSeal(String.valueOf(seal));
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // A lookup starts only when no profile dialog is showing. Taps made while a request is in
        // flight are not blocked, and each response replaces infoDialog.
        if (infoDialog == null || !infoDialog.isShowing()) {
            AudienceBean audience = adapter.getData().get(position);
            showAudienceInfo(audience);
        }
    }

    private void showAudienceInfo(AudienceBean audience) {
        HashMap<String, Object> params = RequestParams.buildUserParams(audience.getUserId());

        Observable<JSONObject> observable = ShowApi.fetchShowDetail(params, 2185);
        RtHttpClient.getInstance().setObservable(
                observable.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        ).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                AudienceInfoBean info = JsonUtils.fromJson(jsonObject.toString(), AudienceInfoBean.class);
                infoDialog = new UserInfoDialog(getActivity(), R.style.imi_GiftStarDialog);
                RoomAudienceInfo bean = new RoomAudienceInfo();
                bean.setAvatarUrl(info.getAvatar());
                bean.setId(info.getUserId());
                bean.setBadgeIds(info.getBadgeIds());
                bean.setCar(info.getCar());
                bean.setGoodNum(info.getGoodnum());
                bean.setLevel(info.getLevel());
                bean.setName(info.getNickName());
                bean.setVip(info.getVipLevel());
                bean.setGoodNum(info.getGoodnum());
                // Profile fields come from the fetched AudienceInfoBean; the authentication flag
                // and the seal come from the tapped list row.
                bean.setIsHasAuthen(audience.getAuth() == 1);
                // An empty seal maps to 0; otherwise the string must be numeric, as in
                // AudienceAdapter.
                int seal = audience.getSeal().isEmpty() ? 0 : Integer.valueOf(audience.getSeal());
                bean.setSeal(seal);
                infoDialog.showUserInfo(bean);
                infoDialog.show();
                DialogUtils2.resizeDialog(infoDialog);
            }
        });
    }
}
