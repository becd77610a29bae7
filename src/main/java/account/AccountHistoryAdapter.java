package account;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smallmike.weimai.R;
import com.welvidor.ivp.core.data.AccountInfo;
import com.welvidor.natives.ivp.common.bean.event.RemoveAccountEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import app.util2.AccountDao;

/**
 * The saved accounts under the account field of the login screen. A row shows the account (the
 * nickname for an openId login); its delete icon forgets the account and posts RemoveAccountEvent.
 */
public class AccountHistoryAdapter extends BaseListAdapter<AccountInfo> {

    public AccountHistoryAdapter(List<AccountInfo> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_account_history;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, final AccountInfo data) {
        TextView tvAccount = holder.findTextView(R.id.tv_item_account_history);
        ImageView ivDelete = holder.findImageView(R.id.iv_item_account_history_delete);
        tvAccount.setText(TextUtils.isEmpty(data.getOpenId()) ? data.getAccount() : data.getNickname());
        ivDelete.setOnClickListener((View v) -> {
            AccountDao.deleteAccount(data);
            mData.remove(data);
            notifyDataSetChanged();
            EventBus.getDefault().post(new RemoveAccountEvent(data));
        });
    }
}
