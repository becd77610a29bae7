package app.core;

/**
 * The same log calls as Logger3, under the name some screens use.
 */
public final class Logger extends Logger3 {

    private Logger() {
    }
}
