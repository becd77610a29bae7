package app.util2;

/**
 * Extra badge codes that CodeListParser adds for a user's chat ban and manager state. The server
 * already lists the badges it grants in the badge id string, so neither state adds a code of its
 * own here: both return 0, which CodeListParser reads as "no extra badge".
 */
public final class CodeMapper {

    private CodeMapper() {
    }

    public static int getNoChatCode(int noChat) {
        return 0;
    }

    public static int getManagerCode(int manager) {
        return 0;
    }
}
