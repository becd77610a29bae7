// Stand-in for the MSA OAID SDK (miit_mdid, not served): the device ids it hands out.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();

    String getVAID();

    String getAAID();
}
