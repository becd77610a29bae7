/*
 * Fetches a credential from the getCosToken endpoint with an empty request body and publishes it
 * through a LiveData that observers read via getCredential. Each call to fetchCredential starts a
 * new request, and each successful reply replaces the held value. A failure takes
 * ErrorHandlingObserver's default handling and leaves the previous credential in place.
 */
package app.audioprofile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.AudioApi;
import http.NetManager;
import app.net.mapper.ResponseDataMapper;
import app.network2.ErrorHandlingObserver;

import com.welvidor.ivp.core.api.model.Credential;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

public final class CredentialViewModel extends ViewModel {
    @NotNull
    public LiveData<Credential> credential;
    /**
     * Writable side; the constructor assigns the same object to credential, so values set here
     * reach its observers.
     */
    public MutableLiveData<Credential> credentialData;

    public CredentialViewModel() {
        this.credentialData = new MutableLiveData<>();
        this.credential = this.credentialData;
    }

    @NotNull
    public final LiveData<Credential> getCredential() {
        return this.credential;
    }

    public final void fetchCredential() {
        HashMap<String, Object> map = new HashMap<>();
        AudioApi defaultApi = NetManager.defaultApi();
        RequestBody audioBody = NetManager.toAudioBody(map);
        Intrinsics.checkNotNullExpressionValue(audioBody, "NetManager.toAudioBody(map)");
        defaultApi.getCosToken(audioBody).flatMap(new ResponseDataMapper<>()).subscribe(new ErrorHandlingObserver<Credential>() {
            @Override
            public void onNext(@NotNull Credential credential) {
                Intrinsics.checkNotNullParameter(credential, "credential");
                credentialData.setValue(credential);
            }
        });
    }

    /**
     * Replaces only the exposed reference; fetchCredential keeps writing credentialData.
     */
    public final void setCredential(@NotNull LiveData<Credential> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<set-?>");
        this.credential = liveData;
    }
}
