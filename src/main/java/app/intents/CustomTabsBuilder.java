/*
 * Serves four jobs through untyped fields whose meaning depends on the constructor used and the
 * method called. As a PayloadWriter it buffers a single request body and writes it with headers on
 * close. As a Custom Tabs builder it holds a VIEW intent, extras and ActivityOptions for
 * buildIntent. As a credential builder it holds a user, token, secret and identity-provider
 * result, and setupTabs reads a TabLayout, adapter, tab config and ViewPager2 from the same
 * fields. Each method casts the fields to the types it expects, so calling one whose fields hold
 * other types throws ClassCastException.
 */
package app.intents;

import app.adapters.TabAdapter;

import app.rpc.RequestHeaders;
import app.rpc.StreamTracer;
import app.rpc.Trailers;

import app.tabs.Tab;

import app.rpc.stream.PayloadWriter;
import app.rpc.stream.TracerGroup;

import app.rpc.transport.TransportStream;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager2.widget.ViewPager2;

import app.hints.StudyMode;
import com.veltario.idioms.MainActivity;
import com.facebook.t_2;
import com.firebase.ui.auth.FirebaseUiException;
import com.google.android.material.tabs.TabLayout;

import app.ads.FacebookLoginRequest;

import app.util.Checks;

import locale.AuthUser;

import java.io.IOException;

import app.customtabs.LanguageHelper;
import app.customtabs.OptionsFactory;
import app.customtabs.OptionsHelper;
import app.customtabs.SessionCallback;
import app.customtabs.TabsSession;

public final class CustomTabsBuilder implements PayloadWriter {

    public Object request;
    public Object secret;
    public Object config;
    public boolean enableInstantApps;
    public Object payload;

    public CustomTabsBuilder(AuthUser authUser) {
        this.request = authUser;
    }

    @Override
    public void setMaxSize(int i) {

    }

    @Override
    public PayloadWriter withHeaders(Trailers trailers) {
        return this;
    }

    @Override
    public boolean isReady() {
        return this.enableInstantApps;
    }

    @Override
    public void close() {
        this.enableInstantApps = true;
        // close needs writePayload to have run first. It marks the writer ready, sends headers and
        // body together through the stream's sink, then drops both, so a second close fails this
        // check.
        Checks.check("Lack of request message. GET request is only supported for unary requests", (byte[])this.payload != null);
        ((TransportStream)((app.rpc.stream.ClientStreamBase)this.secret)).sink.writeHeaders((RequestHeaders)this.request, (byte[])this.payload);
        this.payload = null;
        this.request = null;
    }

