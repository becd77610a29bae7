/*
 * Carries a single integer login type for a third-party login event and includes it in toString.
 */
package login2;

import org.jetbrains.annotations.NotNull;

public class LoginThirdEvent {
    public int type;

    public LoginThirdEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @NotNull
    @Override
    public String toString() {
        return "LoginThirdEvent"+"{" +
                "type=" + type +
                '}';
    }
}
