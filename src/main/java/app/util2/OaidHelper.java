/*
 * Fetches device advertising identifiers through the MdidSdkHelper SDK. requestOaid starts the SDK
 * with this object as listener, and the SDK reports back through OnSupport. OnSupport logs the ids
 * and forwards them to the optional OaidCallback, or reports them as unavailable when no supplier
 * is given.
 */
package app.util2;

import android.content.Context;
import android.util.Log;

import app.core.Logger3;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidHelper implements IIdentifierListener {

    public OaidCallback callback;

    public OaidHelper(OaidCallback callback) {
        this.callback = callback;
    }

    private int initSdk(Context cxt) {
        // The return code is only logged by requestOaid and is not passed to the callback.
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        Logger3.i("isSupport: " + isSupport);
        // A null supplier means no ids can be read. This is the only path that calls
        // onOaidUnavailable, and nothing is called if callback is null.
        if (_supplier == null) {
            if (callback != null) {
                callback.onOaidUnavailable();
            }
            return;
        }


        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();

        String idpack = "support: " + (isSupport ? "true" : "false") + "\n"
                + "OAID: " + oaid + "\n"
                + "VAID: " + vaid + "\n"
                + "AAID: " + aaid + "\n";

        Logger3.i("ids: " + idpack);

        if (callback != null) {
            // The arguments go out with aaid first and oaid second, matching the interface order.
            // The VAID is only logged.
            callback.onOaidReceived(aaid, oaid);
        }
    }

    public void requestOaid(Context cxt) {
        long timeS = System.currentTimeMillis();
        // Passing this registers the helper as the listener, so the result arrives through
        // OnSupport rather than from this call.
        int errCode = initSdk(cxt);
        long timeE = System.currentTimeMillis();
        Log.d(OaidHelper.class.getSimpleName(), "return value: " + errCode);
    }

    public interface OaidCallback {
        void onOaidReceived(String aaid, String oaid);

        void onOaidUnavailable();
    }
}
