// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// fragment_all_future_auth_input_phone_number, which only a Gradle plugin generates: each name
// finds its view in the fragment's view.
package kotlinx.android.synthetic.main.fragment_all_future_auth_input_phone_number

import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gartanex.future.marble.R

val Fragment.tv_title: TextView get() = requireView().findViewById<TextView>(R.id.tv_title)!!
val Fragment.iv_back: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_back)!!
val Fragment.tv_nationCode: TextView get() = requireView().findViewById<TextView>(R.id.tv_nationCode)!!
val Fragment.et_input: EditText get() = requireView().findViewById<EditText>(R.id.et_input)!!
val Fragment.iv_clear: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_clear)!!
val Fragment.tv_getVerificationCode: TextView get() = requireView().findViewById<TextView>(R.id.tv_getVerificationCode)!!
val Fragment.group: Group get() = requireView().findViewById<Group>(R.id.group)!!
val Fragment.rv_quickAuth: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_quickAuth)!!
val Fragment.checkbox: CheckBox get() = requireView().findViewById<CheckBox>(R.id.checkbox)!!
val Fragment.tv_allFutureStatement: TextView get() = requireView().findViewById<TextView>(R.id.tv_allFutureStatement)!!
