/*
 * Dialog that lets the user pick zone 1 or zone 2. onCreate loads the layout and highlights the
 * button of the current zone. It then wires each row so a tap highlights its button, reports the
 * zone to the listener and closes the dialog.
 */
package ui.divide;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.welvidor.ivp.login.R;

public class DivideDialog extends Dialog {
    /**
     * Set in onCreate, so onZoneTouch may only run after the dialog is created.
     */
    public ImageButton zone1Button, zone2Button;
    public ZoneSelectListener listener;
    public int selectedZone;

    /**
     * Leaves listener null, while the row click handlers call it, so dialogs that are shown need
     * the four-argument constructor.
     */
    public DivideDialog(Context context) {
        super(context);
    }

    public DivideDialog(Context context, int selectedZone, int theme, ZoneSelectListener listener) {
        super(context, theme);
        this.listener = listener;
        this.selectedZone = selectedZone;
    }

    public interface ZoneSelectListener {
        void onZoneSelected(int zone);
    }

    /**
     * Swaps a button to its selected drawable on ACTION_DOWN and back on ACTION_UP. Any zone other
     * than 1 is treated as zone 2, and dismiss runs for every event passed in, including
     * ACTION_DOWN.
     */
    public void onZoneTouch(int zone, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (zone == 1) {
                zone1Button.setBackgroundResource(R.drawable.ivp_common_divide_select_btn_selected);
            } else {
                zone2Button.setBackgroundResource(R.drawable.ivp_common_divide_select_btn_selected);
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (zone == 1) {
                zone1Button.setBackgroundResource(R.drawable.ivp_common_divide_select_btn);
            } else {
                zone2Button.setBackgroundResource(R.drawable.ivp_common_divide_select_btn);
            }
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before findViewById can find the buttons.
        setContentView(R.layout.dialog_divide);
        zone1Button = findViewById(R.id.divide_1zone_btn);
        zone2Button = findViewById(R.id.divide_2zone_btn);
        // Values above 1 highlight zone 2; 1, 0 and negative values highlight zone 1.
        if (selectedZone > 1) {
            zone2Button.setBackgroundResource(R.drawable.ivp_common_divide_select_btn_selected);
        } else {
            zone1Button.setBackgroundResource(R.drawable.ivp_common_divide_select_btn_selected);
        }

        RelativeLayout zone1Layout =  findViewById(R.id.rl_1zone);
        // Both buttons are reset so only the chosen one stays highlighted, and the listener is
        // told before dismiss.
        zone1Layout.setOnClickListener((v) -> {
            zone1Button.setBackgroundResource(R.drawable.ivp_common_divide_select_btn_selected);
            zone2Button.setBackgroundResource(R.drawable.ivp_common_divide_select_btn);
            listener.onZoneSelected(1);
            dismiss();
        });
        RelativeLayout zone2Layout =  findViewById(R.id.rl_2zone);
        zone2Layout.setOnClickListener((v) -> {
            zone1Button.setBackgroundResource(R.drawable.ivp_common_divide_select_btn);
            zone2Button.setBackgroundResource(R.drawable.ivp_common_divide_select_btn_selected);
            listener.onZoneSelected(2);
            dismiss();
        });
    }
}
