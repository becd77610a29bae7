/*
 * Loads the impression tags for rating a voice call as soon as it is created and exposes them as
 * LiveData. submitImpression posts the chosen tag ids and a satisfaction score for the other user
 * and publishes the raw response, which the page watches to close. If loading fails, onNext never
 * runs and the tag list stays unset.
 */
package audio.impression;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welvidor.ivp.core.api.model.Appraise;
import com.welvidor.ivp.core.api.model.AudioAppraiseListResponse;
import com.welvidor.natives.ivp.common.bean.ResponseInfo;

import java.util.HashMap;
import java.util.List;

import app.net.mapper.ResponseDataMapper;
import app.network2.ErrorHandlingObserver;
import http.NetManager;

/**
 * The caller's rating after a voice call: the impression tags to choose from, loaded at once, and
 * the submission of the chosen tags with a satisfaction score.
 */
public class ImpressionViewModel extends ViewModel {

    private final MutableLiveData<List<Appraise>> appraisesData = new MutableLiveData<>();
    private final MutableLiveData<ResponseInfo<Object>> closeStateData = new MutableLiveData<>();

    public ImpressionViewModel() {
        loadAppraises();
    }

    public LiveData<List<Appraise>> getAppraises() {
        return appraisesData;
    }

    /** The answer to a submission; the page closes once it carries data. */
    public LiveData<ResponseInfo<Object>> getCloseState() {
        return closeStateData;
    }

    private void loadAppraises() {
        // The request body is built from an empty map.
        NetManager.defaultApi().getCommentList(NetManager.toAudioBody(new HashMap<>()))
                .flatMap(new ResponseDataMapper<>())
                .subscribe(new ErrorHandlingObserver<AudioAppraiseListResponse>() {
                    @Override
                    public void onNext(AudioAppraiseListResponse response) {
                        // The list is published as received and may be null.
                        appraisesData.setValue(response.getList());
                    }
                });
    }

    public void submitImpression(String aliasId, List<Integer> checkedIds, int satisfaction) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("toUserId", aliasId);
        // The tag ids are sent as a list under one key, in the order given.
        map.put("commentIds", checkedIds);
        map.put("satisfaction", satisfaction);
        // Unlike the load, no ResponseDataMapper is applied, so the whole ResponseInfo, including
        // its status, reaches onNext.
        NetManager.defaultApi().submitComment(NetManager.toAudioBody(map))
                .subscribe(new ErrorHandlingObserver<ResponseInfo<Object>>() {
                    @Override
                    public void onNext(ResponseInfo<Object> response) {
                        // Set on every response that reaches onNext, whatever its status; the page
                        // checks whether it carries data.
                        closeStateData.setValue(response);
                    }
                });
    }
}
