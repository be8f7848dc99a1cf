/*
 * TaggedHolder is one class that implements many unrelated callback interfaces, and the integer
 * kind chosen at construction decides which role an instance serves and what value holds. Most
 * overrides cast value to the type their role expects: an input stream, a layout host, a menu
 * host, a consent map, an initializer array or a sign-in flow config. Calling a method whose role
 * does not match the stored value fails with ClassCastException. Consent instances are filled
 * through putStatus or setConsentState and serialized by toString.
 */
package app.bridge

import recycler.LayoutHost
import recycler.ChildParams
import recycler.BoundsCallback

import app.ads.tasks.PeerCallable

import app.invalidation.ExtraParams

import loading.Request2
import loading.Listener
import loading.Callback2
import loading.Loader
import loading.Continuation2

import viewcompat.InsetsSnapshot
import viewcompat.InsetsListener

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.util.JsonWriter
import android.view.View
import android.webkit.WebView

import androidx.lifecycle.I_2
import androidx.lifecycle.O_2
import androidx.lifecycle.S_2

import com.veltario.idioms.tests.TestActivity
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.firebase.ui.auth.FirebaseUiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.util.ArrayList
import java.util.EnumMap
import java.util.concurrent.atomic.AtomicBoolean

import menu.NestedMenu
import androidx.appcompat.view.menu.MenuBuilder
import menu.MenuCallback

import actionmenu.ActionMenuHost

import consent.ConsentCategory
import consent.ConsentSource

import provision.ValueSource
import callbacks.ActionListener
import imageio.ByteReader
import netlog.JsonParamsWriter
import netlog.NetLogState
import netlog.NetLogUtils
import config.BuiltConfig
import storage.LocalStore
import deps.Dependency
import modelinit.CreationParams
import modelinit.ModelInitializer
import panel.InsetPanel
import compat.ModernImpl
import legacy.LegacyImpl
import holder.TaggedValue
import boundary.DebugLogger
import message.PostedMessage
import message.MessageListener
import auth.SignInMethodsResult
import flow.AuthFlowConfig
import idp.ProviderConfig

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

/**
 * Shared callback implementation; [kind] selects the role an instance plays and what [value] holds.
 */
