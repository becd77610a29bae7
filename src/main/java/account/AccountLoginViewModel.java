package account;

import android.text.TextUtils;
import android.util.Base64;

import com.welvidor.ivp.core.data.AccountInfo;

import api2.RequestParams;
import app.util2.AccountDao;

/**
 * Account and password login, including the accounts saved on this device. A saved password is
 * kept encrypted; the screen only ever holds its encrypted text, which is turned back into the
 * password here just before the request.
 */
public class AccountLoginViewModel extends login2.LoginViewModel {

    /** The stored (encrypted) password of a saved account, as text for the password field. */
    public String encryptPassword(byte[] storedPassword) {
        if (storedPassword == null || storedPassword.length == 0) {
            return "";
        }
        return Base64.encodeToString(storedPassword, Base64.NO_WRAP);
    }

    /**
     * Logs in with what the fields hold. When the password is the encrypted text of this
     * account's saved password (an auto-filled field), the saved password is used.
     */
    public void login(String account, String password, int divideId) {
        String plain = password;
        for (AccountInfo info : AccountDao.queryAccountsByDivide(divideId)) {
            if (account.equals(info.getAccount()) && TextUtils.isEmpty(info.getOpenId())
                    && password.equals(encryptPassword(info.getPassword()))) {
                plain = decryptPassword(info.getPassword());
                break;
            }
        }
        loginWithPassword(account, plain, divideId);
    }

    /** Logs in with a saved account: by account and its saved password, or by its openId. */
    public void loginWithSavedAccount(String account, String encryptedPassword, String openId, int divideId) {
        if (TextUtils.isEmpty(openId)) {
            login(account, encryptedPassword, divideId);
        } else {
            submitThirdLogin(openId, RequestParams.forOpenId(openId), divideId);
        }
    }
}
