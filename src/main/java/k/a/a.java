package k.a;

import javax.inject.Provider;

/**
 * The factories' provider type: javax.inject.Provider under the short name that they import.
 */
public interface a<T> extends Provider<T> {}
