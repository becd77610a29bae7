/*
 * Single-method callback that reports success with an anchorGoodId string.
 */
package love.adapter;

public interface SuccessCallback {

    void onSuccess(String anchorGoodId);
}
