/*
 * Final certification screen: it colours part of a description red and closes the certification
 * activity when finish is tapped.
 */
package app.certification;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvidor.natives.ivp.mainpage.found.child.IvpCertificationActivity;
import com.smallmike.weimai.R;

import base.BaseFragment;

public class Step4Fragment extends BaseFragment implements View.OnClickListener {

    private Button finishBtn;
    private IvpCertificationActivity activity;

    @Override
    public void initEvent() {
        super.initEvent();
        finishBtn.setOnClickListener(this);
    }

    @Override
    public void initViews(View view) {
        TextView desp = (TextView) view.findViewById(R.id.step4_description_1);
        Spannable WordtoSpan = new SpannableString(desp.getText());
        // Characters at indices 14 and 15 turn red; the text must be at least 16 characters long
        // or setSpan throws.
        WordtoSpan.setSpan(
                new ForegroundColorSpan(0xffff0000), 14, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        desp.setText(WordtoSpan);
        finishBtn = (Button) view.findViewById(R.id.step4_finish);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (IvpCertificationActivity) context;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.step4_finish:
                // Finishing the host activity ends the whole certification flow.
                activity.finish();
                break;
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.ivp_fragment_step4;
    }
}
