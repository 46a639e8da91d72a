package com.torvenix.pellanix.component.fragment.user;

import android.os.Bundle;

import com.torvenix.pellanix.component.fragment.base.BamenFragment;

/**
 * Layout id 0. The newInstance factory attaches an empty arguments Bundle.
 */
public class UpdateEmailFragment extends BamenFragment {

    @Override
    public int getLayoutId() {
        return 0;
    }

    public static UpdateEmailFragment newInstance() {
        Bundle args = new Bundle();
        UpdateEmailFragment fragment = new UpdateEmailFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
