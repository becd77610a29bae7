package http;

import app.core.Logger2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class ResponseMerger {

    /**
     * A null original yields null. new1 is used unconditionally, so it must not be null.
     */
    public HttpUrl mergeResponse(HttpUrl original, HttpUrl new1){
        if (null == original)
            return null;

        HttpUrl.Builder builder = new1.newBuilder();
        for (int i = 0; i < new1.pathSize(); i++) {
            builder.removePathSegment(0);
        }

        List<String> newHeaders = new ArrayList<>();
        List<String> headers = new1.encodedPathSegments();
        for (String org : headers) {
            Logger2.debug(org);
        }
        newHeaders.addAll(headers);

        // Headers from new1 are logged, then added back one at a time.
        for (String header:newHeaders) {
            builder.addEncodedPathSegment(header);
        }

        return builder.scheme(original.scheme())
                .host(original.host())
                .port(original.port())
                .build();
    }


}
