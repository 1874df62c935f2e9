// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// all_future_card_leaderboard, which only a Gradle plugin generates: each name finds its view in
// the view that inflated the layout (LeaderboardView).
package kotlinx.android.synthetic.main.all_future_card_leaderboard

import android.view.View
import android.widget.TextView
import com.gartanex.future.marble.R

val View.rank: TextView get() = findViewById<TextView>(R.id.rank)!!
val View.recommend: TextView get() = findViewById<TextView>(R.id.recommend)!!
