package tt.uc.tests

import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Adds only a helper that always yields a non-null arguments bundle.
 */
open class TestableDialogFragment : DialogFragment() {
    // Returns the arguments bundle, creating and attaching an empty one if none is set
    fun getOnCreateArguments(): Bundle =
        arguments
            ?: Bundle().also { arguments = it }
}
