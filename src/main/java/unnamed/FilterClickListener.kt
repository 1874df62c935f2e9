/*
 * Click listener that drives the filter panel of a WholeSceneFragment and chooses its behaviour
 * from an integer mode. Applying copies the items marked selected into the fragment's selection,
 * logs them and stores them as JSON in AppSettings. It then hides the filter in the parent
 * HomeFragment and refreshes the data. When nothing is selected, it clears the selection and the
 * stored value before hiding and refreshing.
 */
package unnamed

import android.view.View
import app.home.location.HomeFragment as HomeFragmentNew
import app.home.feed.WholeSceneFragment
import app.page.Analytics
import app.page.JsonPair
import app.settings.AppSettings
import com.brimemex.future.marble.moudle.allFuture.home.filter.bean.FilterItem
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

// mode 0 closes the filter, mode 1 applies the selected filter items
class FilterClickListener(private val mode: Int, private val target: Any) : View.OnClickListener {
	override fun onClick(v: View) {
		when (mode) {
			// The as? cast makes this do nothing when the parent is not a HomeFragment.
			0 -> ((target as WholeSceneFragment).parentFragment as? HomeFragmentNew)?.hideFilter()
			1 -> {
				val fragment = target as WholeSceneFragment
				val selectedItem = fragment.allFilterItems.any { it.selected }
				if (selectedItem) {
					// Clearing first stops repeated clicks from adding the same items again.
					fragment.selectedFilterItems.clear()
					fragment.selectedFilterItems.addAll(fragment.allFilterItems.filter { it.selected })
					Analytics.onClick("dlg_allthingslect",
						"okclick",
						JsonPair("itemID",
							fragment.selectedFilterItems.joinToString()))
					AppSettings.setSelectedCategories(Json { ignoreUnknownKeys = true }
						.encodeToString(ListSerializer(FilterItem.serializer()), fragment.selectedFilterItems))
					val parent = fragment.parentFragment as HomeFragmentNew
					parent.hideFilter()
					fragment.showFilterToast = true
					fragment.refreshData()
				} else {
					fragment.selectedFilterItems.clear()
					AppSettings.setSelectedCategories("")
					val parent = fragment.parentFragment as HomeFragmentNew
					parent.hideFilter()
					fragment.refreshData()
				}
			}
			else -> throw NullPointerException()
		}
	}
}
