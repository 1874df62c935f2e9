// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// item_long_card_banner on a View, which only a Gradle plugin generates: each name finds its view.
package kotlinx.android.synthetic.main.item_long_card_banner.view

import android.view.View
import com.bratelor.dls.marble.baseui.view.RoundImageView
import com.gartanex.future.marble.R

val View.banner_image: RoundImageView get() = findViewById<RoundImageView>(R.id.banner_image)!!
