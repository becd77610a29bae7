/*
 * Builds a title-less dialog of text choices anchored to the bottom of the screen. Builder
 * collects the items, an optional header and a listener. create() stacks the header and a ListView
 * fed by an ArrayAdapter over the items in a vertical LinearLayout. The header is a sibling of the
 * list rather than a ListView header, so positions given to the listener start at the first
 * choice.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of text choices at the bottom of the screen, with an optional header above them. A tap
 * on a choice calls the listener with the choice's position (the header is not counted).
 */
public class ListDialog extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(ListDialog dialog, View view, int position, long id);
    }

    public ListDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> items = new ArrayList<>();
        private View headerView;
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHeaderView(View headerView) {
            this.headerView = headerView;
            return this;
        }

        public Builder addItem(String item) {
            items.add(item);
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ListDialog create() {
            final ListDialog dialog = new ListDialog(context);
            // Requesting a window feature has to happen before setContentView, which is why it
            // comes first.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            if (headerView != null) {
                content.addView(headerView);
            }
            ListView list = new ListView(context);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
            // With a listener, closing the dialog is left to it; without one, any tap just
            // dismisses. With items "A", "B", "C" and a header, tapping "B" reports position 1.
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (listener != null) {
                    listener.onItemClick(dialog, view, position, id);
                } else {
                    dialog.dismiss();
                }
            });
            content.addView(list);
            dialog.setContentView(content);
            Window window = dialog.getWindow();
            // getWindow() may return null, so the bottom gravity and the full-width, wrap-content
            // size are applied only when a window exists.
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }
}
