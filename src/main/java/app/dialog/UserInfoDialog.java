/*
 * Bottom-anchored dialog fragment that shows a profile card for a host (type 0), a user (type 1)
 * or a car (type 2), with a paged area driven by UserPageAdapter. onActivityCreated reads the
 * arguments set by newInstance or newCarInstance, looks up the views, builds the page listener,
 * and then lets setupView pick the branch for the type. The host and user branches fill the card
 * from the beans and bind the bottom buttons to ChatRoomListener calls. The car branch hides the
 * action rows and fetches the car list to fill the card. The host activity must implement
 * ChatRoomListener, which is also told when the dialog is dismissed.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.welvidor.natives.ivp.common.bean.response.CarListResponse;
import com.welvidor.natives.ivp.mobile.bean.MobCarBean;
import com.welvidor.natives.ivp.mobile.bean.MobHostBean;
import com.welvidor.natives.ivp.mobile.bean.MobUserBean;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.List;

import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import app.dalnelin.BitmapHelper;

import app.gift.UserPageAdapter;

import app.core.ScreenUtil;

import app.network2.ErrorHandlingObserver;

import listener.ChatRoomListener;

import app.util2.LevelFormatter;

import app.util.UserSession;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import http.RtHttpClient;

import api2.RequestParams;
import api2.UrlBuilder;

import app.api.LiveApi;

public class UserInfoDialog extends RxDialogFragment implements View.OnClickListener {

    /**
     * The host activity, stored in onAttach and used for resources and image loading.
     */
    private Context context;

    private MobUserBean userBean;
    private MobHostBean hostBean;
    /**
     * Car to show in type 2, matched against the ids in the fetched car list.
     */
    private int carId;
    private ViewPager viewPager;

    private ImageView headView, levelView;
    private TextView numberView;
    private TextView nameView, moodView;
    private TextView bottomOneView, bottomTwoView, bottomThreeView, bottomFourView;
    private ImageView followView;
    private View bottomTwoLayout, bottomFourLayout;

    private TextView reportView;
    private View indicatorLeft, indicatorRight;

    /**
     * Selects the layout branch: 0 host, 1 user, 2 car. Any other value leaves the views as
     * inflated.
     */
    private int type;

    private ChatRoomListener listener;
    private UserPageAdapter pagerAdapter;

    private ViewPager.OnPageChangeListener pageChangeListener;

    private View rootView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast throws ClassCastException unless the activity implements ChatRoomListener.
        listener = (ChatRoomListener) activity;
        context = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        setStyle(STYLE_NO_TITLE, R.style.NoBackgroundDimDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The feature has to be requested before the content view is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background and bottom gravity place the inflated card at the bottom
        // of the screen, and the window uses the style's animations.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.imi_MobUserDialog_anim);  //将属性设置给窗体
        rootView = inflater.inflate(R.layout.ivp_pop_user, container);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters here. Arguments must be read before initViews builds the pager adapter
        // from the type and beans, and the page listener must exist before setupView registers it.
        super.onActivityCreated(savedInstanceState);
        readArguments();
        initViews();
        initPageListener();
        setupView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Tells the activity first, then lets the fragment finish its own dismissal.
        listener.dismiss();
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The width is set here, once the window exists, to the full screen width, with the height
        // wrapping the content.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void readArguments() {
        Bundle bundle = getArguments();
        // newInstance stores no carId and newCarInstance stores no beans, so the missing values
        // come back as 0 or null.
        carId = bundle.getInt("carId");
        userBean = (MobUserBean) bundle.getSerializable("mobUserBean");
        hostBean = (MobHostBean) bundle.getSerializable("mobHostBean");
        type = bundle.getInt("type");
    }

    private void initViews() {
        reportView = (TextView) rootView.findViewById(R.id.ivp_pop_user_report);
        followView = (ImageView) rootView.findViewById(R.id.ivp_pop_user_bottom_four_iv);
        headView = (ImageView) rootView.findViewById(R.id.ivp_pop_user_head);
        levelView = (ImageView) rootView.findViewById(R.id.ivp_pop_user_iv_level);
        nameView = (TextView) rootView.findViewById(R.id.ivp_pop_user_tv_name);
        moodView = (TextView) rootView.findViewById(R.id.ivp_pop_user_tv_mood);
        numberView = (TextView) rootView.findViewById(R.id.ivp_pop_user_tv_number);
        bottomOneView = (TextView) rootView.findViewById(R.id.ivp_pop_user_bottom_one);
        bottomTwoView = (TextView) rootView.findViewById(R.id.ivp_pop_user_bottom_two);
        bottomTwoLayout = rootView.findViewById(R.id.ivp_pop_user_bottom_two_rl);
        bottomFourLayout =  rootView.findViewById(R.id.ivp_pop_user_bottom_four_rl);
        bottomThreeView = (TextView) rootView.findViewById(R.id.ivp_pop_user_bottom_three);
        bottomFourView = (TextView) rootView.findViewById(R.id.ivp_pop_user_bottom_four);
        viewPager = (ViewPager) rootView.findViewById(R.id.ivp_pop_user_viewpage);
        indicatorLeft = rootView.findViewById(R.id.ivp_pop_user_indicator_left);
        indicatorRight = rootView.findViewById(R.id.ivp_pop_user_indicator_right);
        // The pager adapter receives the type and beans at creation, and the setup branches set
        // them again later.
        pagerAdapter = new UserPageAdapter(getChildFragmentManager(), type, hostBean, userBean);
        viewPager.setAdapter(pagerAdapter);
    }

    private void initPageListener() {
        pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // There are two pages: page 0 lights the left indicator and page 1 the right. Any
                // other index leaves both unchanged.
                switch (arg0) {
                    case 0:
                        indicatorLeft.setBackgroundResource(R.drawable.ivp_pop_user_indicator_on);
                        indicatorRight.setBackgroundResource(R.drawable.ivp_pop_user_indicator_off);
                        break;
                    case 1:
                        indicatorLeft.setBackgroundResource(R.drawable.ivp_pop_user_indicator_off);
                        indicatorRight.setBackgroundResource(R.drawable.ivp_pop_user_indicator_on);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        };
    }

    public void setupView() {
        // A type other than 0, 1 or 2 runs no setup at all.
        switch (type) {
            case 0:
                setupHostView();
                break;
            case 1:
                setupUserView();
                break;
            case 2:
                setupCarView();
                break;
        }
    }

    private void setupCarView() {
        // Car mode hides the number, the report link, the divider, the action bar and the page
        // indicator. The card's text and image arrive later from loadCarInfo.
        numberView.setVisibility(View.GONE);
        reportView.setVisibility(View.GONE);
        rootView.findViewById(R.id.line).setVisibility(View.GONE);
        rootView.findViewById(R.id.ivp_pop_user_bottom_ll).setVisibility(View.GONE);
        rootView.findViewById(R.id.ivp_pop_user_rl_indicator).setVisibility(View.GONE);
        loadCarInfo();
    }

    private void setupHostView() {
        reportView.setVisibility(View.VISIBLE);
        indicatorLeft.setVisibility(View.VISIBLE);
        indicatorRight.setVisibility(View.VISIBLE);
        nameView.setText(hostBean.getUserNickname());

        // A negative level hides the level icon.
        if (hostBean.getLevel() >= 0) {
            levelView.setVisibility(View.VISIBLE);
            levelView.setImageResource(LevelFormatter.getLevelIcon(hostBean.getLevel()));
        } else {
            levelView.setVisibility(View.GONE);
        }
        BitmapHelper.loadUrlSizedNoFade(context, headView, hostBean.getUserAvatarUrl(), R.drawable.ivp_common_defualt_avatar_72);
        numberView.setText(context.getResources().getString(R.string.imi_pop_user_number, hostBean.getzUserId() + ""));
        bottomOneView.setText(getResources().getString(R.string.imi_live_user_info_talk));
        bottomTwoView.setText(getResources().getString(R.string.imi_live_user_info_privateChat));
        bottomThreeView.setText(getResources().getString(R.string.imi_live_host_info_profile));
        bottomFourView.setText(getResources().getString(R.string.imi_pop_user_focus_already));
        moodView.setVisibility(View.GONE);
        // A follow flag of 1 hides the follow icon and shows the already-followed label. Any other
        // value shows the icon and the follow prompt, replacing the label set just above.
        if (hostBean.getIsFollowingUser() == 1) {
            followView.setVisibility(View.GONE);
            bottomFourView.setText(context.getResources().getString(R.string.imi_pop_user_focus_already));
        } else {
            followView.setVisibility(View.VISIBLE);
            bottomFourView.setText(context.getResources().getString(R.string.imi_chatroom_userinfo_attention));
        }
        pagerAdapter.setType(0);
        pagerAdapter.setHost(hostBean);
        // The indicator listener is registered only in the host and user branches, since car mode
        // hides the indicator.
        viewPager.addOnPageChangeListener(pageChangeListener);
        bindActions(0);
    }

    private void setupUserView() {
        // In user mode the four bottom buttons become talk, private chat, kick and mute, and the
        // report link is hidden.
        reportView.setVisibility(View.GONE);
        indicatorLeft.setVisibility(View.VISIBLE);
        indicatorRight.setVisibility(View.VISIBLE);
        bottomOneView.setText(context.getResources().getString(R.string.imi_live_user_info_talk));
        bottomTwoView.setText(context.getResources().getString(R.string.imi_live_user_info_privateChat));
        bottomThreeView.setText(context.getResources().getString(R.string.imi_live_user_info_kick));
        bottomFourView.setText(context.getResources().getString(R.string.imi_live_user_info_prohibited_word));
        // Users show an icon from getRichLevel, which is hidden when the value is negative.
        if (userBean.getRichLevel() >= 0) {
            levelView.setVisibility(View.VISIBLE);
            levelView.setImageResource(LevelFormatter.getRichLevelIcon(userBean.getRichLevel()));
        } else {
            levelView.setVisibility(View.GONE);
        }
        reportView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onPublicChat(userBean.getUserId(), userBean.getNickName(), userBean.getRichLevel());
            }
        });
        moodView.setVisibility(View.GONE);
        BitmapHelper.loadUrlSizedNoFade(context, headView, userBean.getAvatar(), R.drawable.ivp_pop_user_head_default);
        nameView.setText(userBean.getNickName());
        numberView.setText(context.getResources().getString(R.string.imi_pop_user_number, userBean.getUserId() + ""));
        pagerAdapter.setType(1);
        viewPager.addOnPageChangeListener(pageChangeListener);
        pagerAdapter.setUser(userBean);
        bindActions(1);
    }

    /**
     * Binds the bottom buttons for the host (0) or user (1) case. Any other value, such as the 2
     * passed from car mode, binds nothing. Each click reads hostBean or userBean at click time, so
     * a later setHostBean or setUserBean call changes what is sent to the listener.
     */
    public void bindActions(int type) {
        switch (type) {
            case 0:
                reportView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onPublicChat(hostBean.getzUserId(), hostBean.getUserNickname(), hostBean.getLevel());
                    }
                });

                bottomOneView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onPublicChat(hostBean.getzUserId(), hostBean.getUserNickname(), hostBean.getLevel());
                    }
                });

                bottomTwoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPrivateChat(hostBean.getzUserId(), hostBean.getUserNickname(), hostBean.getLevel());
                    }
                });

                bottomThreeView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onHostProfileClick();
                    }
                });

                bottomFourLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Passes whether the host is already followed, read from the flag at click
                        // time; setFollowState keeps that flag updated.
                        boolean isFollowing = hostBean.getIsFollowingUser() == 1;
                        listener.onFollowClick(hostBean.getzUserId(), isFollowing);
                    }
                });
                break;
            case 1:
                bottomOneView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onPublicChat(userBean.getUserId(), userBean.getNickName(), userBean.getRichLevel());
                    }
                });

                bottomTwoLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onPrivateChat(userBean.getUserId(), userBean.getNickName(), userBean.getRichLevel());
                    }
                });

                bottomThreeView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onKickUser(userBean.getUserId());
                    }
                });

                bottomFourLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onShutUpUser(userBean.getUserId());
                    }
                });
                break;
        }
    }

    /**
     * Factory for host and user cards. The type must match the beans given; for example, type 0
     * needs a host bean because setupHostView reads it.
     */
    public static UserInfoDialog newInstance(MobUserBean mobUserBean, MobHostBean mobHostBean, int type) {
        UserInfoDialog userDialog = new UserInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mobUserBean", mobUserBean);
        bundle.putInt("type", type);
        bundle.putSerializable("mobHostBean", mobHostBean);
        userDialog.setArguments(bundle);
        return userDialog;
    }

    /**
     * Factory for car cards. carId is boxed and stored as a Serializable, and getInt in
     * readArguments still reads it back as an int.
     */
    public static UserInfoDialog newCarInstance(int carId, int type) {
        UserInfoDialog userDialog = new UserInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("carId", carId);
        userDialog.setArguments(bundle);
        return userDialog;
    }

    public void setHostBean(MobHostBean hostBean) {
        this.hostBean = hostBean;
    }

    public void setUserBean(MobUserBean userBean) {
        this.userBean = userBean;
    }

    /**
     * Updates the flag on whichever beans are present and repaints the follow icon and label.
     * Because it touches views, initViews must already have run.
     */
    public void setFollowState(boolean isFollow) {
        if (hostBean != null) {
            hostBean.setIsFollowingUser(isFollow ? 1 : 0);
        }
        if (userBean != null) {
            userBean.setFollows(isFollow ? 1 : 0);
        }
        if (isFollow) {
            followView.setVisibility(View.GONE);
            bottomFourView.setText(getResources().getString(R.string.imi_pop_user_focus_already));
        } else {
            followView.setVisibility(View.VISIBLE);
            bottomFourView.setText(getResources().getString(R.string.imi_chatroom_userinfo_attention));
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Request type code sent with the car-list request.
     */
    private static final int REQUEST_TYPE_FOR_CAR_INFO = 2184;

    private void loadCarInfo() {
        // Fetches the car list with the user id and the argument "0". bindUntilEvent ends the
        // subscription when the fragment's view is destroyed, so onNext does not touch views that
        // are gone.
        RtHttpClient.getInstance()
                .setObservable(LiveApi.fetchAudienceList(RequestParams.buildParams(UserSession.getUidOrDefault(), "0"),
                        REQUEST_TYPE_FOR_CAR_INFO).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<CarListResponse>() {
                    @Override
                    public void onNext(CarListResponse carListResponse) {
                        List<CarListResponse.CarInfosBean> carInfos = carListResponse.getCarInfos();
                        // Scans every car, and the one whose id equals carId fills in the name,
                        // description and image and builds the bean for the pager's car page. If
                        // there is no match, the card stays as inflated.
                        for (CarListResponse.CarInfosBean carInfo : carInfos) {
                            if (carInfo.getId() == carId) {
                                moodView.setText(carInfo.getDesc());
                                nameView.setText(carInfo.getName());
                                headView.setBackgroundColor(context.getResources().getColor(R.color.imi_transparent));

                                ((RequestBuilder) Glide.with(context)
                                        .load(UrlBuilder.getCarPngBigUrl(carId))
                                        )
                                        .into(headView);

                                final MobCarBean mobCarBean = new MobCarBean();
                                mobCarBean.setCarId(carInfo.getId());
                                mobCarBean.setCarName(carInfo.getName());
                                mobCarBean.setCarDesc(carInfo.getDesc());
                                CarListResponse.CarInfosBean.GetMethodBean getMethod = carInfo.getGetMethod();
                                // canBuy is true only when the flag equals 1.
                                mobCarBean.setCanBuy(getMethod.getCanBuy() == 1);
                                StringBuilder detail = new StringBuilder();
                                // Builds a price line with the gold amount wrapped in a font color
                                // tag. For example, gold 100 and days 30 give the value label,
                                // then 100 inside the tag, then /30 and the day label.
                                detail.append(context.getString(R.string.imi_userinfo_car_value))
                                        .append("<font color=\"#7fff0000\">")
                                        .append(getMethod.getGold())
                                        .append("</font>")
                                        .append("/")
                                        .append(getMethod.getDays())
                                        .append(context.getString(R.string.imi_userinfo_car_day));
                                mobCarBean.setBuyDeatilStr(detail.toString());
                                mobCarBean.setRemark(getMethod.getRemark());
                                // Switches the pager to its car page and gives it the new bean.
                                pagerAdapter.setType(2);
                                pagerAdapter.setCar(mobCarBean);
                                bindActions(2);
                            }
                        }
                    }
                });
    }

}
