/*
 * Inflates the email digest card and sends its taps to the bound view model. "Not now" and the
 * popup's "don't remind again" only call the model. "Opt in" switches the card to its enabled text
 * at once and then calls the model. The card also switches when the model's enabled LiveData
 * emits. bind unsubscribes any previous model first, so the single observer is registered on one
 * model at a time. After unsubscribe, vm is null and taps reach no model.
 */
package app.wall.digest

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.ui.owner.ViewModelBindable
import uk.co.disciplemedia.actionforhappin.R
import uk.co.disciplemedia.theme.widget.image.DImageView
import uk.co.disciplemedia.theme.widget.text.DTextView

class EmailDigestView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), ViewModelBindable<EmailDigestViewModel> {

    override var vm: EmailDigestViewModel? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.wall_widget_digest_email, this, true)

        // three dots button opens the popup menu
        findViewById<DImageView>(R.id.email_three_dots).setOnClickListener {
            // The same three-dots image is the anchor the popup drops from.
            showPopupMenu(findViewById<DImageView>(R.id.email_three_dots))
        }

        findViewById<DTextView>(R.id.btn_digest_not_now).setOnClickListener {
            vm?.notNow()
        }

        findViewById<DTextView>(R.id.btn_digest_opt_in).setOnClickListener {
            // The view switches before calling the model, so the card shows the enabled state even
            // when no model is bound.
            showEnabledState()
            vm?.optIn()
        }
    }

    @SuppressLint("InflateParams")
    private fun showPopupMenu(view: View) {
        val layoutInflater = LayoutInflater.from(context)
        val popupView = layoutInflater.inflate(
            R.layout.popup_menu_friend, null
        )
        // The popup reuses a friend menu layout: its block entry is hidden and its ignore entry is
        // relabelled as "don't remind again".
        val btnBlock = popupView.findViewById<TextView>(R.id.btn_block)
        val btnDontRemindAgain = popupView.findViewById<TextView>(R.id.btn_ignore)

        btnBlock.visibility = View.GONE
        btnDontRemindAgain.text = context.getString(R.string.dont_remind_again)

        // Measuring with 0, 0 (unspecified in both directions) gives the content's natural width.
        // That width sizes the window and sets the left offset below.
        popupView.measure(0, 0)
        val width = popupView.measuredWidth

        // Initializing a new popup window
        val popUpMenu = PopupWindow(
            popupView, // Custom view to show in popup window
            width, // Width of popup window
            ViewGroup.LayoutParams.WRAP_CONTENT, // Window height, wrapping
            true // Focusable
        )

        // Transparent popup background
        popUpMenu.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Set an elevation value for popup window
        popUpMenu.elevation = 20.0f

        // Don't remind again clicked
        btnDontRemindAgain.setOnClickListener {
            vm?.dontRemindAgain()
            // The popup is dismissed only after the model has been told.
            popUpMenu.dismiss()
        }

        // Finally, show the popup window at the anchor view
        popUpMenu.showAsDropDown(view, -popupView.measuredWidth, 0)
    }

    /**
     * The emitted value is not read; any emission switches the card to the enabled state.
     */
    private val enabledObserver = Observer<Boolean> {
        showEnabledState()
    }

    /**
     * The switch is one-way: nothing here restores the original title, message, buttons or dots.
     */
    private fun showEnabledState() {
        // update view to show the enabled message and remove options.
        findViewById<DTextView>(R.id.title).text = context.getString(R.string.email_updates_enabled)
        findViewById<DTextView>(R.id.message).text =
            context.getString(R.string.email_enabled_description)
        findViewById<LinearLayout>(R.id.buttons_layout).visibility = View.GONE
        findViewById<DImageView>(R.id.email_three_dots).visibility = View.GONE
    }

    // Binding

    override fun bind(owner: LifecycleOwner, viewModel: EmailDigestViewModel) {
        // This removes the observer from the previous model, so a model that is rebound or
        // replaced never gets the observer twice.
        unsubscribe()
        vm = viewModel

        // The observer follows the owner's lifecycle, so it is only called while that owner is
        // active.
        vm?.enabled?.observe(owner, enabledObserver)
    }

    override fun unsubscribe() {
        vm?.enabled?.removeObserver(enabledObserver)
        vm = null
    }
}
