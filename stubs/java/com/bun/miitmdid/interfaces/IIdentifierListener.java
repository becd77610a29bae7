// Stand-in for the MSA OAID SDK (miit_mdid, not served): receives the result of InitSdk.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
