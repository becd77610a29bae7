// Stand-in for Android-PickerView 3.x OptionsPickerView (com.bigkoo:pickerview, not served): a one- or two-column option picker dialog.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the options in wheels inside a dialog and reports the chosen positions to the listener on
 * confirm. With a linked picker the second wheel lists the sub-options of the first wheel's item.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    private final Context context;
    private List<T> options1Items = new ArrayList<>();
    private List<? extends List<?>> options2Items;
    private boolean linkage;
    private boolean cyclic1, cyclic2;
    private int option1, option2;
    private OnOptionsSelectListener listener;
    private AlertDialog dialog;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(List<T> items) {
        options1Items = items != null ? items : new ArrayList<T>();
        options2Items = null;
    }

    public void setLinkedPicker(List<T> items, List<? extends List<?>> subItems, boolean linkage) {
        options1Items = items != null ? items : new ArrayList<T>();
        options2Items = subItems;
        this.linkage = linkage;
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        // The third flag is dropped and there is no third wheel, unlike the library, which can
        // show a three-level picker and can make each of its three wheels wrap.
        this.cyclic1 = cyclic1;
        this.cyclic2 = cyclic2;
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectOption(int option1) {
        this.option1 = option1;
        this.option2 = 0;
    }

    public void setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (options1Items.isEmpty()) {
            return;
        }
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker first = new NumberPicker(context);
        fill(first, options1Items, clamp(option1, options1Items.size()), cyclic1);
        wheels.addView(first, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        final NumberPicker second;
        if (options2Items != null) {
            second = new NumberPicker(context);
            fill(second, subItems(first.getValue()), option2, cyclic2);
            wheels.addView(second, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            if (linkage) {
                first.setOnValueChangedListener((picker, oldVal, newVal) -> fill(second, subItems(newVal), 0, cyclic2));
            }
        } else {
            second = null;
        }
        // The wheels go into a centred AlertDialog built from platform NumberPickers, whereas the
        // library shows its own wheel views in a panel that slides up from the bottom of the
        // screen.
        dialog = new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    option1 = first.getValue();
                    option2 = second != null ? second.getValue() : 0;
                    if (listener != null) {
                        // The third position passed is always 0 in this stub, because it never has
                        // a third wheel.
                        listener.onOptionsSelect(option1, option2, 0);
                    }
                })
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private List<?> subItems(int index) {
        if (options2Items == null || index < 0 || index >= options2Items.size() || options2Items.get(index) == null) {
            return new ArrayList<>();
        }
        return options2Items.get(index);
    }

    private static int clamp(int value, int size) {
        return value < 0 || value >= size ? 0 : value;
    }

    private static void fill(NumberPicker picker, List<?> items, int selected, boolean cyclic) {
        String[] labels = new String[Math.max(items.size(), 1)];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = label(items.get(i));
        }
        // The displayed values must be replaced only while the range fits them.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(clamp(selected, labels.length));
        picker.setWrapSelectorWheel(cyclic);
    }

    /** An item shows its getPickerViewText() or getName() when it has one, else its toString(). */
    private static String label(Object item) {
        if (item == null) {
            return "";
        }
        for (String name : new String[]{"getPickerViewText", "getName"}) {
            try {
                Method method = item.getClass().getMethod(name);
                Object value = method.invoke(item);
                if (value != null) {
                    return value.toString();
                }
            } catch (ReflectiveOperationException ignored) {
                // no such getter: try the next one
            }
        }
        return item.toString();
    }
}
