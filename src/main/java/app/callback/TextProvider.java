package app.callback;

public interface TextProvider {
    /**
     * Returns the avatar address of the user with this uid ("" when unknown).
     */
    String findHeadUrlById(int uid);
}
