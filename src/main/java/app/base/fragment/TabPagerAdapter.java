/*
 * Pager adapter over a fixed list of fragment instances that batches attach, detach and add
 * operations into one transaction per update pass, committed in finishUpdate. Only the current
 * page may reach RESUMED and show its menu, while the others are capped at STARTED. Pages are
 * found by the tag format FragmentPagerAdapter uses, and every position is reported as changed.
 */
package app.base.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import java.util.List;

public class TabPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    /**
     * Opened lazily by whichever callback needs it first, then committed and cleared in
     * finishUpdate.
     */
    public FragmentTransaction transaction = null;
    public FragmentManager fragmentManager;
    /**
     * Stays null until the first setPrimaryItem call.
     */
    public Fragment currentFragment = null;
    public List<T> fragments;
    public String[] titles;

    public TabPagerAdapter(FragmentManager fm, List<T> fragments, String[] titles) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
        super(fm, 1);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment in the manager, so its state survives until it is attached
        // again.
        this.transaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (this.transaction != null) {
            // Commits synchronously and allows state loss, so it does not throw after
            // onSaveInstanceState.
            this.transaction.commitNowAllowingStateLoss();
            this.transaction = null;
        }
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is POSITION_NONE, so after notifyDataSetChanged every page is destroyed and
        // instantiated again.
        return -2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles is given, it must have an entry for every position.
        return this.titles == null ? super.getPageTitle(position) : this.titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T f;
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.beginTransaction();
        }
        long itemId = super.getItemId(position);
        // Same tag as FragmentPagerAdapter: container id 5 and position 2 give
        // android:switcher:5:2, because the default item id is the position.
        String name = "android:switcher:" + container.getId() + ":" + itemId;
        Fragment fragment = this.fragmentManager.findFragmentByTag(name);
        f = this.fragments.get(position);
        // When the tagged fragment is the list's own instance it is just reattached; otherwise the
        // list's fragment is added under this tag.
        if (fragment != f) {
            // stale fragments are handled in transactions of their own, committed at once
            if (fragment != null) {
                FragmentTransaction staleTransaction = this.fragmentManager.beginTransaction();
                staleTransaction.remove(fragment);
                staleTransaction.commitNowAllowingStateLoss();
            }
            // A fragment with a tag may still be in a manager; removing it first keeps the batched
            // add from failing on an already-added fragment.
            if (f.getTag() != null) {
                FragmentTransaction staleTransaction = this.fragmentManager.beginTransaction();
                staleTransaction.remove(f);
                staleTransaction.commitNowAllowingStateLoss();
            }
            this.transaction.add(container.getId(), f, name);
        } else {
            this.transaction.attach(fragment);
        }
        if (f != this.currentFragment) {
            f.setMenuVisibility(false);
            this.transaction.setMaxLifecycle(f, Lifecycle.State.STARTED);
        } else {
            f.setMenuVisibility(true);
            this.transaction.setMaxLifecycle(f, Lifecycle.State.RESUMED);
        }
        return f;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment f = (Fragment) object;
        if (f != this.currentFragment) {
            if (this.currentFragment != null) {
                this.currentFragment.setMenuVisibility(false);
                if (this.transaction == null) {
                    this.transaction = this.fragmentManager.beginTransaction();
                }
                this.transaction.setMaxLifecycle(this.currentFragment, Lifecycle.State.STARTED);
            }
            f.setMenuVisibility(true);
            if (this.transaction == null) {
                this.transaction = this.fragmentManager.beginTransaction();
            }
            this.transaction.setMaxLifecycle(f, Lifecycle.State.RESUMED);
            this.currentFragment = f;
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // -1 is View.NO_ID; the id is needed both for the tag and as the container passed to add.
        if (container.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
