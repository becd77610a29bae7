package im.zego.zegoexpress.constants;

/**
 * Flip mode of the video image.
 */
public enum ZegoVideoFlipMode {

    /** No flip */
    NONE(0),
    /** Flip along the X-axis */
    X(1);

    public int value;

    /**
     * getZegoVideoFlipMode matches on this number, so each constant needs a distinct one.
     */
    private ZegoVideoFlipMode(int value) {
        this.value = value;
    }

    /**
     * Get an instance of the enumeration class based on the specified enumeration value.
     *
     * @param value Enumeration value.
     * @return Enumeration class.
     */
    public static ZegoVideoFlipMode getZegoVideoFlipMode(int value){
        try {
            // Any value other than 0 or 1 returns null rather than throwing, so callers must check
            // the result.
            if (NONE.value == value) {
                return NONE;
            } else if (X.value == value) {
                return X;
            }
            return null;
        } catch (Exception e) {
            throw new RuntimeException("The enumeration cannot be found");
        }
    }
    
    /**
     * Get the value that the enumeration corresponds to.
     *
     * @return Enumeration value.
     */
    public int value(){
        return this.value;
    }
}
