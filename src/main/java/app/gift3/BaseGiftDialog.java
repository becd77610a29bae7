/*
 * Abstract dialog fragment base whose subclasses receive the picked gift, possibly null, through
 * onGiftSelected.
 */
package app.gift3;

import app.base.CachedDialogFragment;

import com.welvidor.rongim.gift.IMGiftItem;

import org.jetbrains.annotations.Nullable;

public abstract class BaseGiftDialog extends CachedDialogFragment {
    public abstract void onGiftSelected(@Nullable IMGiftItem gift);
}
