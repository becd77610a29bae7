/*
 * Keeps saved logins in an ObjectBox box of AccountInfo rows, fetched through DatabaseHolder on
 * each call. saveAccount finds or creates the row for a user and divide, merges in the login
 * result and stamps the login time, which queryAccountsByDivide sorts on, newest first. The
 * password and avatar updates and deleteAccountsByUserId act on every row of a user across all
 * divides. Passwords are stored only after PasswordRSAUtil.encrypt.
 */
package app.util2;

import com.welvidor.ivp.core.data.AccountInfo;
import com.welvidor.ivp.core.data.AccountInfo_;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

import app.core.DatabaseHolder;
import io.objectbox.Box;
import io.objectbox.query.Query;

/**
 * The accounts signed in on this device, for the saved-account list and account switching. One
 * row per user and divide (zone); the newest login comes first.
 */
public final class AccountDao {

    private AccountDao() {
    }

    private static Box<AccountInfo> box() {
        return DatabaseHolder.getDatabase().boxFor(AccountInfo.class);
    }

    /**
     * Stores or refreshes the account after a login. json is the login result (uid, nickName,
     * avatarUrl, goodnum). An empty account or password keeps the one already stored.
     */
    public static void saveAccount(JSONObject json, String account, String password, boolean isMobile,
                                   int divideId, String openId) {
        if (json == null) {
            return;
        }
        // A missing uid reads as 0 through optInt, so such a login is stored under user 0.
        int userId = json.optInt("uid");
        Box<AccountInfo> box = box();
        AccountInfo info;
        // try-with-resources closes the query after the lookup; findFirst gives null when the user
        // has no row in this divide yet.
        try (Query<AccountInfo> query = box.query(AccountInfo_.userId.equal(userId)
                .and(AccountInfo_.divideId.equal(divideId))).build()) {
            info = query.findFirst();
        }
        if (info == null) {
            info = new AccountInfo();
            info.setUserId(userId);
            info.setDivideId(divideId);
        }
        if (account != null && !account.isEmpty()) {
            info.setAccount(account);
            // The mobile flag changes only together with a new account name.
            info.setMobile(isMobile);
        } else if (info.getAccount() == null) {
            info.setAccount("");
        }
        if (password != null && !password.isEmpty()) {
            info.setPassword(PasswordRSAUtil.encrypt(password));
        }
        // Unlike account and password, openId and the profile fields are overwritten on every
        // login, and a null openId becomes empty.
        info.setOpenId(openId == null ? "" : openId);
        info.setNickname(json.optString("nickName"));
        info.setAvatar(json.optString("avatarUrl"));
        info.setGoodNum(json.optInt("goodnum"));
        // Stamping the current time puts this account first in queryAccountsByDivide.
        info.setLoginTime(System.currentTimeMillis());
        box.put(info);
    }

    public static List<AccountInfo> queryAccountsByDivide(int divideId) {
        try (Query<AccountInfo> query = box().query(AccountInfo_.divideId.equal(divideId))
                .orderDesc(AccountInfo_.loginTime).build()) {
            return query.find();
        }
    }

    public static void deleteAccount(AccountInfo info) {
        if (info != null) {
            box().remove(info.getId());
        }
    }

    public static void deleteAccountsByUserId(int userId) {
        Box<AccountInfo> box = box();
        // Removes the user's rows in every divide, not just one.
        box.remove(findByUser(box, userId));
    }

    public static void updatePassword(int userId, String password) {
        Box<AccountInfo> box = box();
        List<AccountInfo> accounts = findByUser(box, userId);
        for (AccountInfo info : accounts) {
            // A null password clears the stored password on every row instead of encrypting it.
            info.setPassword(password == null ? null : PasswordRSAUtil.encrypt(password));
        }
        box.put(accounts);
    }

    public static void updateAvatar(int userId, String avatarUrl) {
        Box<AccountInfo> box = box();
        List<AccountInfo> accounts = findByUser(box, userId);
        for (AccountInfo info : accounts) {
            info.setAvatar(avatarUrl);
        }
        box.put(accounts);
    }

    private static List<AccountInfo> findByUser(Box<AccountInfo> box, int userId) {
        try (Query<AccountInfo> query = box.query(AccountInfo_.userId.equal(userId)).build()) {
            return query.find();
        }
    }
}
