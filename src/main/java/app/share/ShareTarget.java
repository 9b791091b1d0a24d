/*
 * Share targets paired with their app package; Others has null, so no single app is set.
 */
package app.share;

public enum ShareTarget {
	Instagram ("com.instagram.android"), Facebook ("com.facebook.katana"), Twitter ("com.twitter.android"), WhatsApp ("com.whatsapp"), Others (null);
	public String packageName;
	ShareTarget(String packageName) {
		this.packageName = packageName;
	}
}
