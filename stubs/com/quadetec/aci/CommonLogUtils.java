// Stand-in for the loot info host's CommonLogUtils.
package com.quadetec.aci;

import org.slf4j.*;

public class CommonLogUtils {
    public static Logger getLogger(String name) {
        return LoggerFactory.getLogger(name);
    }
}
