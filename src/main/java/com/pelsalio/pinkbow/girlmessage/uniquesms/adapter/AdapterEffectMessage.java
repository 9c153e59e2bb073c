/*
 * Feeds a ViewPager nine pages, each a new EffectFragment built with no arguments.
 */
package com.pelsalio.pinkbow.girlmessage.uniquesms.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelsalio.pinkbow.girlmessage.uniquesms.media.effect.EffectFragment;

public class AdapterEffectMessage extends FragmentPagerAdapter {
    public AdapterEffectMessage(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a page it has not yet added, then reuses that
        // fragment.
        return new EffectFragment();
    }

    @Override
    public int getCount() {
        // One page per effect name of EffectPage.
        return 9;
    }
}
