// Stand-in name for a library internal that ActionClickListener2's merged library code references; never called by the app.
package app.auth.email;

public class EmailStep {
    public Object listener;
}
