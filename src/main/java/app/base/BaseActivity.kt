package app.base

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.ads2.RatePrefs
import app.session.SessionManager
import com.veltario.idioms.MainActivity
import com.veltario.idioms.R

/**
 * Base class for activities.
 * Provides common setup for theme settings, session management, and system UI behavior,
 * including edge-to-edge display and dynamic toolbar configuration.
 */
abstract class BaseActivity : AppCompatActivity() {
    lateinit var sessionManager: SessionManager
	// Used for sending bug reports
    lateinit var bugReporter: RatePrefs
	// Callback registered to the back button press dispatcher
    lateinit var backCallback: OnBackPressedCallback

    /**
     * Returns a color resource id, resolved through ContextCompat both in onCreate and in
     * applyLightSystemBars; subclasses override it per screen.
     */
    open fun getStatusBarColor(): Int {
        return R.color.toolbar_color
    }

    /**
     * Logs attached to a bug report; null when there are none.
     */
    open fun getLogs(): HashMap<String, String>? {
        return null
    }

    @ColorRes
    open fun getNavBarColor(): Int {
        return R.color.bar_color
    }

    open fun setToolbarTitle(@StringRes stringId: Int) {
        // -1 means no title; the empty string then hides the title view rather than showing a
        // blank one.
        setupToolbar(R.id.toolbar, if (stringId != -1) getString(stringId) else "")
    }

    fun setupToolbar(toolbarId: Int, title: String) {
        val toolbar = findViewById<Toolbar>(toolbarId)
        setSupportActionBar(toolbar)
        
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            if (title.isNotEmpty()) {
                setTitle(title)
                setDisplayShowTitleEnabled(true)
            } else {
                setDisplayShowTitleEnabled(false)
            }
        }

        // Uses the fixed resource, not getStatusBarColor(), so overriding that method leaves the
        // toolbar color unchanged.
        val color = ContextCompat.getColor(this, R.color.toolbar_color)
        toolbar.setBackgroundColor(color)
        toolbar.elevation = resources.getDimension(R.dimen.toolbar_elevation)
    }

    fun applyLightSystemBars(lightBars: Boolean) {
        val window: Window = window
        // The mask argument limits the change to the light-status bit, so other appearance flags
        // stay as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let { controller ->
                val mask = if (lightBars) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0
                // Invoke the required API for Android 11 (API 30)
                controller.setSystemBarsAppearance(mask, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            }
        } else {
            @Suppress("DEPRECATION")
            val decorView = window.decorView
            var flags = decorView.systemUiVisibility

            if (lightBars) {
                flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // Clears only the light-status bit, keeping the layout flags set in onCreate.
                flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            decorView.systemUiVisibility = flags
        }
        
        window.statusBarColor = ContextCompat.getColor(this, getStatusBarColor())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bugReporter = RatePrefs(this)

        // Enable visual effect that extends activity to under statusbar and navigation bar
        val window: Window = window
        // Content is laid out behind the system bars on both paths; bars appear transiently on
        // swipe only on API 30 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            enableEdgeToEdge()
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
            window.navigationBarColor = ContextCompat.getColor(this, getNavBarColor())
            // Status bar icon color is handled by applyLightSystemBars at the end of onCreate
        } else {
            // The light-status bit set here is corrected by applyLightSystemBars below, which
            // checks the night mode.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
        
        window.statusBarColor = ContextCompat.getColor(this, getStatusBarColor())

        // Configure status bar icons for visibility on both light & dark backgrounds
        applyLightSystemBars((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES)

        // sessionManager is lateinit, so anything reading it must run after this point in
        // onCreate.
        sessionManager = SessionManager.getInstance()
        sessionManager.start(this, getString(R.string.session_name))


        // Back press logic handling
        backCallback = object : OnBackPressedCallback(true) {
            // Back, the toolbar up arrow and a lesson's close button all lead to the main screen.
            override fun handleOnBackPressed() {
                navigateToMain()
            }
        }
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar up arrow is handled exactly like a back press.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun sendBugReport() {
        bugReporter.sendBugReportUtil(getLogs()) // Pass logs from the activity
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Re-evaluate dark mode state and apply updates
        val currentDarkModeState =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        // Icons are dark in day mode and light in night mode; this runs every time the options
        // menu is prepared.
        applyLightSystemBars(!currentDarkModeState)
        
        return super.onPrepareOptionsMenu(menu)
    }

    fun navigateToMain() {
        val intent = Intent(applicationContext, MainActivity::class.java)
        // CLEAR_TOP removes activities above an existing MainActivity in the task, and finish()
        // also drops this one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        this.startActivity(intent)
        finish()
    }
}
