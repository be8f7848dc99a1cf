/*
 * A small value holder whose kind, fixed by the constructor used, picks how toString renders it.
 */
package app.invalidation;

public final class AppLinkInfo {

	public boolean isAppLink;
	public String detail;
	public final int kind;

	public AppLinkInfo(){
		this.kind = 1;
	}

	public AppLinkInfo(String detail, boolean isAppLink) {
		super();
		this.kind = 0;
		this.isAppLink = isAppLink;
		this.detail = detail;
	}

	@Override  // Object
	public String toString() {
		String text;
		// Kind 1 gives "Applink" or "Unclassified", with detail in parentheses when set, as in
		// "Applink(x)"; any other kind uses Object's toString.
		switch (kind){
			case 1:
				if (this.isAppLink) {
					text = "Applink";
				} else {
					text = "Unclassified";
				}
				if (this.detail != null) {
					StringBuilder builder = new StringBuilder();
					builder.append(text);
					builder.append("(");
					builder.append(this.detail);
					builder.append(")");
					return builder.toString();
				}
				return text;
			default:
				return super.toString();
		}

	}
}
