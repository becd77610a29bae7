/*
 * Shows chat history as styled text rows in a RecyclerView, with entries appended through
 * addMessage. Each bound row gets a touch listener that finds the ClickableSpan under the finger
 * and fires it on release. This lets links inside the spannable text respond without a movement
 * method set on the TextView.
 */
package app.gift;

import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

public class TalkHistoryAdapter extends RecyclerView.Adapter<TalkHistoryAdapter.TalkViewHolder> {

    public ArrayList<SpannableStringBuilder> messages;

    public TalkHistoryAdapter() {
        messages = new ArrayList<>();
    }

    /**
     * After the append, the last index is reported; adding to a list of 4 reports an insertion at
     * position 4.
     */
    public void addMessage(SpannableStringBuilder message) {
        messages.add(message);
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(TalkViewHolder holder, final int position) {
        SpannableStringBuilder ssb = messages.get(position);
        // A null entry leaves the recycled row's previous text and listener in place.
        if (ssb != null) {
            holder.contentText.setText(ssb);

            // dispatch clicks on ClickableSpans by hand
            holder.contentText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    TextView widget = (TextView) v;
                    CharSequence text = widget.getText();
                    // Spans are looked up in a fresh Spannable built from the displayed text.
                    Spannable buffer = Spannable.Factory.getInstance().newSpannable(text);
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        // Touch coordinates are moved into text-layout space by subtracting
                        // padding and adding scroll before the line and character offset are
                        // found. For example, x 50 with left padding 10 and no scroll becomes 40.
                        x -= widget.getTotalPaddingLeft();
                        y -= widget.getTotalPaddingTop();
                        x += widget.getScrollX();
                        y += widget.getScrollY();
                        Layout layout = widget.getLayout();
                        int line = layout.getLineForVertical(y);

                        int off = layout.getOffsetForHorizontal(line, x);
                        ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                        // DOWN on a span returns true to claim the gesture, so the matching UP
                        // arrives here. Only UP fires, and only the first span at that offset. A
                        // touch outside any span returns false.
                        if (link.length != 0) {
                            if (action == MotionEvent.ACTION_UP) {
                                link[0].onClick(widget);
                            }
                            return true;
                        }
                    }
                    return false;
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public TalkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated without a parent, so the layout parameters on the XML root are not
        // applied.
        View view = View.inflate(parent.getContext(), R.layout.ivp_talk_list_item, null);
        return new TalkViewHolder(view);
    }

    public class TalkViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;

        public TalkViewHolder(View view) {
            super(view);
            contentText = (TextView) view.findViewById(R.id.talk_history_list_item_iv);
        }
    }
}