    @Override
    public void writePayload(app.rpc.message.MessageStream message) {
        // Only one body is allowed. The whole message is read into bytes, and an IOException
        // becomes a RuntimeException. Every tracer then hears of message 0 with the same byte
        // length for sent, wire and uncompressed size, so a 120-byte body gives onMessageSent(0,
        // 120, 120), onWireSize(120) and onUncompressedSize(120).
        Checks.check("writePayload should not be called multiple times", (byte[])this.payload == null);
        try {
            this.payload = app.io.StreamUtils.readAllBytes(message);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        TracerGroup telemetry = (TracerGroup)this.config;
        StreamTracer[] tracers = telemetry.tracers;
        for (StreamTracer tracer : tracers) {
            tracer.onMessageStart(0);
        }
        long len = ((byte[]) this.payload).length;
        long sentLen = ((byte[]) this.payload).length;
        for (StreamTracer tracer : tracers) {
            tracer.onMessageSent(0, len, sentLen);
        }
        long payloadLen = ((byte[]) this.payload).length;
        for (StreamTracer tracer : tracers) {
            tracer.onWireSize(payloadLen);
        }
        long payloadSize = ((byte[]) this.payload).length;
        for (StreamTracer tracer : tracers) {
            tracer.onUncompressedSize(payloadSize);
        }
    }

    @Override
    public void flush() {

    }

    /**
     * Starts a Custom Tabs build with a plain VIEW intent and instant apps enabled; secret and
     * payload stay null until set.
     */
    public CustomTabsBuilder() {
        this.request = new Intent("android.intent.action.VIEW");
        this.config = new app.browser.ColorSchemeParams(29);
        this.enableInstantApps = true;
    }

    public CustomTabsBuilder(TabsSession session) {
        Intent intent = new Intent("android.intent.action.VIEW");
        this.request = intent;
        this.config = new app.browser.ColorSchemeParams(29);
        this.enableInstantApps = true;
        // With a session, the intent is pinned to that browser's package and carries the session
        // callback as a binder extra.
        if (session != null) {
            intent.setPackage(session.componentName.getPackageName());
            SessionCallback callback = session.callback;
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", callback);
            intent.putExtras(bundle);
        }
    }

    /**
     * Leaves every field at its default: null references and enableInstantApps false.
     */
    public CustomTabsBuilder(int variant) {}

    public FacebookLoginRequest buildIntent() {
        Intent intentObj = (Intent) this.request;
        // Custom Tabs intents are recognised by the presence of the session extra, so a null
        // binder is stored when no session was given.
        if (!intentObj.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intentObj.putExtras(bundle);
        }

        intentObj.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", this.enableInstantApps);

        app.browser.ColorSchemeParams colorScheme = (app.browser.ColorSchemeParams) this.config;
        // Throws NullPointerException when config was never set.
        colorScheme.getClass();
        Bundle defaults = new Bundle();

        intentObj.putExtras(defaults);

        Bundle bundle2 = (Bundle) this.secret;
        // Extras from secret are merged after the defaults, so they replace any keys of the same
        // name.
        if (bundle2 != null) {
            intentObj.putExtras(bundle2);
        }

        intentObj.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

        int version = Build.VERSION.SDK_INT;
        // From API 24, the language from LanguageHelper is sent as an Accept-Language browser
        // header, reusing an existing headers bundle and leaving a caller-set Accept-Language
        // alone.
        if (version >= 24) {
            String language = LanguageHelper.getLanguage();
            if (!TextUtils.isEmpty(language)) {

                String intentHeaders = "com.android.browser.headers";
                Bundle bundle;

                if (intentObj.hasExtra(intentHeaders)) {
                    bundle = intentObj.getBundleExtra(intentHeaders);
                } else {
                    bundle = new Bundle();
                }

                boolean hasParam = bundle.containsKey("Accept-Language");
                if (!hasParam) {
                    bundle.putString("Accept-Language", language);
                    intentObj.putExtra(intentHeaders, bundle);
                }
            }
        }

        // From API 34, ActivityOptions are created when absent and adjusted by OptionsHelper;
        // below that, the options bundle is null unless payload already held options.
        if (version >= 34) {
            if ((ActivityOptions) this.payload == null) {
                this.payload = OptionsFactory.create();
            }
            OptionsHelper.apply((ActivityOptions) this.payload, false);
        }

        Bundle bundle = ((ActivityOptions) this.payload == null)
                ? null : ((ActivityOptions) this.payload).toBundle();
        return new FacebookLoginRequest(20, (Intent) this.request, bundle, false);
    }

    public AuthCredential buildCredential(){
        app.auth.IdpResult idpResponse = (app.auth.IdpResult) this.config;

        // A result without a user is returned as an error credential.
        if (idpResponse != null && request == null) {
            FirebaseUiException exception = new FirebaseUiException(5);
            return new AuthCredential(null, null, null, false, exception, idpResponse);
        }

        // Past the error case, request must hold an AuthUser. Providers in TOKEN_PROVIDERS need a
        // non-empty token in payload, and twitter.com also needs a secret.
        String providerId = ((AuthUser) this.request).providerId;
        boolean missingToken =
                AuthProviders.TOKEN_PROVIDERS.contains(providerId) && TextUtils.isEmpty((String) this.payload);

        if (missingToken) {
            throw new IllegalStateException("Token cannot be null when using a non-email provider.");
        }
        if (providerId.equals("twitter.com")
                && TextUtils.isEmpty((String) this.secret)) {
            throw new IllegalStateException("Secret cannot be null when using the Twitter provider.");
        }

        return new AuthCredential(
                (AuthUser) this.request,
                (String) this.payload,
                (String) this.secret,
                this.enableInstantApps,
                null,
                (app.auth.IdpResult) this.config);
    }

    /**
     * Works only when request holds a TabLayout, secret a TabAdapter, payload a TabConfig and
     * config a ViewPager2; with no adapter it stops after tabs.j().
     */
    public void setupTabs() {
        TabLayout tabs = (TabLayout) this.request;
        tabs.j();
        TabAdapter adapter = (TabAdapter) this.secret;
        if (adapter != null) {
            int themeForWordMode = adapter.getCount();

            // Each adapter position gets the title and icon of the StudyMode at the same index, so
            // modes needs at least getCount() entries.
            for(int i = 0; i < themeForWordMode; ++i) {
                Tab tab = tabs.h();
                app.navigation.TabConfig tabConfig = (app.navigation.TabConfig) this.payload;
                t_2 practiceFragment = (t_2)tabConfig.host;
                int titleRes = ((StudyMode[])tabConfig.modes)[i].titleRes;
                tab.setText(((MainActivity) practiceFragment.d).getString(titleRes));
                tab.setIcon(((StudyMode[])tabConfig.modes)[i].iconRes);
                tabs.b(tab, false);
            }

            if (themeForWordMode > 0) {
                int last = tabs.getTabCount() - 1;
                // The pager's page is clamped to the last tab, so page 5 with 3 tabs gives index
                // 2, and tabs.k runs only when that index differs from the selected tab.
                int currentItem = Math.min(((ViewPager2) this.config).getCurrentItem(), last);
                if (currentItem != tabs.getSelectedTabPosition()) {
                    tabs.k(tabs.g(currentItem), true);
                }
            }
        }
    }
}
