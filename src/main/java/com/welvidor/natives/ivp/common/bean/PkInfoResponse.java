package com.welvidor.natives.ivp.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the state of a PK match, including scores for both sides, opponent details, stage, timer,
 * winner, fan data and rank, and can pass between Android components as a Parcelable. The fields
 * have getters only, and apart from the empty constructor, the Parcel constructor is the only code
 * here that assigns them. writeToParcel and the Parcel constructor form a pair: the constructor
 * reads nineteen values in exactly the order they are written. The platform rebuilds an instance
 * through CREATOR.
 */
public class PkInfoResponse implements Parcelable {
    private int isRandom;
    private int victoryType;
    private int cvictory;
    private int nextVictory;
    private String pkId;
    private int mixOne;
    private int score;
    private int otherScore;
    private String avatar;
    private String otherAvatar;
    private String otherName;
    private int time;
    private int stage;
    private String winUserId;
    private String fansAvatar;
    private String fansName;
    private String nick;
    private int power;
    private String rank;

    public int getIsRandom() {
        return isRandom;
    }

    public int getVictoryType() {
        return victoryType;
    }

    public int getCvictory() {
        return cvictory;
    }

    public int getNextVictory() {
        return nextVictory;
    }

    public String getPkId() {
        return pkId;
    }

    public int getMixOne() {
        return mixOne;
    }

    public int getScore() {
        return score;
    }

    public int getOtherScore() {
        return otherScore;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOtherAvatar() {
        return otherAvatar;
    }

    public String getOtherName() {
        return otherName;
    }

    public int getTime() {
        return time;
    }

    public int getStage() {
        return stage;
    }

    public String getWinUserId() {
        return winUserId;
    }

    public String getFansAvatar() {
        return fansAvatar;
    }

    public String getFansName() {
        return fansName;
    }

    public String getNick() {
        return nick;
    }

    public int getPower() {
        return power;
    }

    public String getRank() {
        return rank;
    }
    /**
     * Leaves every int at 0 and every string null.
     */
    public PkInfoResponse() {
    }

    /** Read back in the order writeToParcel writes the fields. */
    protected PkInfoResponse(Parcel in) {
        // A Parcel stores no field names, only positions, so a read of the wrong type or at the
        // wrong position shifts every later value. For example, swapping the score and otherScore
        // reads here would silently swap the two sides.
        isRandom = in.readInt();
        victoryType = in.readInt();
        cvictory = in.readInt();
        nextVictory = in.readInt();
        // readString returns null when null was written, so pkId and the other strings keep null
        // across the round trip.
        pkId = in.readString();
        mixOne = in.readInt();
        score = in.readInt();
        otherScore = in.readInt();
        avatar = in.readString();
        otherAvatar = in.readString();
        otherName = in.readString();
        time = in.readInt();
        stage = in.readInt();
        winUserId = in.readString();
        fansAvatar = in.readString();
        fansName = in.readString();
        nick = in.readString();
        power = in.readInt();
        rank = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the Parcel constructor: 4 ints, a string, 3 ints, 3 strings,
        // 2 ints, 4 strings, an int, then a string. Adding a field means inserting it at the same
        // position in both methods.
        dest.writeInt(isRandom);
        dest.writeInt(victoryType);
        dest.writeInt(cvictory);
        dest.writeInt(nextVictory);
        dest.writeString(pkId);
        dest.writeInt(mixOne);
        dest.writeInt(score);
        dest.writeInt(otherScore);
        dest.writeString(avatar);
        dest.writeString(otherAvatar);
        dest.writeString(otherName);
        dest.writeInt(time);
        dest.writeInt(stage);
        dest.writeString(winUserId);
        dest.writeString(fansAvatar);
        dest.writeString(fansName);
        dest.writeString(nick);
        dest.writeInt(power);
        dest.writeString(rank);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors; every field written is an int or
        // a string.
        return 0;
    }

    /**
     * The platform looks up this static field by the name CREATOR. It calls createFromParcel to
     * build one instance and newArray to build typed arrays.
     */
    public static final Creator<PkInfoResponse> CREATOR = new Creator<PkInfoResponse>() {
        @Override
        public PkInfoResponse createFromParcel(Parcel in) {
            return new PkInfoResponse(in);
        }

        @Override
        public PkInfoResponse[] newArray(int size) {
            // Returns an array of the given size whose elements all start as null.
            return new PkInfoResponse[size];
        }
    };
}
