/*
 * Holds an immutable record of a high-value gift, with value equality: sender, receiver, count,
 * gift name and URL, and room id. It also derives display values: short sender and receiver names,
 * a room id without asterisks, and the part of that id before the first hyphen. The constructor
 * and copy reject null strings through Kotlin's Intrinsics checks. copyWithDefaults$default copies
 * while keeping the fields the caller chooses.
 */
package app.gift2;

import app.util2.SystemUtils;

import kotlin.text.StringsKt;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class HighValueGift {
   public final String senderUsername;
   public final String receiverUsername;
   public final int giftNum;
   @NotNull
   public final String giftUrl;
   @NotNull
   public final String giftName;
   public final String roomId;

   @NotNull
   public final String getGiftNameText() {
      return this.giftName;
   }

   public final int getGiftCount() {
      return this.giftNum;
   }

   @NotNull
   public final String getGiftUrlText() {
      return this.giftUrl;
   }

   @NotNull
   public final String getRoomPrefix() {
      // Splits the cleaned id on "-" with no limit and takes the first piece. For example,
      // "ab*c-12-x" becomes "abc-12-x" and then "abc"; an id with no hyphen comes back whole.
      return StringsKt.split(this.getCleanRoomId(), new String[]{"-"}, false, 0).get(0);
   }

   @NotNull
   public final String getReceiverShortName() {
      // Passes the name to SystemUtils.truncate with a limit of 8. The check throws if that call
      // returns null, which keeps the @NotNull promise.
      String shortName = SystemUtils.truncate(this.receiverUsername, 8);
      Intrinsics.checkNotNullExpressionValue(shortName, "SystemUtils.getShortName(receiverUsername, 8)");
      return shortName;
   }

   @NotNull
   public final String getSenderShortName() {
      String shortName = SystemUtils.truncate(this.senderUsername, 8);
      Intrinsics.checkNotNullExpressionValue(shortName, "SystemUtils.getShortName(senderUsername, 8)");
      return shortName;
   }

   @NotNull
   public final String getCleanRoomId() {
      // Removes every asterisk, so "1*2*3" becomes "123".
      return StringsKt.replace(this.roomId, "*", "", false);
   }

   /**
    * Each set bit of mask takes that field from gift instead of from the argument: 1 sender, 2
    * receiver, 4 giftNum, 8 giftUrl, 16 giftName, 32 roomId. For example, mask 59 (every bit but
    * 4) copies gift with only giftNum replaced. marker is not read.
    */
   public static HighValueGift copyWithDefaults$default(HighValueGift gift, String senderUsername, String receiverUsername, int giftNum, String giftUrl, String giftName, String roomId, int mask, Object marker) {
      if ((mask & 1) != 0) {
         senderUsername = gift.senderUsername;
      }

      if ((mask & 2) != 0) {
         receiverUsername = gift.receiverUsername;
      }

      if ((mask & 4) != 0) {
         giftNum = gift.giftNum;
      }

      if ((mask & 8) != 0) {
         giftUrl = gift.giftUrl;
      }

      if ((mask & 16) != 0) {
         giftName = gift.giftName;
      }

      if ((mask & 32) != 0) {
         roomId = gift.roomId;
      }

      return gift.copy(senderUsername, receiverUsername, giftNum, giftUrl, giftName, roomId);
   }

   private final String getSenderUsername() {
      return this.senderUsername;
   }

   private final String getReceiverUsername() {
      return this.receiverUsername;
   }

   private final String getRoomId() {
      return this.roomId;
   }

   @NotNull
   public final HighValueGift copy(@NotNull String senderUsername, @NotNull String receiverUsername, int giftNum, @NotNull String giftUrl, @NotNull String giftName, @NotNull String roomId) {
      Intrinsics.checkNotNullParameter(senderUsername, "senderUsername");
      Intrinsics.checkNotNullParameter(receiverUsername, "receiverUsername");
      Intrinsics.checkNotNullParameter(giftUrl, "giftUrl");
      Intrinsics.checkNotNullParameter(giftName, "giftName");
      Intrinsics.checkNotNullParameter(roomId, "roomId");
      return new HighValueGift(senderUsername, receiverUsername, giftNum, giftUrl, giftName, roomId);
   }

   public final int getGiftNum() {
      return this.giftNum;
   }

   @NotNull
   public final String getGiftUrl() {
      return this.giftUrl;
   }

   @NotNull
   public final String getGiftName() {
      return this.giftName;
   }

   @Override
   public int hashCode() {
      String sender = this.senderUsername;
      // Combines all six fields in declaration order with multiplier 31, matching the fields
      // equals compares. The constructor rejects null strings, so the null branches give 0 only
      // for objects built some other way.
      int result = (sender != null ? sender.hashCode() : 0) * 31;
      String receiver = this.receiverUsername;
      result = ((result + (receiver != null ? receiver.hashCode() : 0)) * 31 + this.giftNum) * 31;
      String url = this.giftUrl;
      result = (result + (url != null ? url.hashCode() : 0)) * 31;
      String name = this.giftName;
      result = (result + (name != null ? name.hashCode() : 0)) * 31;
      String room = this.roomId;
      return result + (room != null ? room.hashCode() : 0);
   }

   @Override
   @NotNull
   public String toString() {
      return "HighValueGift(senderUsername=" + this.senderUsername + ", receiverUsername=" + this.receiverUsername + ", giftNum=" + this.giftNum + ", giftUrl=" + this.giftUrl + ", giftName=" + this.giftName + ", roomId=" + this.roomId + ")";
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // The same reference is equal at once. Otherwise the result is true only for another
      // HighValueGift whose six fields all match, with strings compared through
      // Intrinsics.areEqual.
      if (this != other) {
         if (other instanceof HighValueGift) {
            HighValueGift gift = (HighValueGift)other;
            if (Intrinsics.areEqual(this.senderUsername, gift.senderUsername) && Intrinsics.areEqual(this.receiverUsername, gift.receiverUsername) && this.giftNum == gift.giftNum && Intrinsics.areEqual(this.giftUrl, gift.giftUrl) && Intrinsics.areEqual(this.giftName, gift.giftName) && Intrinsics.areEqual(this.roomId, gift.roomId)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public HighValueGift(@NotNull String senderUsername, @NotNull String receiverUsername, int giftNum, @NotNull String giftUrl, @NotNull String giftName, @NotNull String roomId) {
      // Every string parameter is checked before any field is assigned, so a null argument throws
      // and no object is returned.
      Intrinsics.checkNotNullParameter(senderUsername, "senderUsername");
      Intrinsics.checkNotNullParameter(receiverUsername, "receiverUsername");
      Intrinsics.checkNotNullParameter(giftUrl, "giftUrl");
      Intrinsics.checkNotNullParameter(giftName, "giftName");
      Intrinsics.checkNotNullParameter(roomId, "roomId");
      this.senderUsername = senderUsername;
      this.receiverUsername = receiverUsername;
      this.giftNum = giftNum;
      this.giftUrl = giftUrl;
      this.giftName = giftName;
      this.roomId = roomId;
   }
}
