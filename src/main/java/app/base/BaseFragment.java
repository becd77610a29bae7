package app.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments that build their own views in onCreateView (image viewer, video player,
 * IM conversation and gift pages); the layout-id based fragments use base.BaseFragment.
 */
public abstract class BaseFragment extends Fragment {
}
