// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package crypto;

import java.security.Provider;

public class EngineWrapper {
    public Object getInstance(String name, Provider provider) throws Exception { return null; }
}
