/*
 * Shows one audience member's card in a dialog. The views are looked up in onCreate, which runs
 * when the dialog is first shown, and bind copies the stored user into them. showUserInfo stores
 * the user and binds at once only if the views already exist; otherwise the bind call at the end
 * of onCreate picks the user up. Calling showUserInfo again replaces the stored user and rebinds.
 */
package room.audience;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;
import com.welvidor.natives.ivp.sdk.R;

/**
 * The audience user card: a viewer's avatar, name, id (the good number when the viewer has one),
 * rich level and VIP, and whether the viewer is authenticated. showUserInfo may be called before or
 * after show; the card shows the last user given.
 */
public class UserInfoDialog extends Dialog {

    private RoomAudienceInfo userInfo;
    private ImageView avatarView;
    private TextView nameView;
    private TextView idView;
    private TextView levelView;
    private ImageView vipView;
    private ImageView authView;

    public UserInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ivp_room_audience_user_info);
        avatarView = findViewById(R.id.iv_audience_user_avatar);
        nameView = findViewById(R.id.tv_audience_user_name);
        idView = findViewById(R.id.tv_audience_user_id);
        levelView = findViewById(R.id.tv_audience_user_level);
        vipView = findViewById(R.id.iv_audience_user_vip);
        authView = findViewById(R.id.iv_audience_user_auth);
        findViewById(R.id.btn_audience_user_close).setOnClickListener(v -> dismiss());
        // Binds a user that showUserInfo stored before the views existed; with no user stored,
        // bind returns without touching the views.
        bind();
    }

    public void showUserInfo(RoomAudienceInfo info) {
        userInfo = info;
        // nameView stays null until onCreate has run, so it marks whether the views can be bound
        // yet.
        if (nameView != null) {
            bind();
        }
    }

    private void bind() {
        if (userInfo == null) {
            return;
        }
        Context context = getContext();
        Glide.with(context).load(userInfo.getAvatarUrl()).into(avatarView);
        nameView.setText(userInfo.getName());
        // A good number above 0 replaces the plain id: goodNum 8888 with id 1234 shows 8888, and
        // goodNum 0 shows 1234.
        int shownId = userInfo.getGoodNum() > 0 ? userInfo.getGoodNum() : userInfo.getId();
        idView.setText(context.getString(R.string.imi_audience_user_id, String.valueOf(shownId)));
        levelView.setText(context.getString(R.string.imi_audience_user_level, String.valueOf(userInfo.getLevel())));
        vipView.setVisibility(userInfo.getVip() > 0 ? View.VISIBLE : View.GONE);
        authView.setVisibility(userInfo.getIsHasAuthen() ? View.VISIBLE : View.GONE);
    }
}
