// Stands for the Carbon UI library (tk.zielony carbon, not served): carbon.DataBinderMapperImpl, the binding classes of its data-binding layouts.
package carbon;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import carbon.databinding.FloatingActionMenuLeftBindingImpl;
import carbon.databinding.FloatingActionMenuRightBindingImpl;
import carbon.databinding.IconPasswordRowBindingImpl;
import carbon.databinding.IconSearchRowBindingImpl;
import carbon.databinding.IconTextRowBindingImpl;
import carbon.databinding.NavigationRowBindingImpl;

/**
 * Unlike the mapper that data binding generates for Carbon, which also overrides
 * collectDependencies to return the base-adapters mapper, this stub adds no dependency mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String[] LAYOUT_NAMES = {
            "carbon_floatingactionmenu_left", "carbon_floatingactionmenu_right", "carbon_navigation_row",
            "carbon_row_iconpassword", "carbon_row_iconsearch", "carbon_row_icontext"};
    private static final int[] LAYOUT_IDS = {
            R.layout.carbon_floatingactionmenu_left, R.layout.carbon_floatingactionmenu_right, R.layout.carbon_navigation_row,
            R.layout.carbon_row_iconpassword, R.layout.carbon_row_iconsearch, R.layout.carbon_row_icontext};
    private static final SparseIntArray INDEX_OF_LAYOUT = new SparseIntArray();
    private static final HashMap<String, Integer> LAYOUT_OF_TAG = new HashMap<>();
    private static final SparseArray<String> BR_NAMES = new SparseArray<>();

    static {
        for (int i = 0; i < LAYOUT_IDS.length; i++) {
            INDEX_OF_LAYOUT.put(LAYOUT_IDS[i], i + 1);
            LAYOUT_OF_TAG.put("layout/" + LAYOUT_NAMES[i] + "_0", LAYOUT_IDS[i]);
        }
        BR_NAMES.put(BR._all, "_all");
        BR_NAMES.put(BR.item, "item");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int index = INDEX_OF_LAYOUT.get(layoutId);
        if (index <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        String name = LAYOUT_NAMES[index - 1];
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        switch (index) {
            case 1:
                return new FloatingActionMenuLeftBindingImpl(component, view);
            case 2:
                return new FloatingActionMenuRightBindingImpl(component, view);
            case 3:
                return new NavigationRowBindingImpl(component, view);
            case 4:
                return new IconPasswordRowBindingImpl(component, view);
            case 5:
                return new IconSearchRowBindingImpl(component, view);
            default:
                return new IconTextRowBindingImpl(component, view);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : LAYOUT_OF_TAG.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BR_NAMES.get(localId);
    }
}
