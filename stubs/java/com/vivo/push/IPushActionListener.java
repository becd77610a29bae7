// Push stand-in for vivo push (not served): this is no vivo device, so push is unsupported.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
