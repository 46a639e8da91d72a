/*
 * Bare Fragment subclass holding one private flag, hasLoaded.
 */
package com.torvenix.pellanix.component.fragment.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    private boolean hasLoaded = false;
}
