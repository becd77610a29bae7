package com.welvidor.natives.ivp.common.bean.certification;

/**
 * Read-only reply with an integer audit status and a message; neither is set here.
 */
public class CertificationStateResponse {
    private int auditStatus;
    private String message;

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getMessage() {
        return message;
    }
}
