package tracking

import android.content.res.Resources
import android.view.View
import app.core.Logger3

/** Records taps on views that have no action of their own worth an analytics event: it logs them. */
object ClickTracker {

    @JvmStatic
    fun track(view: View) {
        val name = if (view.id == View.NO_ID) {
            view.javaClass.simpleName
        } else {
            try {
                view.resources.getResourceEntryName(view.id)
            } catch (e: Resources.NotFoundException) {
                view.id.toString()
            }
        }
        Logger3.debug("click: $name in ${view.context.javaClass.simpleName}")
    }
}
