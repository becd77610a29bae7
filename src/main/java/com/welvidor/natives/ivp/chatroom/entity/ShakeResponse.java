/*
 * Carries the panel reply as two lists of ShakeActiveBean, activities and games. Both stay null
 * unless filled from outside, because the class never creates them. ShakeActiveBean can be written
 * into an Android Parcel and rebuilt from one; its Parcel constructor and writeToParcel must keep
 * the same field order.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reply of the room's "more" panel query; its games and activities are ShakeActiveBean
 * (Parcelable, so a game list can travel in fragment arguments).
 */
public class ShakeResponse {
    /** The room's activities (its banner pager) and games (its game list). */
    private ArrayList<ShakeActiveBean> activities;
    private ArrayList<ShakeActiveBean> games;

    /**
     * Returns the list itself rather than a copy, so a caller's changes are seen by every other
     * holder of this response.
     */
    public ArrayList<ShakeActiveBean> getActivities() {
        return activities;
    }

    public ArrayList<ShakeActiveBean> getGames() {
        return games;
    }

    /** One game or activity: its type, name, description, icon and page. */
    public static class ShakeActiveBean implements Parcelable {
        private int type;
        private String name;
        private String desc;
        private String icon;
        private String url;

        public ShakeActiveBean() {
        }

        /**
         * Reads type, name, desc, icon and url in exactly the order writeToParcel writes them.
         * Adding or moving a field in one place but not the other shifts every later value.
         */
        protected ShakeActiveBean(Parcel in) {
            type = in.readInt();
            name = in.readString();
            desc = in.readString();
            icon = in.readString();
            url = in.readString();
        }

        /**
         * Android uses CREATOR to rebuild a ShakeActiveBean from a Parcel and to size arrays, so
         * it must stay public, static and named CREATOR.
         */
        public static final Creator<ShakeActiveBean> CREATOR = new Creator<ShakeActiveBean>() {
            @Override
            public ShakeActiveBean createFromParcel(Parcel in) {
                return new ShakeActiveBean(in);
            }

            @Override
            public ShakeActiveBean[] newArray(int size) {
                return new ShakeActiveBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 because the bean holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeString(name);
            dest.writeString(desc);
            dest.writeString(icon);
            dest.writeString(url);
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * desc has a setter but no getter here, yet it still travels through the Parcel.
         */
        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }
}
