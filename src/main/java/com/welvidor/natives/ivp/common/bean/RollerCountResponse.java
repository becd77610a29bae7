package com.welvidor.natives.ivp.common.bean;

/**
 * Read-only reply made of an integer result and a DataBean. The DataBean holds a can-open count
 * and a list of ListBean entries, each carrying an award type, status, completed value and next
 * value as ints.
 */
public class RollerCountResponse {
    private int result;
    /**
     * The DataBean is null when unassigned, and its list can be null too, so getData().getList()
     * needs a null check at each level.
     */
    private DataBean data;

    public int getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int canOpenCount;
        private java.util.List<ListBean> list;

        public int getCanOpenCount() {
            return canOpenCount;
        }

        public java.util.List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int awardType;
            private int nextValue;
            private int status;
            private int completedValue;

            public int getAwardType() {
                return awardType;
            }

            public int getNextValue() {
                return nextValue;
            }

            public int getStatus() {
                return status;
            }

            public int getCompletedValue() {
                return completedValue;
            }
        }
    }
}
