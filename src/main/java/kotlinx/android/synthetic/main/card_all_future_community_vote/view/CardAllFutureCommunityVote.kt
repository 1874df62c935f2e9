// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// card_all_future_community_vote, which only a Gradle plugin generates: the name finds its view in
// the view.
package kotlinx.android.synthetic.main.card_all_future_community_vote.view

import android.view.View
import android.widget.TextView
import com.brimemex.future.marble.moudle.allFuture.community.widget.vote.VoteView
import com.gartanex.future.marble.R

val View.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)!!
val View.tv_sub_title: TextView get() = findViewById<TextView>(R.id.tv_sub_title)!!
val View.voteView: VoteView get() = findViewById<VoteView>(R.id.voteView)!!