class TaggedHolder : WebMessageListenerBoundaryInterface,
    ValueSource,
    BoundsCallback,
    ActionListener,
    Continuation<Any?, Any?>,
    Continuation2,
    Listener,
    ByteReader,
    InsetsListener,
    MenuCallback,
    S_2,
    JsonParamsWriter {
    /**
     * Set once by a constructor; in the shown code only toString reads it, to pick the kind-15
     * consent encoding.
     */
    val kind: Int
    /**
     * Untyped on purpose; the constructor or the caller must store an object matching the role the
     * instance will be used for.
     */
    var value: Any? = null

    /**
     * Kind 10 starts with an empty HashMap and kind 15 with an empty EnumMap. Every other kind
     * gets ModernImpl on API 24 and up and LegacyImpl(3) below it, so kind 16 built here holds no
     * initializer array.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                value = hashMapOf<Any?, Any?>()
            }
            15 -> {
                value = EnumMap<ConsentCategory, ConsentSource>(ConsentCategory::class.java)
            }
            else -> {
                if (Build.VERSION.SDK_INT >= 24) {
                    value = ModernImpl()
                } else {
                    value = LegacyImpl(3)
                }
            }
        }
    }

    /**
     * Copies the entries into a new EnumMap, so later putStatus calls change only this copy and
     * never the caller's map.
     */
    constructor(map: EnumMap<ConsentCategory, ConsentSource>) {
        kind = 15
        value = EnumMap<ConsentCategory, ConsentSource>(ConsentCategory::class.java).apply {
            putAll(map)
        }
    }

    /**
     * The flag is ignored and value stays null until the caller assigns it.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Kind 11 wraps the flag in an AtomicBoolean so it can be read and changed across threads.
     */
    constructor(enabled: Boolean) {
        kind = 11
        value = AtomicBoolean(enabled)
    }

    /**
     * Kind 16 keeps the array that d() searches when creating a model.
     */
    constructor(initializers: Array<ModelInitializer>) {
        kind = 16
        value = initializers
    }

    companion object {
        @JvmStatic
        fun moveToEdge(
            providers: ArrayList<String>,
            type: String,
            atFront: Boolean,
        ) {
            // Nothing happens if type is absent; otherwise its first occurrence moves, e.g. [a,
            // password, b] with atFront true becomes [password, a, b].
            if (providers.remove(type)) {
                if (atFront) {
                    providers.add(0, type)
                } else {
                    providers.add(type)
                }
            }
        }
    }

    /**
     * value must be ExtraParams whose store and dependency are a LocalStore and a Dependency, or
     * the casts throw.
     */
    override fun buildConfig(): Any {
        val params = value as ExtraParams
        return BuiltConfig(params.store as LocalStore, params.dependency as Dependency)
    }

    override fun onMenuClosed(
        menu: MenuBuilder,
        allMenusAreClosing: Boolean,
    ) {
        (menu as? NestedMenu)?.let {
            // Closing a nested menu also closes the root of its parent chain, passing false to
            // close.
            it.parentMenu.rootMenu().close(false)
        }
        // With no callback set on the host, the close event is not forwarded.
        val cb = (value as ActionMenuHost).callback
        if (cb != null) {
            cb.onMenuClosed(menu, allMenusAreClosing)
        }
    }

    override fun d(
        modelClass: Class<*>,
        extras: CreationParams,
    ): O_2 {
        // Every matching initializer is invoked by map, not just the last, so side effects of
        // earlier matches still run.
        val factories = value as Array<out ModelInitializer>
        // The last matching initializer decides the result
        val initializer =
            factories
                .filter { it.modelClass == modelClass }
                .map { it.initializer.invoke(extras) as O_2? }
                .lastOrNull()
        // Throws IllegalArgumentException when no initializer matches the class or the last
        // matching one returns null.
        requireNotNull(initializer) {
            "No initializer set for given class ${modelClass.name}"
        }
        return initializer
    }

    override fun writeParams(writer: JsonWriter) {
        val out = NetLogState.instance
        writer.name("params").beginObject()
        val payload = value as ByteArray
        val payloadSize = payload.size
        // Flag 0 is Base64.DEFAULT, so long output contains line breaks, and the digest below is
        // taken over this encoded text.
        val b64datastr = Base64.encodeToString(payload, 0)
        // The threshold uses the raw byte count: 9,999 bytes are written in full, while 10,000
        // bytes are written only as a digest.
        if (payloadSize < 10000) {
            writer.name("body").value(b64datastr)
        } else {
            // Large bodies are written as an MD5 digest of the encoded data.
            val md5payload = NetLogUtils.digest(b64datastr, "MD5")
            // If the digest cannot be computed, neither body nor bodydigest is written, only
            // bodylength.
            if (md5payload != null) {
                writer.name("bodydigest").value(md5payload)
            }
        }
        // Always the raw byte count, not the Base64 length.
        writer.name("bodylength").value(payloadSize.toLong())
        writer.endObject()
    }

    override fun applyWindowInsets(
        v: View,
        insets: InsetsSnapshot,
    ): InsetsSnapshot {
        // Only the top, right and left insets are copied; bottom is not passed on.
        val inner = value as InsetPanel
        val top = insets.top()
        val rightInsets = insets.right()
        val leftInsets = insets.left()
        inner.topInset = top
        inner.rightInset = rightInsets
        inner.leftInset = leftInsets
        inner.refreshInsets()
        // The same snapshot is returned, so these insets stay available to other views.
        return insets
    }

    /**
     * The host's width minus its end padding.
     */
    override fun getUnusedSpace(): Int = with(value as LayoutHost) { width - endPadding() }

    override fun createFetcher(model: Uri): com.bumptech.glide.load.data.e_2 {
        val resolver = value as ContentResolver
        return com.bumptech.glide.load.data.a_2(resolver, model, 0)
    }

    /**
     * The two WebView support-library features this listener declares to the boundary layer.
     */
    override fun getSupportedFeatures(): Array<String> =
        arrayOf(
            "WEB_MESSAGE_LISTENER",
            "WEB_MESSAGE_ARRAY_BUFFER",
        )

    /**
     * InputStream.read returns -1 at end of stream; this turns that into EndOfFileException, so
     * callers only ever get 0 to 255.
     */
    override fun readByte(): Short {
        val stream = value as InputStream
        val b = stream.read()
        if (b == -1) {
            throw EndOfFileException()
        }
        return b.toShort()
    }

    /**
     * The child's left edge minus its decoration inset and left margin, i.e. the outer left bound
     * of its slot.
     */
    override fun computeLeftMargin(child: View): Int = child.run { left - (layoutParams as ChildParams).decorInsets.left - (layoutParams as ChildParams).leftMargin }

    override fun relaunchActivity() {
        val launchCount = TestActivity.launchCount
        val activity = value as TestActivity
        val i = Intent(activity.applicationContext, TestActivity::class.java)
        // NEW_TASK with CLEAR_TOP starts a fresh TestActivity carrying the same test extra, and
        // the current instance is then finished.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        i.putExtra("test", activity.test)
        activity.startActivity(i)
        activity.finish()
    }

    /**
     * Big-endian: bytes 0x12 then 0x34 give 0x1234, which is 4660.
     */
    override fun readUnsignedShort(): Int = (readByte().toInt() shl 8) or (readByte().toInt())

    /**
     * Always throws, so creation must go through d() with CreationParams.
     */
    override fun a(modelClass: Class<*>): O_2 = throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")

    override fun onSubMenuSelected(subMenu: MenuBuilder): Boolean {
        val cbDecor = value as ActionMenuHost
        // Selecting the host's own top-level menu is rejected without recording anything.
        if (subMenu === cbDecor.menu) {
            return false
        }
        val subMenuC = subMenu as NestedMenu
        // Records the opened submenu's item id before forwarding; without a callback the result is
        // false.
        cbDecor.openSubMenuId = subMenuC.item.itemId
        val cb = cbDecor.callback
        return cb?.onSubMenuSelected(subMenu) ?: false
    }

    /**
     * Loops because one read may return fewer bytes than asked; a short count is returned only at
     * end of stream.
     */
    override fun readFully(len: Int, dataBuffer: ByteArray): Int {
        val stream = value as InputStream
        var totalRead = 0
        var result = 0
        while (totalRead < len) {
            result = stream.read(dataBuffer, totalRead, len - totalRead)
            if (result == -1) {
                break
            }
            totalRead += result
        }
        // Throws only when nothing was read and the stream ended, e.g. len 10 with 4 bytes left
        // returns 4, and len 0 returns 0 without reading.
        if (totalRead == 0 && result == -1) {
            throw EndOfFileException()
        }
        return totalRead
    }

    override fun getChildView(index: Int): View = (value as LayoutHost).childAt(index)

    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler,
    ) {
        // The message arrives as a raw InvocationHandler and is cast through DebugLogger to its
        // boundary interface before use.
        val postedObj = DebugLogger.castTo(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        val bcMessageports = postedObj.getPorts()
        // Each native port is wrapped in a kind-14 TaggedValue, keeping index order.
        val cCMessageports = arrayOfNulls<TaggedValue>(bcMessageports.size)
        for (i in cCMessageports.indices) {
            val dummy = TaggedValue(14, false)
            dummy.value = DebugLogger.castTo(WebMessagePortBoundaryInterface::class.java, bcMessageports[i]) as WebMessagePortBoundaryInterface
            cCMessageports[i] = dummy
        }
        val cposta: PostedMessage? =
            if (WebFeatures.messagePayload.isSupported()) {
                val postedI = DebugLogger.castTo(WebMessagePayloadBoundaryInterface::class.java, postedObj.getMessagePayload()) as WebMessagePayloadBoundaryInterface
                when (postedI.getType()) {
                    0 -> {
                        val str = postedI.getAsString()
                        PostedMessage(str, cCMessageports)
                    }
                    1 -> {
                        val byteA = postedI.getAsArrayBuffer()
                        PostedMessage(byteA, cCMessageports)
                    }
                    else -> null
                }
            } else {
                PostedMessage(postedObj.getData(), cCMessageports)
            }
        if (cposta != null) {
            // Call post to listener
            val proxy: IsomorphicObjectBoundaryInterface = DebugLogger.castTo(JsReplyProxyBoundaryInterface::class.java, replyProxy) as JsReplyProxyBoundaryInterface
            // The proxy returns its existing peer or builds one through PeerCallable, so one reply
            // proxy maps to one ReplyProxy.
            val peer = proxy.getOrCreatePeer(PeerCallable(proxy, 2)) as ReplyProxy
            (value as MessageListener)
                .onPostMessage(
                    view,
                    cposta,
                    sourceOrigin,
                    isMainFrame,
                    peer,
                )
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // A null methods list is treated as empty.
        val providers = (task.getResult() as SignInMethodsResult).methods as List<String>? ?: arrayListOf()
        val inputConfigs = value as AuthFlowConfig
        val supportedProviders = (inputConfigs.providers as List<ProviderConfig>).map { it.providerId }
        val availableProviders = ArrayList<String>(providers.size)
        for (rawProvider in providers) {
            // Every branch yields the same string it received, so each provider id passes through
            // unchanged.
            val availableProvider =
                when (rawProvider) {
                    "twitter.com" -> "twitter.com"
                    "google.com" -> "google.com"
                    "facebook.com" -> "facebook.com"
                    "phone" -> "phone"
                    "password" -> "password"
                    "github.com" -> "github.com"
                    "emailLink" -> "emailLink"
                    else -> rawProvider
                }
            if (supportedProviders.contains(availableProvider)) {
                // Inserting at index 0 reverses the order, e.g. [password, google.com] becomes
                // [google.com, password].
                availableProviders.add(0, availableProvider)
            }
        }

        // emailLink is offered when the config supports it and the account has a password but no
        // email link.
        if (supportedProviders.contains("emailLink") &&
            providers.contains("password") &&
            !providers.contains("emailLink")
        ) {
            availableProviders.add(0, "emailLink")
        }

        // Error code 3 covers an account that has sign-in methods none of which this config
        // supports.
        if (task.isSuccessful && availableProviders.isEmpty() && providers.isNotEmpty()) {
            return Tasks.forException<ArrayList<String>>(FirebaseUiException(3))
        } else {
            // Order matters: password moves to the front, then google.com ahead of it, then
            // emailLink to the end, so [emailLink, password, google.com] becomes [google.com,
            // password, emailLink].
            with(availableProviders) {
                moveToEdge(this, "password", true)
                moveToEdge(this, "google.com", true)
                moveToEdge(this, "emailLink", false)
            }
            return Tasks.forResult(availableProviders)
        }
    }

    /**
     * A negative count skips nothing and returns 0.
     */
    override fun skip(n: Long): Long {
        if (n < 0) {
            return 0
        }
        var toSkip = n
        while (toSkip > 0) {
            val stream = value as InputStream
            val skipped = stream.skip(toSkip)
            if (skipped > 0) {
                toSkip -= skipped
            } else {
                val testEofByte = stream.read()
                if (testEofByte == -1) {
                    break // EOF
                } else {
                    toSkip--
                }
            }
        }
        // The count actually skipped, which is less than n only at end of stream.
        return n - toSkip
    }

    /**
     * Reports the host's start padding as the item count.
     */
    override fun getItemCount(): Int = value.let { it as LayoutHost }.startPadding()

    /**
     * The loader wraps this instance, so it reaches whichever role this object was built for.
     */
    override fun createAdapter(request: Request2): Loader = Callback2(this)

    override fun toString(): String =
        when (kind) {
            15 -> {
                // A leading "1" followed by one code per ConsentCategory in declaration order,
                // with missing categories written as UNSET, so the length is always one plus the
                // number of categories.
                val sBuilder = StringBuilder("1")
                ConsentCategory.values().forEach { category ->
                    val state = (value as EnumMap<ConsentCategory, ConsentSource>)[category] ?: ConsentSource.UNSET
                    sBuilder.append(state.code)
                }
                sBuilder.toString()
            }
            else -> super.toString()
        }

    /**
     * Overwrites any earlier state for the category.
     */
    fun putStatus(
        category: ConsentCategory,
        state: ConsentSource,
    ) {
        (value as EnumMap<ConsentCategory, ConsentSource>)[category] = state
    }

    fun setConsentState(
        category: ConsentCategory,
        state: Int,
    ) {
        // Both -20 and 0 map to API; 30 gives INITIALIZATION, and any value not listed gives
        // UNSET.
        val innerState =
            when (state) {
                -30 -> ConsentSource.TCF
                -20 -> ConsentSource.API
                -10 -> ConsentSource.MANIFEST
                0 -> ConsentSource.API
                30 -> ConsentSource.INITIALIZATION
                else -> ConsentSource.UNSET
            }
        putStatus(category, innerState)
    }

    /**
     * The child's right edge plus its decoration inset and right margin, mirroring
     * computeLeftMargin.
     */
    override fun computeRightMargin(child: View): Int = child.run { right + (layoutParams as ChildParams).decorInsets.right + (layoutParams as ChildParams).rightMargin }
}
