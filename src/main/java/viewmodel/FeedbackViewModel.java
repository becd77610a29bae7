/*
 * Holds the feedback screen's counter text, which starts at "0/200", and sends trimmed feedback
 * text with the user's uid to the backend. A successful reply shows a thank-you toast and sets
 * submitSuccess to true, which the screen can observe.
 */
package viewmodel;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

import app.core.ToastUtil;
import app.net.mapper.ResponseCodeMapper;
import app.network2.ErrorHandlingObserver;
import http.ApiFactory;

/**
 * The feedback screen: the input's counter text, and sending the feedback to the backend;
 * submitSuccess turns true once the backend has taken it.
 */
public class FeedbackViewModel extends ViewModel {
    /** Request id of the feedback call on the backend's JSON API. */
    public static final int ACID_FEEDBACK = 2441;
    public static final int MAX_LENGTH = 200;

    /**
     * The counter is held as a Spanned, parsed in compact HTML mode, so it reads "0/200" before
     * any input.
     */
    private final MutableLiveData<Spanned> text = new MutableLiveData<>(
            HtmlCompat.fromHtml("0/" + MAX_LENGTH, HtmlCompat.FROM_HTML_MODE_COMPACT));
    private final MutableLiveData<Boolean> submitSuccess = new MutableLiveData<>();

    public LiveData<Spanned> getText() {
        return text;
    }

    public LiveData<Boolean> getSubmitSuccess() {
        return submitSuccess;
    }

    public void submitFeedback(int uid, String content) {
        // Null content counts as empty, and whitespace-only content trims to empty, so both end
        // with a toast and no request.
        String trimmed = content == null ? "" : content.trim();
        if (trimmed.isEmpty()) {
            ToastUtil.show("请输入反馈内容");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        // The trimmed text is sent rather than the raw input, so leading and trailing spaces do
        // not reach the backend.
        params.put("content", trimmed);
        ApiFactory.getSecureApi()
                .postOpenEmpty(ACID_FEEDBACK, ApiFactory.buildRequestBody(params))
                .flatMap(new ResponseCodeMapper<>())
                .subscribe(new ErrorHandlingObserver<Object>() {
                    @Override
                    public void onNext(@NotNull Object response) {
                        ToastUtil.show("感谢您的反馈");
                        submitSuccess.setValue(true);
                    }
                });
    }
}
