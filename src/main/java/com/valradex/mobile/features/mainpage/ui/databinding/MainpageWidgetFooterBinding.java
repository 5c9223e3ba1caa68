/*
 * Turns the footer widget layout into a typed holder: the inflate methods build the view tree and
 * pass it to bind, which looks up the child with ID top and stores it with the root. getRoot
 * returns the same FrameLayout that bind received. If the top child is missing, bind throws a
 * NullPointerException that names the ID.
 */
package com.valradex.mobile.features.mainpage.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.features.mainpage.ui.R;

/**
 * A view binding for the {@code mainpage_widget_footer.xml} layout file.
 */
public final class MainpageWidgetFooterBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * A {@code View} binding for the {@code <View android:id="@id/top"} element in the
     * {@code mainpage_widget_footer.xml} layout file.
     */
    public final View top;

    private MainpageWidgetFooterBinding(FrameLayout rootView, View top) {
        this.rootView = rootView;
        this.top = top;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MainpageWidgetFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainpageWidgetFooterBinding inflate(LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach set to false and then added here, so the root returned
        // is always the layout root and not the parent; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.mainpage_widget_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainpageWidgetFooterBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.top;
            View top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            // The cast expects the layout root to be a FrameLayout and throws ClassCastException
            // if it is any other view.
            return new MainpageWidgetFooterBinding((FrameLayout) rootView, top);
        }
        // getResourceName turns the numeric ID into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
