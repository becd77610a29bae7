/*
 * Shows a VIP relegation notice whose text is a numbered list of causes built from three VIP
 * levels read from the arguments in onCreate. The list is assembled as HTML with img tags whose
 * source is the icon value from LevelFormatter. An image getter parses that value as a drawable
 * resource id. The close and known buttons dismiss; the charge button opens the recharge page
 * first.
 */
package ivp.dialog;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.welvidor.rongim.R;

import base.BaseDialogFragment;

import app.core.Logger;
import app.util2.LevelFormatter;
import app.util2.RechargeRouter;

public class VipRelegationDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = "VipRelegationDialogFragment";

    /**
     * Filled from the arguments in onCreate, which therefore must be present before initViews
     * reads these fields.
     */
    public int goodNumKeepVip;
    public int rebateVip;
    public int currentVip;

    public VipRelegationDialogFragment() {
        setStyle(2, R.style.imi_dialog);
        setCancelable(true);
    }

    @Override
    public int getLayoutId() {
        return com.smallmike.weimai.R.layout.ivp_common_dlg_vip_relegation_dlg;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(com.smallmike.weimai.R.id.btn_known).setOnClickListener(this);
        view.findViewById(com.smallmike.weimai.R.id.btn_charge).setOnClickListener(this);

        // Each cause is numbered only if it applies, and the privilege line is always last. For
        // example, goodNumKeepVip 5, rebateVip 3 and currentVip 4 give "1. retrieve" and "2. no
        // privilege".
        String cause = "";
        int number = 1;
        if (goodNumKeepVip >= currentVip) {
            cause = "1. " + getString(R.string.imi_vip_relegation_cause_retrieve) + "\n";
            number = 2;
        }

        if (rebateVip >= currentVip) {
            cause = cause + (number++) + ". " + getString(R.string.imi_vip_relegation_cause_no_rebate,
                    "<img src=\'" + LevelFormatter.getVipIcon(rebateVip) + "\'/>") + "\n";
        }

        cause = cause + (number++) + ". " + getString(R.string.imi__vip_relegation_cause_no_privilege,
                "<img src=\'" + LevelFormatter.getVipIcon(currentVip) + "\'/>");
        // Html.fromHtml treats plain newlines as whitespace, so they become br tags to keep each
        // cause on its own line.
        cause = cause.replace("\n", "<br />");

        Logger.debug(TAG, cause);
        // Returns null, after printing the stack trace, when the source is not a number or no such
        // resource exists.
        Spanned htmlText = Html.fromHtml(cause, source -> {
            Drawable resId = null;
            try {
                resId = getResources().getDrawable(Integer.parseInt(source));
                resId.setBounds(0, 0, resId.getIntrinsicWidth(), resId.getIntrinsicHeight());
            } catch (Resources.NotFoundException | NumberFormatException e) {
                e.printStackTrace();
            }
            return resId;
        }, null);

        ((TextView) view.findViewById(com.smallmike.weimai.R.id.tv_text)).setText(htmlText);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == com.smallmike.weimai.R.id.btn_known) {
            dismiss();
        } else if (v.getId() == com.smallmike.weimai.R.id.btn_charge) {
            // Opens the recharge page, then closes this dialog.
            onChargeClick();
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodNumKeepVip = getArguments().getInt("goodNumKeepVip");
        rebateVip = getArguments().getInt("rebateVip");
        currentVip = getArguments().getInt("currentVip");
    }

    private void onChargeClick() {
        RechargeRouter.openRechargePage();
        dismiss();
    }

}
