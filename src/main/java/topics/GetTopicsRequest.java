/*
 * Value object for a getTopics request with a single flag. Two requests are equal exactly when
 * their shouldRecordObservation values match.
 */
package topics;

/**
 * Request for getTopics call.
 */
public final class GetTopicsRequest {

    /**
     * 是否把本次调用记录为已观察。<p>
     */
    public final boolean shouldRecordObservation;

    public GetTopicsRequest(boolean shouldRecordObservation) {
        this.shouldRecordObservation = shouldRecordObservation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GetTopicsRequest)) {
            return false;
        }
        GetTopicsRequest other = (GetTopicsRequest) o;
        if (this.shouldRecordObservation != other.shouldRecordObservation) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. They are added
        // to a fixed constant, so the two states hash differently.
        return 1169068184
                + (shouldRecordObservation ? 1231 : 1237);
    }

    @Override
    public String toString() {
        // The SDK name printed here is a fixed string, not a field.
        return "GetTopicsRequest: "
                + "adsSdkName=" + "com.google.android.gms.ads"
                + ", shouldRecordObservation=" + shouldRecordObservation;
    }
}
