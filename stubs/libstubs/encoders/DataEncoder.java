// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package encoders;

import java.io.File;

public interface DataEncoder {
    boolean writeStream(Object data, File file, EncodeOptions options);
}
