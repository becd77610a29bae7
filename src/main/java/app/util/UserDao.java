package app.util;

/**
 * The stored signed-in user; the same lookups as UserSession (getUser, getUidOrDefault).
 */
public class UserDao extends UserSession {
}
