// Stand-in name for a library internal that RemoteConfigProvider's merged library code references; never called by the app.
package cards;

public class CardData {
    public static CardData getDefaultInstance() { return new CardData(); }
    public String getColor() { return ""; }
    public boolean hasText() { return false; }
    public TextData getText() { return new TextData(); }
}
