package http;

import app.core.Logger2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class ResponseMerger {

    /**
     * A null original yields null. newUrl is used unconditionally, so it must not be null.
     */
    public HttpUrl mergeResponse(HttpUrl original, HttpUrl newUrl){
        if (null == original)
            return null;

        HttpUrl.Builder builder = newUrl.newBuilder();
        for (int i = 0; i < newUrl.pathSize(); i++) {
            builder.removePathSegment(0);
        }

        List<String> newSegments = new ArrayList<>();
        List<String> segments = newUrl.encodedPathSegments();
        for (String segment : segments) {
            Logger2.debug(segment);
        }
        newSegments.addAll(segments);

        // Path segments of newUrl are logged, then added back one at a time.
        for (String segment:newSegments) {
            builder.addEncodedPathSegment(segment);
        }

        return builder.scheme(original.scheme())
                .host(original.host())
                .port(original.port())
                .build();
    }


}
