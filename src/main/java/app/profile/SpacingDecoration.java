/*
 * Adds 1dp gaps around the items of a two-column grid. The first and last rows get full spacing on
 * their outer edge, inner edges get half spacing so that neighbours add up to one full gap, and
 * the outer left and right sides get none.
 */
package app.profile;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import app.core.ScreenUtil;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int spacing = ScreenUtil.dpToPx(view.getContext(), 1.0F);
        int pos = parent.getChildAdapterPosition(view);
        if (pos < 2) {
            outRect.top = spacing;
        } else {
            // Halving uses integer division: if dpToPx returns 3, inner edges get 1 each and the
            // gap between rows is 2, while a value of 1 leaves inner gaps at 0.
            outRect.top = spacing / 2;
        }

        // The bottom test compares against the total number of adapter items.
        if (pos >= state.getItemCount() - 2) {
            outRect.bottom = spacing;
        } else {
            outRect.bottom = spacing / 2;
        }

        // Even positions form the left column. getChildAdapterPosition returns -1 for a view no
        // longer in the adapter, and -1 % 2 is -1 in Java, so such a view gets right-column
        // offsets.
        if (pos % 2 == 0) {
            outRect.left = 0;
            outRect.right = spacing / 2;
        } else {
            outRect.left = spacing / 2;
            outRect.right = 0;
        }

    }
}
