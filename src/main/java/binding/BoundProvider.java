/*
 * A ValueSource under the name binding code uses, adding no methods.
 */
package binding;

import inject.ValueSource;

public interface BoundProvider extends ValueSource {}
