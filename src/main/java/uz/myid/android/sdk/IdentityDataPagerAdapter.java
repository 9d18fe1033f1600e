/*
 * Supplies a ViewPager2 with a fixed count of two pages. It builds a new fragment whenever the
 * pager asks for a position.
 */
package uz.myid.android.sdk;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import uz.click.evo.ui.identification.identificationdata.passport.CitizenUzFragment;
import uz.click.evo.ui.identification.identificationdata.passport.ForeignerFragment;

/**
 * Pager adapter hosting the citizen and the foreigner identification forms.
 */
public final class IdentityDataPagerAdapter extends FragmentStateAdapter {
    public IdentityDataPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        // Position 0 gives the citizen form. Every other value, including out-of-range positions,
        // falls through to the foreigner form.
        if (position == 0) return new CitizenUzFragment();
        return new ForeignerFragment();
    }
}
