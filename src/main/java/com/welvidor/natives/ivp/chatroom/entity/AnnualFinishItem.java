/*
 * Holds one winner row and carries it across a Parcel. writeToParcel writes rank, nickName,
 * avatar, ticketNum and serverId in that order, and the Parcel constructor reads them back in the
 * same order, so the two must always change together. CREATOR is what the platform calls to
 * rebuild single items and arrays of them.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One winner of the annual ceremony: rank, user, tickets and which server (1 = this one) they come
 * from. Parcelable so the list can travel in the dialog's arguments.
 */
public class AnnualFinishItem implements Parcelable {

    private int rank;
    private String nickName;
    private String avatar;
    private int ticketNum;
    private int serverId;

    /**
     * This constructor leaves the ints at 0 and the strings null. No setter exists, so such an
     * instance keeps those defaults in the shown code.
     */
    public AnnualFinishItem() {
    }

    /**
     * Each read must mirror writeToParcel field for field. Adding a field to only one side shifts
     * every later read onto the wrong value.
     */
    protected AnnualFinishItem(Parcel in) {
        rank = in.readInt();
        nickName = in.readString();
        avatar = in.readString();
        ticketNum = in.readInt();
        serverId = in.readInt();
    }

    public static final Creator<AnnualFinishItem> CREATOR = new Creator<AnnualFinishItem>() {
        @Override
        public AnnualFinishItem createFromParcel(Parcel in) {
            return new AnnualFinishItem(in);
        }

        @Override
        public AnnualFinishItem[] newArray(int size) {
            return new AnnualFinishItem[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors travel in the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rank);
        dest.writeString(nickName);
        dest.writeString(avatar);
        dest.writeInt(ticketNum);
        dest.writeInt(serverId);
    }

    public int getRank() {
        return rank;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public int getServerId() {
        return serverId;
    }
}
