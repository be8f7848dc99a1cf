package sharing.payload;

/**
 * Holds the text used to create a TextPayload.
 */
public final class PayloadBuilder {

    /**
     * TextPayload copies this reference at construction, so reassigning it later does not affect
     * that payload.
     */
    public String text;

}
