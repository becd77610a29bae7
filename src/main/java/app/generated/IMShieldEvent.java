/*
 * Holds one mutable boolean, shield, with value-style equality, hashing and copying all built on
 * that single field.
 */
package app.generated;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IMShieldEvent {
   public boolean shield;

   @NotNull
   public final IMShieldEvent copy(boolean shield) {
      return new IMShieldEvent(shield);
   }

   /**
    * When bit 0 of mask is set, the shield argument is replaced by the event's own value. An event
    * holding true, with shield false and mask 1, copies true; with mask 0 it copies false.
    */
   public static IMShieldEvent copy$default(IMShieldEvent event, boolean shield, int mask, Object marker) {
      if ((mask & 1) != 0) {
         shield = event.shield;
      }

      return event.copy(shield);
   }

   @NotNull
   public String toString() {
      return "IMShieldEvent(shield=" + this.shield + ")";
   }

   public int hashCode() {
      // Hashes to 1 when shield is true and 0 when it is false, so equal events hash alike.
      int shieldBit = this.shield ? 1 : 0;
      int result;
      if (shieldBit != 0) {
         result = 1;
      } else {
         result = shieldBit;
      }

      return result;
   }

   /**
    * Equal for the same reference, or for another IMShieldEvent with the same shield. Because
    * setShield mutates that field, equality and hash can change over an event's life.
    */
   public boolean equals(@Nullable Object other) {
      if (this != other) {
         if (other instanceof IMShieldEvent) {
            IMShieldEvent event = (IMShieldEvent)other;
            if (this.shield == event.shield) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public IMShieldEvent(boolean shield) {
      this.shield = shield;
   }

   public final boolean component1() {
      return this.shield;
   }

   public final boolean getShield() {
      return this.shield;
   }

   public final void setShield(boolean shield) {
      this.shield = shield;
   }
}
