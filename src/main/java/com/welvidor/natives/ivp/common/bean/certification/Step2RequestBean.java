package com.welvidor.natives.ivp.common.bean.certification;

/**
 * Mutable form state for the second certification step: bank location, branch, account and deposit
 * bank, all as strings. The setters store values unchecked, so an account number keeps any spaces
 * or leading zeros exactly as given.
 */
public class Step2RequestBean {
    private String bankLocation;
    private String bankBranch;
    private String bankAccount;
    private String depositBank;

    public String getBankLocation() {
        return bankLocation;
    }

    public void setBankLocation(String bankLocation) {
        this.bankLocation = bankLocation;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getDepositBank() {
        return depositBank;
    }

    public void setDepositBank(String depositBank) {
        this.depositBank = depositBank;
    }
}
