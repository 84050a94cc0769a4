/*
 * Subclasses build a view from a Context; itemView must be assigned before it is read.
 */
package tt.uc.tests

import android.content.Context
import android.view.View

abstract class UIContainerUnit {
    lateinit var itemView: View

    abstract fun createView(context: Context): View

}
