/*
 * ViewModel that loads a user list over the network and exposes it together with two visibility
 * streams. The constructor makes users the same object as mutableUsers and derives
 * contentVisibility and emptyVisibility from it with Transformations.map. loadAudioGreetings
 * fetches the list, converts each entry to an IMUser and sets mutableUsers, which updates all
 * three streams.
 */
package torlaza;

import android.view.View;

import androidx.lifecycle.LiveData;

import androidx.arch.core.util.Function;

import com.welvidor.ivp.core.api.model.TorlaZaListResponse;
import com.welvidor.ivp.core.api.model.GreetingUser;
import com.welvidor.ivp.core.data.IMUser;

import http.ApiFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.net.mapper.ResponseDataMapper;

import app.network2.ErrorHandlingObserver;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class TorlaZaViewModel extends ViewModel {

    /**
     * Only writer of the list; users, contentVisibility and emptyVisibility all read from it.
     */
    public MutableLiveData<List<IMUser>> mutableUsers = new MutableLiveData<>();

    @NotNull
    public LiveData<List<IMUser>> users;

    @NotNull
    public LiveData<Integer> contentVisibility;

    @NotNull
    public LiveData<Integer> emptyVisibility;

    /**
     * Mapping function for contentVisibility: shows content only when the list has users.
     */
    static final class VisibleWhenNotEmpty<I, O> implements Function<List<IMUser>, Integer> {
        public static final VisibleWhenNotEmpty INSTANCE = new VisibleWhenNotEmpty();

        public final int toVisibility(List<IMUser> users) {
            // Returns View.GONE for an empty list and View.VISIBLE otherwise. The list
            // must not be null, since isEmpty is called on it.
            return users.isEmpty() ? View.GONE : View.VISIBLE;
        }

        @Override
        public Integer apply(List<IMUser> users) {
            return Integer.valueOf(toVisibility(users));
        }
    }

    /**
     * Opposite of VisibleWhenNotEmpty, so exactly one of the two views is visible for any list.
     */
    static final class VisibleWhenEmpty<I, O> implements Function<List<IMUser>, Integer> {

        public static final VisibleWhenEmpty INSTANCE = new VisibleWhenEmpty();

        public final int toVisibility(List<IMUser> users) {
            return users.isEmpty() ? View.VISIBLE : View.GONE;
        }

        @Override
        public Integer apply(List<IMUser> users) {
            return Integer.valueOf(toVisibility(users));
        }
    }

    @NotNull
    public final LiveData<List<IMUser>> getUsers() {
        return this.users;
    }

    /**
     * Replacing users does not re-derive the two visibility streams, which keep following the list
     * they were mapped from.
     */
    public final void setUsers(@NotNull LiveData<List<IMUser>> liveData) {
        Intrinsics.checkParameterIsNotNull(liveData, "<set-?>");
        this.users = liveData;
    }

    @NotNull
    public final LiveData<Integer> getContentVisibility() {
        return this.contentVisibility;
    }

    public final void setContentVisibility(@NotNull LiveData<Integer> liveData) {
        Intrinsics.checkParameterIsNotNull(liveData, "<set-?>");
        this.contentVisibility = liveData;
    }

    @NotNull
    public final LiveData<Integer> getEmptyVisibility() {
        return this.emptyVisibility;
    }

    public final void setEmptyVisibility(@NotNull LiveData<Integer> liveData) {
        Intrinsics.checkParameterIsNotNull(liveData, "<set-?>");
        this.emptyVisibility = liveData;
    }

    /**
     * 获取用户列表
     */
    public final void loadAudioGreetings() {
        HashMap params = new HashMap();
        // Sends an empty parameter map as a JSON body and passes the reply through
        // ResponseDataMapper before it reaches onNext.
        ApiFactory.defaultApi().getGreetList(ApiFactory.toJsonBody(params)).flatMap(new ResponseDataMapper<>()).subscribe(new ErrorHandlingObserver<TorlaZaListResponse>() {
            @Override
            public void onNext(@NotNull TorlaZaListResponse torlaZaListResponse) {
                Intrinsics.checkParameterIsNotNull(torlaZaListResponse, "response");
                ArrayList userList = new ArrayList();
                for (GreetingUser user : torlaZaListResponse.getList()) {
                    // Long.parseLong throws NumberFormatException if a user ID is not numeric.
                    // Only ID, nickname and avatar come from the response; every other field is
                    // set to zero or false.
                    userList.add(new IMUser(Long.parseLong(user.getUserId()), 0, user.getNickname(), user.getAvatar(), 0, 0, 0, 0, false, 0, 0, false));
                }
                // setValue must be called on the main thread, so the subscription has to deliver
                // there.
                mutableUsers.setValue(userList);
            }
        });
    }

    @NotNull
    public final IMUser createAssistantUser() {
        // Builds a local user with ID -1, a fixed nickname and an empty avatar, with no network
        // call.
        return new IMUser(-1, 0, "群发助手", "", 0, 0, 0, 0, false, 0, 0, false);
    }

    public TorlaZaViewModel() {
        // users must be assigned before the two map calls, since they take it as their source.
        this.users = this.mutableUsers;
        LiveData contentVisibility = Transformations.map(this.users, VisibleWhenNotEmpty.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(contentVisibility, "Transformations.map(gree…E else View.VISIBLE\n    }");
        this.contentVisibility = contentVisibility;
        LiveData emptyVisibility = Transformations.map(this.users, VisibleWhenEmpty.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(emptyVisibility, "Transformations.map(gree…IBLE else View.GONE\n    }");
        this.emptyVisibility = emptyVisibility;
    }
}
