// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// activity_upload_pictures, which only a Gradle plugin generates: each name finds its view in the activity.
package kotlinx.android.synthetic.main.activity_upload_pictures

import android.app.Activity
import android.widget.RelativeLayout
import com.brimemex.future.marble.AHcommon.uCrop.view.UCropView
import com.gartanex.future.marble.R

val Activity.ucrop: UCropView get() = findViewById<UCropView>(R.id.ucrop)!!
val Activity.pb_loading_layout: RelativeLayout get() = findViewById<RelativeLayout>(R.id.pb_loading_layout)!!
