/*
 * Holds an int status and a list of SignInBean, and can pass both through an Android Parcel,
 * status first and then the list. SignInBean is itself Parcelable with one int, so the list is
 * written and read one element at a time through its CREATOR. SignInBean.setStatus is the only
 * setter, so it is the only way for a caller to change an entry in place.
 */
package com.welvidor.natives.ivp.common.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SignInStatusResponse implements Parcelable {
    private int status;
    private List<SignInBean> list;

    public SignInStatusResponse() {
    }

    protected SignInStatusResponse(Parcel in) {
        status = in.readInt();
        // The list is created before readTypedList fills it, so after this constructor the field
        // is never null, even when the written list had no entries.
        list = new ArrayList<>();
        in.readTypedList(list, SignInBean.CREATOR);
    }

    public int getStatus() {
        return status;
    }

    public List<SignInBean> getList() {
        return list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: status first, then the list.
        dest.writeInt(status);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SignInStatusResponse> CREATOR = new Creator<SignInStatusResponse>() {
        @Override
        public SignInStatusResponse createFromParcel(Parcel in) {
            return new SignInStatusResponse(in);
        }

        @Override
        public SignInStatusResponse[] newArray(int size) {
            return new SignInStatusResponse[size];
        }
    };

    public static class SignInBean implements Parcelable {
        private int status;

        public SignInBean() {
        }

        /**
         * Reads the single int that writeToParcel writes.
         */
        protected SignInBean(Parcel in) {
            status = in.readInt();
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Named CREATOR so that both the platform and the readTypedList call in the outer class
         * can rebuild entries.
         */
        public static final Creator<SignInBean> CREATOR = new Creator<SignInBean>() {
            @Override
            public SignInBean createFromParcel(Parcel in) {
                return new SignInBean(in);
            }

            @Override
            public SignInBean[] newArray(int size) {
                return new SignInBean[size];
            }
        };
    }
}
