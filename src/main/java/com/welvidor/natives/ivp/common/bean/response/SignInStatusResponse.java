package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

public class SignInStatusResponse {
    private int status;
    private List<SignInBean> list;

    public int getStatus() {
        return status;
    }

    public List<SignInBean> getList() {
        return list;
    }

    public static class SignInBean {
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
