// Stand-in name for a library internal that ActionClickListener2's merged library code references; never called by the app.
package com.firebase.ui.auth.ui.email;

import app.auth.base.AuthActivityBase;

public class EmailActivity extends AuthActivityBase {
}
