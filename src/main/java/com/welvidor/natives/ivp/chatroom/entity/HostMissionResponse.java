/*
 * Bundles the host's star counts with two mission collections. datas is a list of pages, each page
 * an ArrayList of DatasBean. safe is an ArrayList of SafeBean, described by safeDesc. Both bean
 * types implement Parcelable, with a constructor that reads fields in exactly the order
 * writeToParcel writes them. The concrete ArrayList is the type Bundle.putParcelableArrayList
 * accepts, so one page or the safe list can go into arguments as it is.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's missions: stars earned, the mission lists per page and the guard missions. The missions
 * are Parcelable so a page of them can travel in fragment arguments.
 */
public class HostMissionResponse {
    /**
     * currStar and weekStars have getters only and no setters.
     */
    private int currStar;
    private int weekStars;
    /**
     * The outer container is a List, but each element is already an ArrayList<DatasBean>.
     * datas.get(i) can therefore go straight into a Bundle.
     */
    private List<ArrayList<DatasBean>> datas;
    private ArrayList<SafeBean> safe;
    private String safeDesc;

    public int getCurrStar() {
        return currStar;
    }

    public int getWeekStars() {
        return weekStars;
    }

    public List<ArrayList<DatasBean>> getDatas() {
        return datas;
    }

    public ArrayList<SafeBean> getSafe() {
        return safe;
    }

    public String getSafeDesc() {
        return safeDesc;
    }

    /** One host mission: text, progress text and status (1 = done). */
    public static class DatasBean implements Parcelable {
        /**
         * taskNum is a String here but an int in SafeBean, so the two parcel formats differ:
         * writeString here, writeInt there.
         */
        private String task;
        private String taskNum;
        private int taskStatus;

        public DatasBean() {
        }

        /**
         * The read order task, taskNum, taskStatus must match writeToParcel below, or each value
         * lands in the wrong field.
         */
        protected DatasBean(Parcel in) {
            task = in.readString();
            taskNum = in.readString();
            taskStatus = in.readInt();
        }

        public static final Creator<DatasBean> CREATOR = new Creator<DatasBean>() {
            @Override
            public DatasBean createFromParcel(Parcel in) {
                return new DatasBean(in);
            }

            @Override
            public DatasBean[] newArray(int size) {
                return new DatasBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 declares that no file descriptors travel in the contents.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(task);
            dest.writeString(taskNum);
            dest.writeInt(taskStatus);
        }

        public String getTask() {
            return task;
        }

        public String getTaskNum() {
            return taskNum;
        }

        public int getTaskStatus() {
            return taskStatus;
        }
    }

    /** One guard mission: text and progress. */
    public static class SafeBean implements Parcelable {
        private String task;
        private int taskNum;

        public SafeBean() {
        }

        /**
         * Reads task and then an int taskNum, mirroring writeToParcel. A guard mission carries no
         * status field.
         */
        protected SafeBean(Parcel in) {
            task = in.readString();
            taskNum = in.readInt();
        }

        public static final Creator<SafeBean> CREATOR = new Creator<SafeBean>() {
            @Override
            public SafeBean createFromParcel(Parcel in) {
                return new SafeBean(in);
            }

            @Override
            public SafeBean[] newArray(int size) {
                return new SafeBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(task);
            dest.writeInt(taskNum);
        }

        public String getTask() {
            return task;
        }

        public int getTaskNum() {
            return taskNum;
        }
    }
}
