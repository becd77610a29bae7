package sheet;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of text rows that slides up from the bottom. A tap on a row goes to the item click
 * listener with the row's position; the listener decides whether the sheet closes.
 */
public class BottomSheet extends BottomSheetDialog {

    public interface OnItemClickListener {
        void onItemClick(BottomSheet dialog, View view, int position, long id);
    }

    public BottomSheet(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> items = new ArrayList<>();
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addItem(String text) {
            items.add(text);
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public BottomSheet build() {
            final BottomSheet sheet = new BottomSheet(context);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                    context.getResources().getDisplayMetrics());
            for (int i = 0; i < items.size(); i++) {
                TextView row = new TextView(context);
                row.setText(items.get(i));
                row.setGravity(Gravity.CENTER);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                final int position = i;
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(sheet, v, position, position);
                    }
                });
                list.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            }
            sheet.setContentView(list);
            return sheet;
        }
    }
}
