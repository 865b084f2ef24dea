package app.tables;

/**
 * Plainest form: the protection runtime's bootstrap is reached only as Bootstrap.class with
 * hidden method names, and its code is protected code that this source does not hold.
 */
public class Bootstrap {
}
