/*
 * Carries the account to be removed; the constructor sets it, but the public field can still be
 * reassigned later.
 */
package com.welvidor.natives.ivp.common.bean.event;

import com.welvidor.ivp.core.data.AccountInfo;

public class RemoveAccountEvent {
    public AccountInfo accountInfo;

    public RemoveAccountEvent(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }
}
