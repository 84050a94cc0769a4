package tt.uc.tests

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import android.view.View

open class TestableActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container that showFragment and closeFragment default to
        setContentView(FrameLayout(this).apply { id = 555 })
    }

    /**
     * Show fragment in the activity
     *
     * @param fragment fragment for show
     * @param idPlacement container id for fragment (default = 555)
     */
    fun showFragment(fragment: Fragment, idPlacement: Int = 555) {
        // Dialog fragments ignore idPlacement and are shown by tag. Other fragments replace
        // whatever is in the container.
        if (fragment is DialogFragment) {
            // Skipped while finishing, or when a fragment tagged with this class's simple name
            // already exists, so at most one dialog per class is shown.
            if (!isFinishing && supportFragmentManager.findFragmentByTag(fragment.javaClass.simpleName) == null) {
                try {
                    // Any exception from show is printed and swallowed, so the caller gets no
                    // signal.
                    fragment.show(supportFragmentManager, fragment.javaClass.simpleName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // Committing after state is saved does not throw, but the change may be lost on
            // restore.
            supportFragmentManager.beginTransaction().replace(idPlacement, fragment).commitAllowingStateLoss()
        }
    }

    /**
     * Close and destroy current fragment if there is any.
     *
     * @param idPlacement id placement of fragment (default = 555)
     * @return true if fragment found and closed, false otherwise
     */
    open fun closeFragment(idPlacement: Int = 555): Boolean {
        var exist = false
        supportFragmentManager.findFragmentById(idPlacement)?.let { fragment ->
            exist = true
            // True is returned once a fragment is found, even though the removal commits later.
            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        return exist
    }

    private fun <T : View> findView(@IdRes id: Int): T = findViewById(id)

    /**
     * Show toast on the screen. <p>
     * Toast show with {@link Toast#LENGTH_SHORT} duration.
     *
     * @param text text for show
     */
    fun toast(text: String) =
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

    /**
     * Show toast on the screen. <p>
     * Toast show with {@link Toast#LENGTH_SHORT} duration.
     *
     * @param textId resource Id of text for show in string format
     */
    fun toast(textId: Int) =
        Toast.makeText(this, textId, Toast.LENGTH_SHORT).show()

    /**
     * Show toast on the screen. <p>
     * Toast show with {@link Toast#LENGTH_LONG} duration.
     *
     * @param text text for show
     */
    fun toastLong(text: String) =
        Toast.makeText(this, text, Toast.LENGTH_LONG).show()

    /**
     * Show toast on the screen. <p>
     * Toast show with {@link Toast#LENGTH_LONG} duration.
     *
     * @param textId resource Id of text for show in string format
     */
    fun toastLong(textId: Int) =
        Toast.makeText(this, textId, Toast.LENGTH_LONG).show()

}
