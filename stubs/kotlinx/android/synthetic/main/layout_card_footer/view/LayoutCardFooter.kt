// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// layout_card_footer, which only a Gradle plugin generates: the name finds its view in the view.
package kotlinx.android.synthetic.main.layout_card_footer.view

import android.view.View
import com.brimemex.future.marble.moudle.allFuture.community.widget.cardfooter.FooterButton
import com.gartanex.future.marble.R

val View.bt_share: FooterButton get() = findViewById<FooterButton>(R.id.bt_share)!!
val View.bt_comment: FooterButton get() = findViewById<FooterButton>(R.id.bt_comment)!!
val View.bt_like: FooterButton get() = findViewById<FooterButton>(R.id.bt_like)!!
