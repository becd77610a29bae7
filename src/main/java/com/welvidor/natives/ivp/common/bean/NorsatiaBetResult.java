package com.welvidor.natives.ivp.common.bean;

import java.util.List;

/**
 * Read-only bet result nested three levels deep. It holds a PrizeBean with a cell list and an
 * isLuck flag, a list of HistoryLotteryInfoBean entries, and a GiftsBean with a total cost and
 * ItemsBean pairs of gift id and count.
 */
public class NorsatiaBetResult {
    private PrizeBean prize;
    private List<HistoryLotteryInfoBean> historyLotteryInfo;
    private GiftsBean gifts;

    public PrizeBean getPrize() {
        return prize;
    }

    public List<HistoryLotteryInfoBean> getHistoryLotteryInfo() {
        return historyLotteryInfo;
    }

    public GiftsBean getGifts() {
        return gifts;
    }

    public static class GiftsBean {
        private List<ItemsBean> items;
        private int cost;

        public List<ItemsBean> getItems() {
            return items;
        }

        public int getCost() {
            return cost;
        }

        public static class ItemsBean {
            private int giftId;
            /**
             * The count is a string, so callers must parse it before doing any arithmetic.
             */
            private String nums;

            public int getGiftId() {
                return giftId;
            }

            public String getNums() {
                return nums;
            }
        }
    }

    public static class PrizeBean {
        /**
         * This is a list of boxed Integers and may contain null, so each element needs a check
         * before it is unboxed.
         */
        private List<Integer> cell;
        private int isLuck;

        public List<Integer> getCell() {
            return cell;
        }

        public int getIsLuck() {
            return isLuck;
        }
    }
}
