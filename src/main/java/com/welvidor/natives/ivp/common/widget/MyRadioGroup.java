/*
 * Makes RadioButtons that sit directly in this LinearLayout, or one per nested child layout,
 * behave as a single-choice group. The checked button's id is kept in checkedId.
 * CheckedChangeListener reacts to taps: it unchecks the previously recorded button and reports the
 * new id through OnCheckedIdChangeListener. ChildChangeListener attaches that listener as children
 * arrive and detaches it as they leave, and addView adopts a child that is already checked.
 * suppressCheck is raised around the unchecking done in the listener, addView and onFinishInflate,
 * so the callback that unchecking triggers does not start a new selection.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class MyRadioGroup extends LinearLayout {

    /**
     * -1 means no button is checked, and check(-1) and clearCheck reset to it. Ids assigned from
     * hashCode can be negative, so only -1 itself means none.
     */
    private int checkedId = -1;

    private OnCheckedIdChangeListener checkedIdListener;
    private CompoundButton.OnCheckedChangeListener checkedListener;
    /**
     * Installed once through super.setOnHierarchyChangeListener. Any listener set later from
     * outside is only stored as its delegate.
     */
    private ChildChangeListener hierarchyListener;

    // Set while buttons are changed from code so their callbacks are ignored
    private boolean suppressCheck = false;

    public MyRadioGroup(Context context) {
        super(context);

        // Only this constructor forces vertical stacking. The XML constructor leaves orientation
        // to the attributes, with LinearLayout's horizontal default.
        setOrientation(VERTICAL);
        initListeners();
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        initListeners();
    }

    /**
     * Both listeners must exist before children are added, since onChildViewAdded hands out
     * checkedListener.
     */
    private void initListeners() {
        checkedListener = new CheckedChangeListener();
        hierarchyListener = new ChildChangeListener();

        // super is called because this class's own setOnHierarchyChangeListener only stores a
        // delegate and would not install hierarchyListener.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    /**
     * A single instance is shared by every button the group wires up.
     */
    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // While suppressCheck is set, the change came from the group itself unchecking the old
            // button, so it is not treated as a new selection.
            if (suppressCheck) {
                return;
            }

            // Unchecking the old button fires this same listener for that button, and the flag
            // makes that nested call return at once.
            suppressCheck = true;
            if (checkedId != -1) {
                setButtonChecked(checkedId, false);
            }
            suppressCheck = false;

            // The id of the button whose state changed becomes checkedId and is reported. For
            // example, with button 10 checked, tapping button 20 silently unchecks 10 and then
            // reports 20.
            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    /**
     * Wires buttons as they join or leave the group, then forwards each event to the outside
     * listener, if any.
     */
    private class ChildChangeListener implements ViewGroup.OnHierarchyChangeListener {

        /**
         * Outside listener set through setOnHierarchyChangeListener; may be null.
         */
        private OnHierarchyChangeListener delegate;

        @Override
        public void onChildViewAdded(View parent, View child) {
            // The parent check limits wiring to direct children of this group and ignores events
            // from deeper layouts.
            if ((parent == MyRadioGroup.this) && (child instanceof RadioButton)) {
                if (child.getId() == View.NO_ID) {
                    // A button without an id gets its hashCode as its id, because checkedId and
                    // findViewById work by id.
                    child.setId(child.hashCode());
                }

                ((RadioButton) child).setOnCheckedChangeListener(checkedListener);
            } else if ((parent == MyRadioGroup.this) && (child instanceof ViewGroup)) {

                // For a child layout, only the one button findRadioButton returns is wired; other
                // buttons in that layout stay unconnected.
                RadioButton radioButton = findRadioButton((ViewGroup) child);
                if (radioButton != null) {
                    if (radioButton.getId() == View.NO_ID) {
                        radioButton.setId(radioButton.hashCode());
                    }

                    radioButton.setOnCheckedChangeListener(checkedListener);
                }

            }

            // Forwarded after the group's own wiring, so the outside listener sees a button that
            // is already connected.
            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Removing the listener stops a detached button from changing the selection. checkedId
            // itself is left unchanged.
            if ((parent == MyRadioGroup.this) && (child instanceof RadioButton)) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            } else if ((parent == MyRadioGroup.this) && (child instanceof ViewGroup)) {

                RadioButton radioButton = findRadioButton((ViewGroup) child);
                if (radioButton != null) {
                    radioButton.setOnCheckedChangeListener(null);
                }
            }

            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }

    /**
     * findViewById searches this group and all its descendants, so nested buttons are found. Ids
     * that match nothing, and views that are not RadioButtons, are ignored.
     */
    private void setButtonChecked(int id, boolean isChecked) {
        View view = findViewById(id);
        if ((view != null) && (view instanceof RadioButton)) {
            ((RadioButton) view).setChecked(isChecked);
        }
    }

    /**
     * Every selection change ends here, so the outside listener is called even when the id is
     * unchanged, as in onFinishInflate.
     */
    private void setCheckedId(int id) {
        checkedId = id;
        if (checkedIdListener != null) {
            checkedIdListener.onCheckedIdChanged(this, checkedId);
        }
    }

    /**
     * ViewGroup's other addView overloads end in this one, so every child passes here before
     * super.addView runs the hierarchy listener.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A child added already checked takes over the selection: the previous button is unchecked
        // with callbacks suppressed, then the new id is recorded.
        if (child instanceof RadioButton) {
            final RadioButton button = (RadioButton) child;
            if (button.isChecked()) {
                suppressCheck = true;
                if (checkedId != -1) {
                    setButtonChecked(checkedId, false);
                }
                suppressCheck = false;
                setCheckedId(button.getId());
            }
        } else if (child instanceof ViewGroup) {
            // For a child layout, only the button findRadioButton returns is considered.
            final RadioButton button = findRadioButton((ViewGroup) child);
            if ((button != null) && button.isChecked()) {
                suppressCheck = true;
                if (checkedId != -1) {
                    setButtonChecked(checkedId, false);
                }
                suppressCheck = false;
                setCheckedId(button.getId());
            }
        }

        // Runs after the selection update; ChildChangeListener.onChildViewAdded is called inside
        // this call.
        super.addView(child, index, params);
    }

    /**
     * Returning false for any other params type makes ViewGroup replace those params when the
     * child is added.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MyRadioGroup.LayoutParams;
    }

    /**
     * Selects the button with the given id from code, or clears the selection for -1. Unlike
     * addView, suppressCheck stays false here, so each setChecked that actually changes a button
     * also runs CheckedChangeListener. The closing setCheckedId leaves checkedId at id, whatever
     * those callbacks recorded.
     */
    public void check(int id) {
        // don't even bother
        if ((id != -1) && (id == checkedId)) {
            return;
        }

        if (checkedId != -1) {
            setButtonChecked(checkedId, false);
        }

        if (id != -1) {
            setButtonChecked(id, true);
        }

        setCheckedId(id);
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /**
     * Same as check(-1): unchecks the recorded button and reports -1.
     */
    public void clearCheck() {
        check(-1);
    }

    /**
     * Searches depth-first through all descendants and keeps the last match, so later siblings
     * overwrite earlier ones. For children [RadioButton A, layout containing RadioButton B] it
     * returns B. Returns null when the layout holds no RadioButton.
     */
    public RadioButton findRadioButton(ViewGroup layout) {
        RadioButton rb = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof RadioButton) {
                rb = (RadioButton) layout.getChildAt(i);
            } else if (layout.getChildAt(i) instanceof ViewGroup) {
                RadioButton nested = findRadioButton((ViewGroup) layout.getChildAt(i));
                if (nested != null) {
                    rb = nested;
                }
            }
        }
        return rb;
    }

    /**
     * Used when XML children are inflated, so each child gets this class's LayoutParams with its
     * lenient width and height handling.
     */
    @Override
    public MyRadioGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MyRadioGroup.LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // checks the appropriate radio button as requested in the XML file
        if (checkedId != -1) {
            // The recorded button is checked with callbacks suppressed, and only then is the
            // listener told through setCheckedId. Nothing happens while checkedId is -1.
            suppressCheck = true;
            setButtonChecked(checkedId, true);
            suppressCheck = false;
            setCheckedId(checkedId);
        }
    }

    /**
     * Takes the group's own listener type, not CompoundButton's. A new call replaces the previous
     * listener, and null removes it.
     */
    public void setOnCheckedChangeListener(OnCheckedIdChangeListener listener) {
        checkedIdListener = listener;
    }

    /**
     * Stores the listener as a delegate so the internal wiring stays installed; the outside
     * listener still receives every add and remove.
     */
    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        hierarchyListener.delegate = listener;
    }

    /**
     * Used when a child is added without params: wrap_content in both directions.
     */
    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new MyRadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Children must carry this type, because checkLayoutParams accepts no other.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, float weight) {
            super(width, height, weight);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        /**
         * getLayoutDimension is called only when hasValue is true, because its two-argument form
         * throws for an absent attribute. A missing side becomes WRAP_CONTENT, so XML children may
         * omit layout_width or layout_height.
         */
        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    /**
     * Receives the group and the newly recorded id, which is -1 after clearCheck.
     */
    public interface OnCheckedIdChangeListener {
        void onCheckedIdChanged(MyRadioGroup group, int checkedId);
    }
}
