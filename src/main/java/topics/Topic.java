/*
 * Value type for one topic, holding a taxonomy version, a model version and a topic code. equals
 * compares all three field by field, and hashCode agrees with it.
 */
package topics;

import strings.ToStringFormatter;
import app.dialogs2.SdkMappings;

/**
 * 主题结果，包含分类版本、模型版本与主题码信息。<p>
 * <p>
 * Class that represents a topic.
 */
public final class Topic {
    public final long taxonomyVersion;

    public final long modelVersion;

    public final int topicCode;

    /**
     * Constructor for {@link Topic}.
     */
    public Topic(long taxonomyVersion, long modelVersion, int topicCode) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Topic)) {
            return false;
        }
        Topic other = (Topic) o;
        if (this.taxonomyVersion != other.taxonomyVersion) {
            return false;
        }
        if (this.modelVersion != other.modelVersion) {
            return false;
        }
        if (this.topicCode != other.topicCode) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by XOR of its high and low halves, as Long.hashCode does,
        // then combined with multiplier 31. For example, taxonomyVersion 1, modelVersion 2 and
        // topicCode 3 give (1*31+2)*31+3 = 1026.
        return ((int) (taxonomyVersion ^ (taxonomyVersion >>> 32)) * 31
                + (int) (modelVersion ^ (modelVersion >>> 32))) * 31
                + (topicCode);
    }

    @Override
    public String toString() {
        // appendAndBuild receives the builder, the topic code and the closing text, and its result
        // is joined after the "Topic { " prefix.
        return ToStringFormatter.concat("Topic { ",
                SdkMappings.appendAndBuild(new StringBuilder("TaxonomyVersion=").append(taxonomyVersion)
                        .append(", ModelVersion=").append(modelVersion)
                        .append(", TopicCode="), topicCode, " }"));
    }
}
