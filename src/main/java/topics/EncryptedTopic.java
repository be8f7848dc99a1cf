/*
 * Holds an encrypted topic: ciphertext bytes, a key identifier and encapsulated key bytes. equals
 * and hashCode treat the arrays by content rather than identity, so two instances built from equal
 * bytes match. toString renders both arrays through ByteFormatter.
 */
package topics;

import bytes.ByteFormatter;
import strings.ToStringFormatter;

import java.util.Arrays;
import java.util.Objects;

/**
 * 加密主题结果容器，保存密文主题、密钥标识与封装密钥。<p>
 * <p>
 * Class that represents an encrypted topic.
 */
public final class EncryptedTopic {
    public final byte[] encryptedTopic;

    public final String keyIdentifier;

    public final byte[] encapsulatedKey;

    public EncryptedTopic(String keyIdentifier, byte[] encryptedTopic,
                          byte[] encapsulatedKey) {
        this.encryptedTopic = encryptedTopic;
        this.keyIdentifier = keyIdentifier;
        this.encapsulatedKey = encapsulatedKey;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EncryptedTopic)) {
            return false;
        }
        EncryptedTopic other = (EncryptedTopic) o;
        // Arrays.equals compares element by element and treats two null arrays as equal. The
        // identifier is compared by character content.
        return Arrays.equals(encryptedTopic, other.encryptedTopic)
                && keyIdentifier.contentEquals(other.keyIdentifier)
                && Arrays.equals(encapsulatedKey, other.encapsulatedKey);
    }

    @Override
    public int hashCode() {
        // Hashing each array by content keeps hashCode consistent with equals. The three parts are
        // then combined by Objects.hash.
        return Objects.hash(
                Arrays.hashCode(encryptedTopic),
                keyIdentifier,
                Arrays.hashCode(encapsulatedKey));
    }

    @Override
    public String toString() {
        return ToStringFormatter.concat("EncryptedTopic { ",
                "EncryptedTopic="
                + ByteFormatter.format(encryptedTopic)
                + ", KeyIdentifier="
                + keyIdentifier
                + ", EncapsulatedKey="
                + ByteFormatter.format(encapsulatedKey)
                + " }");
    }
}
