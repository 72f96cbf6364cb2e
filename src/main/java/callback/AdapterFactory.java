/*
 * Declares how to build an adapter, or a fallback adapter, from a class name and segment list.
 */
package callback;

import java.util.List;

public interface AdapterFactory {
    Adapter createAdapter(String className, List segments);

    Adapter createFallbackAdapter(String className, List segments);
}
