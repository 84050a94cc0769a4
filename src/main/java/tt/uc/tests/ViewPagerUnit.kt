/*
 * An open ViewPager subclass built from a Context, adding no behaviour.
 */
package tt.uc.tests

import android.content.Context
import androidx.viewpager.widget.ViewPager

open class ViewPagerUnit(context: Context) : ViewPager(context) {

}
