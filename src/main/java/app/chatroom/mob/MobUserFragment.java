/*
 * Shows one of three views inside a chat-room panel, chosen from fragment arguments: a nine-column
 * grid of badge IDs, a large car image, or an empty state. The static factories pack the ID list
 * and car ID into a Bundle. onAttach captures the host context and, if the host implements
 * ChatRoomListener, the listener. onCreateView then binds the views and calls setupContent, which
 * reads the arguments back. The shop link opens the mall screen and asks the listener to close the
 * panel.
 */
package app.chatroom.mob;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api2.UrlBuilder;
import app.gift.BadgeAdapter;
import com.welvidor.natives.ivp.common.activity.IvpMallActivity;
import com.welvidor.natives.ivp.sdk.R;
import listener.ChatRoomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class MobUserFragment extends Fragment {

    public static final String TAG = "MobHostFragment";

    public Context context;
    public RecyclerView recyclerView;
    public View rootView;
    public ArrayList<Integer> idList;
    public ImageView carImage;
    public BadgeAdapter adapter;
    public TextView goShopView;
    /**
     * Car to show, where 0 means no car; 0 is also what getInt returns when the factory left the
     * key out.
     */
    public int carId;
    public View noCarLayout;

    /**
     * Stays null when the host context does not implement ChatRoomListener.
     */
    public ChatRoomListener listener;

    private void initViews() {
        recyclerView = rootView.findViewById(R.id.ivp_fragment_mob_user_recycler);
        carImage = rootView.findViewById(R.id.ivp_fragment_mob_user_car);
        goShopView = rootView.findViewById(R.id.ivp_fragment_mob_user_go_shop);
        noCarLayout = rootView.findViewById(R.id.ivp_fragment_mob_rl_nocar);
    }

    public static MobUserFragment newInstance(ArrayList<Integer> list) {
        return newInstanceWithCar(list, 0);
    }

    /**
     * A null list or a carId of 0 leaves its key out of the Bundle, so setupContent then reads
     * null and 0 for them.
     */
    public static MobUserFragment newInstanceWithCar(ArrayList<Integer> list, int carId) {
        MobUserFragment fragment = new MobUserFragment();

        Bundle args = new Bundle();
        if (list != null) {
            args.putIntegerArrayList("idList", list);
        }
        if (carId != 0) {
            args.putInt("carId", carId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs arguments set by one of the factories and views already found by initViews. The list
     * wins over the car: newInstanceWithCar(list, 5) with a non-null list shows only the badge
     * grid, and car 5 is not drawn.
     */
    private void setupContent() {
        Bundle bundle = getArguments();
        idList = bundle.getIntegerArrayList("idList");
        carId = bundle.getInt("carId");
        if (idList != null) {
            recyclerView.setVisibility(View.VISIBLE);

            adapter = new BadgeAdapter(context, idList);
            // Nine badges per row.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 9));
            recyclerView.setAdapter(adapter);
        } else if (carId != 0) {
            carImage.setVisibility(View.VISIBLE);
            goShopView.setVisibility(View.VISIBLE);
            ((RequestBuilder) Glide.with(context).asBitmap().load(UrlBuilder.getCarPngBigUrl(carId))).into(carImage);
            carImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onShowCar(carId);
                }
            });
        } else {
            // neither a badge list nor a car: show the empty state
            noCarLayout.setVisibility(View.VISIBLE);
            goShopView.setVisibility(View.VISIBLE);
        }
        // Bound in every branch, though only the car and empty branches make the link visible.
        goShopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IvpMallActivity.start(context, "2", "");
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for Glide, the badge adapter and starting the mall screen in setupContent.
        this.context = context;
        if (context instanceof ChatRoomListener) {
            listener = (ChatRoomListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ivp_fragment_mob_user, null);
        initViews();
        // Must run after initViews, since setupContent writes to the views it finds.
        setupContent();
        return rootView;
    }
}
