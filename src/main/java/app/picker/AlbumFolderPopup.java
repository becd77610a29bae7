/*
 * Shows a modal list popup of albums backed by a cursor adapter and mirrors the chosen album's
 * display name into a bound TextView that opens the popup when tapped. Callers must call
 * setAdapter and bindAnchorView before any selection, since updateSelection reads both the
 * adapter's cursor and the anchor text. Clicking a row or calling selectItem dismisses the popup,
 * moves the cursor to that row and updates the label. Only row clicks are then forwarded to the
 * optional item-selected listener.
 */
package app.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Album;

import com.zhihu.matisse.internal.utils.Platform;

/**
 * A {@link androidx.appcompat.widget.ListPopupWindow} wrapped with some other views.
 */
public class AlbumFolderPopup {

    /**
     * Caps the popup height in rows; with more albums the list scrolls inside that height.
     */
    public static final int MAX_VISIBLE_ROWS = 6;

    private final ListPopupWindow popup;
    private TextView anchorText;

    private AdapterView.OnItemSelectedListener itemSelectedListener;
    private CursorAdapter            adapter;

    public AlbumFolderPopup(@NonNull Context context) {
        popup = new ListPopupWindow(context, null, R.attr.listPopupWindowStyle);
        popup.setModal(true);
        final float density = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and scaled by density, e.g. at density 2 the width is 432 px, the
        // horizontal offset 32 px and the vertical offset -96 px, which lifts the popup up over
        // its anchor.
        popup.setContentWidth((int) (216 * density));
        popup.setHorizontalOffset((int) (16 * density));
        popup.setVerticalOffset((int) (-48 * density));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label is updated before the listener runs, so the listener already sees the
                // new album name on the anchor.
                updateSelection(parent.getContext(), position);
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
    }

    /**
     * Reads the album at the position from the adapter's shared cursor and shows its display name;
     * the first reveal after bindAnchorView hid the label fades it in from transparent.
     */
    private void updateSelection(Context context, int position) {
        popup.dismiss();
        final Cursor cursor = adapter.getCursor();
        // This moves the adapter's own cursor, so position must lie within the cursor's row count.
        cursor.moveToPosition(position);
        final String text = Album.valueOf(cursor).getDisplayName(context);
        if (anchorText.getVisibility() == View.VISIBLE) {
            anchorText.setText(text);
        } else if (Platform.hasICS()) {
            anchorText.setAlpha(0f);
            anchorText.setVisibility(View.VISIBLE);
            anchorText.setText(text);
            anchorText.animate()
                    .alpha(1f)
                    .setDuration(context.getResources().getInteger(android.R.integer.config_longAnimTime))
                    .start();
        } else {
            anchorText.setVisibility(View.VISIBLE);
            anchorText.setText(text);
        }
    }

    /**
     * The same adapter feeds the popup rows, the height calculation and the selection lookup.
     */
    public void setAdapter(CursorAdapter adapter) {
        popup.setAdapter(adapter);
        this.adapter = adapter;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public void setAnchorView(View view) {
        popup.setAnchorView(view);
    }

    public void bindAnchorView(TextView anchorView) {
        this.anchorText = anchorView;
        // Index 2 is the end-side compound drawable, so the anchor must already have one set
        // there.
        Drawable drawable = anchorView.getCompoundDrawables()[2];
        TypedArray ta = anchorText.getContext().getTheme().obtainStyledAttributes(
                new int[]{R.attr.album_element_color});
        // If the theme lacks the attribute the colour falls back to 0, which is fully transparent
        // and with SRC_IN makes the drawable invisible.
        int color = ta.getColor(0, 0);
        ta.recycle();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        // Stays hidden until the first selection reveals it.
        anchorText.setVisibility(View.GONE);
        anchorText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                int padding = v.getResources().getDimensionPixelSize(R.dimen.album_item_height);
                // Height is row height times min(count, 6), e.g. 10 albums at 48 px give 288 px,
                // and 3 albums give 144 px.
                popup.setHeight(adapter.getCount() > MAX_VISIBLE_ROWS ? padding * MAX_VISIBLE_ROWS : padding * adapter.getCount());
                popup.show();
            }
        });
        // Lets a press on the anchor be dragged into the opened list to pick a row in one gesture.
        anchorText.setOnTouchListener(popup.createDragToOpenListener(anchorText));
    }

    /**
     * Programmatic selection; unlike a row click it does not call the item-selected listener.
     */
    public void selectItem(Context context, int position) {
        popup.setSelection(position);
        updateSelection(context, position);
    }
}
