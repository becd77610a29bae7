/*
 * Callbacks a view implements to show an audience list, react to a kicked user, close itself and
 * show a toast.
 */
package chat.callback;

import com.welvidor.natives.ivp.mobile.bean.AudienceUserBean;

import java.util.List;

public interface AudienceListView {
    void showAudienceList(List<AudienceUserBean> userInfoList);
    void onUserKicked(String uId);
    void dismiss();
    void showToast(String text);
}
