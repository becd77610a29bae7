/*
 * Holds one account along with the state a list row needs around it: whether a delete icon shows,
 * a delete status code and whether the entry is editable. The fields are public and also have
 * plain getters and setters, and nothing here links or checks them, so callers keep them
 * consistent.
 */
package com.welvidor.natives.ivp.common.bean;

import androidx.annotation.NonNull;

import com.welvidor.ivp.core.data.AccountInfo;

public class AccountManagerBean {

    public AccountInfo accountInfo;
    public boolean showDeleteIcon;
    /**
     * An int code with no constants in this class; the code that sets and reads it decides its
     * values.
     */
    public int deleteStatus;
    public boolean editable;

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public boolean isShowDeleteIcon() {
        return showDeleteIcon;
    }

    public void setShowDeleteIcon(boolean showDeleteIcon) {
        this.showDeleteIcon = showDeleteIcon;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @NonNull
    @Override
    public String toString() {
        return "AccountManagerBean{" +
                "accountInfo=" + accountInfo +
                ", showDeleteIcon=" + showDeleteIcon +
                ", deleteStatus=" + deleteStatus +
                ", editable=" + editable +
                '}';
    }
}
