/*
 * Unchecked exception whose message is the name it is given.
 */
package result;

public final class NamedException extends RuntimeException {

    public NamedException(String name) {
        super(name);
    }
}
