/*
 * An open RecyclerView view holder that adds no behaviour of its own.
 */
package tt.uc.tests

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class RecyclerViewHolderUnit(itemView: View) : RecyclerView.ViewHolder(itemView)
