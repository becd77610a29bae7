/*
 * Sends a report with the given type and reason to the server and returns at once. The request
 * body is built from a map, ResponseCodeMapper checks the response code, and the result goes to an
 * ErrorHandlingObserver whose onNext ignores successful responses.
 */
package app.util2;

import java.util.HashMap;

import http.NetManager;

import kotlin.jvm.JvmStatic;

import app.net.mapper.ResponseCodeMapper;

import org.jetbrains.annotations.NotNull;

import app.network2.ErrorHandlingObserver;

public final class ReportHelper {
    public static final ReportHelper INSTANCE = new ReportHelper();

    @JvmStatic
    public static final void reportEvent(@NotNull String type, @NotNull String detail) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("reason", detail);
        NetManager.getSecureApi().postOpenEmptyC(10000, NetManager.toBody(map)).flatMap(new ResponseCodeMapper<>()).subscribe(new ErrorHandlingObserver<Object>() {
            @Override
            public void onNext(@NotNull Object o) {
                // the response is not used
            }
        });
    }
}
