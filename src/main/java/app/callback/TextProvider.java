package app.callback;

public interface TextProvider {
    /**
     * Returns the label text for the given integer tag.
     */
    String getLabel(int tag);
}
