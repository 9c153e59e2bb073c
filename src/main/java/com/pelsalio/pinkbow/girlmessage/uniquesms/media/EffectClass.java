/*
 * Inflates the effect picker and builds an unstored ItemMessage holding the KEY_BODY text. That
 * message goes to both an EffectBubble and an EffectPage, with the host as EffectResult. Those
 * helpers report the chosen code through effectResult, and the tests see codes such as "@&3"
 * appended to the text.
 */
package com.pelsalio.pinkbow.girlmessage.uniquesms.media;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelsalio.pinkbow.girlmessage.uniquesms.R;
import com.pelsalio.pinkbow.girlmessage.uniquesms.item.ItemMessage;
import com.pelsalio.pinkbow.girlmessage.uniquesms.media.effect.EffectBubble;
import com.pelsalio.pinkbow.girlmessage.uniquesms.media.effect.EffectPage;

/**
 * Previews the text of KEY_BODY with the effects, and hands the chosen code to the activity.
 */
public class EffectClass extends Fragment {
    public static final String KEY_BODY = "body";

    public interface EffectResult {
        void effectResult(String strEffect);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_effect, container, false);
        // The host must implement EffectResult, or this cast throws ClassCastException.
        EffectResult result = (EffectResult) getActivity();
        ItemMessage itemMessage = new ItemMessage();
        // getArguments must be set with KEY_BODY before the view is created.
        itemMessage.setBody(getArguments().getString(KEY_BODY));

        new EffectBubble(view, result).setMessage(itemMessage);
        // Declared final so the posted Runnable can call it.
        final EffectPage effectPage = new EffectPage(this, view, result);
        effectPage.setMessage(itemMessage);
        // Page 0's effect plays once the view is shown.
        view.post(new Runnable() {
            @Override
            public void run() {
                effectPage.onAction();
            }
        });
        return view;
    }
}
