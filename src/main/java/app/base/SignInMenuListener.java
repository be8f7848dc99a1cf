package app.base;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;

import app.dialogs2.StringHelper;
import app.intents.AuthConfig;
import app.intents.IdpConfig;
import app.sync.FirestoreSyncHelper;
import availability.ApiAvailability;
import availability.BaseApiAvailability;
import converters.StatusConverter;
import core.FirebaseAppRef;
import credentials.AuthApis;
import failures.FailureLogger;
import locale.FlowParameters;
import navigation.IntentFactory;
import observers.LiveDataObserver;
import providers.FacebookSupport;
import remote.ResultContinuation;
import util.ApiClients;
import util.Checks;
import widgets.SignInClients;

import com.veltario.idioms.MainActivity;
import com.facebook.login.LoginManager;
import com.facebook.t_2;
import com.firebase.ui.auth.KickoffActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.J_2;
import com.google.android.gms.common.internal.z_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Menu handler on MainActivity. type 0 starts the FirebaseUI sign-in flow with email, Google and
 * Facebook. Any other value signs the user out of every provider.
 */
public final class SignInMenuListener implements MenuItem.OnMenuItemClickListener {
    public final MainActivity activity;
    public final int type;

    public SignInMenuListener(MainActivity mainActivity, int i) {
        this.type = i;
    this.activity = mainActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        MainActivity newInstance = this.activity;
        switch (type) {
            case 0:
                {
                    Bundle bundle = new Bundle();
                    // Each provider id must be known to the auth library as a plain or social
                    // provider. An unknown id fails at once with IllegalArgumentException.
                    if (!AuthConfig.providers.contains("password") && !AuthConfig.socialProviders.contains("password")) {
                        String message = "Unknown provider: ".concat("password");
                        throw new IllegalArgumentException(message);
                    }
                    IdpConfig passwordConfig = new IdpConfig("password", bundle);
                    Bundle googleBundle = new Bundle();
                    if (!AuthConfig.providers.contains("google.com") && !AuthConfig.socialProviders.contains("google.com")) {
                        String message = "Unknown provider: ".concat("google.com");
                        throw new IllegalArgumentException(message);
                    }
                    // googleBundle was just created empty, so this block always runs and builds
                    // the Google sign-in options here.
                    if (!googleBundle.containsKey("extra_google_sign_in_options")) {
                        // If the web client id resource still holds the CHANGE-ME placeholder, the
                        // google-services configuration never ran, so this fails early.
                        if (AuthConfig.context.getString((new int[]{2131886230})[0]).equals("CHANGE-ME")) {
                            throw new IllegalStateException("Check your google-services plugin configuration, the default_web_client_id string wasn't populated.");
                        }
                        List extraScopes = Collections.emptyList();
                        GoogleSignInOptions baseOptions = GoogleSignInOptions.y;
                        new HashSet<>();
                        new HashMap<>();
                        J_2.h(baseOptions);
                        ArrayList baseScopes = baseOptions.b;
                        // Scopes are collected in a set, so a scope added twice is kept only once.
                        HashSet scopeSet = new HashSet<>(baseScopes);
                        boolean idTokenRequested = baseOptions.d;
                        String serverClientId = baseOptions.u;
                        Account account = baseOptions.c;
                        String hostedDomain = baseOptions.v;
                        HashMap extensions = GoogleSignInOptions.k(baseOptions.w);
                        String logSessionId = baseOptions.x;
                        scopeSet.add(GoogleSignInOptions.z);
                        // extraScopes is empty, so this loop adds nothing.
                        for (String scopeName : (List<String>) extraScopes) {
                            Scope scope = new Scope(1, scopeName);
                            Scope[] moreScopes = new Scope[0];
                            scopeSet.add(scope);
                            scopeSet.addAll(Arrays.asList(moreScopes));
                        }
                        // When scope C is present, scope B is removed, so the two never appear
                        // together.
                        if (scopeSet.contains(GoogleSignInOptions.C)) {
                            Scope scope = GoogleSignInOptions.B;
                            if (scopeSet.contains(scope)) {
                                scopeSet.remove(scope);
                            }
                        }
                        // Scope A is added only when an id token is requested and either no
                        // account is fixed or other scopes exist.
                        if (idTokenRequested && (account == null || !scopeSet.isEmpty())) {
                            scopeSet.add(GoogleSignInOptions.A);
                        }
                        ArrayList scopeList = new ArrayList<>(scopeSet);
                        boolean serverAuthCodeRequested = baseOptions.e;
                        boolean forceCodeForRefreshToken = baseOptions.f;
                        // First copy of the options. The steps below read its client id, account,
                        // domain and extensions to build the final options.
                        GoogleSignInOptions options = new GoogleSignInOptions(3, scopeList, account, idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
                        String optionsClientId = options.u;
                        // The bundle is still empty here, so this guard never throws.
                        if (googleBundle.containsKey((new String[]{"extra_google_sign_in_options"})[0])) {
                            throw new IllegalStateException("Cannot overwrite previously set sign-in options.");
                        }
                        new HashSet<>();
                        new HashMap<>();
                        HashSet finalScopes = new HashSet<>(scopeList);
                        Account optionsAccount = options.c;
                        String optionsDomain = options.v;
                        HashMap optionsExtensions = GoogleSignInOptions.k(options.w);
                        String optionsSessionId = options.x;
                        String clientId;
                        // Without a client id in the options, the string resource supplies it,
                        // after the same placeholder check.
                        if (optionsClientId == null) {
                            if (AuthConfig.context.getString((new int[]{2131886230})[0]).equals("CHANGE-ME")) {
                                throw new IllegalStateException("Check your google-services plugin configuration, the default_web_client_id string wasn't populated.");
                            }
                            clientId = AuthConfig.context.getString(2131886230);
                        } else {
                            clientId = optionsClientId;
                        }
                        Iterator iterator = new ArrayList<>(scopeList).iterator();
                        while (iterator.hasNext() && !"email".equals(((Scope) iterator.next()).b)) {
                        }
                        J_2.e(clientId);
                        // clientId equals optionsClientId whenever that is set, so this check
                        // always holds.
                        J_2.a("two different server client ids provided", optionsClientId == null || optionsClientId.equals(clientId));
                        if (finalScopes.contains(GoogleSignInOptions.C)) {
                            Scope scope = GoogleSignInOptions.B;
                            if (finalScopes.contains(scope)) {
                                finalScopes.remove(scope);
                            }
                        }
                        // Unlike the first pass, this does not test for an id-token request,
                        // because the final options below always pass true.
                        if (optionsAccount == null || !finalScopes.isEmpty()) {
                            finalScopes.add(GoogleSignInOptions.A);
                        }
                        ArrayList finalScopeList = new ArrayList<>(finalScopes);
                        boolean finalServerAuthCode = options.e;
                        boolean finalForceCode = options.f;
                        // The options are stored under extra_google_sign_in_options with the
                        // resolved client id and an id token always requested.
                        googleBundle.putParcelable("extra_google_sign_in_options",
                                new GoogleSignInOptions(3, finalScopeList, optionsAccount, true, finalServerAuthCode, finalForceCode, clientId, optionsDomain, optionsExtensions, optionsSessionId));
                    }
                    IdpConfig googleConfig = new IdpConfig("google.com", googleBundle);
                    Bundle facebookBundle = new Bundle();
                    if (!AuthConfig.providers.contains("facebook.com") && !AuthConfig.socialProviders.contains("facebook.com")) {
                        throw new IllegalArgumentException("Unknown provider: facebook.com");
                    }
                    // Facebook needs its login library present and a real application id resource.
                    // If either is missing, the flow fails before it starts.
                    if (!FacebookSupport.available) {
                        throw new RuntimeException("Facebook provider cannot be configured without dependency. Did you forget to add 'com.facebook.android:facebook-login:VERSION' dependency?");
                    }
                    if (AuthConfig.context.getString((new int[]{2131886253})[0]).equals("CHANGE-ME")) {
                        throw new IllegalStateException("Facebook provider unconfigured. Make sure to add a `facebook_application_id` string. See the docs for more info: https://github.com/firebase/FirebaseUI-Android/blob/master/auth/README.md#facebook");
                    }
                    AuthConfig.context.getString(2131886254).equals("fbYOUR_APP_ID");
                    // The providers are kept on the activity in the order email, Google, Facebook.
                    newInstance.items = Arrays.asList(new IdpConfig[]{passwordConfig, googleConfig, new IdpConfig("facebook.com", facebookBundle)});
                    AuthConfig instance = AuthConfig.getInstance(FirebaseAppRef.getInstance());
                    ArrayList idpConfigs = new ArrayList<>();
                    List items = newInstance.items;
                    Checks.checkNotNull(items, "idpConfigs cannot be null");
                    // A lone anonymous provider is rejected, because guest sign-in on its own
                    // needs no UI.
                    if (items.size() == 1 && ((IdpConfig) items.get(0)).providerId.equals("anonymous")) {
                        throw new IllegalStateException("Sign in as guest cannot be the only sign in method. In this case, sign the user in anonymously your self; no UI is needed.");
                    }
                    idpConfigs.clear();
                    for (IdpConfig config : (List<IdpConfig>) items) {
                        // contains relies on IdpConfig equality. A provider listed twice throws
                        // rather than being added again.
                        if (idpConfigs.contains(config)) {
                            String message = StringHelper.build(new StringBuilder("Each provider can only be set once. "), config.providerId,
                                    " was set twice.");
                            throw new IllegalArgumentException(message);
                        }
                        idpConfigs.add(config);
                    }
                    FirebaseAppRef app = instance.app;
                    app.ensureActive();
                    Context context = app.context;
                    Object[] objArr = new Object[0];
                    try {
                        // The theme id must name a style resource. A missing id raises
                        // NotFoundException, which is mapped to the same IllegalArgumentException.
                        if (!"style".equals(context.getResources().getResourceTypeName(2131951636))) {
                            throw new IllegalArgumentException(String.format("theme identifier is unknown or not a style definition", objArr));
                        }
                    } catch (Resources.NotFoundException e) {
                        throw new IllegalArgumentException(String.format("theme identifier is unknown or not a style definition", objArr));
                    }
                    // An empty list falls back to email sign-in. With the three providers above,
                    // this never happens here.
                    if (idpConfigs.isEmpty()) {
                        Bundle passwordBundle = new Bundle();
                        if (!AuthConfig.providers.contains("password") && !AuthConfig.socialProviders.contains("password")) {
                            String message = "Unknown provider: ".concat("password");
                            throw new IllegalArgumentException(message);
                        }
                        idpConfigs.add(new IdpConfig("password", passwordBundle));
                    }
                    app.ensureActive();
                    app.ensureActive();
                    String appName = app.name;
                    FlowParameters flowParameters = new FlowParameters(appName, idpConfigs, null, 2131951636, 2131231010, null, null, true, true, false,
                            false, false, null, null, null);
                    // Request code 2003 identifies this sign-in result when it returns to
                    // MainActivity.onActivityResult.
                    newInstance.startActivityForResult(IntentFactory.createIntent(context, KickoffActivity.class, flowParameters), 2003);
                    // Returning false lets the menu item's default handling run as well.
                    return false;
                }
            default:
                {
                    Set providers = AuthConfig.providers;
                    AuthConfig instance2 = AuthConfig.getInstance(FirebaseAppRef.getInstance());
                    ApiAvailability availability = BaseApiAvailability.instance;
                    int versionCode = ApiAvailability.VERSION_CODE;
                    Task task;
                    // An availability result of 0 is treated as available. Only then is credential
                    // auto sign-in disabled.
                    if (availability.checkAvailability(newInstance, versionCode) == 0) {
                        GoogleApi googleApiClient = ApiClients.forActivity(newInstance);
                        PendingResult pendingResult = AuthApis.credentialsApi.disableAutoSignIn(googleApiClient.asGoogleApiClient());
                        StatusConverter converter = new StatusConverter(11);
                        TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
                        // The pending result is bridged into a Task so it can be joined with the
                        // sign-out below.
                        pendingResult.addStatusListener(new z_2(pendingResult, taskCompletionSource, converter));
                        task = taskCompletionSource.getTask();
                    } else {
                        // Without Play services an already-completed task is used instead, so
                        // whenAll can still finish.
                        task = Tasks.forResult(null);
                    }
                    task.continueWith(new ResultContinuation(23));
                    // Facebook state is reset only when its login library is present. Express
                    // login is also switched off in its preferences.
                    if (FacebookSupport.available) {
                        LoginManager loginManager = LoginManager.a();
                        Date date = com.facebook.a_2.z;
                        com.facebook.c_2.i().p(null, true);
                        t_2.C().O(null, true);
                        SharedPreferences.Editor editor = loginManager.a.edit();
                        editor.putBoolean("express_login_allowed", false);
                        editor.apply();
                    }
                    // Availability is checked again. Google sign-out and the auto sign-in task
                    // must both finish before the follow-ups run, and a failure is only logged.
                    Tasks.whenAll(availability.checkAvailability(newInstance, versionCode) == 0 ? SignInClients.getClient(newInstance, GoogleSignInOptions.y).signOut() : Tasks.forResult(null),
                            task).continueWith(new LiveDataObserver(instance2, 9)).addOnCompleteListener(new FirestoreSyncHelper(this))
                            .addOnFailureListener(new FailureLogger(14));
                    return false;
                }
        }
    }
}
