package app.common;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the data-binding activities (app.base.BaseBindingActivity), which set up their own
 * content view, loading layout, status bar and event bus; the layout-id based activities use
 * base.BaseActivity.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
