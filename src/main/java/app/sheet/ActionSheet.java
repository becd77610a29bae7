/*
 * Builds a bottom-anchored dialog of text choices. Builder collects titles, an optional header
 * view and a listener, and build() lays them out in a vertical LinearLayout inside a new
 * ActionSheet. Each row's click handler captures that row's index and title, so the listener
 * learns which row was tapped. With no listener, a tap just dismisses the sheet.
 */
package app.sheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Sheet of text choices that rises from the bottom of the screen, optionally under a header view.
 * A tap on a choice tells the listener which one (its position in addItem order and its text); the
 * listener decides whether to dismiss.
 */
public class ActionSheet extends Dialog {

    public ActionSheet(Context context) {
        super(context);
        // This must run before any content view is set, and build() sets content only after
        // constructing the dialog. It drops the title bar so only the choices show.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {

        public interface OnItemClickListener {
            void onItemClick(ActionSheet dialog, View itemView, int position, String title);
        }

        private final Context context;
        /**
         * Titles in display order; a title's index in this list is the position handed to the
         * listener.
         */
        private final List<String> items = new ArrayList<>();
        private View headerView;
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addItem(String title) {
            items.add(title);
            return this;
        }

        public Builder setHeaderView(View headerView) {
            this.headerView = headerView;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheet create() {
            // Same as build(): every call makes a new dialog from the builder's current state.
            return build();
        }

        public ActionSheet build() {
            final ActionSheet dialog = new ActionSheet(context);
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            // The grey shows through the row margins, drawing the separators between the white
            // rows.
            content.setBackgroundColor(Color.parseColor("#F2F2F2"));
            if (headerView != null) {
                // A view can have only one parent, so a header still inside an earlier sheet or
                // layout is detached first; otherwise addView would throw.
                if (headerView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) headerView.getParent()).removeView(headerView);
                }
                content.addView(headerView);
            }
            for (int i = 0; i < items.size(); i++) {
                // Per-row copies, because the click lambda needs effectively final values.
                final int position = i;
                final String title = items.get(i);
                TextView item = new TextView(context);
                item.setText(title);
                item.setGravity(Gravity.CENTER);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                item.setTextColor(Color.parseColor("#333333"));
                item.setBackgroundColor(Color.WHITE);
                // Rows are 50dp tall. The first row gets no top margin, middle rows get 1px, and
                // the last row gets 6dp when there are at least two rows; for example, three rows
                // at density 3 give margins of 0, 1 and 18 px.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
                // A thin line between choices; the last one stands a little apart.
                lp.topMargin = i == 0 ? 0 : (i == items.size() - 1 && items.size() > 1 ? (int) (6 * density) : 1);
                item.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(dialog, v, position, title);
                    } else {
                        dialog.dismiss();
                    }
                });
                content.addView(item, lp);
            }
            dialog.setContentView(content);
            Window window = dialog.getWindow();
            if (window != null) {
                // Clears the default dialog background so the window shows only the grey content,
                // full width at the bottom with the settings below.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
