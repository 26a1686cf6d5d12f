package app.network;

/**
 * The guard screen's network helper; it holds no state of its own.
 */
public class NetworkHelper {
}
