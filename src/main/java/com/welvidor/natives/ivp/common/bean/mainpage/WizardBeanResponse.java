/*
 * Read-only int result code and message string, the same shape as CommonResultResponse.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class WizardBeanResponse {
    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
