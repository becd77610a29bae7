/*
 * Defers a subclass's one-time load until two things are both true: initViews has supplied the
 * view, and setUserVisibleHint has reported the fragment visible. Whichever of the two arrives
 * last calls onLazyLoad. onDestroyView clears the ready and loaded flags, so a recreated view
 * loads again.
 */
package app.common;

import android.view.View;

import base.BaseFragment;

public abstract class LazyLoadFragment extends BaseFragment {

    public boolean loaded;
    public boolean viewReady;
    public boolean visibleToUser;
    public View view;

    public LazyLoadFragment() {
        this.loaded = false;
        this.viewReady = false;
        visibleToUser = false;
    }

    // Loads once, when the view exists and the fragment is visible to the user
    private void loadIfReady(final View view) {
        if (visibleToUser && !loaded && viewReady) {
            onLazyLoad(view);
            // The flag is set only after onLazyLoad returns, so a load that throws is tried again
            // on the next trigger.
            loaded = true;
        }
    }

    public abstract void onLazyLoad(final View view);

    @Override
    public void initViews(View v) {
        super.initViews(v);
        viewReady = true;
        view = v;
        loadIfReady(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
        loaded = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        visibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        // The view may still be null here; viewReady is then false, so nothing loads until
        // initViews runs.
        loadIfReady(view);
    }

}
