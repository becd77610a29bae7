/*
 * Sends a RedEnvelopeBean through whichever implementation is supplied.
 */
package chat.callback;

import com.welvidor.natives.ivp.common.bean.RedEnvelopeBean;

public interface RedEnvelopeSender {
    void sendEnvelope(RedEnvelopeBean envelope);
}
