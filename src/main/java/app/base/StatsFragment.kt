package app.base

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ads2.AccountStore
import app.hints.StateViewModel
import app.stats.IdiomsProgress
import com.veltario.idioms.R
import com.db.williamchart.data.AxisType
import com.db.williamchart.view.LineChartView
import com.github.lzyzsd.circleprogress.ArcProgress

open class StatsFragment : Fragment() {
    lateinit var progressArc: ArcProgress
    lateinit var settingsStore: AccountStore
    lateinit var viewModel: StateViewModel

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // onCreateView and onViewCreated are final, so subclasses keep this layout and setup.
        return inflater.inflate(R.layout.fragment_stats, container, false)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        settingsStore = AccountStore.getInstance(context)
        view.findViewById<Button>(R.id.reset_progress_btn).setOnClickListener { button ->
            resetProgressProcedure(button)
        }
        view.findViewById<View>(R.id.review_btn).setOnClickListener(FragmentClickListener(this, 0))
        view.findViewById<View>(R.id.learning_speed_btn).setOnClickListener(FragmentClickListener(this, 1))
        view.findViewById<View>(R.id.start_lesson_btn).setOnClickListener(FragmentClickListener(this, 2))

        progressArc = view.findViewById(R.id.progress_arc_arcprogress)
        viewModel = ViewModelProvider(this).get(StateViewModel::class.java)


        // Observe the LiveData for state changes
        viewModel.progress.observe(viewLifecycleOwner) { state ->
            updateProgressViews(view, state)
        }

        // Request accurate state
        viewModel.requestState(requireContext())
    }

    /** Shown again (e.g. back from a settings reset): the numbers are asked for again. */
    override fun onResume() {
        super.onResume()
        if (viewModel.progress.value != null) viewModel.requestState(requireContext())
    }

    /**
     * Updates the progress-related views with the provided state.
     */
    private fun updateProgressViews(view: View, state: IdiomsProgress?) {
        // A null state falls back to empty stats so the destructuring still works; the third value
        // is ignored.
        val (totalProgress, learnedWordsProgress, _) = state?.getCalculatedStats(requireContext())
            ?: IdiomsProgress.State.emptyCalculatedStats() // Default empty stats

        // For example, a totalProgress of 40 shows as "40%" in the arc suffix.
        val progressText = "$totalProgress%"
        val progressDescriptionText =
            String.format(getString(R.string.statistics_frag_explanation_string), learnedWordsProgress)

        progressArc.setProgress(totalProgress)
        progressArc.setSuffixText(progressText)

        // Add progress line
        val chartLearnedWordsStats = view.findViewById<LineChartView>(R.id.progress_line_view)
        val isDarkMode =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        drawChart(chartLearnedWordsStats, state?.learnedWordsStats ?: ArrayList(), isDarkMode)

        // Set progress description text
        val progressDescriptionTextView = view.findViewById<TextView>(R.id.progress_text_description)
        progressDescriptionTextView.text = progressDescriptionText
    }

    /**
     * Resets the progress; asks for the password first when an account is present.
     */
    private fun resetProgressProcedure(button: View) {
        // Disabled to block repeated taps; re-enabled when the dialog is cancelled or the reset
        // reports its result.
        button.isEnabled = false

        // With an account, the reset needs the password entered in the dialog, and its result
        // arrives as a string resource id.
        if (settingsStore.hasAccount()) {
            AlertDialogBuilder(requireContext()).showJustQuestionWithCustomEditText(
                    title = resources.getString(R.string.settings_reset_progress_title),
                    description = resources.getString(R.string.settings_reset_progress_text_confirm),
                    onNegativeButtonClicked = {
                        button.isEnabled = true
                    },
                    onPositiveButtonClicked = { password ->
                        viewModel.resetUserActivities(
                            requireContext(), settingsStore, { messageId ->
                                activity?.runOnUiThread {
                                    // The callback may run off the main thread, hence
                                    // runOnUiThread; when the fragment is detached, activity is
                                    // null and nothing runs.
                                    button.isEnabled = true
                                    // Resolve the messageId to a string before showing the toast
                                    Toast.makeText(
                                        requireContext(),
                                        resources.getString(messageId),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            },
                            password
                        )
                    },
                    inputTypesToRequest = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD,
                    hintText = getString(R.string.settings_password_requested)
            )
        } else {
            // Directly delete user activities without password
            viewModel.resetUserActivities(
                requireContext(), settingsStore, null,
            )
            button.isEnabled = true
        }
    }


    /**
     * Draws a gradient-filled line chart using the provided points and color theme.
     *
     * Shows labels on the X axis and animates the points in.
     *
     * @param lineChartView The chart view to draw on.
     * @param points The chart entries.
     * @param isDarkMode Whether to apply dark theme colors (affects gradient color).
     */
    fun drawChart(
        lineChartView: LineChartView, points: ArrayList<Pair<String, Float>>, isDarkMode: Boolean
    ) {

        // Night mode and day mode use different gradient colors so the fill stays visible on
        // either background.
        val gradientColor = if (isDarkMode) {
            ContextCompat.getColor(this.requireContext(), R.color.dialog_tint_success)
        } else {
            ContextCompat.getColor(this.requireContext(), R.color.dialog_tint_info)
        }

        lineChartView.axis = AxisType.X
        // Two stops fade the fill from the theme color to fully transparent.
        lineChartView.gradientFillColors =
            intArrayOf(
                gradientColor,
                Color.TRANSPARENT
            ) // Gradient color with transparency
        lineChartView.animate(points)
    }
}
