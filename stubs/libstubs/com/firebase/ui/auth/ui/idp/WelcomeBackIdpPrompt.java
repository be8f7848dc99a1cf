// Stand-in name for a library internal that ActionClickListener2's merged library code references; never called by the app.
package com.firebase.ui.auth.ui.idp;

public class WelcomeBackIdpPrompt {
    public Handler b;

    public Params h() {
        return null;
    }

    public static class Handler {
        public void h(Object flow, Object prompt, String provider) {
        }
    }

    public static class Params {
        public Object b;
    }
}
