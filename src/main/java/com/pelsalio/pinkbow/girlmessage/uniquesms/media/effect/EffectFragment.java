/*
 * Fragment that only inflates the effect page layout, leaving the parent to attach it.
 */
package com.pelsalio.pinkbow.girlmessage.uniquesms.media.effect;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelsalio.pinkbow.girlmessage.uniquesms.R;

public class EffectFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_effect, container, false);
    }
}
