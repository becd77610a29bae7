/*
 * Shows the host's focus, fan and audience counts in three text views. newInstance stores the
 * three numbers in the arguments. onCreateView inflates the layout, finds the views and writes the
 * formatted counts before returning the view.
 */
package app.chatroom.mob;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.sdk.R;

import app.core.Logger2;

public class HostInfoFragment extends Fragment {
    public final static String TAG = "MobHostFragment";
    public Context context;
    public View rootView;

    public TextView focusView;
    public TextView fansView;
    public TextView audienceView;

    /**
     * Counts above 10000 are shown in ten-thousands with one decimal, taken from num / 1000.
     * Example: 123456 gives "123", and the point goes before the last digit, giving "12.3万". 10000
     * itself is not above the limit and prints as "10000".
     */
    private String formatCount(int num){
        String str = "";
        if(num > 10000){
            String strNum = num / 1000 + "";
            int idx = strNum.length();
            strNum = strNum.substring(0, idx-1) + "." + strNum.substring(idx-1, idx);
            str = strNum + "万";
        }else{
            str = num + "";
        }
        return str;
    }

    private void bindCounts() {

        Bundle bundle = getArguments();
        int focusNum = bundle.getInt("focusNum");
        int fansNum = bundle.getInt("fansNum");
        // The "audiienceNum" key must stay identical to the one written in newInstance, or the
        // count reads as 0.
        int audienceNum = bundle.getInt("audiienceNum");
        Logger2.debug(TAG, focusNum+"---fansNmu:" + fansNum);
        focusView.setText(formatCount(focusNum));
        fansView.setText(formatCount(fansNum));
        audienceView.setText(formatCount(audienceNum));

    }

    private void findViews() {
        focusView = (TextView) rootView.findViewById(R.id.ivp_pop_user_fragment_focus);
        fansView = (TextView) rootView.findViewById(R.id.ivp_pop_user_fragment_fans);
        audienceView = (TextView) rootView.findViewById(R.id.ivp_pop_user_fragment_audience);
    }

    public static HostInfoFragment newInstance(int focusNum, int fansNum, int audienceNum){
        HostInfoFragment hostInfoFragment = new HostInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("focusNum", focusNum);
        bundle.putInt("fansNum", fansNum);
        bundle.putInt("audiienceNum", audienceNum);
        hostInfoFragment.setArguments(bundle);
        return hostInfoFragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.ivp_fragment_mob_host, null);
        // findViews must run before bindCounts, which writes into the views it finds.
        findViews();       
        bindCounts();
        return rootView;
    }
}
