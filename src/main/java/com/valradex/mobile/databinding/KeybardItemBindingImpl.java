/*
 * Concrete binding for a keyboard key. It collects the layout's views, installs one click callback
 * on the root RelativeLayout, and copies mAlphabet into numberTextView. Pending work is a
 * dirty-flag bitmask guarded by synchronizing on this. Setters OR in a bit and request a rebind,
 * and executeBindings takes and clears the flags in one step, then applies only the parts whose
 * bits are set. Clicks arrive at _internalCallbackOnClick, which forwards the current alphabet to
 * the fragment.
 */
package com.valradex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valradex.mobile.R;

public class KeybardItemBindingImpl extends KeybardItemBinding implements com.valradex.mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings fills a three-slot array. Slot 2 comes from this table for close_image_view,
        // and slots 0 and 1 hold gridViewItems and numberTextView, as the casts below show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_image_view, 2);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public KeybardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private KeybardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.gridViewItems.setTag(null);
        this.numberTextView.setTag(null);
        // Tags the root with this binding, so a later bind on the same view can find it.
        setRootTag(root);
        // Callback id 1 arrives as sourceId in _internalCallbackOnClick. Since there is only this
        // one callback, sourceId is never checked.
        mCallback1 = new com.valradex.mobile.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed. 0x4 falls inside both masks in executeBindings, so
                // the first pass installs the listener and sets the text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 are alphabet and fragment. Any other id returns false and changes nothing.
        if (1 == variableId) {
            setAlphabet((java.lang.String) variable);
        }
        else if (2 == variableId) {
            setFragment((com.valradex.mobile.PasscodeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlphabet(@Nullable java.lang.String Alphabet) {
        this.mAlphabet = Alphabet;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.valradex.mobile.PasscodeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during binding re-marks
            // its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String alphabet = mAlphabet;
        com.valradex.mobile.PasscodeFragment fragment = mFragment;

        // The listener is set only on the initial binding. It reads the fields at click time, so a
        // later setFragment (flag 0x2) needs no rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.gridViewItems.setOnClickListener(mCallback1);
        }
        // 0x5 is alphabet (0x1) or initial (0x4). For example, after only setFragment, dirtyFlags
        // is 0x2, and 0x2 & 0x5 == 0, so the text is left untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberTextView, alphabet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean fragmentJavaLangObjectNull = false;
        java.lang.String alphabet = mAlphabet;
        com.valradex.mobile.PasscodeFragment fragment = mFragment;

        // True when fragment is non-null. A null fragment drops the click, while a null alphabet
        // is passed on as is.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.onKeyboardItemClick(((java.lang.String) alphabet));
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): alphabet
        flag 1 (0x2L): fragment
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
