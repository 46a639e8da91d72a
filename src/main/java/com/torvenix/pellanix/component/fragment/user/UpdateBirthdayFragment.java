/*
 * Creates an UpdateBirthdayFragment with an empty argument Bundle; getLayoutId returns 0, so this
 * fragment names no layout resource.
 */
package com.torvenix.pellanix.component.fragment.user;

import android.os.Bundle;

import com.torvenix.pellanix.component.fragment.base.BamenFragment;

public class UpdateBirthdayFragment extends BamenFragment {

    @Override
    public int getLayoutId() {
        return 0;
    }


    public static UpdateBirthdayFragment newInstance() {
        Bundle args = new Bundle();
        UpdateBirthdayFragment fragment = new UpdateBirthdayFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
