package rank;

/**
 * Told by the rank list header when its pulled refresh has finished, so the owner can re-measure
 * the list.
 */
public interface RankHeightListener {
    void onRefreshComplete();
}
