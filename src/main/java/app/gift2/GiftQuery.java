/*
 * Answers lookups against the Gift box that GiftLoader fills, matching giftSn as a
 * case-insensitive string, so int serial numbers are first converted with String.valueOf. Each
 * lookup takes the first match and returns false, "" or 0 when none exists.
 */
package app.gift2;

import app.core.DatabaseHolder;

import com.welvidor.ivp.core.data.Gift;
import com.welvidor.ivp.core.data.Gift_;

import io.objectbox.query.QueryBuilder;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GiftQuery {

    public static boolean hasGift(int giftSn) {
        return DatabaseHolder.getDatabase().boxFor(Gift.class)
                .query()
                .equal(Gift_.giftSn, String.valueOf(giftSn), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build()
                .findFirst() != null;
    }

    /**
     * Also requires a non-zero displayType.
     */
    public static boolean hasDisplayableGift(int giftSn) {
        return DatabaseHolder.getDatabase().boxFor(Gift.class)
                .query()
                .equal(Gift_.giftSn, String.valueOf(giftSn), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .notEqual(Gift_.displayType, 0L)
                .build()
                .findFirst() != null;
    }

    /**
     * Takes giftSn as the given string and requires displayType above 0 and giftType equal to 1,
     * so a negative displayType fails here but passes hasDisplayableGift.
     */
    public static boolean hasGiftSn(String giftSn) {
        return DatabaseHolder.getDatabase().boxFor(Gift.class)
                .query()
                .equal(Gift_.giftSn, giftSn, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .greater(Gift_.displayType, 0L)
                .equal(Gift_.giftType, 1L)
                .build()
                .findFirst() != null;
    }

    public static String getGiftDesc(int giftSn) {
        Gift gift = DatabaseHolder.getDatabase().boxFor(Gift.class)
                .query()
                .equal(Gift_.giftSn, String.valueOf(giftSn), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build()
                .findFirst();
        if (gift != null) {
            return gift.getDesc();
        }
        return "";
    }

    public static String getGiftName(int giftSn) {
        Gift gift = DatabaseHolder.getDatabase().boxFor(Gift.class)
                .query()
                .equal(Gift_.giftSn, String.valueOf(giftSn), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build()
                .findFirst();
        if (gift != null) {
            return gift.getGiftName();
        }
        return "";
    }

    /**
     * A missing gift gives 0, the same value as a gift whose sender currency is 0.
     */
    public static int getSenderCurrency(int giftSn) {
        Gift gift = DatabaseHolder.getDatabase().boxFor(Gift.class)
                .query()
                .equal(Gift_.giftSn, String.valueOf(giftSn), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build()
                .findFirst();
        if (gift != null) {
            return gift.getGiftSenderCurrency();
        }
        return 0;
    }

    /**
     * Lists every gift with categoryId 11 and a non-zero displayType, or an empty list when none
     * match.
     */
    public static List<Gift> getCategoryGifts() {
        return DatabaseHolder.getDatabase().boxFor(Gift.class)
                .query()
                .equal(Gift_.categoryId, 11L)
                .notEqual(Gift_.displayType, 0L)
                .build()
                .find();
    }

    /**
     * Writes or updates the given gifts without removing the others, unlike
     * GiftLoader.saveGiftList.
     */
    public static void saveGifts(@NotNull List<Gift> gifts) {
        DatabaseHolder.getDatabase().boxFor(Gift.class).put(gifts);
    }

}
