/*
 * Runs the paged effect picker. A ViewPager of effect pages with a dot indicator picks the effect,
 * and a label names it. A sample message sits on a Page view that plays the chosen animation. Each
 * page change sets the effect code and the label from the page position, then plays that effect.
 * Tapping the send image passes the current code to the callback.
 */
package com.pelsalio.pinkbow.girlmessage.uniquesms.media.effect;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pelsalio.pinkbow.girlmessage.uniquesms.R;
import com.pelsalio.pinkbow.girlmessage.uniquesms.adapter.AdapterEffectMessage;
import com.pelsalio.pinkbow.girlmessage.uniquesms.custom.effect.Page;
import com.pelsalio.pinkbow.girlmessage.uniquesms.custom.list.MeMessage;
import com.pelsalio.pinkbow.girlmessage.uniquesms.item.ItemMessage;
import com.pelsalio.pinkbow.girlmessage.uniquesms.media.EffectClass;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class EffectPage implements View.OnClickListener {
    private MeMessage meView;
    private ViewPager vp;
    private EffectClass.EffectResult effectResult;
    /**
     * Indexed by pager position, so entry 0 names the page whose code is "@&5".
     */
    private String[] name = new String[]{"CONFETTI", "HEADLIGHT", "BALLOON", "CONFETTI", "LOVE", "FIREWORK", "LASER", "FIREBALL", "FLARES"};
    private String strEffect;
    private Page pageView;
    private TextView tvName;

    public EffectPage(final Fragment f, View view, EffectClass.EffectResult e) {
        effectResult = e;
        pageView = view.findViewById(R.id.page_view);
        vp = view.findViewById(R.id.vp_effect);
        tvName = view.findViewById(R.id.tv_name_page);
        tvName.setText("SENT WITH " + name[0]);
        // Matches page 0 (position 0 plus 5), so the label and code are right before any page
        // change.
        strEffect = "@&5";
        meView = view.findViewById(R.id.me_view_page);
        meView.setSample(true);
        view.findViewById(R.id.im_sent_page).setOnClickListener(this);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Effect numbers start at 5 here: position 0 maps to 5 and position 8 maps to 13.
                int pos = position + 5;
                if (pos < 10) {
                    strEffect = "@&" + pos;
                } else if (pos == 10) {
                    strEffect = "@&a";
                } else if (pos == 11) {
                    strEffect = "@&b";
                } else if (pos == 12) {
                    strEffect = "@&c";
                } else if (pos == 13) {
                    strEffect = "@&d";
                }
                tvName.setText("SENT WITH " + name[position]);
                // Effect 6 (position 1) is centred on the sample: its x is meView.getX() plus half
                // its width, and y is found the same way.
                if (pos == 6) {
                    int x = (int) (meView.getX() + meView.getWidth() / 2);
                    int y = (int) (meView.getY() + meView.getHeight() / 2);

                    pageView.setXY(x, y);
                    pageView.action(pos, -1, -1);
                } else {
                    pageView.action(pos, 0, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter is set after the listener is registered, so later page changes are reported
        // to it.
        vp.setAdapter(new AdapterEffectMessage(f.getChildFragmentManager()));

        CircleIndicator indicator = view.findViewById(R.id.indicator);
        indicator.setViewPager(vp);
    }

    public void setMessage(ItemMessage item) {
        meView.setItemMessage(item, new ArrayList<>());
    }

    /**
     * Resets to the first page and plays effect 5 directly, because selecting a page that is
     * already current does not call onPageSelected.
     */
    public void onAction() {
        vp.setCurrentItem(0);
        pageView.action(5, -1, -1);
    }

    public Page getPageView() {
        return pageView;
    }

    /**
     * Sends whichever code the last page selection stored, or "@&5" if no page has been selected.
     */
    @Override
    public void onClick(View view) {
        effectResult.effectResult(strEffect);
    }
}
