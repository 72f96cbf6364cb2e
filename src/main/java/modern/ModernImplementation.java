package modern;

import impl.Implementation;

/**
 * The implementation of platform services for API level 34 and above.
 */
public class ModernImplementation extends Implementation {
}
