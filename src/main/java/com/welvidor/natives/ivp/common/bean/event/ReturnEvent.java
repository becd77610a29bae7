/*
 * Parcelable carrier for a description string and a list of nested prize entries, so the pair can
 * pass through an Android Parcel. writeToParcel writes the string and then the typed list. The
 * Parcel constructor reads them back in that same order and hands each list element to
 * ReturnPrizeBean.CREATOR, which reads an int and then a string. Both classes must keep their read
 * and write orders in step, because swapping any two steps shifts every later value.
 */
package com.welvidor.natives.ivp.common.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ReturnEvent implements Parcelable {
    private String returnDesc;
    private List<ReturnPrizeBean> returnPrizeList;

    public ReturnEvent() {
    }

    protected ReturnEvent(Parcel in) {
        returnDesc = in.readString();
        // The list is created here before reading, so after unparcelling getReturnPrizeList
        // returns a non-null list even when it holds no entries.
        returnPrizeList = new ArrayList<>();
        in.readTypedList(returnPrizeList, ReturnPrizeBean.CREATOR);
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    public List<ReturnPrizeBean> getReturnPrizeList() {
        return returnPrizeList;
    }

    public void setReturnPrizeList(List<ReturnPrizeBean> returnPrizeList) {
        this.returnPrizeList = returnPrizeList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(returnDesc);
        // writeTypedList calls each element's own writeToParcel, and the Parcel constructor pairs
        // it with readTypedList and ReturnPrizeBean.CREATOR.
        dest.writeTypedList(returnPrizeList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReturnEvent> CREATOR = new Creator<ReturnEvent>() {
        @Override
        public ReturnEvent createFromParcel(Parcel in) {
            return new ReturnEvent(in);
        }

        @Override
        public ReturnEvent[] newArray(int size) {
            return new ReturnEvent[size];
        }
    };

    public static class ReturnPrizeBean implements Parcelable {
        private int type;
        private String desc;

        public ReturnPrizeBean() {
        }

        /**
         * Reads type before desc, matching the write order in writeToParcel below.
         */
        protected ReturnPrizeBean(Parcel in) {
            type = in.readInt();
            desc = in.readString();
        }

        public int getType() {
            return type;
        }

        public String getDesc() {
            return desc;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeString(desc);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ReturnPrizeBean> CREATOR = new Creator<ReturnPrizeBean>() {
            @Override
            public ReturnPrizeBean createFromParcel(Parcel in) {
                return new ReturnPrizeBean(in);
            }

            @Override
            public ReturnPrizeBean[] newArray(int size) {
                return new ReturnPrizeBean[size];
            }
        };
    }
}
