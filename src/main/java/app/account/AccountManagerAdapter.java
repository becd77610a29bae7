/*
 * Binds each AccountManagerBean to one row of an account list, showing avatar, display name, user
 * id, a check mark for the current account and a divider. Each row has two delete controls. A
 * small icon only reports the row position to an AccountDeleteListener. A delete button is shown
 * or hidden from the bean's delete status, using a horizontal scale animation. Tapping that button
 * deletes the account through AccountDao, then either navigates to login or removes the row from
 * mData, refreshes the list and posts a RemoveAccountEvent on EventBus.
 */
package app.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.ivp.core.data.AccountInfo;
import com.welvidor.mock.R;
import com.welvidor.natives.ivp.common.bean.AccountManagerBean;
import com.welvidor.natives.ivp.common.bean.event.RemoveAccountEvent;

import java.util.List;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import app.core.ScreenUtil;
import app.dalnelin.BitmapHelper;
import app.util.UserSession;
import app.util2.AccountDao;
import org.greenrobot.eventbus.EventBus;

public class AccountManagerAdapter extends BaseListAdapter<AccountManagerBean> {
    /**
     * Receives taps on the small delete icon. When it is non-null, it also makes a tap on the
     * first row's delete button go to login instead of removing the row.
     */
    public AccountDeleteListener deleteListener;

    public AccountManagerAdapter(List<AccountManagerBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return com.smallmike.weimai.R.layout.item_account_manager;
    }

    private void animateShow(final View view) {
        // The pivot is the delete-button width resource passed through
        // ScreenUtil.convertDimension, so the scale grows from that x offset inside the button
        // rather than from its centre.
        final int pointX = ScreenUtil.convertDimension(
                mContext,
                mContext.getResources().getDimension(R.dimen.account_delete_btn_width)
        );
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f).setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        view.setPivotX(pointX);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility changes to VISIBLE only once the animation starts, so a button left
                // INVISIBLE appears together with the scale-in.
                view.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    private void animateHide(final View view) {
        final int pointX = ScreenUtil.convertDimension(
                mContext,
                mContext.getResources().getDimension(R.dimen.account_delete_btn_width)
        );
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f).setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        view.setPivotX(pointX);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The button ends INVISIBLE rather than GONE, so it keeps its layout space and the
                // next bindData on this view reads it as not visible.
                view.setVisibility(View.INVISIBLE);
            }
        });
        animator.start();
    }

    public void setDeleteListener(AccountDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void bindData(CachedViewHolder vh, final int position, AccountManagerBean data) {
        ImageView ivDelete = vh.findImageView(com.smallmike.weimai.R.id.iv_item_account_manager_delete);
        ImageView ivAvatar = vh.findImageView(com.smallmike.weimai.R.id.iv_item_account_manager_avatar);
        TextView tvNick = vh.findTextView(com.smallmike.weimai.R.id.tv_item_account_manager_nick);
        TextView tvId = vh.findTextView(com.smallmike.weimai.R.id.tv_item_account_manager_id);
        ImageView ivSelected = vh.findImageView(com.smallmike.weimai.R.id.iv_item_account_manager_selected);
        Button btnDelete = vh.findButton(com.smallmike.weimai.R.id.btn_item_account_manager_delete);
        View line = vh.getView(com.smallmike.weimai.R.id.line_item_account_manager);
        final AccountInfo accountInfo = data.getAccountInfo();

        // The avatar URL is handed to BitmapHelper to load into the recycled ImageView on every
        // bind.
        BitmapHelper.loadUrl(mContext, ivAvatar, accountInfo.getAvatar());

        // Accounts with no openId show the account string as their name, and all others show the
        // nickname.
        if (TextUtils.isEmpty(accountInfo.getOpenId())) {
            tvNick.setText(accountInfo.getAccount());
        } else {
            tvNick.setText(accountInfo.getNickname());
        }
        tvId.setText(String.valueOf(accountInfo.getUserId()));
        boolean showDelete = data.isShowDeleteIcon();
        // This only sets the starting state from the bean flag; the status branches below may
        // still force the icon to GONE or VISIBLE.
        ivDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        // Visibility is read from the recycled view. The show or hide animation runs only when
        // status 1 or 2 differs from what is already on screen. A status 1 row already showing the
        // button keeps it. Every other combination leaves the button INVISIBLE without animating.
        boolean visible = btnDelete.getVisibility() == View.VISIBLE;
        if (data.getDeleteStatus() == 1 && !visible) {
            animateShow(btnDelete);
            ivDelete.setVisibility(View.GONE);
        } else if (data.getDeleteStatus() == 2 && visible) {
            animateHide(btnDelete);
            ivDelete.setVisibility(View.VISIBLE);
        } else if (data.getDeleteStatus() == 1) {
            ivDelete.setVisibility(View.GONE);
        } else {
            btnDelete.setVisibility(View.INVISIBLE);
        }
        // The check mark appears only on the row whose userId equals the session uid, and it is
        // hidden while the bean is editable.
        boolean selected = data.isEditable();
        boolean currSelected = accountInfo.getUserId() == UserSession.getUidOrDefault();
        ivSelected.setVisibility((currSelected && !selected) ? View.VISIBLE : View.GONE); // 标记选中状态
        // The divider is hidden on the last row; with three items, position 2 has none.
        line.setVisibility(position != mData.size() - 1 ? View.VISIBLE : View.GONE); // 标记最后一条

        ivDelete.setOnClickListener(v -> {
            // The listener is read at tap time, so one set after binding still gets the click. The
            // position passed is the one captured when the row was bound.
            AccountDeleteListener listener = deleteListener;
            if (listener != null) {
                listener.onDeleteClick(position);
            }
        });
        // 删除账号
        btnDelete.setOnClickListener(v -> {
            // The account is removed from storage before either branch runs. When position is 0
            // and a listener is set, the code goes to login and returns without changing mData or
            // posting the event.
            AccountDao.deleteAccount(accountInfo);
            if (position == 0 && deleteListener != null) {
                DeleteAccountDialogsKt.navigateToLogin();
                return;
            }
            // Removal is by the bean object, not by index. notifyDataSetChanged then rebinds every
            // row, so captured positions and the last-row divider are recomputed.
            mData.remove(data);
            notifyDataSetChanged();
            EventBus.getDefault().post(new RemoveAccountEvent(accountInfo));
        });
    }

    /**
     * This is the callback for the small delete icon only, and it receives the position captured
     * at bind time.
     */
    public interface AccountDeleteListener {
        void onDeleteClick(int position);
    }
}
