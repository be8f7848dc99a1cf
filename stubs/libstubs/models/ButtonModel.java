// Stand-in name for a library internal that RemoteConfigProvider's merged library code references; never called by the app.
package models;

public class ButtonModel {
    public ButtonModel(TextModel text, String color) {}
}
