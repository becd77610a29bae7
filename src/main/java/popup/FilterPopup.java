package popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;

/**
 * Drop-down of up to three filter entries (ll_day, ll_week, ll_month), labelled from the given
 * texts. A tap closes the popup and is passed on to the listener, which tells the entries apart
 * by their ids.
 */
public class FilterPopup extends PopupWindow implements View.OnClickListener {
    private static final int[] ENTRY_IDS = {R.id.ll_day, R.id.ll_week, R.id.ll_month};

    private final View.OnClickListener listener;

    public FilterPopup(Context context, View.OnClickListener listener, String[] texts) {
        super(View.inflate(context, R.layout.ivp_common_popup_filter, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.listener = listener;
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        View content = getContentView();
        for (int i = 0; i < ENTRY_IDS.length; i++) {
            ViewGroup entry = content.findViewById(ENTRY_IDS[i]);
            if (texts != null && i < texts.length) {
                ((TextView) entry.getChildAt(0)).setText(texts[i]);
                entry.setOnClickListener(this);
            } else {
                entry.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
