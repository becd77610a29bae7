package http;

import app.core.Logger2;

import java.util.ArrayList;
import java.util.List;

import ln.b0_2;

public class ResponseMerger {

    /**
     * A null original yields null. new1 is used unconditionally, so it must not be null.
     */
    public b0_2 mergeResponse(b0_2 original, b0_2 new1){
        if (null == original)
            return null;

        b0_2.a_2 builder = new1.s();
        for (int i = 0; i < new1.y(); i++) {
            builder.F(0);
        }

        List<String> newHeaders = new ArrayList<>();
        List<String> headers = new1.i();
        for (String org : headers) {
            Logger2.debug(org);
        }
        newHeaders.addAll(headers);

        // Headers from new1 are logged, then added back one at a time.
        for (String header:newHeaders) {
            builder.a(header);
        }

        return builder.H(original.P())
                .q(original.p())
                .x(original.E())
                .h();
    }


}
