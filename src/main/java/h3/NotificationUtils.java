/*
 * Maps a reminder key to the int that serves as both the alarm request code and the notification
 * id.
 */
package h3;

/**
 * Request codes of the older reminders.
 */
public final class NotificationUtils {
    private NotificationUtils() {
    }

    /**
     * The request code (and notification id) of the reminder for a level or feature key; 0 for
     * the general new-lesson reminder (no key).
     */
    public static int computeRequestCode(String key) {
        // The mask keeps the low 16 bits, so any non-null key gives 0 to 65535, even when its hash
        // is negative.
        return key == null ? 0 : key.hashCode() & 0xffff;
    }
}
