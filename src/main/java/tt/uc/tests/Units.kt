/*
 * Kotlin extension helpers for Android views: a typed view lookup, asUnit calls that return the
 * receiver under its own type, and adapters that route TextWatcher and OnItemSelectedListener
 * callbacks to one lambda.
 */
package tt.uc.tests

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * T is inferred from the type the caller expects, so no explicit cast is needed.
 */
private fun <T : View> View.findView(@IdRes id: Int): T = findViewById(id)

/**
 * Each overload returns the receiver unchanged; the receiver's static type picks the overload, so
 * the result keeps that type.
 */
inline fun View.asUnit(): View = this
inline fun TextView.asUnit(): TextView = this
inline fun EditText.asUnit(): EditText = this
inline fun RadioGroup.asUnit(): RadioGroup = this
inline fun ImageView.asUnit(): ImageView = this
inline fun Spinner.asUnit(): Spinner = this
inline fun Button.asUnit(): Button = this
inline fun ImageButton.asUnit(): ImageButton = this
inline fun RecyclerView.asUnit(): RecyclerView = this
inline fun SwipeRefreshLayout.asUnit(): SwipeRefreshLayout = this
inline fun FrameLayout.asUnit(): FrameLayout = this

/**
 * Adds a new watcher on every call, so calling twice sends each change to both lambdas; only
 * onTextChanged reaches the listener.
 */
fun EditText.onTextChanged(listener: (CharSequence?, Int, Int, Int) -> Unit) {

    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = listener(s, start, before, count)
        override fun afterTextChanged(s: Editable?) = Unit
    })
}


/**
 * Assigning the property replaces any earlier selection listener, and onNothingSelected is
 * ignored.
 */
fun AdapterView<*>.onItemSelected(listener: (AdapterView<*>?, View?, Int, Long) -> Unit) {

    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = listener(parent, view, position, id)
    }

}
