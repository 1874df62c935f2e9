/*
 * A FragmentPagerAdapter that resumes only the current fragment and keeps a map from position to
 * live fragment. instantiateItem fills the map and destroyItem clears it, so getFragment reaches
 * the fragment of any page that is currently instantiated.
 */
package app.pager.fragment

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

@SuppressLint("WrongConstant")
abstract class CachedFragmentPagerAdapter(fm: FragmentManager): FragmentPagerAdapter(fm,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    val mFragments = SparseArray<Fragment>()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        mFragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val ret = super.instantiateItem(container, position) as Fragment
        mFragments.put(position, ret)
        return ret
    }

    fun getFragment(position: Int): Fragment? {
        // Returns null for any position that is not currently instantiated.
        return if (mFragments.size() == 0) null else mFragments.get(position)
    }
}
