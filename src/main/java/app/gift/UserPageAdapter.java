/*
 * Supplies the pages of a profile pager according to type. A host gets host info and then badges,
 * a user gets badges and then car info, and a car gets a single car page. The setters only replace
 * fields and call no notify method, so the pager sees new values only when it next asks for the
 * count or an item.
 */
package app.gift;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.mobile.bean.MobCarBean;
import com.welvidor.natives.ivp.mobile.bean.MobHostBean;
import com.welvidor.natives.ivp.mobile.bean.MobUserBean;

import app.chatroom.mob.HostInfoFragment;
import app.chatroom.mob.MobCarFragment;
import app.chatroom.mob.MobUserFragment;
import app.core.Logger2;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class UserPageAdapter extends FragmentPagerAdapter {

    public static final String TAG = "MobUserPageAdapter";

    public final static int TYPE_HOST = 0x00;
    public final static int TYPE_USER = 0x01;
    public final static int TYPE_CAR = 0x02;

    public MobHostBean host;
    public MobUserBean user;
    public MobCarBean car;
    public int type;

    public UserPageAdapter(FragmentManager fm, int type, MobHostBean host, MobUserBean user) {
        super(fm);
        this.host = host;
        this.user = user;
        this.type = type;
    }

    public void setCar(MobCarBean car) {
        this.car = car;
    }

    public void setHost(MobHostBean host) {
        this.host = host;
    }

    public void setUser(MobUserBean user) {
        this.user = user;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        // TYPE_CAR gives one page, and every other type value, including an unknown one, gives
        // two.
        if (type == TYPE_CAR) {
            return 1;
        }
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null when the type is unrecognised, which is possible because getCount still
        // reports two pages for such a type.
        Fragment f = null;
        switch (position) {
            case 0:
                if (type == TYPE_HOST) {
                    // The bean for the current type must be set. car is set only through setCar,
                    // so for TYPE_CAR it has to be assigned before page 0 is requested, or null is
                    // passed on.
                    f = HostInfoFragment.newInstance(host.getFollowingNum(), host.getFollowedNum(), host.getViewerCount());
                } else if (type == TYPE_USER) {
                    f = MobUserFragment.newInstance(user.getBadgeIdsArray());
                } else if (type == TYPE_CAR) {
                    f = MobCarFragment.newInstance(car);
                }
                break;
            case 1:
                if (type == TYPE_HOST) {
                    f = MobUserFragment.newInstance(host.getBadgeIdsArray());
                } else if (type == TYPE_USER) {
                    Logger2.debug(TAG, "car:" + user.getCar());
                    // The user's second page passes null for badges and supplies only the user's
                    // car.
                    f = MobUserFragment.newInstanceWithCar(null, user.getCar());
                }
                break;
        }
        return f;
    }
}
