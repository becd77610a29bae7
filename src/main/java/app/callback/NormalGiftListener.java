/*
 * Callback that hands a newly created NormalGiftView to its listener.
 */
package app.callback;

import com.welvidor.natives.ivp.mobile.ui.NormalGiftView;

public interface NormalGiftListener {

    void onGiftViewCreated(NormalGiftView giftView);
}
