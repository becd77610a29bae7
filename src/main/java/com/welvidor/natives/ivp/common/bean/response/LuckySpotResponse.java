/*
 * Holds two time strings, two ints, a list of SpotMessage and one more string, and can pass them
 * through an Android Parcel. writeToParcel and the Parcel constructor must handle the fields in
 * the same order. CREATOR is what the platform uses to rebuild an instance from a Parcel.
 */
package com.welvidor.natives.ivp.common.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvidor.natives.ivp.common.bean.message.SpotMessage;
import java.util.List;

public class LuckySpotResponse implements Parcelable {
    private String startTime;
    private String endTime;
    private int result;
    private List<SpotMessage> list;
    private int luckNum;
    private String addTerm;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getResult() {
        return result;
    }

    public List<SpotMessage> getList() {
        return list;
    }

    public int getLuckNum() {
        return luckNum;
    }

    public String getAddTerm() {
        return addTerm;
    }
    public LuckySpotResponse() {
    }

    /** Read back in the order writeToParcel writes the fields. */
    protected LuckySpotResponse(Parcel in) {
        startTime = in.readString();
        endTime = in.readString();
        result = in.readInt();
        // createTypedArrayList depends on SpotMessage.CREATOR to rebuild each element, and a list
        // that was written as null comes back as null rather than empty.
        list = in.createTypedArrayList(SpotMessage.CREATOR);
        luckNum = in.readInt();
        addTerm = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added here must also be read at the same position in the Parcel constructor;
        // otherwise every later value is read from the wrong place.
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeInt(result);
        dest.writeTypedList(list);
        dest.writeInt(luckNum);
        dest.writeString(addTerm);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the contents hold no file descriptors.
        return 0;
    }

    /**
     * This must stay public static final and be named CREATOR for the platform to find it.
     */
    public static final Creator<LuckySpotResponse> CREATOR = new Creator<LuckySpotResponse>() {
        @Override
        public LuckySpotResponse createFromParcel(Parcel in) {
            return new LuckySpotResponse(in);
        }

        @Override
        public LuckySpotResponse[] newArray(int size) {
            return new LuckySpotResponse[size];
        }
    };
}
