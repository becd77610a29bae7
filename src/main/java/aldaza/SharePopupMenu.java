/*
 * Shows a full-width share bar, 48 dp tall, with four share targets from the inflated layout. Each
 * tap closes the bar first and then passes the tapped view to the caller's click listener, which
 * can tell the targets apart by view id.
 */
package aldaza;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.welvidor.natives.ivp.sdk.R;

public class SharePopupMenu extends PopupWindow implements View.OnClickListener {

    public static final String TAG = "SharePopupMenu";

    public Context context;
    public View contentView;
    public View.OnClickListener listener;

    public SharePopupMenu(Activity context, View.OnClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.ivp_live_popup_share, null);
        contentView.findViewById(R.id.menu_live_share_wxsession).setOnClickListener(this);
        contentView.findViewById(R.id.menu_live_share_wxtimeline).setOnClickListener(this);
        contentView.findViewById(R.id.menu_live_share_qq).setOnClickListener(this);
        contentView.findViewById(R.id.menu_live_share_qzone).setOnClickListener(this);

        setupWindow(this.context);
    }

    private void setupWindow(Context context) {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Converts 48 dp to pixels, so on a screen with density 3.0 the bar is 144 px tall.
        setHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        setBackgroundDrawable(new ColorDrawable(0x00));
        // A focusable popup takes key and touch focus while it is shown.
        setFocusable(true);
    }

    @Override
    public void onClick(View v) {
        // The bar closes before the listener runs, so it is gone whatever the listener does next.
        this.dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
