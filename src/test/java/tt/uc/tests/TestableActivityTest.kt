/*
 * Exercises TestableActivity and its helper types under Robolectric. Each test starts from a
 * freshly set-up activity, calls an activity or unit helper, then drains the main looper with
 * idle(). Assertions then inspect the fragment manager, the toasts shown, listener output or view
 * children. Plain fragments are expected in the container with id 555, and dialogs are found by
 * their class-name tag.
 */
package tt.uc.tests

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.*
import android.widget.*
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TestableActivityTest {
    /**
     * Two separate dialog classes let the one-per-class rule be tested apart from the
     * no-dialog-while-finishing rule.
     */
    class Dialog : TestableDialogFragment()
    class OtherDialog : TestableDialogFragment()
    class Row : UIContainerUnit() {
        override fun createView(context: Context): View = TextView(context)
    }

    /**
     * JUnit makes a new test instance per test, so each test gets its own activity, already taken
     * through its lifecycle by setup().
     */
    private val activity = Robolectric.buildActivity(TestableActivity::class.java).setup().get()
    private val fragments get() = activity.supportFragmentManager

    /**
     * Runs the work queued on the main looper, such as committed fragment transactions. Without
     * it, the finds below would still see the state from before the commit.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun showFragmentHostsInContainerAndReplacesTheOneBefore() {
        val first = Fragment()
        val second = Fragment()
        activity.showFragment(first)
        idle()
        assertSame(first, fragments.findFragmentById(555))
        activity.showFragment(second)
        idle()
        assertSame(second, fragments.findFragmentById(555))
        // Showing a second fragment in the same container replaces the first, so the first is no
        // longer added.
        assertFalse(first.isAdded)

        // A nested container with id 7 is placed inside 555 so the optional container-id argument
        // can be checked.
        activity.findViewById<FrameLayout>(555).addView(FrameLayout(activity).apply { id = 7 })
        activity.showFragment(first, 7)
        idle()
        assertSame(first, fragments.findFragmentById(7))
    }

    @Test
    fun showFragmentShowsOneDialogPerClassAndNoneWhileFinishing() {
        val dialog = Dialog()
        activity.showFragment(dialog)
        idle()
        // A second instance of the same dialog class is ignored, so the tag "Dialog" still maps to
        // the first instance and only one is added.
        activity.showFragment(Dialog())
        idle()
        assertSame(dialog, fragments.findFragmentByTag("Dialog"))
        assertEquals(1, fragments.fragments.count { it is Dialog })

        // Once the activity is finishing, showFragment adds no dialog.
        activity.finish()
        activity.showFragment(OtherDialog())
        idle()
        assertNull(fragments.findFragmentByTag("OtherDialog"))
    }

    @Test
    fun closeFragmentRemovesHostedFragmentOrSaysFalse() {
        // With nothing hosted yet, closeFragment reports false instead of failing.
        assertFalse(activity.closeFragment())
        activity.showFragment(Fragment())
        idle()
        assertTrue(activity.closeFragment())
        idle()
        assertNull(fragments.findFragmentById(555))
    }

    @Test
    fun toastsShowTextWithTheirDuration() {
        fun assertToast(text: String, duration: Int) {
            assertEquals(text, ShadowToast.getTextOfLatestToast())
            assertEquals(duration, ShadowToast.getLatestToast().duration)
        }
        activity.toast("short")
        assertToast("short", Toast.LENGTH_SHORT)
        activity.toastLong("long")
        assertToast("long", Toast.LENGTH_LONG)
        activity.toast(android.R.string.ok)
        assertToast(activity.getString(android.R.string.ok), Toast.LENGTH_SHORT)
        activity.toastLong(android.R.string.cancel)
        assertToast(activity.getString(android.R.string.cancel), Toast.LENGTH_LONG)
    }

    @Test
    fun getOnCreateArgumentsGivesSetOrAttachedEmptyBundle() {
        val args = Bundle()
        assertSame(args, Dialog().apply { arguments = args }.getOnCreateArguments())
        val dialog = Dialog()
        // With no arguments set, an empty bundle is created and stored as the fragment's
        // arguments, so later reads return that same object.
        val made = dialog.getOnCreateArguments()
        assertTrue(made.isEmpty)
        assertSame(made, dialog.arguments)
    }

    @Test
    fun listenersPassTextChangesAndSelectedPosition() {
        val changes = mutableListOf<String>()
        val edit = EditText(activity).asUnit()
        // The callback gets the whole current text on each change, so setText("a") then
        // append("b") records "a" and then "ab".
        edit.onTextChanged { text, _, _, _ -> changes += text.toString() }
        edit.setText("a")
        edit.append("b")
        assertEquals(listOf("a", "ab"), changes)

        val spinner = Spinner(activity).asUnit()
        spinner.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, listOf("x", "y"))
        var selected = -1
        spinner.onItemSelected { _, _, position, _ -> selected = position }
        // The spinner is attached and the looper is idled before the assert, because setSelection
        // alone does not deliver the selection callback at once.
        activity.setContentView(spinner)
        spinner.setSelection(1)
        idle()
        assertEquals(1, selected)
    }

    @Test
    fun unitTypesHostViewsInRecyclerViewAndViewPager() {
        val recycler = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = object : RecyclerView.Adapter<RecyclerViewHolderUnit>() {
                override fun getItemCount() = 3
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    RecyclerViewHolderUnit(Row().apply { itemView = createView(activity) }.itemView)
                override fun onBindViewHolder(holder: RecyclerViewHolderUnit, position: Int) = Unit
            }
        }
        val pager = ViewPagerUnit(activity).apply {
            adapter = object : PagerAdapter() {
                override fun getCount() = 3
                override fun isViewFromObject(view: View, item: Any) = view === item
                override fun instantiateItem(container: ViewGroup, position: Int) =
                    TextView(activity).also { container.addView(it) }
            }
        }
        activity.findViewById<FrameLayout>(555).apply {
            addView(recycler)
            addView(pager)
        }
        idle()
        assertEquals(3, recycler.childCount)
        // The recycler lays out all three rows. The pager, at the default offscreen limit of one,
        // creates only pages 0 and 1, so it has 2 children.
        assertEquals(2, pager.childCount)
    }
}
