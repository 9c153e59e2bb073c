/*
 * Runs a four-choice bubble-effect picker and previews the chosen effect on a sample message view.
 * Entries in the tv and im arrays pair up by index. The first tap on a send icon selects that
 * entry, moves the sample below its label and plays the effect. A second tap on the selected entry
 * passes the effect code to the callback. Every other entry is reset to its dimmed, unselected
 * look.
 */
package com.pelsalio.pinkbow.girlmessage.uniquesms.media.effect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelsalio.pinkbow.girlmessage.uniquesms.R;
import com.pelsalio.pinkbow.girlmessage.uniquesms.custom.list.MeMessage;
import com.pelsalio.pinkbow.girlmessage.uniquesms.item.ItemMessage;
import com.pelsalio.pinkbow.girlmessage.uniquesms.media.EffectClass;
import com.pelsalio.pinkbow.girlmessage.uniquesms.until.Untils;

import java.util.ArrayList;

public class EffectBubble implements View.OnClickListener {
    private MeMessage meView;
    private ImageView[] im;
    private TextView[] tv;
    private EffectClass.EffectResult effectResult;
    private String strEffect;

    public EffectBubble(View view, EffectClass.EffectResult e) {
        effectResult = e;
        meView = view.findViewById(R.id.me_view);
        meView.setSample(true);

        // Label and icon ids must stay in the same order, because onClick treats tv[i] and im[i]
        // as one entry.
        int[] tvId = new int[4];
        tvId[0] = R.id.tv_1;
        tvId[1] = R.id.tv_2;
        tvId[2] = R.id.tv_3;
        tvId[3] = R.id.tv_4;
        tv = new TextView[tvId.length];
        for (int i = 0; i < tvId.length; i++) {
            tv[i] = view.findViewById(tvId[i]);
            // Alpha also stores selection: 0.6 means unselected and 1 means selected, which
            // onClick checks.
            tv[i].setAlpha(0.6f);
        }

        int[] imId = new int[4];
        imId[0] = R.id.im_sent_1;
        imId[1] = R.id.im_sent_2;
        imId[2] = R.id.im_sent_3;
        imId[3] = R.id.im_sent_4;

        im = new ImageView[imId.length];
        for (int i = 0; i < imId.length; i++) {
            im[i] = view.findViewById(imId[i]);
            im[i].setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < im.length; i++) {
            if (im[i].getId() == view.getId()) {
                // A dimmed label means this is the first tap, so the entry is selected and
                // previewed instead of sent.
                if (tv[i].getAlpha() < 1) {
                    tv[i].setAlpha(1f);
                    im[i].setImageResource(R.drawable.ic_sent);
                    // The code is built from the 1-based index, so tapping the third icon (i = 2)
                    // gives "@&3".
                    strEffect = "@&" + (i + 1);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) meView.getLayoutParams();
                    // Placing the sample below the tapped label makes the preview appear under the
                    // chosen entry.
                    lp.addRule(RelativeLayout.BELOW, tv[i].getId());
                    meView.setLayoutParams(lp);

                    meView.startEffect(Untils.getTypeMode(strEffect), -1, -1);
                } else {
                    // Sends the code stored by the earlier tap that selected this entry.
                    effectResult.effectResult(strEffect);
                }
            } else {
                // Every entry other than the tapped one is dimmed and gets the cycle icon again,
                // so only one entry is ever selected.
                tv[i].setAlpha(0.6f);
                im[i].setImageResource(R.drawable.ic_cycle);
            }
        }
    }

    public void setMessage(ItemMessage itemMessage) {
        meView.setItemMessage(itemMessage, new ArrayList<>());
    }
}
